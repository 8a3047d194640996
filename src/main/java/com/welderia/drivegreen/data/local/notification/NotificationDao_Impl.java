/*
 * Runs each NotificationDao method as SQL on the given RoomDatabase. The insert goes through an
 * insertion adapter that binds a Notification's fields in column order. Each update and delete
 * borrows a SharedSQLiteStatement, binds the id and reports the changed-row count. Each read binds
 * its arguments into a pooled RoomSQLiteQuery and maps every cursor row to a new Notification.
 * Statements and queries are handed back in finally blocks, so an exception still returns them,
 * and the reads open no transaction of their own.
 */
package com.welderia.drivegreen.data.local.notification;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.welderia.drivegreen.data.entity.Notification;

import java.util.ArrayList;
import java.util.List;

/**
 * Room implementation of NotificationDao for the Notification table created by AppDatabase_Impl.
 * Every write runs in its own transaction.
 */
public class NotificationDao_Impl implements NotificationDao {
  /**
   * The database every statement and query runs on; it also opens and ends the write transactions.
   */
  private final RoomDatabase __db;

  /**
   * One adapter serves every addNotification call, binding a Notification into the INSERT OR
   * REPLACE built in the constructor.
   */
  private final EntityInsertionAdapter __insertionAdapterOfNotification;

