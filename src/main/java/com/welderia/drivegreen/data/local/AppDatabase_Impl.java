/*
 * Provides the concrete Room database behind AppDatabase, with four tables: User, Notification,
 * EvcDevice and ChargeSession. createOpenHelper builds a RoomOpenHelper whose delegate creates and
 * drops those tables, checks a migrated schema column by column, and on open hooks the database
 * into the invalidation tracker before running registered callbacks. The helper itself comes from
 * the configuration's factory. createInvalidationTracker watches the same four tables. Each DAO
 * accessor creates at most one implementation bound to this database, on first request, using
 * double-checked locking on the instance.
 */
package com.welderia.drivegreen.data.local;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.welderia.drivegreen.data.local.charge_session.ChargeSessionDao;
import com.welderia.drivegreen.data.local.charge_session.ChargeSessionDao_Impl;
import com.welderia.drivegreen.data.local.evcdevice.EvcDeviceDao;
import com.welderia.drivegreen.data.local.evcdevice.EvcDeviceDao_Impl;
import com.welderia.drivegreen.data.local.notification.NotificationDao;
import com.welderia.drivegreen.data.local.notification.NotificationDao_Impl;
import com.welderia.drivegreen.data.local.user.UserDao;
import com.welderia.drivegreen.data.local.user.UserDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

/**
 * The identity hash string appears twice: in the room_master_table insert and as the last
 * RoomOpenHelper argument. Room compares the stored value with the expected one on open, so both
 * must change together whenever the schema changes.
 */
@SuppressWarnings("unchecked")
public class AppDatabase_Impl extends AppDatabase {
  /**
   * Volatile so that a DAO assigned inside the synchronized block is visible to threads that read
   * the field on the unlocked fast path of the accessor.
   */
  private volatile UserDao _userDao;

  /**
   * Same lazily filled, volatile pattern as _userDao; set only by notificationDao().
   */
  private volatile NotificationDao _notificationDao;

  /**
   * Same lazily filled, volatile pattern; set only by evcDeviceDao().
   */
  private volatile EvcDeviceDao _evcDeviceDao;

  /**
   * Same lazily filled, volatile pattern; set only by chargeSessionDao().
   */
  private volatile ChargeSessionDao _chargeSessionDao;

