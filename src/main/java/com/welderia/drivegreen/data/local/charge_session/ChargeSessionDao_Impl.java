/*
 * Implements ChargeSessionDao over a RoomDatabase with the SQL written out. An insertion adapter
 * binds each ChargeSession into an INSERT OR REPLACE, one reusable DELETE statement serves both
 * delete methods, and the SELECT is wrapped in ComputableLiveData that reruns when the table
 * changes. Each write opens its own transaction. Called from addAllChargeSessionsTransaction,
 * those transactions nest in the outer one, which commits only if every inner step marked success.
 */
package com.welderia.drivegreen.data.local.charge_session;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;
import android.support.annotation.NonNull;

import com.welderia.drivegreen.data.entity.ChargeSession;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class ChargeSessionDao_Impl extends ChargeSessionDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfChargeSession;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllChargeSessions;

  public ChargeSessionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChargeSession = new EntityInsertionAdapter<ChargeSession>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a uid of 0 into NULL, so a new session gets a key chosen by SQLite when
        // session_id is an integer primary key. A uid of 7 replaces the existing row 7.
        return "INSERT OR REPLACE INTO `ChargeSession`(`session_id`,`start_date`,`start_time`,`duration_in_seconds`,`session_energy_in_kwh`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChargeSession value) {
        // Positions 1 to 5 follow the column order in createQuery. The strings are null-checked
        // because bindString rejects null, while the primitive fields always carry a value.
        stmt.bindLong(1, value.getUid());
        if (value.getStartDate() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getStartDate());
        }
        if (value.getStartTime() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStartTime());
        }
        stmt.bindLong(4, value.getDuration());
        stmt.bindDouble(5, value.getTotalEnergy());
      }
    };
    this.__preparedStmtOfDeleteAllChargeSessions = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM chargesession";
        return _query;
      }
    };
  }

  @Override
  void insertAllChargeSessions(List<ChargeSession> chargeSessions) {
    __db.beginTransaction();
    try {
      // Inserts the whole list in one transaction; if an exception is thrown, endTransaction rolls
      // back every row already inserted.
      __insertionAdapterOfChargeSession.insert(chargeSessions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  void addAllChargeSessionsTransaction(List<ChargeSession> chargeSessions) {
    __db.beginTransaction();
    try {
      // The delete and insert in the super body open nested transactions that join this one, so
      // the table swap commits or rolls back as a unit.
      super.addAllChargeSessionsTransaction(chargeSessions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  void deleteAllChargeSessions() {
    // The shared compiled DELETE is released in finally, after the transaction ends, so it is
    // returned for reuse even when execution fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllChargeSessions.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllChargeSessions.release(_stmt);
    }
  }

  @Override
  public int deleteAll() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllChargeSessions.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete gives the number of rows removed, for example 3 for a table holding
      // three sessions and 0 when it is empty.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllChargeSessions.release(_stmt);
    }
  }

  @Override
  LiveData<List<ChargeSession>> getChargeSessions() {
    final String _sql = "SELECT * FROM chargesession";
    // The query takes no bind arguments; the pooled statement is reused on every recompute and
    // released only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<ChargeSession>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<ChargeSession> compute() {
        // The table observer is registered lazily on the first compute. The tracker holds it only
        // weakly, so the reference in _observer is what keeps it registered while this LiveData is
        // alive.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("chargesession") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // Any change to chargesession marks the data stale, so compute runs again for active
              // observers.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column indices are looked up once per query; a missing column throws instead of
          // reading the wrong data.
          final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("session_id");
          final int _cursorIndexOfStartDate = _cursor.getColumnIndexOrThrow("start_date");
          final int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("start_time");
          final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration_in_seconds");
          final int _cursorIndexOfTotalEnergy = _cursor.getColumnIndexOrThrow("session_energy_in_kwh");
          // The list is sized to the row count; an empty table yields an empty list, not null.
          final List<ChargeSession> _result = new ArrayList<ChargeSession>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ChargeSession _item;
            _item = new ChargeSession();
            final long _tmpUid;
            _tmpUid = _cursor.getLong(_cursorIndexOfUid);
            _item.setUid(_tmpUid);
            final String _tmpStartDate;
            _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
            _item.setStartDate(_tmpStartDate);
            final String _tmpStartTime;
            _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
            _item.setStartTime(_tmpStartTime);
            final long _tmpDuration;
            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            _item.setDuration(_tmpDuration);
            final double _tmpTotalEnergy;
            _tmpTotalEnergy = _cursor.getDouble(_cursorIndexOfTotalEnergy);
            _item.setTotalEnergy(_tmpTotalEnergy);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }
}