  /**
   * Each SharedSQLiteStatement holds one fixed SQL text and must be released after acquire before
   * a later call can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfArchiveNotification;

  private final SharedSQLiteStatement __preparedStmtOfUnArchiveNotification;

  private final SharedSQLiteStatement __preparedStmtOfDeleteNotificationById;

  /**
   * Has no placeholder, because it empties the whole table.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Only builds the statement holders; each holder gets its SQL from createQuery when a statement
   * is first needed.
   */
  public NotificationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNotification = new EntityInsertionAdapter<Notification>(__db) {
      // The column order here fixes the bind indexes 1 to 7 used in bind below, so adding a column
      // means changing both together.
      @Override
      public String createQuery() {
        // nullif stores an id of 0 as NULL, so a new notification gets the next AUTOINCREMENT id.
        return "INSERT OR REPLACE INTO `Notification`(`id`,`title`,`date`,`is_archived`,`serverDeviceId`,`state`,`serverDeviceName`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      // Binds one Notification to the seven placeholders. Null title, device id and device name
      // become SQL NULL, while id, date and state are bound as numbers without a null check.
      @Override
      public void bind(SupportSQLiteStatement stmt, Notification value) {
        // Under REPLACE, an id of 7 with row 7 present replaces that row and keeps id 7, while an
        // id of 0 never matches an existing row.
        stmt.bindLong(1, value.getId());
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        stmt.bindLong(3, value.getDate());
        final int _tmp;
        // SQLite has no boolean type, so archived is stored as 1 and unarchived as 0, the two
        // values the is_archived queries filter on.
        _tmp = value.isArchived() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        if (value.getDeviceId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDeviceId());
        }
        stmt.bindLong(6, value.getState());
        if (value.getDeviceName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDeviceName());
        }
      }
    };
    // Same SQL as the @Query on archiveNotification; the id is the single placeholder and is bound
    // at index 1.
    this.__preparedStmtOfArchiveNotification = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE notification SET is_archived = 1 WHERE id == ?";
        return _query;
      }
    };
    this.__preparedStmtOfUnArchiveNotification = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE notification SET is_archived = 0 WHERE id == ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteNotificationById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM notification WHERE id == ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM notification";
        return _query;
      }
    };
  }

  /**
   * Returns the row id the insert produced, for example a fresh id when the notification's id was
   * 0, or the same id when an existing row was replaced.
   */
  @Override
  public long addNotification(Notification notification) {
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfNotification.insertAndReturnId(notification);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on success and on an exception; if setTransactionSuccessful was not reached,
      // endTransaction rolls the insert back.
      __db.endTransaction();
    }
  }

  /**
   * Returns 1 when a row with the id exists and 0 when none does. A row that is already archived
   * still counts as 1, because the UPDATE matches it regardless of its current value.
   */
  @Override
  public int archiveNotification(long id) {
    // Acquired before the transaction opens and released in finally after it ends, so the
    // statement is returned even if the update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfArchiveNotification.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, id);
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Until it is released, later calls cannot reuse this statement.
      __preparedStmtOfArchiveNotification.release(_stmt);
    }
  }

  /**
   * Mirror of archiveNotification that sets is_archived to 0; a row that is already unarchived
   * still counts as changed.
   */
  @Override
  public int unArchiveNotification(long id) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUnArchiveNotification.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, id);
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUnArchiveNotification.release(_stmt);
    }
  }

  /**
   * Returns 1 when a row with the id was removed and 0 when none existed, so deleting the same id
   * a second time returns 0.
   */
  @Override
  public int deleteNotificationById(long id) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteNotificationById.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, id);
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteNotificationById.release(_stmt);
    }
  }

  /**
   * The row count from executeUpdateDelete is dropped, matching the void DAO method.
   */
  @Override
  public void deleteAll() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Returns null when no row matches; otherwise it returns a new Notification filled from the only
   * row the LIMIT allows.
   */
  @Override
  public Notification getNotification(long id) {
    final String _sql = "SELECT * FROM notification WHERE id == ? LIMIT 1";
    // The argument count of 1 matches the single placeholder in the SQL; release in the finally
    // block gives the query back to Room's pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are looked up by name once, before any row is read; getColumnIndexOrThrow
      // throws IllegalArgumentException if the result lacks a column.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfIsArchived = _cursor.getColumnIndexOrThrow("is_archived");
      // The column serverDeviceId maps to the deviceId property, and serverDeviceName below maps
      // to deviceName, so the SQL and Java names differ.
      final int _cursorIndexOfDeviceId = _cursor.getColumnIndexOrThrow("serverDeviceId");
      final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
      final int _cursorIndexOfDeviceName = _cursor.getColumnIndexOrThrow("serverDeviceName");
      final Notification _result;
      if(_cursor.moveToFirst()) {
        _result = new Notification();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _result.setTitle(_tmpTitle);
        final long _tmpDate;
        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
        _result.setDate(_tmpDate);
        final boolean _tmpIsArchived;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsArchived);
        // Any non-zero stored value reads back as archived, while the writer stores only 1 or 0.
        _tmpIsArchived = _tmp != 0;
        _result.setArchived(_tmpIsArchived);
        final String _tmpDeviceId;
        // getString returns null for a NULL column, so a null title, device id or device name
        // survives the round trip.
        _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        _result.setDeviceId(_tmpDeviceId);
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        _result.setState(_tmpState);
        final String _tmpDeviceName;
        _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
        _result.setDeviceName(_tmpDeviceName);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released, inside finally, so a mapping exception
      // still frees both.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every row, newest date first; an empty table gives an empty list, never null.
   */
  @Override
  public List<Notification> getAllNotifications() {
    final String _sql = "SELECT * FROM notification ORDER BY date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfIsArchived = _cursor.getColumnIndexOrThrow("is_archived");
      final int _cursorIndexOfDeviceId = _cursor.getColumnIndexOrThrow("serverDeviceId");
      final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
      final int _cursorIndexOfDeviceName = _cursor.getColumnIndexOrThrow("serverDeviceName");
      // getCount sizes the list up front, and the loop adds one Notification per row in cursor
      // order, which keeps the ORDER BY date DESC order.
      final List<Notification> _result = new ArrayList<Notification>(_cursor.getCount());
      // The cursor starts before the first row, so the first moveToNext lands on the first row and
      // the loop ends after the last.
      while(_cursor.moveToNext()) {
        final Notification _item;
        _item = new Notification();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final long _tmpDate;
        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
        _item.setDate(_tmpDate);
        final boolean _tmpIsArchived;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsArchived);
        _tmpIsArchived = _tmp != 0;
        _item.setArchived(_tmpIsArchived);
        final String _tmpDeviceId;
        _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        _item.setDeviceId(_tmpDeviceId);
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        _item.setState(_tmpState);
        final String _tmpDeviceName;
        _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
        _item.setDeviceName(_tmpDeviceName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same row mapping as getAllNotifications, limited to rows stored with is_archived 1. For
   * example, rows dated 300 (archived), 200 and 100 (archived) give the list [300, 100].
   */
  @Override
  public List<Notification> getArchivedNotifications() {
    final String _sql = "SELECT * FROM notification WHERE is_archived == 1 ORDER BY date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfIsArchived = _cursor.getColumnIndexOrThrow("is_archived");
      final int _cursorIndexOfDeviceId = _cursor.getColumnIndexOrThrow("serverDeviceId");
      final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
      final int _cursorIndexOfDeviceName = _cursor.getColumnIndexOrThrow("serverDeviceName");
      final List<Notification> _result = new ArrayList<Notification>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Notification _item;
        _item = new Notification();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final long _tmpDate;
        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
        _item.setDate(_tmpDate);
        final boolean _tmpIsArchived;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsArchived);
        _tmpIsArchived = _tmp != 0;
        _item.setArchived(_tmpIsArchived);
        final String _tmpDeviceId;
        _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        _item.setDeviceId(_tmpDeviceId);
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        _item.setState(_tmpState);
        final String _tmpDeviceName;
        _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
        _item.setDeviceName(_tmpDeviceName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * For rows written by this DAO, where bind stores only 0 or 1, this list is the complement of
   * getArchivedNotifications. With the rows dated 300, 200 and 100 above, it gives [200].
   */
  @Override
  public List<Notification> getUnArchivedNotifications() {
    final String _sql = "SELECT * FROM notification WHERE is_archived == 0 ORDER BY date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfIsArchived = _cursor.getColumnIndexOrThrow("is_archived");
      final int _cursorIndexOfDeviceId = _cursor.getColumnIndexOrThrow("serverDeviceId");
      final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
      final int _cursorIndexOfDeviceName = _cursor.getColumnIndexOrThrow("serverDeviceName");
      final List<Notification> _result = new ArrayList<Notification>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Notification _item;
        _item = new Notification();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final long _tmpDate;
        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
        _item.setDate(_tmpDate);
        final boolean _tmpIsArchived;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsArchived);
        _tmpIsArchived = _tmp != 0;
        _item.setArchived(_tmpIsArchived);
        final String _tmpDeviceId;
        _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        _item.setDeviceId(_tmpDeviceId);
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        _item.setState(_tmpState);
        final String _tmpDeviceName;
        _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
        _item.setDeviceName(_tmpDeviceName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