  /**
   * Room calls this with the builder's configuration; the returned helper opens the file and
   * drives create, upgrade and open through the callback built here.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate carries schema version 25, which RoomOpenHelper uses to decide between onCreate
    // and running migrations, followed by validateMigration.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(25) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // email is the only NOT NULL column and the text primary key, so two users with the same
        // email cannot coexist; every other field may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `User` (`email` TEXT NOT NULL, `name` TEXT, `surname` TEXT, `phone_number` TEXT, `country` TEXT, `language_title` TEXT, `aws_access_token` TEXT, `aws_refresh_token` TEXT, `aws_token` TEXT, `identity_id` TEXT, `time_zone` TEXT, PRIMARY KEY(`email`))");
        // id is assigned by SQLite on insert; state, date and is_archived are NOT NULL integers,
        // and validateMigration expects exactly that.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Notification` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `state` INTEGER NOT NULL, `title` TEXT, `serverDeviceId` TEXT, `serverDeviceName` TEXT, `date` INTEGER NOT NULL, `is_archived` INTEGER NOT NULL)");
        // Prefixes such as last_status_, last_error_, power_details_ and wi_fi_config_ group
        // nested values stored flat in one row, and all of them are nullable. Names must stay
        // spelled exactly as here, devie_software_version included, because validateMigration
        // compares names literally.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `EvcDevice` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `service_id` TEXT, `devie_software_version` TEXT, `device_mac` TEXT, `is_online` INTEGER NOT NULL, `start_charge_time` INTEGER NOT NULL, `delay_time` INTEGER NOT NULL, `delay_remaining_time` INTEGER NOT NULL, `is_eco_charge_active` INTEGER NOT NULL, `start_eco_charge_period` INTEGER NOT NULL, `finish_eco_charge_period` INTEGER NOT NULL, `last_status_evcServiceId` TEXT, `last_status_mDeviceModelName` TEXT, `last_status_mElapseTime` INTEGER, `last_status_evc_device_02mStatus` INTEGER, `last_status_evc_device_02mMessage` INTEGER, `last_status_evc_device_04mStatus` INTEGER, `last_status_evc_device_04mMessage` INTEGER, `last_error_mDeviceModelName` TEXT, `last_error_evc_device_error02mErrorCode` INTEGER, `last_error_evc_device_error02mErrorMessage` INTEGER, `last_error_evc_device_error04mErrorCode` INTEGER, `last_error_evc_device_error04mErrorMessage` INTEGER, `power_details_instantaneous_power` REAL, `power_details_total_energy` REAL, `power_details_phase1_voltage` REAL, `power_details_phase1_electric_current` REAL, `power_details_phase2_voltage` REAL, `power_details_phase2_electric_current` REAL, `power_details_phase3_voltage` REAL, `power_details_phase3_electric_current` REAL, `wi_fi_config_device_name` TEXT, `wi_fi_config_device_ssid` TEXT, `wi_fi_config_wi_fi_ssid` TEXT, `wi_fi_config_wi_fi_password` TEXT, `wi_fi_config_wi_fi_mac` TEXT, `wi_fi_config_app_name` TEXT, `wi_fi_config_email_address` TEXT, `wi_fi_config_time` INTEGER, `wi_fi_config_is_wps_config` INTEGER, `wi_fi_config_connection_interface` TEXT, `wi_fi_config_user_id` TEXT, `wi_fi_config_timezone` TEXT, `wi_fi_config_access_tokenstatus` INTEGER, `wi_fi_config_access_tokendeviceToken` TEXT, `wi_fi_config_access_tokenlegacyparamsurl` TEXT, `wi_fi_config_access_tokenlegacyparamsport` TEXT, `wi_fi_config_access_tokeniotsignature` TEXT, `wi_fi_config_access_tokeniotparamsurl` TEXT, `wi_fi_config_access_tokeniotparamsport` TEXT)");
        // duration_in_seconds and session_energy_in_kwh are NOT NULL, so every session row carries
        // both values; the date and time are stored as text.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ChargeSession` (`session_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `start_date` TEXT, `start_time` TEXT, `duration_in_seconds` INTEGER NOT NULL, `session_energy_in_kwh` REAL NOT NULL)");
        // Holds the schema identity hash, so a later open can detect a database built from a
        // different schema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE with a fixed id keeps a single row even if table creation runs again.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"60c662397849bb0404e5c3878c42fc2e\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the four entity tables, not room_master_table. RoomOpenHelper calls this on a
        // destructive fallback and then rebuilds the tables through createAllTables.
        _db.execSQL("DROP TABLE IF EXISTS `User`");
        _db.execSQL("DROP TABLE IF EXISTS `Notification`");
        _db.execSQL("DROP TABLE IF EXISTS `EvcDevice`");
        _db.execSQL("DROP TABLE IF EXISTS `ChargeSession`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks holds callbacks added on the database builder and is null when none were
        // added, hence the guard.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored first, so this instance uses the open connection. The
        // invalidation tracker is set up next, and callbacks run only after it is ready, so any
        // writes they make are tracked.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs after migrations instead of a fresh create. For each table it builds the expected
      // TableInfo (column arguments: name, type, NOT NULL flag, primary key position, where 0
      // means not in the key), reads the real one, and throws on the first mismatch.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(11);
        // email is NOT NULL and holds position 1 of the primary key, matching PRIMARY KEY(`email`)
        // in createAllTables.
        _columnsUser.put("email", new TableInfo.Column("email", "TEXT", true, 1));
        _columnsUser.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsUser.put("surname", new TableInfo.Column("surname", "TEXT", false, 0));
        _columnsUser.put("phone_number", new TableInfo.Column("phone_number", "TEXT", false, 0));
        _columnsUser.put("country", new TableInfo.Column("country", "TEXT", false, 0));
        _columnsUser.put("language_title", new TableInfo.Column("language_title", "TEXT", false, 0));
        _columnsUser.put("aws_access_token", new TableInfo.Column("aws_access_token", "TEXT", false, 0));
        _columnsUser.put("aws_refresh_token", new TableInfo.Column("aws_refresh_token", "TEXT", false, 0));
        _columnsUser.put("aws_token", new TableInfo.Column("aws_token", "TEXT", false, 0));
        _columnsUser.put("identity_id", new TableInfo.Column("identity_id", "TEXT", false, 0));
        _columnsUser.put("time_zone", new TableInfo.Column("time_zone", "TEXT", false, 0));
        // Empty foreign key and index sets are part of the comparison, so a migration that adds an
        // index or foreign key to User fails the check.
        final HashSet<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUser = new TableInfo("User", _columnsUser, _foreignKeysUser, _indicesUser);
        // TableInfo.read inspects the live table, so a table the migration left out or altered
        // compares unequal.
        final TableInfo _existingUser = TableInfo.read(_db, "User");
        if (! _infoUser.equals(_existingUser)) {
          // The message includes both descriptions so the differing column can be spotted by
          // comparing Expected with Found.
          throw new IllegalStateException("Migration didn't properly handle User(com.welderia.drivegreen.data.entity.User).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
        // id is primary key position 1; state, date and is_archived are NOT NULL, matching the
        // create statement.
        final HashMap<String, TableInfo.Column> _columnsNotification = new HashMap<String, TableInfo.Column>(7);
        _columnsNotification.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsNotification.put("state", new TableInfo.Column("state", "INTEGER", true, 0));
        _columnsNotification.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsNotification.put("serverDeviceId", new TableInfo.Column("serverDeviceId", "TEXT", false, 0));
        _columnsNotification.put("serverDeviceName", new TableInfo.Column("serverDeviceName", "TEXT", false, 0));
        _columnsNotification.put("date", new TableInfo.Column("date", "INTEGER", true, 0));
        _columnsNotification.put("is_archived", new TableInfo.Column("is_archived", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotification = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotification = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotification = new TableInfo("Notification", _columnsNotification, _foreignKeysNotification, _indicesNotification);
        final TableInfo _existingNotification = TableInfo.read(_db, "Notification");
        if (! _infoNotification.equals(_existingNotification)) {
          throw new IllegalStateException("Migration didn't properly handle Notification(com.welderia.drivegreen.data.entity.Notification).\n"
                  + " Expected:\n" + _infoNotification + "\n"
                  + " Found:\n" + _existingNotification);
        }
        // A migration script must leave EvcDevice with exactly these 50 columns, types and null
        // rules. Any change to the create statement needs the same change here, or upgraded
        // databases fail validation.
        final HashMap<String, TableInfo.Column> _columnsEvcDevice = new HashMap<String, TableInfo.Column>(50);
        // Only id is in the primary key; the six NOT NULL integers that follow mirror the create
        // statement.
        _columnsEvcDevice.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsEvcDevice.put("service_id", new TableInfo.Column("service_id", "TEXT", false, 0));
        _columnsEvcDevice.put("devie_software_version", new TableInfo.Column("devie_software_version", "TEXT", false, 0));
        _columnsEvcDevice.put("device_mac", new TableInfo.Column("device_mac", "TEXT", false, 0));
        _columnsEvcDevice.put("is_online", new TableInfo.Column("is_online", "INTEGER", true, 0));
        _columnsEvcDevice.put("start_charge_time", new TableInfo.Column("start_charge_time", "INTEGER", true, 0));
        _columnsEvcDevice.put("delay_time", new TableInfo.Column("delay_time", "INTEGER", true, 0));
        _columnsEvcDevice.put("delay_remaining_time", new TableInfo.Column("delay_remaining_time", "INTEGER", true, 0));
        _columnsEvcDevice.put("is_eco_charge_active", new TableInfo.Column("is_eco_charge_active", "INTEGER", true, 0));
        _columnsEvcDevice.put("start_eco_charge_period", new TableInfo.Column("start_eco_charge_period", "INTEGER", true, 0));
        _columnsEvcDevice.put("finish_eco_charge_period", new TableInfo.Column("finish_eco_charge_period", "INTEGER", true, 0));
        _columnsEvcDevice.put("last_status_evcServiceId", new TableInfo.Column("last_status_evcServiceId", "TEXT", false, 0));
        _columnsEvcDevice.put("last_status_mDeviceModelName", new TableInfo.Column("last_status_mDeviceModelName", "TEXT", false, 0));
        // The nullable INTEGER and REAL columns from here on must stay nullable in migration
        // scripts, since notNull is part of equality.
        _columnsEvcDevice.put("last_status_mElapseTime", new TableInfo.Column("last_status_mElapseTime", "INTEGER", false, 0));
        _columnsEvcDevice.put("last_status_evc_device_02mStatus", new TableInfo.Column("last_status_evc_device_02mStatus", "INTEGER", false, 0));
        _columnsEvcDevice.put("last_status_evc_device_02mMessage", new TableInfo.Column("last_status_evc_device_02mMessage", "INTEGER", false, 0));
        _columnsEvcDevice.put("last_status_evc_device_04mStatus", new TableInfo.Column("last_status_evc_device_04mStatus", "INTEGER", false, 0));
        _columnsEvcDevice.put("last_status_evc_device_04mMessage", new TableInfo.Column("last_status_evc_device_04mMessage", "INTEGER", false, 0));
        _columnsEvcDevice.put("last_error_mDeviceModelName", new TableInfo.Column("last_error_mDeviceModelName", "TEXT", false, 0));
        _columnsEvcDevice.put("last_error_evc_device_error02mErrorCode", new TableInfo.Column("last_error_evc_device_error02mErrorCode", "INTEGER", false, 0));
        _columnsEvcDevice.put("last_error_evc_device_error02mErrorMessage", new TableInfo.Column("last_error_evc_device_error02mErrorMessage", "INTEGER", false, 0));
        _columnsEvcDevice.put("last_error_evc_device_error04mErrorCode", new TableInfo.Column("last_error_evc_device_error04mErrorCode", "INTEGER", false, 0));
        _columnsEvcDevice.put("last_error_evc_device_error04mErrorMessage", new TableInfo.Column("last_error_evc_device_error04mErrorMessage", "INTEGER", false, 0));
        _columnsEvcDevice.put("power_details_instantaneous_power", new TableInfo.Column("power_details_instantaneous_power", "REAL", false, 0));
        _columnsEvcDevice.put("power_details_total_energy", new TableInfo.Column("power_details_total_energy", "REAL", false, 0));
        _columnsEvcDevice.put("power_details_phase1_voltage", new TableInfo.Column("power_details_phase1_voltage", "REAL", false, 0));
        _columnsEvcDevice.put("power_details_phase1_electric_current", new TableInfo.Column("power_details_phase1_electric_current", "REAL", false, 0));
        _columnsEvcDevice.put("power_details_phase2_voltage", new TableInfo.Column("power_details_phase2_voltage", "REAL", false, 0));
        _columnsEvcDevice.put("power_details_phase2_electric_current", new TableInfo.Column("power_details_phase2_electric_current", "REAL", false, 0));
        _columnsEvcDevice.put("power_details_phase3_voltage", new TableInfo.Column("power_details_phase3_voltage", "REAL", false, 0));
        _columnsEvcDevice.put("power_details_phase3_electric_current", new TableInfo.Column("power_details_phase3_electric_current", "REAL", false, 0));
        _columnsEvcDevice.put("wi_fi_config_device_name", new TableInfo.Column("wi_fi_config_device_name", "TEXT", false, 0));
        _columnsEvcDevice.put("wi_fi_config_device_ssid", new TableInfo.Column("wi_fi_config_device_ssid", "TEXT", false, 0));
        _columnsEvcDevice.put("wi_fi_config_wi_fi_ssid", new TableInfo.Column("wi_fi_config_wi_fi_ssid", "TEXT", false, 0));
        _columnsEvcDevice.put("wi_fi_config_wi_fi_password", new TableInfo.Column("wi_fi_config_wi_fi_password", "TEXT", false, 0));
        _columnsEvcDevice.put("wi_fi_config_wi_fi_mac", new TableInfo.Column("wi_fi_config_wi_fi_mac", "TEXT", false, 0));
        _columnsEvcDevice.put("wi_fi_config_app_name", new TableInfo.Column("wi_fi_config_app_name", "TEXT", false, 0));
        _columnsEvcDevice.put("wi_fi_config_email_address", new TableInfo.Column("wi_fi_config_email_address", "TEXT", false, 0));
        _columnsEvcDevice.put("wi_fi_config_time", new TableInfo.Column("wi_fi_config_time", "INTEGER", false, 0));
        _columnsEvcDevice.put("wi_fi_config_is_wps_config", new TableInfo.Column("wi_fi_config_is_wps_config", "INTEGER", false, 0));
        _columnsEvcDevice.put("wi_fi_config_connection_interface", new TableInfo.Column("wi_fi_config_connection_interface", "TEXT", false, 0));
        _columnsEvcDevice.put("wi_fi_config_user_id", new TableInfo.Column("wi_fi_config_user_id", "TEXT", false, 0));
        _columnsEvcDevice.put("wi_fi_config_timezone", new TableInfo.Column("wi_fi_config_timezone", "TEXT", false, 0));
        _columnsEvcDevice.put("wi_fi_config_access_tokenstatus", new TableInfo.Column("wi_fi_config_access_tokenstatus", "INTEGER", false, 0));
        _columnsEvcDevice.put("wi_fi_config_access_tokendeviceToken", new TableInfo.Column("wi_fi_config_access_tokendeviceToken", "TEXT", false, 0));
        _columnsEvcDevice.put("wi_fi_config_access_tokenlegacyparamsurl", new TableInfo.Column("wi_fi_config_access_tokenlegacyparamsurl", "TEXT", false, 0));
        _columnsEvcDevice.put("wi_fi_config_access_tokenlegacyparamsport", new TableInfo.Column("wi_fi_config_access_tokenlegacyparamsport", "TEXT", false, 0));
        _columnsEvcDevice.put("wi_fi_config_access_tokeniotsignature", new TableInfo.Column("wi_fi_config_access_tokeniotsignature", "TEXT", false, 0));
        _columnsEvcDevice.put("wi_fi_config_access_tokeniotparamsurl", new TableInfo.Column("wi_fi_config_access_tokeniotparamsurl", "TEXT", false, 0));
        _columnsEvcDevice.put("wi_fi_config_access_tokeniotparamsport", new TableInfo.Column("wi_fi_config_access_tokeniotparamsport", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEvcDevice = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEvcDevice = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEvcDevice = new TableInfo("EvcDevice", _columnsEvcDevice, _foreignKeysEvcDevice, _indicesEvcDevice);
        final TableInfo _existingEvcDevice = TableInfo.read(_db, "EvcDevice");
        if (! _infoEvcDevice.equals(_existingEvcDevice)) {
          throw new IllegalStateException("Migration didn't properly handle EvcDevice(com.welderia.drivegreen.data.entity.EvcDevice).\n"
                  + " Expected:\n" + _infoEvcDevice + "\n"
                  + " Found:\n" + _existingEvcDevice);
        }
        // duration_in_seconds and session_energy_in_kwh are the only NOT NULL columns besides the
        // session_id key.
        final HashMap<String, TableInfo.Column> _columnsChargeSession = new HashMap<String, TableInfo.Column>(5);
        _columnsChargeSession.put("session_id", new TableInfo.Column("session_id", "INTEGER", true, 1));
        _columnsChargeSession.put("start_date", new TableInfo.Column("start_date", "TEXT", false, 0));
        _columnsChargeSession.put("start_time", new TableInfo.Column("start_time", "TEXT", false, 0));
        _columnsChargeSession.put("duration_in_seconds", new TableInfo.Column("duration_in_seconds", "INTEGER", true, 0));
        _columnsChargeSession.put("session_energy_in_kwh", new TableInfo.Column("session_energy_in_kwh", "REAL", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChargeSession = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChargeSession = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChargeSession = new TableInfo("ChargeSession", _columnsChargeSession, _foreignKeysChargeSession, _indicesChargeSession);
        final TableInfo _existingChargeSession = TableInfo.read(_db, "ChargeSession");
        if (! _infoChargeSession.equals(_existingChargeSession)) {
          throw new IllegalStateException("Migration didn't properly handle ChargeSession(com.welderia.drivegreen.data.entity.ChargeSession).\n"
                  + " Expected:\n" + _infoChargeSession + "\n"
                  + " Found:\n" + _existingChargeSession);
        }
      }
    }, "60c662397849bb0404e5c3878c42fc2e");
    // The file name comes from configuration.name; with Room an in-memory database is configured
    // with a null name.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The configuration's factory chooses the SQLite helper implementation; the callback above
    // runs when that helper first opens the database.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * The names must match the created tables; only changes to these four tables are reported to
   * observers.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "User","Notification","EvcDevice","ChargeSession");
  }

  /**
   * Double-checked locking: the unlocked read returns a ready DAO without contention. For example,
   * if two threads both see null, the second one to enter the lock finds the field already set and
   * returns that same instance.
   */
  @Override
  public UserDao userDao() {
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDao_Impl(this);
        }
        return _userDao;
      }
    }
  }

  /**
   * Same double-checked creation as userDao, yielding one NotificationDao_Impl per database.
   */
  @Override
  public NotificationDao notificationDao() {
    if (_notificationDao != null) {
      return _notificationDao;
    } else {
      synchronized(this) {
        if(_notificationDao == null) {
          _notificationDao = new NotificationDao_Impl(this);
        }
        return _notificationDao;
      }
    }
  }

  /**
   * Same double-checked creation as userDao, yielding one EvcDeviceDao_Impl per database.
   */
  @Override
  public EvcDeviceDao evcDeviceDao() {
    if (_evcDeviceDao != null) {
      return _evcDeviceDao;
    } else {
      synchronized(this) {
        if(_evcDeviceDao == null) {
          _evcDeviceDao = new EvcDeviceDao_Impl(this);
        }
        return _evcDeviceDao;
      }
    }
  }

  /**
   * Same double-checked creation as userDao, yielding one ChargeSessionDao_Impl per database.
   */
  @Override
  public ChargeSessionDao chargeSessionDao() {
    if (_chargeSessionDao != null) {
      return _chargeSessionDao;
    } else {
      synchronized(this) {
        if(_chargeSessionDao == null) {
          _chargeSessionDao = new ChargeSessionDao_Impl(this);
        }
        return _chargeSessionDao;
      }
    }
  }
}
