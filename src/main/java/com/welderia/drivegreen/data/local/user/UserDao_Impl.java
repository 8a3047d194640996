/*
 * Runs the user-table SQL behind UserDao against the one RoomDatabase handed to the constructor.
 * Writes go through three helpers built once in the constructor: an insertion adapter that binds
 * eleven User fields, a deletion adapter keyed by email, and a shared DELETE statement. Each write
 * runs inside a transaction on that database. The two lookups acquire a pooled query, bind one
 * argument, read at most one row into a fresh User and then release the query. getTopUser instead
 * wraps its query in a LiveData that runs it again whenever the user table changes.
 */
package com.welderia.drivegreen.data.local.user;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;
import android.support.annotation.NonNull;

import com.welderia.drivegreen.data.entity.User;

import java.util.Set;

public class UserDao_Impl implements UserDao {
  /**
   * The database that every method reads from and writes to; it also supplies the transactions and
   * the invalidation tracker that getTopUser uses.
   */
  private final RoomDatabase __db;

  /**
   * Builds and binds the INSERT OR REPLACE statement used by createUser.
   */
  private final EntityInsertionAdapter __insertionAdapterOfUser;

  /**
   * Builds and binds the delete-by-email statement used by deleteUser.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfUser;

  /**
   * Holds the DELETE FROM user statement so that repeated clearAll calls can reuse it through
   * acquire and release.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearAll;

  /**
   * Builds the three write helpers once, so every call on this instance shares them against the
   * same database.
   */
  public UserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUser = new EntityInsertionAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 11 follow the column order listed here, and bind must fill them in
        // that same order, so adding a column means changing both.
        return "INSERT OR REPLACE INTO `User`(`email`,`name`,`surname`,`phone_number`,`country`,`language_title`,`aws_access_token`,`aws_refresh_token`,`aws_token`,`identity_id`,`time_zone`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        // A null field is bound as SQL NULL rather than passed to bindString. The same pattern
        // repeats for all eleven columns, so a User with no phone number stores NULL in
        // phone_number.
        if (value.getEmail() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getEmail());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getSurName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSurName());
        }
        if (value.getPhoneNumber() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPhoneNumber());
        }
        if (value.getCountry() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCountry());
        }
        if (value.getLanguageTitle() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLanguageTitle());
        }
        if (value.getAccessToken() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAccessToken());
        }
        if (value.getRefreshToken() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getRefreshToken());
        }
        if (value.getToken() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getToken());
        }
        if (value.getIdentityId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getIdentityId());
        }
        if (value.getTimeZone() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getTimeZone());
        }
      }
    };
    this.__deletionAdapterOfUser = new EntityDeletionOrUpdateAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // Removes rows whose email equals the given User's email; the other fields of that User
        // play no part.
        return "DELETE FROM `User` WHERE `email` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        // If the email is null, the WHERE clause compares with NULL, which is never true in SQL,
        // so nothing is deleted and the count is 0.
        if (value.getEmail() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getEmail());
        }
      }
    };
    // The statement takes no arguments, so nothing is bound before it runs.
    this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM user";
        return _query;
      }
    };
  }

  @Override
  public long createUser(User user) {
    // If insertAndReturnId throws, setTransactionSuccessful is skipped and endTransaction in the
    // finally block rolls the insert back.
    __db.beginTransaction();
    try {
      // Returns the SQLite rowid of the written row. With REPLACE a clashing row is deleted first,
      // so the id can differ from the old row's.
      long _result = __insertionAdapterOfUser.insertAndReturnId(user);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteUser(User user) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns the number of rows the delete affected, added to the zero start, so the
      // method returns 0 when no stored email matches.
      _total +=__deletionAdapterOfUser.handle(user);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearAll() {
    // The statement is acquired before the transaction and released in finally after the
    // transaction ends, so it goes back to the shared slot even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAll.acquire();
    __db.beginTransaction();
    try {
      // Empties the whole table; the count of affected rows is discarded.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearAll.release(_stmt);
    }
  }

  @Override
  public User findByName(String userName) {
    final String _sql = "SELECT * FROM user WHERE name LIKE ? LIMIT 1";
    // Takes a pooled query with room for one argument. It must be released, which the finally
    // block does after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null name binds NULL, and LIKE NULL matches no row, so the method then returns null.
    if (userName == null) {
      _statement.bindNull(_argIndex);
    } else {
      // The argument is a LIKE pattern: SQLite matches ASCII letters without regard to case and
      // treats % and _ as wildcards, so "a%" finds the first name starting with a or A.
      _statement.bindString(_argIndex, userName);
    }
    // The query runs outside a transaction; the cursor is closed in finally whether or not the
    // mapping succeeds.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are looked up before any row is read, so a table missing one of these
      // columns throws here even when no row matches.
      final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfSurName = _cursor.getColumnIndexOrThrow("surname");
      final int _cursorIndexOfPhoneNumber = _cursor.getColumnIndexOrThrow("phone_number");
      final int _cursorIndexOfCountry = _cursor.getColumnIndexOrThrow("country");
      final int _cursorIndexOfLanguageTitle = _cursor.getColumnIndexOrThrow("language_title");
      final int _cursorIndexOfAccessToken = _cursor.getColumnIndexOrThrow("aws_access_token");
      final int _cursorIndexOfRefreshToken = _cursor.getColumnIndexOrThrow("aws_refresh_token");
      final int _cursorIndexOfToken = _cursor.getColumnIndexOrThrow("aws_token");
      final int _cursorIndexOfIdentityId = _cursor.getColumnIndexOrThrow("identity_id");
      final int _cursorIndexOfTimeZone = _cursor.getColumnIndexOrThrow("time_zone");
      final User _result;
      // LIMIT 1 leaves at most one row; when none match, the method returns null rather than an
      // empty User.
      if(_cursor.moveToFirst()) {
        _result = new User();
        final String _tmpEmail;
        // getString yields null for an SQL NULL column, so fields stored as NULL come back null on
        // the User.
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        _result.setEmail(_tmpEmail);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final String _tmpSurName;
        _tmpSurName = _cursor.getString(_cursorIndexOfSurName);
        _result.setSurName(_tmpSurName);
        final String _tmpPhoneNumber;
        _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
        _result.setPhoneNumber(_tmpPhoneNumber);
        final String _tmpCountry;
        _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
        _result.setCountry(_tmpCountry);
        final String _tmpLanguageTitle;
        _tmpLanguageTitle = _cursor.getString(_cursorIndexOfLanguageTitle);
        _result.setLanguageTitle(_tmpLanguageTitle);
        final String _tmpAccessToken;
        _tmpAccessToken = _cursor.getString(_cursorIndexOfAccessToken);
        _result.setAccessToken(_tmpAccessToken);
        final String _tmpRefreshToken;
        _tmpRefreshToken = _cursor.getString(_cursorIndexOfRefreshToken);
        _result.setRefreshToken(_tmpRefreshToken);
        final String _tmpToken;
        _tmpToken = _cursor.getString(_cursorIndexOfToken);
        _result.setToken(_tmpToken);
        final String _tmpIdentityId;
        _tmpIdentityId = _cursor.getString(_cursorIndexOfIdentityId);
        _result.setIdentityId(_tmpIdentityId);
        final String _tmpTimeZone;
        _tmpTimeZone = _cursor.getString(_cursorIndexOfTimeZone);
        _result.setTimeZone(_tmpTimeZone);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query goes back to the pool.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public User findByEmail(String email) {
    // Uses the same mapping as findByName, but matches the pattern against the email column, with
    // the same case and wildcard rules of LIKE.
    final String _sql = "SELECT * FROM user WHERE email LIKE ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null email binds NULL, which matches nothing, giving a null result.
    if (email == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, email);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfSurName = _cursor.getColumnIndexOrThrow("surname");
      final int _cursorIndexOfPhoneNumber = _cursor.getColumnIndexOrThrow("phone_number");
      final int _cursorIndexOfCountry = _cursor.getColumnIndexOrThrow("country");
      final int _cursorIndexOfLanguageTitle = _cursor.getColumnIndexOrThrow("language_title");
      final int _cursorIndexOfAccessToken = _cursor.getColumnIndexOrThrow("aws_access_token");
      final int _cursorIndexOfRefreshToken = _cursor.getColumnIndexOrThrow("aws_refresh_token");
      final int _cursorIndexOfToken = _cursor.getColumnIndexOrThrow("aws_token");
      final int _cursorIndexOfIdentityId = _cursor.getColumnIndexOrThrow("identity_id");
      final int _cursorIndexOfTimeZone = _cursor.getColumnIndexOrThrow("time_zone");
      final User _result;
      // Returns null when no email matches the pattern.
      if(_cursor.moveToFirst()) {
        _result = new User();
        final String _tmpEmail;
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        _result.setEmail(_tmpEmail);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final String _tmpSurName;
        _tmpSurName = _cursor.getString(_cursorIndexOfSurName);
        _result.setSurName(_tmpSurName);
        final String _tmpPhoneNumber;
        _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
        _result.setPhoneNumber(_tmpPhoneNumber);
        final String _tmpCountry;
        _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
        _result.setCountry(_tmpCountry);
        final String _tmpLanguageTitle;
        _tmpLanguageTitle = _cursor.getString(_cursorIndexOfLanguageTitle);
        _result.setLanguageTitle(_tmpLanguageTitle);
        final String _tmpAccessToken;
        _tmpAccessToken = _cursor.getString(_cursorIndexOfAccessToken);
        _result.setAccessToken(_tmpAccessToken);
        final String _tmpRefreshToken;
        _tmpRefreshToken = _cursor.getString(_cursorIndexOfRefreshToken);
        _result.setRefreshToken(_tmpRefreshToken);
        final String _tmpToken;
        _tmpToken = _cursor.getString(_cursorIndexOfToken);
        _result.setToken(_tmpToken);
        final String _tmpIdentityId;
        _tmpIdentityId = _cursor.getString(_cursorIndexOfIdentityId);
        _result.setIdentityId(_tmpIdentityId);
        final String _tmpTimeZone;
        _tmpTimeZone = _cursor.getString(_cursorIndexOfTimeZone);
        _result.setTimeZone(_tmpTimeZone);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<User> getTopUser() {
    // No ORDER BY is given, so when the table holds several rows the query does not fix which one
    // SQLite returns.
    final String _sql = "SELECT * FROM user LIMIT 1";
    // Acquired once for each returned LiveData and reused by every recompute. It is released only
    // from finalize below, not after each query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<User>() {
      // Kept in a field because the tracker holds the observer only weakly; without this reference
      // the observer could be collected and updates would stop.
      private InvalidationTracker.Observer _observer;

      @Override
      protected User compute() {
        // The observer is registered on the first compute, not at construction, so no tracking
        // starts until compute first runs.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("user") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // Any change to the user table marks the LiveData stale, which makes compute run
              // again and deliver the current row.
              invalidate();
            }
          };
          // A weak registration lets this object be collected once nothing holds the LiveData,
          // instead of the database keeping it alive.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final User _result;
        // Each recompute opens a new cursor on the same bound statement.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfSurName = _cursor.getColumnIndexOrThrow("surname");
          final int _cursorIndexOfPhoneNumber = _cursor.getColumnIndexOrThrow("phone_number");
          final int _cursorIndexOfCountry = _cursor.getColumnIndexOrThrow("country");
          final int _cursorIndexOfLanguageTitle = _cursor.getColumnIndexOrThrow("language_title");
          final int _cursorIndexOfAccessToken = _cursor.getColumnIndexOrThrow("aws_access_token");
          final int _cursorIndexOfRefreshToken = _cursor.getColumnIndexOrThrow("aws_refresh_token");
          final int _cursorIndexOfToken = _cursor.getColumnIndexOrThrow("aws_token");
          final int _cursorIndexOfIdentityId = _cursor.getColumnIndexOrThrow("identity_id");
          final int _cursorIndexOfTimeZone = _cursor.getColumnIndexOrThrow("time_zone");
          if(_cursor.moveToFirst()) {
            _result = new User();
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            _result.setEmail(_tmpEmail);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _result.setName(_tmpName);
            final String _tmpSurName;
            _tmpSurName = _cursor.getString(_cursorIndexOfSurName);
            _result.setSurName(_tmpSurName);
            final String _tmpPhoneNumber;
            _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
            _result.setPhoneNumber(_tmpPhoneNumber);
            final String _tmpCountry;
            _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            _result.setCountry(_tmpCountry);
            final String _tmpLanguageTitle;
            _tmpLanguageTitle = _cursor.getString(_cursorIndexOfLanguageTitle);
            _result.setLanguageTitle(_tmpLanguageTitle);
            final String _tmpAccessToken;
            _tmpAccessToken = _cursor.getString(_cursorIndexOfAccessToken);
            _result.setAccessToken(_tmpAccessToken);
            final String _tmpRefreshToken;
            _tmpRefreshToken = _cursor.getString(_cursorIndexOfRefreshToken);
            _result.setRefreshToken(_tmpRefreshToken);
            final String _tmpToken;
            _tmpToken = _cursor.getString(_cursorIndexOfToken);
            _result.setToken(_tmpToken);
            final String _tmpIdentityId;
            _tmpIdentityId = _cursor.getString(_cursorIndexOfIdentityId);
            _result.setIdentityId(_tmpIdentityId);
            final String _tmpTimeZone;
            _tmpTimeZone = _cursor.getString(_cursorIndexOfTimeZone);
            _result.setTimeZone(_tmpTimeZone);
          } else {
            // An empty table yields null, which observers receive as the current value.
            _result = null;
          }
        } finally {
          // Only the cursor is closed here; the statement stays acquired for the next recompute.
          _cursor.close();
        }
        return _result;
      }

      @Override
      protected void finalize() {
        // Returns the pooled query when the garbage collector finalizes this object, so the query
        // lives as long as the LiveData.
        _statement.release();
      }
    }.getLiveData();
  }
}
