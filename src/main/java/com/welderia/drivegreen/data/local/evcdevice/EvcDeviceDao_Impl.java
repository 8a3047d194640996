/*
 * Flattens each EvcDevice into one 50-column row of the evcdevice table and rebuilds it on read.
 * The device's optional last status, last error, power readings and Wi-Fi configuration are stored
 * in that row too, and the Wi-Fi configuration itself nests an access token with legacy and IoT
 * endpoints. The constructor prepares an insert-or-replace adapter and a delete-all statement on
 * the shared database, and the write and delete methods run them inside transactions. Readers find
 * columns by name and return a nested object as null when all its columns are null. LiveData
 * readers recompute when evcdevice is invalidated; blocking readers run once.
 */
package com.welderia.drivegreen.data.local.evcdevice;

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

import com.welderia.drivegreen.data.entity.EvcDevice;
import com.welderia.drivegreen.data.entity.EvcWifiConfig;
import com.welderia.drivegreen.data.entity.Iot;
import com.welderia.drivegreen.data.entity.Legacy;
import com.welderia.drivegreen.data.entity.Params;
import com.welderia.drivegreen.data.entity.PowerDetails;
import com.welderia.drivegreen.data.net.model.response.evc.Evc02DeviceError;
import com.welderia.drivegreen.data.net.model.response.evc.Evc02DeviceStatus;
import com.welderia.drivegreen.data.net.model.response.evc.Evc04DeviceError;
import com.welderia.drivegreen.data.net.model.response.evc.Evc04DeviceStatus;
import com.welderia.drivegreen.data.net.model.response.evc.EvcDeviceError;
import com.welderia.drivegreen.data.net.model.response.evc.EvcDeviceStatus;
import com.welderia.drivegreen.data.net.model.response.user.GetAccessTokenResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

// Room data-access implementation for EVC devices. It sets up the insertion adapter that
// writes an EvcDevice row, with its nested status, error, power and Wi-Fi details, and the
// statement that clears all EVC device rows.
@SuppressWarnings({"unchecked", "deprecation"})
public class EvcDeviceDao_Impl implements EvcDeviceDao {
    // The one database every method here goes through: transactions for the two writes, query()
    // for every read, and the invalidation tracker that the LiveData readers subscribe to. It is
    // fixed in the constructor, so both prepared statements below belong to this same instance.
    private final RoomDatabase __db;

    // Writes one EvcDevice per call, using the SQL from createQuery and the positional values set
    // by bind. Only createOrReplaceEvcDevice uses it. It is created once and reused for every
    // insert, and bind sets each of the 50 placeholders on every call, either to a value or to
    // NULL.
    private final EntityInsertionAdapter __insertionAdapterOfEvcDevice;

    // Holds the delete-all SQL. deleteEvcAllDevices acquires a statement from it and hands it back
    // with release in its finally block, so the statement is returned after use even when the
    // delete throws.
    private final SharedSQLiteStatement __preparedStmtOfDeleteEvcAllDevices;

    // Only builds the two statement holders around the given database; no SQL runs here. Every
    // column name in this class is a literal string, so a schema change to evcdevice has to be
    // repeated in createQuery, in bind and in each reader's list of getColumnIndexOrThrow calls.
    public EvcDeviceDao_Impl(RoomDatabase db) {
        this.__db = db;
        // The column list in createQuery and the index numbers in bind must stay in step, because
        // placeholder n receives whatever bind passes for index n. Adding a column means extending
        // both the SQL and bind. Any gap or shift would store values under the wrong columns.
        this.__insertionAdapterOfEvcDevice = new EntityInsertionAdapter<EvcDevice>(db) {
            @Override
            public String createQuery() {
                // Lists 50 columns and 50 placeholders, counted as 1 + 10 + 10 + 10 + 10 + 9. With
                // OR REPLACE, a row that clashes with an existing key replaces the old row instead
                // of failing. nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a fresh
                // rowid when id is an integer primary key. An id of 7 is written as 7 and replaces
                // row 7 if one exists.
                return "INSERT OR REPLACE INTO `EvcDevice`"
                        + "(`id`,`service_id`,`devie_software_version`,`device_mac`,`is_online`,`start_charge_time`"
                        + ",`delay_time`,`delay_remaining_time`,`is_eco_charge_active`"
                        + ",`start_eco_charge_period`,`finish_eco_charge_period`"
                        + ",`last_status_evcServiceId`,`last_status_mDeviceModelName`,`last_status_mElapseTime`"
                        + ",`last_status_evc_device_02mStatus`,`last_status_evc_device_02mMessage`"
                        + ",`last_status_evc_device_04mStatus`,`last_status_evc_device_04mMessage`"
                        + ",`last_error_mDeviceModelName`,`last_error_evc_device_error02mErrorCode`"
                        + ",`last_error_evc_device_error02mErrorMessage`"
                        + ",`last_error_evc_device_error04mErrorCode`"
                        + ",`last_error_evc_device_error04mErrorMessage`"
                        + ",`power_details_instantaneous_power`,`power_details_total_energy`"
                        + ",`power_details_phase1_voltage`,`power_details_phase1_electric_current`"
                        + ",`power_details_phase2_voltage`,`power_details_phase2_electric_current`"
                        + ",`power_details_phase3_voltage`,`power_details_phase3_electric_current`"
                        + ",`wi_fi_config_device_name`,`wi_fi_config_device_ssid`,`wi_fi_config_wi_fi_ssid`"
                        + ",`wi_fi_config_wi_fi_password`,`wi_fi_config_wi_fi_mac`,`wi_fi_config_app_name`"
                        + ",`wi_fi_config_email_address`,`wi_fi_config_time`,`wi_fi_config_is_wps_config`"
                        + ",`wi_fi_config_connection_interface`,`wi_fi_config_user_id`,`wi_fi_config_timezone`"
                        + ",`wi_fi_config_access_tokenstatus`,`wi_fi_config_access_tokendeviceToken`"
                        + ",`wi_fi_config_access_tokenlegacyparamsurl`,`wi_fi_config_access_tokenlegacyparamsport`"
                        + ",`wi_fi_config_access_tokeniotsignature`,`wi_fi_config_access_tokeniotparamsurl`"
                        + ",`wi_fi_config_access_tokeniotparamsport`)"
                        + " VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?"
                        + ",?,?,?,?,?,?,?,?,?,?"
                        + ",?,?,?,?,?,?,?,?,?,?"
                        + ",?,?,?,?,?,?,?,?,?,?"
                        + ",?,?,?,?,?,?,?,?,?)";
            }

            // Copies the entity into placeholders 1-50 in five blocks: 1-11 hold the top-level
            // fields, 12-18 the last status, 19-23 the last error, 24-31 the power details, and
            // 32-50 the Wi-Fi config. Within the Wi-Fi block, 44-50 hold the access token. A null
            // nested object makes its whole block NULL, which is exactly the pattern each reader
            // tests for when it rebuilds that object as null.
            @Override
            public void bind(SupportSQLiteStatement stmt, EvcDevice value) {
                // The id is bound as it is. The nullif in createQuery decides whether 0 becomes
                // NULL, so no check is needed here.
                stmt.bindLong(1, value.getId());
                // Each nullable String is checked first because bindString on the Android
                // statement API rejects a null argument. bindNull stores SQL NULL instead, and the
                // readers get null back from getString for that column.
                if (value.getServiceId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getServiceId());
                }
                if (value.getDeviceSoftwareVersion() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getDeviceSoftwareVersion());
                }
                if (value.getDeviceMac() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getDeviceMac());
                }
                // isOnline() is bound with bindLong, and the readers restore it with getLong into
                // setIsOnline. It therefore round-trips as a number, unlike the eco-charge flag
                // below, which goes through a boolean.
                stmt.bindLong(5, value.isOnline());
                stmt.bindLong(6, value.getChargeStartTime());
                stmt.bindLong(7, value.getDelayTime());
                stmt.bindLong(8, value.getDelayRemainingTime());
                // The eco-charge flag is stored as 1 or 0. Every reader turns any non-zero integer
                // back into true, so a stored 1 reads as true and a stored 0 as false.
                final int _tmp;
                _tmp = value.isEcoChargeActive() ? 1 : 0;
                stmt.bindLong(9, _tmp);
                // These two values go into the columns named start_eco_charge_period and
                // finish_eco_charge_period. The readers pair those same columns with
                // setStartEcoChargeMinutes and setFinishEcoChargeMinutes.
                stmt.bindLong(10, value.getStartEcoChargeMinutes());
                stmt.bindLong(11, value.getFinishEcoChargeMinutes());
                // The last status is fetched once and fills columns 12-18 from its own fields and
                // its two device sub-statuses. When it is null, the else branch below writes NULL
                // to all seven columns.
                final EvcDeviceStatus _tmpLastStatus = value.getLastStatus();
                if (_tmpLastStatus != null) {
                    if (_tmpLastStatus.getEvcServiceId() == null) {
                        stmt.bindNull(12);
                    } else {
                        stmt.bindString(12, _tmpLastStatus.getEvcServiceId());
                    }
                    if (_tmpLastStatus.mDeviceModelName == null) {
                        stmt.bindNull(13);
                    } else {
                        stmt.bindString(13, _tmpLastStatus.mDeviceModelName);
                    }
                    // Elapse time is bound with bindLong whenever a status exists, so column 14 is
                    // never NULL for a stored status. Readers therefore rebuild a non-null status
                    // even if model name, service id and both sub-statuses were null. For example,
                    // a status holding only an elapse time of 0 comes back as a status object with
                    // elapse 0 and its other fields null.
                    stmt.bindLong(14, _tmpLastStatus.getElapseTime());

                    // Sub-status for columns 15-16. When it is present, both its status and its
                    // message go in as numbers. When it is absent, both columns are NULL, and the
                    // readers turn two NULLs back into a null sub-status.
                    final Evc02DeviceStatus _tmpLastStatusMEvc02Device =
                            _tmpLastStatus.mEvc02Device;
                    if (_tmpLastStatusMEvc02Device != null) {
                        stmt.bindLong(15, _tmpLastStatusMEvc02Device.getStatus());
                        stmt.bindLong(16, _tmpLastStatusMEvc02Device.mMessage);
                    } else {
                        stmt.bindNull(15);
                        stmt.bindNull(16);
                    }

                    // The 04 sub-status fills columns 17-18 by the same rule, independently of the
                    // 02 one. A status can therefore carry either sub-status, both or neither, and
                    // each survives the round trip as it was.
                    final Evc04DeviceStatus _tmpLastStatusMEvc04Device =
                            _tmpLastStatus.mEvc04Device;
                    if (_tmpLastStatusMEvc04Device != null) {
                        stmt.bindLong(17, _tmpLastStatusMEvc04Device.getStatus());
                        stmt.bindLong(18, _tmpLastStatusMEvc04Device.mMessage);
                    } else {
                        stmt.bindNull(17);
                        stmt.bindNull(18);
                    }
                } else {
                    // No status: all seven columns 12-18 become NULL, the exact condition under
                    // which every reader sets lastStatus to null.
                    stmt.bindNull(12);
                    stmt.bindNull(13);
                    stmt.bindNull(14);
                    stmt.bindNull(15);
                    stmt.bindNull(16);
                    stmt.bindNull(17);
                    stmt.bindNull(18);
                }

                // Columns 19-23. Unlike the status block, nothing here is bound unconditionally.
                // An error whose model name and both sub-errors are null is written as five NULLs,
                // so it reads back as a null lastError rather than an empty error object.
                final EvcDeviceError _tmpLastError = value.getLastError();
                if (_tmpLastError != null) {
                    if (_tmpLastError.mDeviceModelName == null) {
                        stmt.bindNull(19);
                    } else {
                        stmt.bindString(19, _tmpLastError.mDeviceModelName);
                    }

                    final Evc02DeviceError _tmpLastErrorMDevice02Error =
                            _tmpLastError.mDevice02Error;
                    // The code and message of the 02 sub-error are both bound with bindLong, and
                    // the readers restore both into the same public fields with getInt.
                    if (_tmpLastErrorMDevice02Error != null) {
                        stmt.bindLong(20, _tmpLastErrorMDevice02Error.mErrorCode);
                        stmt.bindLong(21, _tmpLastErrorMDevice02Error.mErrorMessage);
                    } else {
                        stmt.bindNull(20);
                        stmt.bindNull(21);
                    }

                    final Evc04DeviceError _tmpLastErrorMDevice04Error =
                            _tmpLastError.mDevice04Error;
                    // The 04 sub-error fills columns 22-23 by the same rule as the 02 one. When it
                    // is absent, those columns get two NULLs and the readers leave mDevice04Error
                    // null.
                    if (_tmpLastErrorMDevice04Error != null) {
                        stmt.bindLong(22, _tmpLastErrorMDevice04Error.mErrorCode);
                        stmt.bindLong(23, _tmpLastErrorMDevice04Error.mErrorMessage);
                    } else {
                        stmt.bindNull(22);
                        stmt.bindNull(23);
                    }
                } else {
                    // No error object: all five columns 19-23 receive NULL.
                    stmt.bindNull(19);
                    stmt.bindNull(20);
                    stmt.bindNull(21);
                    stmt.bindNull(22);
                    stmt.bindNull(23);
                }

                // All eight readings are bound as doubles whenever PowerDetails exists, so a
                // stored power block never has all its columns NULL. It therefore reads back as an
                // object even when every reading is 0.0.
                final PowerDetails _tmpPowerDetails = value.getPowerDetails();
                if (_tmpPowerDetails != null) {
                    stmt.bindDouble(24, _tmpPowerDetails.getInstantaneousPower());
                    stmt.bindDouble(25, _tmpPowerDetails.getTotalEnergy());
                    stmt.bindDouble(26, _tmpPowerDetails.getPhase1Voltage());
                    stmt.bindDouble(27, _tmpPowerDetails.getPhase1ElectricCurrent());
                    stmt.bindDouble(28, _tmpPowerDetails.getPhase2Voltage());
                    stmt.bindDouble(29, _tmpPowerDetails.getPhase2ElectricCurrent());
                    stmt.bindDouble(30, _tmpPowerDetails.getPhase3Voltage());
                    stmt.bindDouble(31, _tmpPowerDetails.getPhase3ElectricCurrent());
                } else {
                    // No power details: columns 24-31 are NULL, which the readers turn into a null
                    // PowerDetails.
                    stmt.bindNull(24);
                    stmt.bindNull(25);
                    stmt.bindNull(26);
                    stmt.bindNull(27);
                    stmt.bindNull(28);
                    stmt.bindNull(29);
                    stmt.bindNull(30);
                    stmt.bindNull(31);
                }

                // Columns 32-50. Time (39) and the WPS flag (40) are bound unconditionally for a
                // present config. A config whose strings and access token are all null therefore
                // still reads back as an EvcWifiConfig object, not as null.
                final EvcWifiConfig _tmpEvcWifiConfig = value.getEvcWifiConfig();
                if (_tmpEvcWifiConfig != null) {
                    if (_tmpEvcWifiConfig.getDeviceName() == null) {
                        stmt.bindNull(32);
                    } else {
                        stmt.bindString(32, _tmpEvcWifiConfig.getDeviceName());
                    }
                    if (_tmpEvcWifiConfig.getDeviceSsid() == null) {
                        stmt.bindNull(33);
                    } else {
                        stmt.bindString(33, _tmpEvcWifiConfig.getDeviceSsid());
                    }
                    if (_tmpEvcWifiConfig.getWifiSsid() == null) {
                        stmt.bindNull(34);
                    } else {
                        stmt.bindString(34, _tmpEvcWifiConfig.getWifiSsid());
                    }
                    if (_tmpEvcWifiConfig.getWifiPassword() == null) {
                        stmt.bindNull(35);
                    } else {
                        stmt.bindString(35, _tmpEvcWifiConfig.getWifiPassword());
                    }
                    if (_tmpEvcWifiConfig.getWifiMacAddress() == null) {
                        stmt.bindNull(36);
                    } else {
                        stmt.bindString(36, _tmpEvcWifiConfig.getWifiMacAddress());
                    }
                    if (_tmpEvcWifiConfig.getAppName() == null) {
                        stmt.bindNull(37);
                    } else {
                        stmt.bindString(37, _tmpEvcWifiConfig.getAppName());
                    }
                    if (_tmpEvcWifiConfig.getEmailAddress() == null) {
                        stmt.bindNull(38);
                    } else {
                        stmt.bindString(38, _tmpEvcWifiConfig.getEmailAddress());
                    }
                    // Stored with bindLong and restored with getLong, so the time value keeps its
                    // full range through the round trip.
                    stmt.bindLong(39, _tmpEvcWifiConfig.getTime());
                    final int _tmpWpsConfig;
                    // The WPS flag is stored as 1 or 0; the readers compare it with 0 to get the
                    // boolean back.
                    _tmpWpsConfig = _tmpEvcWifiConfig.isWpsConfig() ? 1 : 0;
                    stmt.bindLong(40, _tmpWpsConfig);
                    if (_tmpEvcWifiConfig.getConnectionInterface() == null) {
                        stmt.bindNull(41);
                    } else {
                        stmt.bindString(41, _tmpEvcWifiConfig.getConnectionInterface());
                    }
                    if (_tmpEvcWifiConfig.getUserId() == null) {
                        stmt.bindNull(42);
                    } else {
                        stmt.bindString(42, _tmpEvcWifiConfig.getUserId());
                    }
                    if (_tmpEvcWifiConfig.getTimezone() == null) {
                        stmt.bindNull(43);
                    } else {
                        stmt.bindString(43, _tmpEvcWifiConfig.getTimezone());
                    }

                    // The access token fills columns 44-50. Its status is bound with bindLong
                    // whenever the token exists, so a present token always reads back as an object
                    // whose status is the value written here.
                    final GetAccessTokenResponse _tmpWifiConfigAccessToken =
                            _tmpEvcWifiConfig.getGetAccessTokenResponseDomain();
                    if (_tmpWifiConfigAccessToken != null) {
                        stmt.bindLong(44, _tmpWifiConfigAccessToken.getStatus());
                        if (_tmpWifiConfigAccessToken.getDeviceToken() == null) {
                            stmt.bindNull(45);
                        } else {
                            stmt.bindString(45,
                                    _tmpWifiConfigAccessToken.getDeviceToken());
                        }
                        // The legacy endpoint sits two levels deep. Url and port (46-47) are
                        // written only when both Legacy and its Params exist, and each is NULL if
                        // that string is null. A Legacy with null Params, or with url and port
                        // both null, is stored as two NULLs and reads back as a null Legacy.
                        final Legacy _tmpWifiConfigAccessTokenLegacy =
                                _tmpWifiConfigAccessToken.getLegacy();
                        if (_tmpWifiConfigAccessTokenLegacy != null) {
                            final Params _tmpWifiConfigAccessTokenLegacyParams =
                                    _tmpWifiConfigAccessTokenLegacy.getParams();
                            if (_tmpWifiConfigAccessTokenLegacyParams != null) {
                                if (_tmpWifiConfigAccessTokenLegacyParams.getUrl() == null) {
                                    stmt.bindNull(46);
                                } else {
                                    stmt.bindString(46,
                                            _tmpWifiConfigAccessTokenLegacyParams.getUrl());
                                }
                                if (_tmpWifiConfigAccessTokenLegacyParams.getPort() == null) {
                                    stmt.bindNull(47);
                                } else {
                                    stmt.bindString(47,
                                            _tmpWifiConfigAccessTokenLegacyParams.getPort());
                                }
                            } else {
                                stmt.bindNull(46);
                                stmt.bindNull(47);
                            }
                        } else {
                            stmt.bindNull(46);
                            stmt.bindNull(47);
                        }
                        // For the IoT endpoint, the signature goes into column 48 and its Params
                        // into 49-50. An Iot with a null signature and null Params writes three
                        // NULLs and reads back as a null Iot. An Iot with a signature but no
                        // Params reads back with Params null.
                        final Iot _tmpWifiConfigAccessTokenIot =
                                _tmpWifiConfigAccessToken.getIot();
                        if (_tmpWifiConfigAccessTokenIot != null) {
                            if (_tmpWifiConfigAccessTokenIot.getSignature() == null) {
                                stmt.bindNull(48);
                            } else {
                                stmt.bindString(48,
                                        _tmpWifiConfigAccessTokenIot.getSignature());
                            }
                            final Params _tmpWifiConfigAccessTokenIotParams =
                                    _tmpWifiConfigAccessTokenIot.getParams();
                            if (_tmpWifiConfigAccessTokenIotParams != null) {
                                if (_tmpWifiConfigAccessTokenIotParams.getUrl() == null) {
                                    stmt.bindNull(49);
                                } else {
                                    stmt.bindString(49,
                                            _tmpWifiConfigAccessTokenIotParams.getUrl());
                                }
                                if (_tmpWifiConfigAccessTokenIotParams.getPort() == null) {
                                    stmt.bindNull(50);
                                } else {
                                    stmt.bindString(50,
                                            _tmpWifiConfigAccessTokenIotParams.getPort());
                                }
                            } else {
                                stmt.bindNull(49);
                                stmt.bindNull(50);
                            }
                        } else {
                            stmt.bindNull(48);
                            stmt.bindNull(49);
                            stmt.bindNull(50);
                        }
                    } else {
                        // No token: the seven token columns 44-50 are all NULL, and the readers
                        // rebuild the config with a null access token.
                        stmt.bindNull(44);
                        stmt.bindNull(45);
                        stmt.bindNull(46);
                        stmt.bindNull(47);
                        stmt.bindNull(48);
                        stmt.bindNull(49);
                        stmt.bindNull(50);
                    }
                } else {
                    // No Wi-Fi config: all 19 columns 32-50 are NULL. That is the only pattern the
                    // readers rebuild as a null EvcWifiConfig.
                    stmt.bindNull(32);
                    stmt.bindNull(33);
                    stmt.bindNull(34);
                    stmt.bindNull(35);
                    stmt.bindNull(36);
                    stmt.bindNull(37);
                    stmt.bindNull(38);
                    stmt.bindNull(39);
                    stmt.bindNull(40);
                    stmt.bindNull(41);
                    stmt.bindNull(42);
                    stmt.bindNull(43);

                    stmt.bindNull(44);
                    stmt.bindNull(45);
                    stmt.bindNull(46);
                    stmt.bindNull(47);
                    stmt.bindNull(48);
                    stmt.bindNull(49);
                    stmt.bindNull(50);
                }
            }
        };
        // A DELETE without a WHERE clause, so it removes every row of evcdevice.
        // deleteEvcAllDevices reports how many rows were removed.
        this.__preparedStmtOfDeleteEvcAllDevices = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                // The table name is written in lower case here and as `EvcDevice` in the insert.
                // SQLite table names are case-insensitive, so both address the same table.
                final String _query = "DELETE FROM evcdevice";
                return _query;
            }
        };
    }

    // Wraps a single insert in its own transaction and returns the rowid of the written row. When
    // id is the integer primary key, that is the given id, or the id SQLite assigned when the
    // entity's id was 0.
    @Override
    public long createOrReplaceEvcDevice(EvcDevice evcDevice) {
        // beginTransaction sits before the try, so the endTransaction in finally only runs for a
        // transaction that actually started.
        this.__db.beginTransaction();
        try {
            // Binds the entity and executes through the adapter. An exception here skips
            // setTransactionSuccessful, so endTransaction rolls the insert back.
            long _result = this.__insertionAdapterOfEvcDevice.insertAndReturnId(evcDevice);
            // Marks the transaction successful only after the insert has returned. Without this
            // call, endTransaction would roll the write back.
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            // Commits when the transaction was marked successful and rolls back otherwise. Because
            // it is in finally, no transaction is left open on any path.
            this.__db.endTransaction();
        }
    }

    // Deletes every row inside a transaction and returns the number removed, which is 0 for an
    // already empty table. Invalidation of evcdevice then makes every LiveData reader recompute.
    @Override
    public int deleteEvcAllDevices() {
        // The statement is acquired before the transaction and released last, after
        // endTransaction, so it is handed back on every path, including a failed delete.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteEvcAllDevices.acquire();
        this.__db.beginTransaction();
        try {
            // executeUpdateDelete returns the affected row count; with three stored devices it
            // returns 3.
            final int _result = _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
            // Hands the statement back to its holder so later calls can reuse it. It is placed in
            // finally so a failed delete does not keep it acquired.
            __preparedStmtOfDeleteEvcAllDevices.release(_stmt);
        }
    }

  // Returns a LiveData list of all devices. The query is acquired once here and shared by every
  // recomputation, so it stays acquired for as long as the ComputableLiveData exists and is
  // released only in finalize.
  @Override
  public LiveData<List<EvcDevice>> getAllEvcDevicesData() {
    final String _sql = "SELECT * FROM evcdevice";
    // Zero arguments: SELECT * has no placeholders to bind.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // compute() runs the query when a value is needed, and the LiveData returned by getLiveData()
    // delivers each result to observers.
    return new ComputableLiveData<List<EvcDevice>>() {
      // Created on the first compute and then kept, so later recomputes reuse it rather than
      // registering a new observer.
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<EvcDevice> compute() {
        // The null check limits registration to one observer per LiveData, however often compute
        // runs.
        if (_observer == null) {
          // Watches the evcdevice table. Any write to it, such as createOrReplaceEvcDevice or
          // deleteEvcAllDevices, invalidates this observer.
          _observer = new InvalidationTracker.Observer("evcdevice") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // Marks the current list stale so compute runs again. For example, after
              // deleteEvcAllDevices the next computation yields an empty list.
              invalidate();
            }
          };
          // A weak registration: the tracker holds this observer only weakly, so the tracker alone
          // does not keep this LiveData reachable. Together with finalize below, this lets an
          // unused LiveData be collected and its query released.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // The same acquired query runs on every computation; only the cursor is new each time.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Positions are looked up by column name once per computation instead of being assumed
          // from SELECT *, so the table's column order does not matter. A missing column makes
          // getColumnIndexOrThrow throw rather than read the wrong one.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfServiceId = _cursor.getColumnIndexOrThrow("service_id");
          final int _cursorIndexOfDeviceSoftwareVersion = _cursor.getColumnIndexOrThrow("devie_software_version");
          final int _cursorIndexOfDeviceMac = _cursor.getColumnIndexOrThrow("device_mac");
          final int _cursorIndexOfIsOnline = _cursor.getColumnIndexOrThrow("is_online");
          final int _cursorIndexOfChargeStartTime = _cursor.getColumnIndexOrThrow("start_charge_time");
          final int _cursorIndexOfDelayTime = _cursor.getColumnIndexOrThrow("delay_time");
          final int _cursorIndexOfDelayRemainingTime = _cursor.getColumnIndexOrThrow("delay_remaining_time");
          final int _cursorIndexOfIsEcoChargeActive = _cursor.getColumnIndexOrThrow("is_eco_charge_active");
          final int _cursorIndexOfStartEcoChargeMinutes = _cursor.getColumnIndexOrThrow("start_eco_charge_period");
          final int _cursorIndexOfFinishEcoChargeMinutes = _cursor.getColumnIndexOrThrow("finish_eco_charge_period");
          final int _cursorIndexOfLastStatusEvcServiceId = _cursor.getColumnIndexOrThrow("last_status_evcServiceId");
          final int _cursorIndexOfLastStatusDeviceModelName = _cursor.getColumnIndexOrThrow("last_status_mDeviceModelName");
          final int _cursorIndexOfLastStatusElapseTime = _cursor.getColumnIndexOrThrow("last_status_mElapseTime");
          final int _cursorIndexOfLastStatusEvc02Status = _cursor.getColumnIndexOrThrow("last_status_evc_device_02mStatus");
          final int _cursorIndexOfLastStatusEvc02Message = _cursor.getColumnIndexOrThrow("last_status_evc_device_02mMessage");
          final int _cursorIndexOfLastStatusEvc04Status = _cursor.getColumnIndexOrThrow("last_status_evc_device_04mStatus");
          final int _cursorIndexOfLastStatusEvc04Message = _cursor.getColumnIndexOrThrow("last_status_evc_device_04mMessage");
          final int _cursorIndexOfLastErrorDeviceModelName = _cursor.getColumnIndexOrThrow("last_error_mDeviceModelName");
          final int _cursorIndexOfLastErrorEvc02ErrorCode = _cursor.getColumnIndexOrThrow("last_error_evc_device_error02mErrorCode");
          final int _cursorIndexOfLastErrorEvc02ErrorMessage = _cursor.getColumnIndexOrThrow("last_error_evc_device_error02mErrorMessage");
          final int _cursorIndexOfLastErrorEvc04ErrorCode = _cursor.getColumnIndexOrThrow("last_error_evc_device_error04mErrorCode");
          final int _cursorIndexOfLastErrorEvc04ErrorMessage = _cursor.getColumnIndexOrThrow("last_error_evc_device_error04mErrorMessage");
          final int _cursorIndexOfPowerDetailsInstantaneousPower = _cursor.getColumnIndexOrThrow("power_details_instantaneous_power");
          final int _cursorIndexOfPowerDetailsTotalEnergy = _cursor.getColumnIndexOrThrow("power_details_total_energy");
          final int _cursorIndexOfPowerDetailsPhase1Voltage = _cursor.getColumnIndexOrThrow("power_details_phase1_voltage");
          final int _cursorIndexOfPowerDetailsPhase1ElectricCurrent = _cursor.getColumnIndexOrThrow("power_details_phase1_electric_current");
          final int _cursorIndexOfPowerDetailsPhase2Voltage = _cursor.getColumnIndexOrThrow("power_details_phase2_voltage");
          final int _cursorIndexOfPowerDetailsPhase2ElectricCurrent = _cursor.getColumnIndexOrThrow("power_details_phase2_electric_current");
          final int _cursorIndexOfPowerDetailsPhase3Voltage = _cursor.getColumnIndexOrThrow("power_details_phase3_voltage");
          final int _cursorIndexOfPowerDetailsPhase3ElectricCurrent = _cursor.getColumnIndexOrThrow("power_details_phase3_electric_current");
          final int _cursorIndexOfWiFiConfigDeviceName = _cursor.getColumnIndexOrThrow("wi_fi_config_device_name");
          final int _cursorIndexOfWiFiConfigDeviceSsid = _cursor.getColumnIndexOrThrow("wi_fi_config_device_ssid");
          final int _cursorIndexOfWiFiConfigWifiSsid = _cursor.getColumnIndexOrThrow("wi_fi_config_wi_fi_ssid");
          final int _cursorIndexOfWiFiConfigWifiPassword = _cursor.getColumnIndexOrThrow("wi_fi_config_wi_fi_password");
          final int _cursorIndexOfWiFiConfigWifiMacAddress = _cursor.getColumnIndexOrThrow("wi_fi_config_wi_fi_mac");
          final int _cursorIndexOfWiFiConfigAppName = _cursor.getColumnIndexOrThrow("wi_fi_config_app_name");
          final int _cursorIndexOfWiFiConfigEmailAddress = _cursor.getColumnIndexOrThrow("wi_fi_config_email_address");
          final int _cursorIndexOfWiFiConfigTime = _cursor.getColumnIndexOrThrow("wi_fi_config_time");
          final int _cursorIndexOfWiFiConfigIsWpsConfig = _cursor.getColumnIndexOrThrow("wi_fi_config_is_wps_config");
          final int _cursorIndexOfWiFiConfigConnectionInterface = _cursor.getColumnIndexOrThrow("wi_fi_config_connection_interface");
          final int _cursorIndexOfWiFiConfigUserId = _cursor.getColumnIndexOrThrow("wi_fi_config_user_id");
          final int _cursorIndexOfWiFiConfigTimezone = _cursor.getColumnIndexOrThrow("wi_fi_config_timezone");
          final int _cursorIndexOfWiFiConfigAccessTokenStatus = _cursor.getColumnIndexOrThrow("wi_fi_config_access_tokenstatus");
          final int _cursorIndexOfWiFiConfigAccessTokenDeviceToken = _cursor.getColumnIndexOrThrow("wi_fi_config_access_tokendeviceToken");
          final int _cursorIndexOfWiFiConfigAccessTokenLegacyParamsUrl = _cursor.getColumnIndexOrThrow("wi_fi_config_access_tokenlegacyparamsurl");
          final int _cursorIndexOfWiFiConfigAccessTokenLegacyParamsPort = _cursor.getColumnIndexOrThrow("wi_fi_config_access_tokenlegacyparamsport");
          final int _cursorIndexOfWiFiConfigAccessTokenIotSignature = _cursor.getColumnIndexOrThrow("wi_fi_config_access_tokeniotsignature");
          final int _cursorIndexOfWiFiConfigAccessTokenIotParamsUrl = _cursor.getColumnIndexOrThrow("wi_fi_config_access_tokeniotparamsurl");
          final int _cursorIndexOfWiFiConfigAccessTokenIotParamsPort = _cursor.getColumnIndexOrThrow("wi_fi_config_access_tokeniotparamsport");
          // Sized to the row count. An empty table gives an empty, non-null list.
          final List<EvcDevice> _result = new ArrayList<EvcDevice>(_cursor.getCount());
          // Builds one EvcDevice per row, in cursor order. The query has no ORDER BY, so that
          // order is whatever SQLite returns.
          while(_cursor.moveToNext()) {
            final EvcDeviceStatus _tmpLastStatus;
            // The status is null only when all seven status columns are NULL. A single non-null
            // column, such as elapse time, is enough to build an object, and its other fields are
            // taken as stored.
            if (_cursor.isNull(_cursorIndexOfLastStatusEvcServiceId) && _cursor.isNull(_cursorIndexOfLastStatusDeviceModelName) && _cursor.isNull(_cursorIndexOfLastStatusElapseTime) && _cursor.isNull(_cursorIndexOfLastStatusEvc02Status) && _cursor.isNull(_cursorIndexOfLastStatusEvc02Message) && _cursor.isNull(_cursorIndexOfLastStatusEvc04Status) && _cursor.isNull(_cursorIndexOfLastStatusEvc04Message)) {
              _tmpLastStatus = null;
            } else {
              final String _tmpMDeviceModelName_1;
              // Read first because EvcDeviceStatus takes the model name in its constructor; the
              // service id and elapse time are set afterwards through setters.
              _tmpMDeviceModelName_1 = _cursor.getString(_cursorIndexOfLastStatusDeviceModelName);
              final com.welderia.drivegreen.data.net.model.response.evc.Evc02DeviceStatus _tmpMEvc02Device;
              // Each sub-status is decided by its own two columns, so one can be null while the
              // other is filled.
              if (_cursor.isNull(_cursorIndexOfLastStatusEvc02Status) && _cursor.isNull(_cursorIndexOfLastStatusEvc02Message)) {
                _tmpMEvc02Device = null;
              } else {
                _tmpMEvc02Device = new com.welderia.drivegreen.data.net.model.response.evc.Evc02DeviceStatus();
                _tmpMEvc02Device.setStatus(_cursor.getInt(_cursorIndexOfLastStatusEvc02Status));
                _tmpMEvc02Device.mMessage = _cursor.getInt(_cursorIndexOfLastStatusEvc02Message);
              }
              final com.welderia.drivegreen.data.net.model.response.evc.Evc04DeviceStatus _tmpMEvc04Device;
              if (_cursor.isNull(_cursorIndexOfLastStatusEvc04Status) && _cursor.isNull(_cursorIndexOfLastStatusEvc04Message)) {
                _tmpMEvc04Device = null;
              } else {
                _tmpMEvc04Device = new com.welderia.drivegreen.data.net.model.response.evc.Evc04DeviceStatus();
                _tmpMEvc04Device.setStatus(_cursor.getInt(_cursorIndexOfLastStatusEvc04Status));
                _tmpMEvc04Device.mMessage = _cursor.getInt(_cursorIndexOfLastStatusEvc04Message);
              }
              // Built only after both sub-statuses exist, which are then assigned to its public
              // fields.
              _tmpLastStatus = new EvcDeviceStatus(_tmpMDeviceModelName_1);
              _tmpLastStatus.setEvcServiceId(_cursor.getString(_cursorIndexOfLastStatusEvcServiceId));
              _tmpLastStatus.setElapseTime(_cursor.getInt(_cursorIndexOfLastStatusElapseTime));
              _tmpLastStatus.mEvc02Device = _tmpMEvc02Device;
              _tmpLastStatus.mEvc04Device = _tmpMEvc04Device;
            }
            final EvcDeviceError _tmpLastError;
            // Five error columns. All NULL gives a null lastError, which also covers an error that
            // was written with only null fields.
            if (_cursor.isNull(_cursorIndexOfLastErrorDeviceModelName) && _cursor.isNull(_cursorIndexOfLastErrorEvc02ErrorCode) && _cursor.isNull(_cursorIndexOfLastErrorEvc02ErrorMessage) && _cursor.isNull(_cursorIndexOfLastErrorEvc04ErrorCode) && _cursor.isNull(_cursorIndexOfLastErrorEvc04ErrorMessage)) {
              _tmpLastError = null;
            } else {
              final String _tmpMDeviceModelName_2;
              _tmpMDeviceModelName_2 = _cursor.getString(_cursorIndexOfLastErrorDeviceModelName);
              final com.welderia.drivegreen.data.net.model.response.evc.Evc02DeviceError _tmpMDevice02Error;
              if (_cursor.isNull(_cursorIndexOfLastErrorEvc02ErrorCode) && _cursor.isNull(_cursorIndexOfLastErrorEvc02ErrorMessage)) {
                _tmpMDevice02Error = null;
              } else {
                _tmpMDevice02Error = new com.welderia.drivegreen.data.net.model.response.evc.Evc02DeviceError();
                _tmpMDevice02Error.mErrorCode = _cursor.getInt(_cursorIndexOfLastErrorEvc02ErrorCode);
                _tmpMDevice02Error.mErrorMessage = _cursor.getInt(_cursorIndexOfLastErrorEvc02ErrorMessage);
              }
              final com.welderia.drivegreen.data.net.model.response.evc.Evc04DeviceError _tmpMDevice04Error;
              if (_cursor.isNull(_cursorIndexOfLastErrorEvc04ErrorCode) && _cursor.isNull(_cursorIndexOfLastErrorEvc04ErrorMessage)) {
                _tmpMDevice04Error = null;
              } else {
                _tmpMDevice04Error = new com.welderia.drivegreen.data.net.model.response.evc.Evc04DeviceError();
                _tmpMDevice04Error.mErrorCode = _cursor.getInt(_cursorIndexOfLastErrorEvc04ErrorCode);
                _tmpMDevice04Error.mErrorMessage = _cursor.getInt(_cursorIndexOfLastErrorEvc04ErrorMessage);
              }
              // The model name passes through the constructor and the sub-errors through public
              // fields, matching how bind read them.
              _tmpLastError = new EvcDeviceError(_tmpMDeviceModelName_2);
              _tmpLastError.mDevice02Error = _tmpMDevice02Error;
              _tmpLastError.mDevice04Error = _tmpMDevice04Error;
            }
            final PowerDetails _tmpPowerDetails;
            // Eight power columns. PowerDetails is rebuilt as soon as any one of them is non-null.
            if (_cursor.isNull(_cursorIndexOfPowerDetailsInstantaneousPower) && _cursor.isNull(_cursorIndexOfPowerDetailsTotalEnergy) && _cursor.isNull(_cursorIndexOfPowerDetailsPhase1Voltage) && _cursor.isNull(_cursorIndexOfPowerDetailsPhase1ElectricCurrent) && _cursor.isNull(_cursorIndexOfPowerDetailsPhase2Voltage) && _cursor.isNull(_cursorIndexOfPowerDetailsPhase2ElectricCurrent) && _cursor.isNull(_cursorIndexOfPowerDetailsPhase3Voltage) && _cursor.isNull(_cursorIndexOfPowerDetailsPhase3ElectricCurrent)) {
              _tmpPowerDetails = null;
            } else {
              _tmpPowerDetails = new PowerDetails();
              _tmpPowerDetails.setInstantaneousPower(_cursor.getDouble(_cursorIndexOfPowerDetailsInstantaneousPower));
              _tmpPowerDetails.setTotalEnergy(_cursor.getDouble(_cursorIndexOfPowerDetailsTotalEnergy));
              _tmpPowerDetails.setPhase1Voltage(_cursor.getDouble(_cursorIndexOfPowerDetailsPhase1Voltage));
              _tmpPowerDetails.setPhase1ElectricCurrent(_cursor.getDouble(_cursorIndexOfPowerDetailsPhase1ElectricCurrent));
              _tmpPowerDetails.setPhase2Voltage(_cursor.getDouble(_cursorIndexOfPowerDetailsPhase2Voltage));
              _tmpPowerDetails.setPhase2ElectricCurrent(_cursor.getDouble(_cursorIndexOfPowerDetailsPhase2ElectricCurrent));
              _tmpPowerDetails.setPhase3Voltage(_cursor.getDouble(_cursorIndexOfPowerDetailsPhase3Voltage));
              _tmpPowerDetails.setPhase3ElectricCurrent(_cursor.getDouble(_cursorIndexOfPowerDetailsPhase3ElectricCurrent));
            }
            final EvcWifiConfig _tmpEvcWifiConfig;
            // All 19 Wi-Fi columns, including the token's, must be NULL for the config to be null.
            // A row with only a stored time, for example, still yields a config object.
            if (_cursor.isNull(_cursorIndexOfWiFiConfigDeviceName) && _cursor.isNull(_cursorIndexOfWiFiConfigDeviceSsid) && _cursor.isNull(_cursorIndexOfWiFiConfigWifiSsid) && _cursor.isNull(_cursorIndexOfWiFiConfigWifiPassword) && _cursor.isNull(_cursorIndexOfWiFiConfigWifiMacAddress) && _cursor.isNull(_cursorIndexOfWiFiConfigAppName) && _cursor.isNull(_cursorIndexOfWiFiConfigEmailAddress) && _cursor.isNull(_cursorIndexOfWiFiConfigTime) && _cursor.isNull(_cursorIndexOfWiFiConfigIsWpsConfig) && _cursor.isNull(_cursorIndexOfWiFiConfigConnectionInterface) && _cursor.isNull(_cursorIndexOfWiFiConfigUserId) && _cursor.isNull(_cursorIndexOfWiFiConfigTimezone) && _cursor.isNull(_cursorIndexOfWiFiConfigAccessTokenStatus) && _cursor.isNull(_cursorIndexOfWiFiConfigAccessTokenDeviceToken) && _cursor.isNull(_cursorIndexOfWiFiConfigAccessTokenLegacyParamsUrl) && _cursor.isNull(_cursorIndexOfWiFiConfigAccessTokenLegacyParamsPort) && _cursor.isNull(_cursorIndexOfWiFiConfigAccessTokenIotSignature) && _cursor.isNull(_cursorIndexOfWiFiConfigAccessTokenIotParamsUrl) && _cursor.isNull(_cursorIndexOfWiFiConfigAccessTokenIotParamsPort)) {
              _tmpEvcWifiConfig = null;
            } else {
              final GetAccessTokenResponse _tmpAccessToken;
              // The token is tested on its seven columns alone, so a config can come back holding
              // a null access token.
              if (_cursor.isNull(_cursorIndexOfWiFiConfigAccessTokenStatus) && _cursor.isNull(_cursorIndexOfWiFiConfigAccessTokenDeviceToken) && _cursor.isNull(_cursorIndexOfWiFiConfigAccessTokenLegacyParamsUrl) && _cursor.isNull(_cursorIndexOfWiFiConfigAccessTokenLegacyParamsPort) && _cursor.isNull(_cursorIndexOfWiFiConfigAccessTokenIotSignature) && _cursor.isNull(_cursorIndexOfWiFiConfigAccessTokenIotParamsUrl) && _cursor.isNull(_cursorIndexOfWiFiConfigAccessTokenIotParamsPort)) {
                _tmpAccessToken = null;
              } else {
                final Legacy _tmpMLegacy;
                // Legacy is built only when url or port is present. The inner check repeats the
                // same test, so every rebuilt Legacy carries a non-null Params.
                if (_cursor.isNull(_cursorIndexOfWiFiConfigAccessTokenLegacyParamsUrl) && _cursor.isNull(_cursorIndexOfWiFiConfigAccessTokenLegacyParamsPort)) {
                  _tmpMLegacy = null;
                } else {
                  final Params _tmpMParams;
                  if (_cursor.isNull(_cursorIndexOfWiFiConfigAccessTokenLegacyParamsUrl) && _cursor.isNull(_cursorIndexOfWiFiConfigAccessTokenLegacyParamsPort)) {
                    _tmpMParams = null;
                  } else {
                    _tmpMParams = new Params();
                    _tmpMParams.setUrl(_cursor.getString(_cursorIndexOfWiFiConfigAccessTokenLegacyParamsUrl));
                    _tmpMParams.setPort(_cursor.getString(_cursorIndexOfWiFiConfigAccessTokenLegacyParamsPort));
                  }
                  _tmpMLegacy = new Legacy();
                  _tmpMLegacy.setParams(_tmpMParams);
                }
                final Iot _tmpMIot;
                // An Iot exists when its signature, url or port is present, while its Params needs
                // url or port. A row with only a signature therefore gives an Iot with null
                // Params.
                if (_cursor.isNull(_cursorIndexOfWiFiConfigAccessTokenIotSignature) && _cursor.isNull(_cursorIndexOfWiFiConfigAccessTokenIotParamsUrl) && _cursor.isNull(_cursorIndexOfWiFiConfigAccessTokenIotParamsPort)) {
                  _tmpMIot = null;
                } else {
                  final Params _tmpMParams_1;
                  if (_cursor.isNull(_cursorIndexOfWiFiConfigAccessTokenIotParamsUrl) && _cursor.isNull(_cursorIndexOfWiFiConfigAccessTokenIotParamsPort)) {
                    _tmpMParams_1 = null;
                  } else {
                    _tmpMParams_1 = new Params();
                    _tmpMParams_1.setUrl(_cursor.getString(_cursorIndexOfWiFiConfigAccessTokenIotParamsUrl));
                    _tmpMParams_1.setPort(_cursor.getString(_cursorIndexOfWiFiConfigAccessTokenIotParamsPort));
                  }
                  _tmpMIot = new Iot();
                  _tmpMIot.setSignature(_cursor.getString(_cursorIndexOfWiFiConfigAccessTokenIotSignature));
                  _tmpMIot.setParams(_tmpMParams_1);
                }
                _tmpAccessToken = new GetAccessTokenResponse();
                _tmpAccessToken.setStatus(_cursor.getInt(_cursorIndexOfWiFiConfigAccessTokenStatus));
                _tmpAccessToken.setDeviceToken(_cursor.getString(_cursorIndexOfWiFiConfigAccessTokenDeviceToken));
                _tmpAccessToken.setLegacy(_tmpMLegacy);
                _tmpAccessToken.setIot(_tmpMIot);
              }
              _tmpEvcWifiConfig = new EvcWifiConfig();
              _tmpEvcWifiConfig.setDeviceName(_cursor.getString(_cursorIndexOfWiFiConfigDeviceName));
              _tmpEvcWifiConfig.setDeviceSsid(_cursor.getString(_cursorIndexOfWiFiConfigDeviceSsid));
              _tmpEvcWifiConfig.setWifiSsid(_cursor.getString(_cursorIndexOfWiFiConfigWifiSsid));
              _tmpEvcWifiConfig.setWifiPassword(_cursor.getString(_cursorIndexOfWiFiConfigWifiPassword));
              _tmpEvcWifiConfig.setWifiMacAddress(_cursor.getString(_cursorIndexOfWiFiConfigWifiMacAddress));
              _tmpEvcWifiConfig.setAppName(_cursor.getString(_cursorIndexOfWiFiConfigAppName));
              _tmpEvcWifiConfig.setEmailAddress(_cursor.getString(_cursorIndexOfWiFiConfigEmailAddress));
              _tmpEvcWifiConfig.setTime(_cursor.getLong(_cursorIndexOfWiFiConfigTime));
              final boolean _tmp;
              // The WPS column is an integer, and any non-zero value reads as true.
              _tmp = _cursor.getInt(_cursorIndexOfWiFiConfigIsWpsConfig) != 0;
              _tmpEvcWifiConfig.setWpsConfig(_tmp);
              _tmpEvcWifiConfig.setConnectionInterface(_cursor.getString(_cursorIndexOfWiFiConfigConnectionInterface));
              _tmpEvcWifiConfig.setUserId(_cursor.getString(_cursorIndexOfWiFiConfigUserId));
              _tmpEvcWifiConfig.setTimezone(_cursor.getString(_cursorIndexOfWiFiConfigTimezone));
              _tmpEvcWifiConfig.setGetAccessTokenResponseDomain(_tmpAccessToken);
            }
            // The top-level fields are read without null checks and set after the four nested
            // objects have been built. The device object is then appended to the result.
            final EvcDevice _item;
            _item = new EvcDevice();
            _item.setId(_cursor.getLong(_cursorIndexOfId));
            _item.setServiceId(_cursor.getString(_cursorIndexOfServiceId));
            _item.setDeviceSoftwareVersion(_cursor.getString(_cursorIndexOfDeviceSoftwareVersion));
            _item.setDeviceMac(_cursor.getString(_cursorIndexOfDeviceMac));
            _item.setIsOnline(_cursor.getLong(_cursorIndexOfIsOnline));
            _item.setChargeStartTime(_cursor.getLong(_cursorIndexOfChargeStartTime));
            _item.setDelayTime(_cursor.getLong(_cursorIndexOfDelayTime));
            _item.setDelayRemainingTime(_cursor.getLong(_cursorIndexOfDelayRemainingTime));
            final boolean _tmpIsEcoChargeActive;
            _tmpIsEcoChargeActive = _cursor.getInt(_cursorIndexOfIsEcoChargeActive) != 0;
            _item.setEcoChargeActive(_tmpIsEcoChargeActive);
            _item.setStartEcoChargeMinutes(_cursor.getLong(_cursorIndexOfStartEcoChargeMinutes));
            _item.setFinishEcoChargeMinutes(_cursor.getLong(_cursorIndexOfFinishEcoChargeMinutes));
            _item.setLastStatus(_tmpLastStatus);
            _item.setLastError(_tmpLastError);
            _item.setPowerDetails(_tmpPowerDetails);
            _item.setEvcWifiConfig(_tmpEvcWifiConfig);
            _result.add(_item);
          }
          // The list is handed to the LiveData. The finally block closes the cursor whether
          // mapping finished or threw.
          return _result;
        } finally {
          // Frees the cursor after every computation, while the acquired query stays for the next
          // one.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The only release of the query used by this LiveData. It happens when the garbage
        // collector finalizes the computable object, so its timing is not under the caller's
        // control.
        _statement.release();
      }
    }.getLiveData();
  }

  // Reads every EVC device row and maps the flat columns back into the nested
  // device, status, error, power and Wi-Fi objects.
  @Override
  public List<EvcDevice> getAllEvcDevices() {
    // Same mapping as the LiveData version, but run once on the calling thread. The outer try
    // sends every failure through rethrow.
    try {
      final String _sql = "SELECT * FROM evcdevice";
      // Acquired per call and released in the inner finally once the cursor is closed, so nothing
      // stays acquired after this method returns.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      final Cursor _cursor = __db.query(_statement);
      try {
        final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
        final int _cursorIndexOfServiceId = _cursor.getColumnIndexOrThrow("service_id");
        final int _cursorIndexOfDeviceSoftwareVersion = _cursor.getColumnIndexOrThrow("devie_software_version");
        final int _cursorIndexOfDeviceMac = _cursor.getColumnIndexOrThrow("device_mac");
        final int _cursorIndexOfIsOnline = _cursor.getColumnIndexOrThrow("is_online");
        final int _cursorIndexOfChargeStartTime = _cursor.getColumnIndexOrThrow("start_charge_time");
        final int _cursorIndexOfDelayTime = _cursor.getColumnIndexOrThrow("delay_time");
        final int _cursorIndexOfDelayRemainingTime = _cursor.getColumnIndexOrThrow("delay_remaining_time");
        final int _cursorIndexOfIsEcoChargeActive = _cursor.getColumnIndexOrThrow("is_eco_charge_active");
        final int _cursorIndexOfStartEcoChargeMinutes = _cursor.getColumnIndexOrThrow("start_eco_charge_period");
        final int _cursorIndexOfFinishEcoChargeMinutes = _cursor.getColumnIndexOrThrow("finish_eco_charge_period");
        final int _cursorIndexOfLastStatusEvcServiceId = _cursor.getColumnIndexOrThrow("last_status_evcServiceId");
        final int _cursorIndexOfLastStatusMDeviceModelName = _cursor.getColumnIndexOrThrow("last_status_mDeviceModelName");
        final int _cursorIndexOfLastStatusMElapseTime = _cursor.getColumnIndexOrThrow("last_status_mElapseTime");
        final int _cursorIndexOfLastStatusEvc02DeviceMStatus = _cursor.getColumnIndexOrThrow("last_status_evc_device_02mStatus");
        final int _cursorIndexOfLastStatusEvc02DeviceMMessage = _cursor.getColumnIndexOrThrow("last_status_evc_device_02mMessage");
        final int _cursorIndexOfLastStatusEvc04DeviceMStatus = _cursor.getColumnIndexOrThrow("last_status_evc_device_04mStatus");
        final int _cursorIndexOfLastStatusEvc04DeviceMMessage = _cursor.getColumnIndexOrThrow("last_status_evc_device_04mMessage");
        final int _cursorIndexOfLastErrorMDeviceModelName = _cursor.getColumnIndexOrThrow("last_error_mDeviceModelName");
        final int _cursorIndexOfLastErrorEvc02DeviceErrorMErrorCode = _cursor.getColumnIndexOrThrow("last_error_evc_device_error02mErrorCode");
        final int _cursorIndexOfLastErrorEvc02DeviceErrorMErrorMessage = _cursor.getColumnIndexOrThrow("last_error_evc_device_error02mErrorMessage");
        final int _cursorIndexOfLastErrorEvc04DeviceErrorMErrorCode = _cursor.getColumnIndexOrThrow("last_error_evc_device_error04mErrorCode");
        final int _cursorIndexOfLastErrorEvc04DeviceErrorMErrorMessage = _cursor.getColumnIndexOrThrow("last_error_evc_device_error04mErrorMessage");
        final int _cursorIndexOfPowerDetailsInstantaneousPower = _cursor.getColumnIndexOrThrow("power_details_instantaneous_power");
        final int _cursorIndexOfPowerDetailsTotalEnergy = _cursor.getColumnIndexOrThrow("power_details_total_energy");
        final int _cursorIndexOfPowerDetailsPhase1Voltage = _cursor.getColumnIndexOrThrow("power_details_phase1_voltage");
        final int _cursorIndexOfPowerDetailsPhase1ElectricCurrent = _cursor.getColumnIndexOrThrow("power_details_phase1_electric_current");
        final int _cursorIndexOfPowerDetailsPhase2Voltage = _cursor.getColumnIndexOrThrow("power_details_phase2_voltage");
        final int _cursorIndexOfPowerDetailsPhase2ElectricCurrent = _cursor.getColumnIndexOrThrow("power_details_phase2_electric_current");
        final int _cursorIndexOfPowerDetailsPhase3Voltage = _cursor.getColumnIndexOrThrow("power_details_phase3_voltage");
        final int _cursorIndexOfPowerDetailsPhase3ElectricCurrent = _cursor.getColumnIndexOrThrow("power_details_phase3_electric_current");
        final int _cursorIndexOfWiFiConfigDeviceName = _cursor.getColumnIndexOrThrow("wi_fi_config_device_name");
        final int _cursorIndexOfWiFiConfigDeviceSsid = _cursor.getColumnIndexOrThrow("wi_fi_config_device_ssid");
        final int _cursorIndexOfWiFiConfigWifiSsid = _cursor.getColumnIndexOrThrow("wi_fi_config_wi_fi_ssid");
        final int _cursorIndexOfWiFiConfigWifiPassword = _cursor.getColumnIndexOrThrow("wi_fi_config_wi_fi_password");
        final int _cursorIndexOfWiFiConfigWifiMac = _cursor.getColumnIndexOrThrow("wi_fi_config_wi_fi_mac");
        final int _cursorIndexOfWiFiConfigAppName = _cursor.getColumnIndexOrThrow("wi_fi_config_app_name");
        final int _cursorIndexOfWiFiConfigEmailAddress = _cursor.getColumnIndexOrThrow("wi_fi_config_email_address");
        final int _cursorIndexOfWiFiConfigTime = _cursor.getColumnIndexOrThrow("wi_fi_config_time");
        final int _cursorIndexOfWiFiConfigIsWpsConfig = _cursor.getColumnIndexOrThrow("wi_fi_config_is_wps_config");
        final int _cursorIndexOfWiFiConfigConnectionInterface = _cursor.getColumnIndexOrThrow("wi_fi_config_connection_interface");
        final int _cursorIndexOfWiFiConfigUserId = _cursor.getColumnIndexOrThrow("wi_fi_config_user_id");
        final int _cursorIndexOfWiFiConfigTimezone = _cursor.getColumnIndexOrThrow("wi_fi_config_timezone");
        final int _cursorIndexOfWiFiConfigAccessTokenStatus = _cursor.getColumnIndexOrThrow("wi_fi_config_access_tokenstatus");
        final int _cursorIndexOfWiFiConfigAccessTokenDeviceToken = _cursor.getColumnIndexOrThrow("wi_fi_config_access_tokendeviceToken");
        final int _cursorIndexOfWiFiConfigAccessTokenLegacyParamsUrl = _cursor.getColumnIndexOrThrow("wi_fi_config_access_tokenlegacyparamsurl");
        final int _cursorIndexOfWiFiConfigAccessTokenLegacyParamsPort = _cursor.getColumnIndexOrThrow("wi_fi_config_access_tokenlegacyparamsport");
        final int _cursorIndexOfWiFiConfigAccessTokenIotSignature = _cursor.getColumnIndexOrThrow("wi_fi_config_access_tokeniotsignature");
        final int _cursorIndexOfWiFiConfigAccessTokenIotParamsUrl = _cursor.getColumnIndexOrThrow("wi_fi_config_access_tokeniotparamsurl");
        final int _cursorIndexOfWiFiConfigAccessTokenIotParamsPort = _cursor.getColumnIndexOrThrow("wi_fi_config_access_tokeniotparamsport");
        // Pre-sized to the row count; an empty table returns an empty list rather than null.
        final List<EvcDevice> _result = new ArrayList<EvcDevice>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final EvcDevice _item;
          _item = new EvcDevice();
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          _item.setId(_tmpId);
          final String _tmpServiceId;
          _tmpServiceId = _cursor.getString(_cursorIndexOfServiceId);
          _item.setServiceId(_tmpServiceId);
          final String _tmpDeviceSoftwareVersion;
          _tmpDeviceSoftwareVersion = _cursor.getString(_cursorIndexOfDeviceSoftwareVersion);
          _item.setDeviceSoftwareVersion(_tmpDeviceSoftwareVersion);
          final String _tmpDeviceMac;
          _tmpDeviceMac = _cursor.getString(_cursorIndexOfDeviceMac);
          _item.setDeviceMac(_tmpDeviceMac);
          final long _tmpIsOnline;
          _tmpIsOnline = _cursor.getLong(_cursorIndexOfIsOnline);
          _item.setIsOnline(_tmpIsOnline);
          final long _tmpChargeStartTime;
          _tmpChargeStartTime = _cursor.getLong(_cursorIndexOfChargeStartTime);
          _item.setChargeStartTime(_tmpChargeStartTime);
          final long _tmpDelayTime;
          _tmpDelayTime = _cursor.getLong(_cursorIndexOfDelayTime);
          _item.setDelayTime(_tmpDelayTime);
          final long _tmpDelayRemainingTime;
          _tmpDelayRemainingTime = _cursor.getLong(_cursorIndexOfDelayRemainingTime);
          _item.setDelayRemainingTime(_tmpDelayRemainingTime);
          final boolean _tmpIsEcoChargeActive;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsEcoChargeActive);
          _tmpIsEcoChargeActive = _tmp != 0;
          _item.setEcoChargeActive(_tmpIsEcoChargeActive);
          final long _tmpStartEcoChargeMinutes;
          _tmpStartEcoChargeMinutes = _cursor.getLong(_cursorIndexOfStartEcoChargeMinutes);
          _item.setStartEcoChargeMinutes(_tmpStartEcoChargeMinutes);
          final long _tmpFinishEcoChargeMinutes;
          _tmpFinishEcoChargeMinutes = _cursor.getLong(_cursorIndexOfFinishEcoChargeMinutes);
          _item.setFinishEcoChargeMinutes(_tmpFinishEcoChargeMinutes);
          final EvcDeviceStatus _tmpLastStatus;
          // The negated all-NULL test follows the same rule as the LiveData reader: build the
          // status when at least one of its seven columns holds a value.
          if (! (_cursor.isNull(_cursorIndexOfLastStatusEvcServiceId) && _cursor.isNull(_cursorIndexOfLastStatusMDeviceModelName) && _cursor.isNull(_cursorIndexOfLastStatusMElapseTime) && _cursor.isNull(_cursorIndexOfLastStatusEvc02DeviceMStatus) && _cursor.isNull(_cursorIndexOfLastStatusEvc02DeviceMMessage) && _cursor.isNull(_cursorIndexOfLastStatusEvc04DeviceMStatus) && _cursor.isNull(_cursorIndexOfLastStatusEvc04DeviceMMessage))) {
            final String _tmpMDeviceModelName;
            _tmpMDeviceModelName = _cursor.getString(_cursorIndexOfLastStatusMDeviceModelName);
            final Evc02DeviceStatus _tmpMEvc02Device;
            // The 02 sub-status is built from its own two columns; when both are NULL it stays
            // null.
            if (! (_cursor.isNull(_cursorIndexOfLastStatusEvc02DeviceMStatus) && _cursor.isNull(_cursorIndexOfLastStatusEvc02DeviceMMessage))) {
              _tmpMEvc02Device = new Evc02DeviceStatus();
              final int _tmpStatus;
              _tmpStatus = _cursor.getInt(_cursorIndexOfLastStatusEvc02DeviceMStatus);
              _tmpMEvc02Device.setStatus(_tmpStatus);
              final int _tmpMMessage;
              _tmpMMessage = _cursor.getInt(_cursorIndexOfLastStatusEvc02DeviceMMessage);
              _tmpMEvc02Device.mMessage = _tmpMMessage;
            }  else  {
              _tmpMEvc02Device = null;
            }
            final Evc04DeviceStatus _tmpMEvc04Device;
            if (! (_cursor.isNull(_cursorIndexOfLastStatusEvc04DeviceMStatus) && _cursor.isNull(_cursorIndexOfLastStatusEvc04DeviceMMessage))) {
              _tmpMEvc04Device = new Evc04DeviceStatus();
              final int _tmpStatus_1;
              _tmpStatus_1 = _cursor.getInt(_cursorIndexOfLastStatusEvc04DeviceMStatus);
              _tmpMEvc04Device.setStatus(_tmpStatus_1);
              final int _tmpMMessage_1;
              _tmpMMessage_1 = _cursor.getInt(_cursorIndexOfLastStatusEvc04DeviceMMessage);
              _tmpMEvc04Device.mMessage = _tmpMMessage_1;
            }  else  {
              _tmpMEvc04Device = null;
            }
            // Constructed with the model name read above; the service id, elapse time and both
            // sub-statuses follow through setters and fields.
            _tmpLastStatus = new EvcDeviceStatus(_tmpMDeviceModelName);
            final String _tmpEvcServiceId;
            _tmpEvcServiceId = _cursor.getString(_cursorIndexOfLastStatusEvcServiceId);
            _tmpLastStatus.setEvcServiceId(_tmpEvcServiceId);
            final int _tmpMElapseTime;
            _tmpMElapseTime = _cursor.getInt(_cursorIndexOfLastStatusMElapseTime);
            _tmpLastStatus.setElapseTime(_tmpMElapseTime);
            _tmpLastStatus.mEvc02Device = _tmpMEvc02Device;
            _tmpLastStatus.mEvc04Device = _tmpMEvc04Device;
          }  else  {
            _tmpLastStatus = null;
          }
          _item.setLastStatus(_tmpLastStatus);
          final EvcDeviceError _tmpLastError;
          // An error object appears when any of its five columns is non-null, including a lone
          // model name.
          if (! (_cursor.isNull(_cursorIndexOfLastErrorMDeviceModelName) && _cursor.isNull(_cursorIndexOfLastErrorEvc02DeviceErrorMErrorCode) && _cursor.isNull(_cursorIndexOfLastErrorEvc02DeviceErrorMErrorMessage) && _cursor.isNull(_cursorIndexOfLastErrorEvc04DeviceErrorMErrorCode) && _cursor.isNull(_cursorIndexOfLastErrorEvc04DeviceErrorMErrorMessage))) {
            final String _tmpMDeviceModelName_1;
            _tmpMDeviceModelName_1 = _cursor.getString(_cursorIndexOfLastErrorMDeviceModelName);
            final Evc02DeviceError _tmpMDevice02Error;
            if (! (_cursor.isNull(_cursorIndexOfLastErrorEvc02DeviceErrorMErrorCode) && _cursor.isNull(_cursorIndexOfLastErrorEvc02DeviceErrorMErrorMessage))) {
              _tmpMDevice02Error = new Evc02DeviceError();
              final int _tmpMErrorCode;
              _tmpMErrorCode = _cursor.getInt(_cursorIndexOfLastErrorEvc02DeviceErrorMErrorCode);
              _tmpMDevice02Error.mErrorCode = _tmpMErrorCode;
              final int _tmpMErrorMessage;
              _tmpMErrorMessage = _cursor.getInt(_cursorIndexOfLastErrorEvc02DeviceErrorMErrorMessage);
              _tmpMDevice02Error.mErrorMessage = _tmpMErrorMessage;
            }  else  {
              _tmpMDevice02Error = null;
            }
            final Evc04DeviceError _tmpMDevice04Error;
            if (! (_cursor.isNull(_cursorIndexOfLastErrorEvc04DeviceErrorMErrorCode) && _cursor.isNull(_cursorIndexOfLastErrorEvc04DeviceErrorMErrorMessage))) {
              _tmpMDevice04Error = new Evc04DeviceError();
              final int _tmpMErrorCode_1;
              _tmpMErrorCode_1 = _cursor.getInt(_cursorIndexOfLastErrorEvc04DeviceErrorMErrorCode);
              _tmpMDevice04Error.mErrorCode = _tmpMErrorCode_1;
              final int _tmpMErrorMessage_1;
              _tmpMErrorMessage_1 = _cursor.getInt(_cursorIndexOfLastErrorEvc04DeviceErrorMErrorMessage);
              _tmpMDevice04Error.mErrorMessage = _tmpMErrorMessage_1;
            }  else  {
              _tmpMDevice04Error = null;
            }
            _tmpLastError = new EvcDeviceError(_tmpMDeviceModelName_1);
            _tmpLastError.mDevice02Error = _tmpMDevice02Error;
            _tmpLastError.mDevice04Error = _tmpMDevice04Error;
          }  else  {
            _tmpLastError = null;
          }
          _item.setLastError(_tmpLastError);
          final PowerDetails _tmpPowerDetails;
          // The same rule for the eight power columns: a single non-null reading is enough to
          // create PowerDetails.
          if (! (_cursor.isNull(_cursorIndexOfPowerDetailsInstantaneousPower) && _cursor.isNull(_cursorIndexOfPowerDetailsTotalEnergy) && _cursor.isNull(_cursorIndexOfPowerDetailsPhase1Voltage) && _cursor.isNull(_cursorIndexOfPowerDetailsPhase1ElectricCurrent) && _cursor.isNull(_cursorIndexOfPowerDetailsPhase2Voltage) && _cursor.isNull(_cursorIndexOfPowerDetailsPhase2ElectricCurrent) && _cursor.isNull(_cursorIndexOfPowerDetailsPhase3Voltage) && _cursor.isNull(_cursorIndexOfPowerDetailsPhase3ElectricCurrent))) {
            _tmpPowerDetails = new PowerDetails();
            final double _tmpInstantaneousPower;
            _tmpInstantaneousPower = _cursor.getDouble(_cursorIndexOfPowerDetailsInstantaneousPower);
            _tmpPowerDetails.setInstantaneousPower(_tmpInstantaneousPower);
            final double _tmpTotalEnergy;
            _tmpTotalEnergy = _cursor.getDouble(_cursorIndexOfPowerDetailsTotalEnergy);
            _tmpPowerDetails.setTotalEnergy(_tmpTotalEnergy);
            final double _tmpPhase1Voltage;
            _tmpPhase1Voltage = _cursor.getDouble(_cursorIndexOfPowerDetailsPhase1Voltage);
            _tmpPowerDetails.setPhase1Voltage(_tmpPhase1Voltage);
            final double _tmpPhase1ElectricCurrent;
            _tmpPhase1ElectricCurrent = _cursor.getDouble(_cursorIndexOfPowerDetailsPhase1ElectricCurrent);
            _tmpPowerDetails.setPhase1ElectricCurrent(_tmpPhase1ElectricCurrent);
            final double _tmpPhase2Voltage;
            _tmpPhase2Voltage = _cursor.getDouble(_cursorIndexOfPowerDetailsPhase2Voltage);
            _tmpPowerDetails.setPhase2Voltage(_tmpPhase2Voltage);
            final double _tmpPhase2ElectricCurrent;
            _tmpPhase2ElectricCurrent = _cursor.getDouble(_cursorIndexOfPowerDetailsPhase2ElectricCurrent);
            _tmpPowerDetails.setPhase2ElectricCurrent(_tmpPhase2ElectricCurrent);
            final double _tmpPhase3Voltage;
            _tmpPhase3Voltage = _cursor.getDouble(_cursorIndexOfPowerDetailsPhase3Voltage);
            _tmpPowerDetails.setPhase3Voltage(_tmpPhase3Voltage);
            final double _tmpPhase3ElectricCurrent;
            _tmpPhase3ElectricCurrent = _cursor.getDouble(_cursorIndexOfPowerDetailsPhase3ElectricCurrent);
            _tmpPowerDetails.setPhase3ElectricCurrent(_tmpPhase3ElectricCurrent);
          }  else  {
            _tmpPowerDetails = null;
          }
          _item.setPowerDetails(_tmpPowerDetails);
          final EvcWifiConfig _tmpEvcWifiConfig;
          // The config test spans all 19 Wi-Fi columns, while the token test just below looks only
          // at the seven token columns.
          if (! (_cursor.isNull(_cursorIndexOfWiFiConfigDeviceName) && _cursor.isNull(_cursorIndexOfWiFiConfigDeviceSsid) && _cursor.isNull(_cursorIndexOfWiFiConfigWifiSsid) && _cursor.isNull(_cursorIndexOfWiFiConfigWifiPassword) && _cursor.isNull(_cursorIndexOfWiFiConfigWifiMac) && _cursor.isNull(_cursorIndexOfWiFiConfigAppName) && _cursor.isNull(_cursorIndexOfWiFiConfigEmailAddress) && _cursor.isNull(_cursorIndexOfWiFiConfigTime) && _cursor.isNull(_cursorIndexOfWiFiConfigIsWpsConfig) && _cursor.isNull(_cursorIndexOfWiFiConfigConnectionInterface) && _cursor.isNull(_cursorIndexOfWiFiConfigUserId) && _cursor.isNull(_cursorIndexOfWiFiConfigTimezone) && _cursor.isNull(_cursorIndexOfWiFiConfigAccessTokenStatus) && _cursor.isNull(_cursorIndexOfWiFiConfigAccessTokenDeviceToken) && _cursor.isNull(_cursorIndexOfWiFiConfigAccessTokenLegacyParamsUrl) && _cursor.isNull(_cursorIndexOfWiFiConfigAccessTokenLegacyParamsPort) && _cursor.isNull(_cursorIndexOfWiFiConfigAccessTokenIotSignature) && _cursor.isNull(_cursorIndexOfWiFiConfigAccessTokenIotParamsUrl) && _cursor.isNull(_cursorIndexOfWiFiConfigAccessTokenIotParamsPort))) {
            final GetAccessTokenResponse _tmpGetAccessTokenResponseDomain;
            if (! (_cursor.isNull(_cursorIndexOfWiFiConfigAccessTokenStatus) && _cursor.isNull(_cursorIndexOfWiFiConfigAccessTokenDeviceToken) && _cursor.isNull(_cursorIndexOfWiFiConfigAccessTokenLegacyParamsUrl) && _cursor.isNull(_cursorIndexOfWiFiConfigAccessTokenLegacyParamsPort) && _cursor.isNull(_cursorIndexOfWiFiConfigAccessTokenIotSignature) && _cursor.isNull(_cursorIndexOfWiFiConfigAccessTokenIotParamsUrl) && _cursor.isNull(_cursorIndexOfWiFiConfigAccessTokenIotParamsPort))) {
              _tmpGetAccessTokenResponseDomain = new GetAccessTokenResponse();
              final int _tmpStatus_2;
              _tmpStatus_2 = _cursor.getInt(_cursorIndexOfWiFiConfigAccessTokenStatus);
              _tmpGetAccessTokenResponseDomain.setStatus(_tmpStatus_2);
              final String _tmpDeviceToken;
              _tmpDeviceToken = _cursor.getString(_cursorIndexOfWiFiConfigAccessTokenDeviceToken);
              _tmpGetAccessTokenResponseDomain.setDeviceToken(_tmpDeviceToken);
              final Legacy _tmpLegacyAccess;
              // The Legacy check and the Params check test the same two columns, so any Legacy
              // built here has Params set.
              if (! (_cursor.isNull(_cursorIndexOfWiFiConfigAccessTokenLegacyParamsUrl) && _cursor.isNull(_cursorIndexOfWiFiConfigAccessTokenLegacyParamsPort))) {
                final Params _tmpParams;
                if (! (_cursor.isNull(_cursorIndexOfWiFiConfigAccessTokenLegacyParamsUrl) && _cursor.isNull(_cursorIndexOfWiFiConfigAccessTokenLegacyParamsPort))) {
                  _tmpParams = new Params();
                  final String _tmpUrl;
                  _tmpUrl = _cursor.getString(_cursorIndexOfWiFiConfigAccessTokenLegacyParamsUrl);
                  _tmpParams.setUrl(_tmpUrl);
                  final String _tmpPort;
                  _tmpPort = _cursor.getString(_cursorIndexOfWiFiConfigAccessTokenLegacyParamsPort);
                  _tmpParams.setPort(_tmpPort);
                }  else  {
                  _tmpParams = null;
                }
                _tmpLegacyAccess = new Legacy();
                _tmpLegacyAccess.setParams(_tmpParams);
              }  else  {
                _tmpLegacyAccess = null;
              }
              _tmpGetAccessTokenResponseDomain.setLegacy(_tmpLegacyAccess);
              final Iot _tmpIotAccess;
              // An Iot needs any of signature, url or port, and its Params needs url or port,
              // checked one level down.
              if (! (_cursor.isNull(_cursorIndexOfWiFiConfigAccessTokenIotSignature) && _cursor.isNull(_cursorIndexOfWiFiConfigAccessTokenIotParamsUrl) && _cursor.isNull(_cursorIndexOfWiFiConfigAccessTokenIotParamsPort))) {
                final Params _tmpParams_1;
                if (! (_cursor.isNull(_cursorIndexOfWiFiConfigAccessTokenIotParamsUrl) && _cursor.isNull(_cursorIndexOfWiFiConfigAccessTokenIotParamsPort))) {
                  _tmpParams_1 = new Params();
                  final String _tmpUrl_1;
                  _tmpUrl_1 = _cursor.getString(_cursorIndexOfWiFiConfigAccessTokenIotParamsUrl);
                  _tmpParams_1.setUrl(_tmpUrl_1);
                  final String _tmpPort_1;
                  _tmpPort_1 = _cursor.getString(_cursorIndexOfWiFiConfigAccessTokenIotParamsPort);
                  _tmpParams_1.setPort(_tmpPort_1);
                }  else  {
                  _tmpParams_1 = null;
                }
                _tmpIotAccess = new Iot();
                final String _tmpSignature;
                _tmpSignature = _cursor.getString(_cursorIndexOfWiFiConfigAccessTokenIotSignature);
                _tmpIotAccess.setSignature(_tmpSignature);
                _tmpIotAccess.setParams(_tmpParams_1);
              }  else  {
                _tmpIotAccess = null;
              }
              _tmpGetAccessTokenResponseDomain.setIot(_tmpIotAccess);
            }  else  {
              _tmpGetAccessTokenResponseDomain = null;
            }
            _tmpEvcWifiConfig = new EvcWifiConfig();
            final String _tmpDeviceName;
            _tmpDeviceName = _cursor.getString(_cursorIndexOfWiFiConfigDeviceName);
            _tmpEvcWifiConfig.setDeviceName(_tmpDeviceName);
            final String _tmpDeviceSsid;
            _tmpDeviceSsid = _cursor.getString(_cursorIndexOfWiFiConfigDeviceSsid);
            _tmpEvcWifiConfig.setDeviceSsid(_tmpDeviceSsid);
            final String _tmpWifiSsid;
            _tmpWifiSsid = _cursor.getString(_cursorIndexOfWiFiConfigWifiSsid);
            _tmpEvcWifiConfig.setWifiSsid(_tmpWifiSsid);
            final String _tmpWifiPassword;
            _tmpWifiPassword = _cursor.getString(_cursorIndexOfWiFiConfigWifiPassword);
            _tmpEvcWifiConfig.setWifiPassword(_tmpWifiPassword);
            final String _tmpWifiMacAddress;
            _tmpWifiMacAddress = _cursor.getString(_cursorIndexOfWiFiConfigWifiMac);
            _tmpEvcWifiConfig.setWifiMacAddress(_tmpWifiMacAddress);
            final String _tmpAppName;
            _tmpAppName = _cursor.getString(_cursorIndexOfWiFiConfigAppName);
            _tmpEvcWifiConfig.setAppName(_tmpAppName);
            final String _tmpEmailAddress;
            _tmpEmailAddress = _cursor.getString(_cursorIndexOfWiFiConfigEmailAddress);
            _tmpEvcWifiConfig.setEmailAddress(_tmpEmailAddress);
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfWiFiConfigTime);
            _tmpEvcWifiConfig.setTime(_tmpTime);
            final boolean _tmpIsWpsConfig;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfWiFiConfigIsWpsConfig);
            // The WPS flag is read as an integer, and non-zero means true.
            _tmpIsWpsConfig = _tmp_1 != 0;
            _tmpEvcWifiConfig.setWpsConfig(_tmpIsWpsConfig);
            final String _tmpConnectionInterface;
            _tmpConnectionInterface = _cursor.getString(_cursorIndexOfWiFiConfigConnectionInterface);
            _tmpEvcWifiConfig.setConnectionInterface(_tmpConnectionInterface);
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfWiFiConfigUserId);
            _tmpEvcWifiConfig.setUserId(_tmpUserId);
            final String _tmpTimezone;
            _tmpTimezone = _cursor.getString(_cursorIndexOfWiFiConfigTimezone);
            _tmpEvcWifiConfig.setTimezone(_tmpTimezone);
            _tmpEvcWifiConfig.setGetAccessTokenResponseDomain(_tmpGetAccessTokenResponseDomain);
          }  else  {
            _tmpEvcWifiConfig = null;
          }
          _item.setEvcWifiConfig(_tmpEvcWifiConfig);
          _result.add(_item);
        }
        // The list holds one element per row, in cursor order.
        return _result;
      } finally {
        // Both cleanup steps run whether mapping succeeded or threw: first the cursor is closed,
        // then the query is returned.
        _cursor.close();
        _statement.release();
      }
    } catch (Throwable _thrown) {
      // Written as a throw so the compiler treats this path as never completing normally, whatever
      // rethrow returns. Every failure from the query, the column lookups or the mapping reaches
      // this point.
      throw rethrow(_thrown);
    }
  }

    // Single-device lookup by service id: returns a live value that reads one row
    // and maps its columns into nested objects.
    @Override
    public LiveData<EvcDevice> getEvcDeviceByServiceIdData(final String serviceId) {
        // LIMIT 1 stops after the first match. If several rows share a service id, only one is
        // returned, and the query does not fix which.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM evcdevice WHERE service_id == ? LIMIT 1", 1);
        // Binding NULL makes the condition service_id == NULL, which is never true in SQL. A null
        // serviceId therefore finds no row, and the LiveData emits null.
        if (serviceId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, serviceId);
        }
        // Works like getAllEvcDevicesData, except that compute yields one object or null instead
        // of a list.
        return new ComputableLiveData<EvcDevice>() {
            private InvalidationTracker.Observer _observer;

            @Override
            protected EvcDevice compute() {
                // The observer is registered once, on the first compute, for the whole evcdevice
                // table. A change to any row, not only to the matched one, triggers a recompute.
                if (_observer == null) {
                    _observer = new InvalidationTracker.Observer("evcdevice") {
                        @Override
                        public void onInvalidated(@NonNull Set<String> tables) {
                            invalidate();
                        }
                    };
                    // A weak registration, so the tracker alone does not keep this LiveData
                    // reachable.
                    __db.getInvalidationTracker().addWeakObserver(_observer);
                }
                // The same query, bound to the service id at creation, runs on each computation.
                final Cursor _cursor = __db.query(_statement);
                try {
                    final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    final int _cursorIndexOfServiceId = _cursor.getColumnIndexOrThrow("service_id");
                    final int _cursorIndexOfDeviceSoftwareVersion = _cursor.getColumnIndexOrThrow("devie_software_version");
                    final int _cursorIndexOfDeviceMac = _cursor.getColumnIndexOrThrow("device_mac");
                    final int _cursorIndexOfIsOnline = _cursor.getColumnIndexOrThrow("is_online");
                    final int _cursorIndexOfChargeStartTime = _cursor.getColumnIndexOrThrow("start_charge_time");
                    final int _cursorIndexOfDelayTime = _cursor.getColumnIndexOrThrow("delay_time");
                    final int _cursorIndexOfDelayRemainingTime = _cursor.getColumnIndexOrThrow("delay_remaining_time");
                    final int _cursorIndexOfEcoChargeActive = _cursor.getColumnIndexOrThrow("is_eco_charge_active");
                    final int _cursorIndexOfStartEcoChargeMinutes = _cursor.getColumnIndexOrThrow("start_eco_charge_period");
                    final int _cursorIndexOfFinishEcoChargeMinutes = _cursor.getColumnIndexOrThrow("finish_eco_charge_period");
                    final int _cursorIndexOfEvcServiceId = _cursor.getColumnIndexOrThrow("last_status_evcServiceId");
                    final int _cursorIndexOfDeviceModelName = _cursor.getColumnIndexOrThrow("last_status_mDeviceModelName");
                    final int _cursorIndexOfElapseTime = _cursor.getColumnIndexOrThrow("last_status_mElapseTime");
                    final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("last_status_evc_device_02mStatus");
                    final int _cursorIndexOfMMessage = _cursor.getColumnIndexOrThrow("last_status_evc_device_02mMessage");
                    final int _cursorIndexOfStatus_1 = _cursor.getColumnIndexOrThrow("last_status_evc_device_04mStatus");
                    final int _cursorIndexOfMMessage_1 = _cursor.getColumnIndexOrThrow("last_status_evc_device_04mMessage");
                    final int _cursorIndexOfDeviceModelName_1 = _cursor.getColumnIndexOrThrow("last_error_mDeviceModelName");
                    final int _cursorIndexOfErrorCode = _cursor.getColumnIndexOrThrow("last_error_evc_device_error02mErrorCode");
                    final int _cursorIndexOfMErrorMessage = _cursor.getColumnIndexOrThrow("last_error_evc_device_error02mErrorMessage");
                    final int _cursorIndexOfErrorCode_1 = _cursor.getColumnIndexOrThrow("last_error_evc_device_error04mErrorCode");
                    final int _cursorIndexOfMErrorMessage_1 = _cursor.getColumnIndexOrThrow("last_error_evc_device_error04mErrorMessage");
                    final int _cursorIndexOfInstantaneousPower = _cursor.getColumnIndexOrThrow("power_details_instantaneous_power");
                    final int _cursorIndexOfTotalEnergy = _cursor.getColumnIndexOrThrow("power_details_total_energy");
                    final int _cursorIndexOfPhase1Voltage = _cursor.getColumnIndexOrThrow("power_details_phase1_voltage");
                    final int _cursorIndexOfPhase1ElectricCurrent = _cursor.getColumnIndexOrThrow("power_details_phase1_electric_current");
                    final int _cursorIndexOfPhase2Voltage = _cursor.getColumnIndexOrThrow("power_details_phase2_voltage");
                    final int _cursorIndexOfPhase2ElectricCurrent = _cursor.getColumnIndexOrThrow("power_details_phase2_electric_current");
                    final int _cursorIndexOfPhase3Voltage = _cursor.getColumnIndexOrThrow("power_details_phase3_voltage");
                    final int _cursorIndexOfPhase3ElectricCurrent = _cursor.getColumnIndexOrThrow("power_details_phase3_electric_current");
                    final int _cursorIndexOfDeviceName = _cursor.getColumnIndexOrThrow("wi_fi_config_device_name");
                    final int _cursorIndexOfDeviceSsid = _cursor.getColumnIndexOrThrow("wi_fi_config_device_ssid");
                    final int _cursorIndexOfWifiSsid = _cursor.getColumnIndexOrThrow("wi_fi_config_wi_fi_ssid");
                    final int _cursorIndexOfWifiPassword = _cursor.getColumnIndexOrThrow("wi_fi_config_wi_fi_password");
                    final int _cursorIndexOfWifiMacAddress = _cursor.getColumnIndexOrThrow("wi_fi_config_wi_fi_mac");
                    final int _cursorIndexOfAppName = _cursor.getColumnIndexOrThrow("wi_fi_config_app_name");
                    final int _cursorIndexOfEmailAddress = _cursor.getColumnIndexOrThrow("wi_fi_config_email_address");
                    final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("wi_fi_config_time");
                    final int _cursorIndexOfWpsConfig = _cursor.getColumnIndexOrThrow("wi_fi_config_is_wps_config");
                    final int _cursorIndexOfConnectionInterface = _cursor.getColumnIndexOrThrow("wi_fi_config_connection_interface");
                    final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("wi_fi_config_user_id");
                    final int _cursorIndexOfTimezone = _cursor.getColumnIndexOrThrow("wi_fi_config_timezone");
                    final int _cursorIndexOfStatus_2 = _cursor.getColumnIndexOrThrow("wi_fi_config_access_tokenstatus");
                    final int _cursorIndexOfDeviceToken = _cursor.getColumnIndexOrThrow("wi_fi_config_access_tokendeviceToken");
                    final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("wi_fi_config_access_tokenlegacyparamsurl");
                    final int _cursorIndexOfPort = _cursor.getColumnIndexOrThrow("wi_fi_config_access_tokenlegacyparamsport");
                    final int _cursorIndexOfSignature = _cursor.getColumnIndexOrThrow("wi_fi_config_access_tokeniotsignature");
                    final int _cursorIndexOfUrl_1 = _cursor.getColumnIndexOrThrow("wi_fi_config_access_tokeniotparamsurl");
                    final int _cursorIndexOfPort_1 = _cursor.getColumnIndexOrThrow("wi_fi_config_access_tokeniotparamsport");
                    final EvcDevice _result;
                    // moveToFirst returns false on an empty result, leaving _result null;
                    // otherwise only the first row is mapped.
                    if(_cursor.moveToFirst()) {
                        final EvcDeviceStatus _tmpLastStatus;
                        // The status is null only when all seven of its columns are NULL;
                        // otherwise it is rebuilt from whatever is stored.
                        if (_cursor.isNull(_cursorIndexOfEvcServiceId) && _cursor.isNull(_cursorIndexOfDeviceModelName) && _cursor.isNull(_cursorIndexOfElapseTime) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfMMessage) && _cursor.isNull(_cursorIndexOfStatus_1) && _cursor.isNull(_cursorIndexOfMMessage_1)) {
                            _tmpLastStatus = null;
                        } else {
                            final String _tmpDeviceModelName;
                            _tmpDeviceModelName = _cursor.getString(_cursorIndexOfDeviceModelName);
                            final Evc02DeviceStatus _tmpEvc02Device;
                            if (_cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfMMessage)) {
                                _tmpEvc02Device = null;
                            } else {
                                _tmpEvc02Device = new Evc02DeviceStatus();
                                _tmpEvc02Device.setStatus(_cursor.getInt(_cursorIndexOfStatus));
                                _tmpEvc02Device.mMessage = _cursor.getInt(_cursorIndexOfMMessage);
                            }
                            final Evc04DeviceStatus _tmpEvc04Device;
                            if (_cursor.isNull(_cursorIndexOfStatus_1) && _cursor.isNull(_cursorIndexOfMMessage_1)) {
                                _tmpEvc04Device = null;
                            } else {
                                _tmpEvc04Device = new Evc04DeviceStatus();
                                _tmpEvc04Device.setStatus(_cursor.getInt(_cursorIndexOfStatus_1));
                                _tmpEvc04Device.mMessage = _cursor.getInt(_cursorIndexOfMMessage_1);
                            }
                            _tmpLastStatus = new EvcDeviceStatus(_tmpDeviceModelName);
                            _tmpLastStatus.setEvcServiceId(_cursor.getString(_cursorIndexOfEvcServiceId));
                            _tmpLastStatus.setElapseTime(_cursor.getInt(_cursorIndexOfElapseTime));
                            _tmpLastStatus.mEvc02Device = _tmpEvc02Device;
                            _tmpLastStatus.mEvc04Device = _tmpEvc04Device;
                        }
                        final EvcDeviceError _tmpLastError;
                        // The error rule on five columns. An error written with only null fields
                        // comes back as null here.
                        if (_cursor.isNull(_cursorIndexOfDeviceModelName_1) && _cursor.isNull(_cursorIndexOfErrorCode) && _cursor.isNull(_cursorIndexOfMErrorMessage) && _cursor.isNull(_cursorIndexOfErrorCode_1) && _cursor.isNull(_cursorIndexOfMErrorMessage_1)) {
                            _tmpLastError = null;
                        } else {
                            final String _tmpDeviceModelName_1;
                            _tmpDeviceModelName_1 = _cursor.getString(_cursorIndexOfDeviceModelName_1);
                            final Evc02DeviceError _tmpDevice02Error;
                            if (_cursor.isNull(_cursorIndexOfErrorCode) && _cursor.isNull(_cursorIndexOfMErrorMessage)) {
                                _tmpDevice02Error = null;
                            } else {
                                _tmpDevice02Error = new Evc02DeviceError();
                                _tmpDevice02Error.mErrorCode = _cursor.getInt(_cursorIndexOfErrorCode);
                                _tmpDevice02Error.mErrorMessage = _cursor.getInt(_cursorIndexOfMErrorMessage);
                            }
                            final Evc04DeviceError _tmpDevice04Error;
                            if (_cursor.isNull(_cursorIndexOfErrorCode_1) && _cursor.isNull(_cursorIndexOfMErrorMessage_1)) {
                                _tmpDevice04Error = null;
                            } else {
                                _tmpDevice04Error = new Evc04DeviceError();
                                _tmpDevice04Error.mErrorCode = _cursor.getInt(_cursorIndexOfErrorCode_1);
                                _tmpDevice04Error.mErrorMessage = _cursor.getInt(_cursorIndexOfMErrorMessage_1);
                            }
                            _tmpLastError = new EvcDeviceError(_tmpDeviceModelName_1);
                            _tmpLastError.mDevice02Error = _tmpDevice02Error;
                            _tmpLastError.mDevice04Error = _tmpDevice04Error;
                        }
                        final PowerDetails _tmpPowerDetails;
                        // PowerDetails is rebuilt when any of its eight columns is non-null.
                        if (_cursor.isNull(_cursorIndexOfInstantaneousPower) && _cursor.isNull(_cursorIndexOfTotalEnergy) && _cursor.isNull(_cursorIndexOfPhase1Voltage) && _cursor.isNull(_cursorIndexOfPhase1ElectricCurrent) && _cursor.isNull(_cursorIndexOfPhase2Voltage) && _cursor.isNull(_cursorIndexOfPhase2ElectricCurrent) && _cursor.isNull(_cursorIndexOfPhase3Voltage) && _cursor.isNull(_cursorIndexOfPhase3ElectricCurrent)) {
                            _tmpPowerDetails = null;
                        } else {
                            _tmpPowerDetails = new PowerDetails();
                            _tmpPowerDetails.setInstantaneousPower(_cursor.getDouble(_cursorIndexOfInstantaneousPower));
                            _tmpPowerDetails.setTotalEnergy(_cursor.getDouble(_cursorIndexOfTotalEnergy));
                            _tmpPowerDetails.setPhase1Voltage(_cursor.getDouble(_cursorIndexOfPhase1Voltage));
                            _tmpPowerDetails.setPhase1ElectricCurrent(_cursor.getDouble(_cursorIndexOfPhase1ElectricCurrent));
                            _tmpPowerDetails.setPhase2Voltage(_cursor.getDouble(_cursorIndexOfPhase2Voltage));
                            _tmpPowerDetails.setPhase2ElectricCurrent(_cursor.getDouble(_cursorIndexOfPhase2ElectricCurrent));
                            _tmpPowerDetails.setPhase3Voltage(_cursor.getDouble(_cursorIndexOfPhase3Voltage));
                            _tmpPowerDetails.setPhase3ElectricCurrent(_cursor.getDouble(_cursorIndexOfPhase3ElectricCurrent));
                        }
                        final EvcWifiConfig _tmpEvcWifiConfig;
                        // The config is null only when all 19 Wi-Fi columns, the token's included,
                        // are NULL.
                        if (_cursor.isNull(_cursorIndexOfDeviceName) && _cursor.isNull(_cursorIndexOfDeviceSsid) && _cursor.isNull(_cursorIndexOfWifiSsid) && _cursor.isNull(_cursorIndexOfWifiPassword) && _cursor.isNull(_cursorIndexOfWifiMacAddress) && _cursor.isNull(_cursorIndexOfAppName) && _cursor.isNull(_cursorIndexOfEmailAddress) && _cursor.isNull(_cursorIndexOfTime) && _cursor.isNull(_cursorIndexOfWpsConfig) && _cursor.isNull(_cursorIndexOfConnectionInterface) && _cursor.isNull(_cursorIndexOfUserId) && _cursor.isNull(_cursorIndexOfTimezone) && _cursor.isNull(_cursorIndexOfStatus_2) && _cursor.isNull(_cursorIndexOfDeviceToken) && _cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfPort) && _cursor.isNull(_cursorIndexOfSignature) && _cursor.isNull(_cursorIndexOfUrl_1) && _cursor.isNull(_cursorIndexOfPort_1)) {
                            _tmpEvcWifiConfig = null;
                        } else {
                            final GetAccessTokenResponse _tmpGetAccessTokenResponseDomain;
                            if (_cursor.isNull(_cursorIndexOfStatus_2) && _cursor.isNull(_cursorIndexOfDeviceToken) && _cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfPort) && _cursor.isNull(_cursorIndexOfSignature) && _cursor.isNull(_cursorIndexOfUrl_1) && _cursor.isNull(_cursorIndexOfPort_1)) {
                                _tmpGetAccessTokenResponseDomain = null;
                            } else {
                                final Legacy _tmpLegacy;
                                // Legacy depends on url and port alone. The repeated check inside
                                // means a Legacy built here always has Params.
                                if (_cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfPort)) {
                                    _tmpLegacy = null;
                                } else {
                                    final Params _tmpParams;
                                    if (_cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfPort)) {
                                        _tmpParams = null;
                                    } else {
                                        _tmpParams = new Params();
                                        _tmpParams.setUrl(_cursor.getString(_cursorIndexOfUrl));
                                        _tmpParams.setPort(_cursor.getString(_cursorIndexOfPort));
                                    }
                                    _tmpLegacy = new Legacy();
                                    _tmpLegacy.setParams(_tmpParams);
                                }
                                final Iot _tmpIot;
                                // An Iot exists when its signature, url or port is present. Its
                                // Params is checked separately on url and port.
                                if (_cursor.isNull(_cursorIndexOfSignature) && _cursor.isNull(_cursorIndexOfUrl_1) && _cursor.isNull(_cursorIndexOfPort_1)) {
                                    _tmpIot = null;
                                } else {
                                    final Params _tmpParams_1;
                                    if (_cursor.isNull(_cursorIndexOfUrl_1) && _cursor.isNull(_cursorIndexOfPort_1)) {
                                        _tmpParams_1 = null;
                                    } else {
                                        _tmpParams_1 = new Params();
                                        _tmpParams_1.setUrl(_cursor.getString(_cursorIndexOfUrl_1));
                                        _tmpParams_1.setPort(_cursor.getString(_cursorIndexOfPort_1));
                                    }
                                    _tmpIot = new Iot();
                                    _tmpIot.setSignature(_cursor.getString(_cursorIndexOfSignature));
                                    _tmpIot.setParams(_tmpParams_1);
                                }
                                _tmpGetAccessTokenResponseDomain = new GetAccessTokenResponse();
                                _tmpGetAccessTokenResponseDomain.setStatus(_cursor.getInt(_cursorIndexOfStatus_2));
                                _tmpGetAccessTokenResponseDomain.setDeviceToken(_cursor.getString(_cursorIndexOfDeviceToken));
                                _tmpGetAccessTokenResponseDomain.setLegacy(_tmpLegacy);
                                _tmpGetAccessTokenResponseDomain.setIot(_tmpIot);
                            }
                            _tmpEvcWifiConfig = new EvcWifiConfig();
                            _tmpEvcWifiConfig.setDeviceName(_cursor.getString(_cursorIndexOfDeviceName));
                            _tmpEvcWifiConfig.setDeviceSsid(_cursor.getString(_cursorIndexOfDeviceSsid));
                            _tmpEvcWifiConfig.setWifiSsid(_cursor.getString(_cursorIndexOfWifiSsid));
                            _tmpEvcWifiConfig.setWifiPassword(_cursor.getString(_cursorIndexOfWifiPassword));
                            _tmpEvcWifiConfig.setWifiMacAddress(_cursor.getString(_cursorIndexOfWifiMacAddress));
                            _tmpEvcWifiConfig.setAppName(_cursor.getString(_cursorIndexOfAppName));
                            _tmpEvcWifiConfig.setEmailAddress(_cursor.getString(_cursorIndexOfEmailAddress));
                            _tmpEvcWifiConfig.setTime(_cursor.getLong(_cursorIndexOfTime));
                            final int _tmp;
                            _tmp = _cursor.getInt(_cursorIndexOfWpsConfig);
                            // The WPS integer becomes true for any non-zero value.
                            _tmpEvcWifiConfig.setWpsConfig(_tmp != 0);
                            _tmpEvcWifiConfig.setConnectionInterface(_cursor.getString(_cursorIndexOfConnectionInterface));
                            _tmpEvcWifiConfig.setUserId(_cursor.getString(_cursorIndexOfUserId));
                            _tmpEvcWifiConfig.setTimezone(_cursor.getString(_cursorIndexOfTimezone));
                            _tmpEvcWifiConfig.setGetAccessTokenResponseDomain(_tmpGetAccessTokenResponseDomain);
                        }
                        // The top-level fields come last, after all four nested objects are ready
                        // to attach.
                        _result = new EvcDevice();
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        _result.setId(_tmpId);
                        final String _tmpServiceId;
                        _tmpServiceId = _cursor.getString(_cursorIndexOfServiceId);
                        _result.setServiceId(_tmpServiceId);
                        final String _tmpDeviceSoftwareVersion;
                        _tmpDeviceSoftwareVersion = _cursor.getString(_cursorIndexOfDeviceSoftwareVersion);
                        _result.setDeviceSoftwareVersion(_tmpDeviceSoftwareVersion);
                        final String _tmpDeviceMac;
                        _tmpDeviceMac = _cursor.getString(_cursorIndexOfDeviceMac);
                        _result.setDeviceMac(_tmpDeviceMac);
                        final long _tmpIsOnline;
                        _tmpIsOnline = _cursor.getLong(_cursorIndexOfIsOnline);
                        _result.setIsOnline(_tmpIsOnline);
                        final long _tmpChargeStartTime;
                        _tmpChargeStartTime = _cursor.getLong(_cursorIndexOfChargeStartTime);
                        _result.setChargeStartTime(_tmpChargeStartTime);
                        final long _tmpDelayTime;
                        _tmpDelayTime = _cursor.getLong(_cursorIndexOfDelayTime);
                        _result.setDelayTime(_tmpDelayTime);
                        final long _tmpDelayRemainingTime;
                        _tmpDelayRemainingTime = _cursor.getLong(_cursorIndexOfDelayRemainingTime);
                        _result.setDelayRemainingTime(_tmpDelayRemainingTime);
                        final int _tmpIsEcoChargeActive;
                        _tmpIsEcoChargeActive = _cursor.getInt(_cursorIndexOfEcoChargeActive);
                        _result.setEcoChargeActive(_tmpIsEcoChargeActive != 0);
                        final long _tmpStartEcoChargeMinutes;
                        _tmpStartEcoChargeMinutes = _cursor.getLong(_cursorIndexOfStartEcoChargeMinutes);
                        _result.setStartEcoChargeMinutes(_tmpStartEcoChargeMinutes);
                        final long _tmpFinishEcoChargeMinutes;
                        _tmpFinishEcoChargeMinutes = _cursor.getLong(_cursorIndexOfFinishEcoChargeMinutes);
                        _result.setFinishEcoChargeMinutes(_tmpFinishEcoChargeMinutes);
                        _result.setLastStatus(_tmpLastStatus);
                        _result.setLastError(_tmpLastError);
                        _result.setPowerDetails(_tmpPowerDetails);
                        _result.setEvcWifiConfig(_tmpEvcWifiConfig);
                    } else {
                        // No matching row makes the LiveData value null, which observers have to
                        // handle.
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Closes the cursor after each computation; the bound query stays acquired for
                    // later recomputes.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Releases the service-id query when this computable object is finalized.
                _statement.release();
            }
        }.getLiveData();
    }

  // Live query reading one EvcDevice row by its id, with its status, error, power and Wi-Fi config sub-objects.
  @Override
  public LiveData<EvcDevice> getEvcDeviceByIdData(final long id) {
    // Selects by the id column, with LIMIT 1 returning at most one row.
    final String _sql = "SELECT * FROM evcdevice WHERE id == ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bound once when the LiveData is created. Every recompute reuses this id, so looking up a
    // different id needs a new call.
    _statement.bindLong(_argIndex, id);
    return new ComputableLiveData<EvcDevice>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected EvcDevice compute() {
        // The observer is registered on the first compute only, for the evcdevice table.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("evcdevice") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          // Weak registration, so the tracker alone does not keep this LiveData reachable.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Runs the id-bound query afresh on each computation.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfServiceId = _cursor.getColumnIndexOrThrow("service_id");
          final int _cursorIndexOfDeviceSoftwareVersion = _cursor.getColumnIndexOrThrow("devie_software_version");
          final int _cursorIndexOfDeviceMac = _cursor.getColumnIndexOrThrow("device_mac");
          final int _cursorIndexOfIsOnline = _cursor.getColumnIndexOrThrow("is_online");
          final int _cursorIndexOfChargeStartTime = _cursor.getColumnIndexOrThrow("start_charge_time");
          final int _cursorIndexOfDelayTime = _cursor.getColumnIndexOrThrow("delay_time");
          final int _cursorIndexOfDelayRemainingTime = _cursor.getColumnIndexOrThrow("delay_remaining_time");
          final int _cursorIndexOfEcoChargeActive = _cursor.getColumnIndexOrThrow("is_eco_charge_active");
          final int _cursorIndexOfStartEcoChargeMinutes = _cursor.getColumnIndexOrThrow("start_eco_charge_period");
          final int _cursorIndexOfFinishEcoChargeMinutes = _cursor.getColumnIndexOrThrow("finish_eco_charge_period");
          final int _cursorIndexOfEvcServiceId = _cursor.getColumnIndexOrThrow("last_status_evcServiceId");
          final int _cursorIndexOfDeviceModelName = _cursor.getColumnIndexOrThrow("last_status_mDeviceModelName");
          final int _cursorIndexOfElapseTime = _cursor.getColumnIndexOrThrow("last_status_mElapseTime");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("last_status_evc_device_02mStatus");
          final int _cursorIndexOfMessage = _cursor.getColumnIndexOrThrow("last_status_evc_device_02mMessage");
          final int _cursorIndexOfStatus_1 = _cursor.getColumnIndexOrThrow("last_status_evc_device_04mStatus");
          final int _cursorIndexOfMessage_1 = _cursor.getColumnIndexOrThrow("last_status_evc_device_04mMessage");
          final int _cursorIndexOfDeviceModelName_1 = _cursor.getColumnIndexOrThrow("last_error_mDeviceModelName");
          final int _cursorIndexOfErrorCode = _cursor.getColumnIndexOrThrow("last_error_evc_device_error02mErrorCode");
          final int _cursorIndexOfErrorMessage = _cursor.getColumnIndexOrThrow("last_error_evc_device_error02mErrorMessage");
          final int _cursorIndexOfErrorCode_1 = _cursor.getColumnIndexOrThrow("last_error_evc_device_error04mErrorCode");
          final int _cursorIndexOfErrorMessage_1 = _cursor.getColumnIndexOrThrow("last_error_evc_device_error04mErrorMessage");
          final int _cursorIndexOfInstantaneousPower = _cursor.getColumnIndexOrThrow("power_details_instantaneous_power");
          final int _cursorIndexOfTotalEnergy = _cursor.getColumnIndexOrThrow("power_details_total_energy");
          final int _cursorIndexOfPhase1Voltage = _cursor.getColumnIndexOrThrow("power_details_phase1_voltage");
          final int _cursorIndexOfPhase1ElectricCurrent = _cursor.getColumnIndexOrThrow("power_details_phase1_electric_current");
          final int _cursorIndexOfPhase2Voltage = _cursor.getColumnIndexOrThrow("power_details_phase2_voltage");
          final int _cursorIndexOfPhase2ElectricCurrent = _cursor.getColumnIndexOrThrow("power_details_phase2_electric_current");
          final int _cursorIndexOfPhase3Voltage = _cursor.getColumnIndexOrThrow("power_details_phase3_voltage");
          final int _cursorIndexOfPhase3ElectricCurrent = _cursor.getColumnIndexOrThrow("power_details_phase3_electric_current");
          final int _cursorIndexOfDeviceName = _cursor.getColumnIndexOrThrow("wi_fi_config_device_name");
          final int _cursorIndexOfDeviceSsid = _cursor.getColumnIndexOrThrow("wi_fi_config_device_ssid");
          final int _cursorIndexOfWifiSsid = _cursor.getColumnIndexOrThrow("wi_fi_config_wi_fi_ssid");
          final int _cursorIndexOfWifiPassword = _cursor.getColumnIndexOrThrow("wi_fi_config_wi_fi_password");
          final int _cursorIndexOfWifiMacAddress = _cursor.getColumnIndexOrThrow("wi_fi_config_wi_fi_mac");
          final int _cursorIndexOfAppName = _cursor.getColumnIndexOrThrow("wi_fi_config_app_name");
          final int _cursorIndexOfEmailAddress = _cursor.getColumnIndexOrThrow("wi_fi_config_email_address");
          final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("wi_fi_config_time");
          final int _cursorIndexOfWpsConfig = _cursor.getColumnIndexOrThrow("wi_fi_config_is_wps_config");
          final int _cursorIndexOfConnectionInterface = _cursor.getColumnIndexOrThrow("wi_fi_config_connection_interface");
          final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("wi_fi_config_user_id");
          final int _cursorIndexOfTimezone = _cursor.getColumnIndexOrThrow("wi_fi_config_timezone");
          final int _cursorIndexOfStatus_2 = _cursor.getColumnIndexOrThrow("wi_fi_config_access_tokenstatus");
          final int _cursorIndexOfDeviceToken = _cursor.getColumnIndexOrThrow("wi_fi_config_access_tokendeviceToken");
          final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("wi_fi_config_access_tokenlegacyparamsurl");
          final int _cursorIndexOfPort = _cursor.getColumnIndexOrThrow("wi_fi_config_access_tokenlegacyparamsport");
          final int _cursorIndexOfSignature = _cursor.getColumnIndexOrThrow("wi_fi_config_access_tokeniotsignature");
          final int _cursorIndexOfUrl_1 = _cursor.getColumnIndexOrThrow("wi_fi_config_access_tokeniotparamsurl");
          final int _cursorIndexOfPort_1 = _cursor.getColumnIndexOrThrow("wi_fi_config_access_tokeniotparamsport");
          final EvcDevice _result;
          // An empty result, meaning no row with this id, gives null.
          if(_cursor.moveToFirst()) {
            final EvcDeviceStatus _tmpLastStatus;
            // The status is built when any of its seven columns holds a value.
            if (! (_cursor.isNull(_cursorIndexOfEvcServiceId) && _cursor.isNull(_cursorIndexOfDeviceModelName) && _cursor.isNull(_cursorIndexOfElapseTime) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfMessage) && _cursor.isNull(_cursorIndexOfStatus_1) && _cursor.isNull(_cursorIndexOfMessage_1))) {
              final String _tmpDeviceModelName;
              _tmpDeviceModelName = _cursor.getString(_cursorIndexOfDeviceModelName);
              final Evc02DeviceStatus _tmpMDevice02;
              if (! (_cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfMessage))) {
                _tmpMDevice02 = new Evc02DeviceStatus();
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfStatus);
                _tmpMDevice02.setStatus(_tmp_1);
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfMessage);
                _tmpMDevice02.mMessage = _tmp_2;
              } else {
                _tmpMDevice02 = null;
              }
              final Evc04DeviceStatus _tmpMDevice04;
              if (! (_cursor.isNull(_cursorIndexOfStatus_1) && _cursor.isNull(_cursorIndexOfMessage_1))) {
                _tmpMDevice04 = new Evc04DeviceStatus();
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfStatus_1);
                _tmpMDevice04.setStatus(_tmp_3);
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfMessage_1);
                _tmpMDevice04.mMessage = _tmp_4;
              } else {
                _tmpMDevice04 = null;
              }
              _tmpLastStatus = new EvcDeviceStatus(_tmpDeviceModelName);
              _tmpLastStatus.setEvcServiceId(_cursor.getString(_cursorIndexOfEvcServiceId));
              _tmpLastStatus.setElapseTime(_cursor.getInt(_cursorIndexOfElapseTime));
              _tmpLastStatus.mEvc02Device = _tmpMDevice02;
              _tmpLastStatus.mEvc04Device = _tmpMDevice04;
            }  else  {
              _tmpLastStatus = null;
            }
            final EvcDeviceError _tmpLastError;
            if (! (_cursor.isNull(_cursorIndexOfDeviceModelName_1) && _cursor.isNull(_cursorIndexOfErrorCode) && _cursor.isNull(_cursorIndexOfErrorMessage) && _cursor.isNull(_cursorIndexOfErrorCode_1) && _cursor.isNull(_cursorIndexOfErrorMessage_1))) {
              final String _tmpDeviceModelName_1;
              _tmpDeviceModelName_1 = _cursor.getString(_cursorIndexOfDeviceModelName_1);
              final Evc02DeviceError _tmpMDevice02Error;
              if (! (_cursor.isNull(_cursorIndexOfErrorCode) && _cursor.isNull(_cursorIndexOfErrorMessage))) {
                _tmpMDevice02Error = new Evc02DeviceError();
                _tmpMDevice02Error.mErrorCode = _cursor.getInt(_cursorIndexOfErrorCode);
                _tmpMDevice02Error.mErrorMessage = _cursor.getInt(_cursorIndexOfErrorMessage);
              } else {
                _tmpMDevice02Error = null;
              }
              final Evc04DeviceError _tmpMDevice04Error;
              if (! (_cursor.isNull(_cursorIndexOfErrorCode_1) && _cursor.isNull(_cursorIndexOfErrorMessage_1))) {
                _tmpMDevice04Error = new Evc04DeviceError();
                _tmpMDevice04Error.mErrorCode = _cursor.getInt(_cursorIndexOfErrorCode_1);
                _tmpMDevice04Error.mErrorMessage = _cursor.getInt(_cursorIndexOfErrorMessage_1);
              } else {
                _tmpMDevice04Error = null;
              }
              _tmpLastError = new EvcDeviceError(_tmpDeviceModelName_1);
              _tmpLastError.mDevice02Error = _tmpMDevice02Error;
              _tmpLastError.mDevice04Error = _tmpMDevice04Error;
            }  else  {
              _tmpLastError = null;
            }
            final PowerDetails _tmpPowerDetails;
            if (! (_cursor.isNull(_cursorIndexOfInstantaneousPower) && _cursor.isNull(_cursorIndexOfTotalEnergy) && _cursor.isNull(_cursorIndexOfPhase1Voltage) && _cursor.isNull(_cursorIndexOfPhase1ElectricCurrent) && _cursor.isNull(_cursorIndexOfPhase2Voltage) && _cursor.isNull(_cursorIndexOfPhase2ElectricCurrent) && _cursor.isNull(_cursorIndexOfPhase3Voltage) && _cursor.isNull(_cursorIndexOfPhase3ElectricCurrent))) {
              _tmpPowerDetails = new PowerDetails();
              final double _tmp_5;
              _tmp_5 = _cursor.getDouble(_cursorIndexOfInstantaneousPower);
              _tmpPowerDetails.setInstantaneousPower(_tmp_5);
              final double _tmp_6;
              _tmp_6 = _cursor.getDouble(_cursorIndexOfTotalEnergy);
              _tmpPowerDetails.setTotalEnergy(_tmp_6);
              final double _tmp_7;
              _tmp_7 = _cursor.getDouble(_cursorIndexOfPhase1Voltage);
              _tmpPowerDetails.setPhase1Voltage(_tmp_7);
              final double _tmp_8;
              _tmp_8 = _cursor.getDouble(_cursorIndexOfPhase1ElectricCurrent);
              _tmpPowerDetails.setPhase1ElectricCurrent(_tmp_8);
              final double _tmp_9;
              _tmp_9 = _cursor.getDouble(_cursorIndexOfPhase2Voltage);
              _tmpPowerDetails.setPhase2Voltage(_tmp_9);
              final double _tmp_10;
              _tmp_10 = _cursor.getDouble(_cursorIndexOfPhase2ElectricCurrent);
              _tmpPowerDetails.setPhase2ElectricCurrent(_tmp_10);
              final double _tmp_11;
              _tmp_11 = _cursor.getDouble(_cursorIndexOfPhase3Voltage);
              _tmpPowerDetails.setPhase3Voltage(_tmp_11);
              final double _tmp_12;
              _tmp_12 = _cursor.getDouble(_cursorIndexOfPhase3ElectricCurrent);
              _tmpPowerDetails.setPhase3ElectricCurrent(_tmp_12);
            }  else  {
              _tmpPowerDetails = null;
            }
            final EvcWifiConfig _tmpEvcWifiConfig;
            if (! (_cursor.isNull(_cursorIndexOfDeviceName) && _cursor.isNull(_cursorIndexOfDeviceSsid) && _cursor.isNull(_cursorIndexOfWifiSsid) && _cursor.isNull(_cursorIndexOfWifiPassword) && _cursor.isNull(_cursorIndexOfWifiMacAddress) && _cursor.isNull(_cursorIndexOfAppName) && _cursor.isNull(_cursorIndexOfEmailAddress) && _cursor.isNull(_cursorIndexOfTime) && _cursor.isNull(_cursorIndexOfWpsConfig) && _cursor.isNull(_cursorIndexOfConnectionInterface) && _cursor.isNull(_cursorIndexOfUserId) && _cursor.isNull(_cursorIndexOfTimezone) && _cursor.isNull(_cursorIndexOfStatus_2) && _cursor.isNull(_cursorIndexOfDeviceToken) && _cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfPort) && _cursor.isNull(_cursorIndexOfSignature) && _cursor.isNull(_cursorIndexOfUrl_1) && _cursor.isNull(_cursorIndexOfPort_1))) {
              final GetAccessTokenResponse _tmpAccessToken;
              if (! (_cursor.isNull(_cursorIndexOfStatus_2) && _cursor.isNull(_cursorIndexOfDeviceToken) && _cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfPort) && _cursor.isNull(_cursorIndexOfSignature) && _cursor.isNull(_cursorIndexOfUrl_1) && _cursor.isNull(_cursorIndexOfPort_1))) {
                final Legacy _tmpLegacy;
                if (! (_cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfPort))) {
                  final Params _tmpParams;
                  // Written without the leading ! that the enclosing test uses, but with the same
                  // meaning: Params is null only when url and port are both NULL. Inside this
                  // branch one of them is already present, so Params is created.
                  if ((_cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfPort))) {
                    _tmpParams = null;
                  } else {
                    _tmpParams = new Params();
                    _tmpParams.setUrl(_cursor.getString(_cursorIndexOfUrl));
                    _tmpParams.setPort(_cursor.getString(_cursorIndexOfPort));
                  }
                  _tmpLegacy = new Legacy();
                  _tmpLegacy.setParams(_tmpParams);
                } else {
                  _tmpLegacy = null;
                }
                final Iot _tmpIot;
                if (! (_cursor.isNull(_cursorIndexOfSignature) && _cursor.isNull(_cursorIndexOfUrl_1) && _cursor.isNull(_cursorIndexOfPort_1))) {
                  final Params _tmpParams_1;
                  // The IoT Params follows the same rule: null only when both its url and port are
                  // NULL.
                  if ((_cursor.isNull(_cursorIndexOfUrl_1) && _cursor.isNull(_cursorIndexOfPort_1))) {
                    _tmpParams_1 = null;
                  } else {
                    _tmpParams_1 = new Params();
                    _tmpParams_1.setUrl(_cursor.getString(_cursorIndexOfUrl_1));
                    _tmpParams_1.setPort(_cursor.getString(_cursorIndexOfPort_1));
                  }
                  _tmpIot = new Iot();
                  _tmpIot.setSignature(_cursor.getString(_cursorIndexOfSignature));
                  _tmpIot.setParams(_tmpParams_1);
                } else {
                  _tmpIot = null;
                }
                // The token is assembled after its Legacy and Iot, with its status read through
                // getInt.
                _tmpAccessToken = new GetAccessTokenResponse();
                final int _tmp_13;
                _tmp_13 = _cursor.getInt(_cursorIndexOfStatus_2);
                _tmpAccessToken.setStatus(_tmp_13);
                _tmpAccessToken.setDeviceToken(_cursor.getString(_cursorIndexOfDeviceToken));
                _tmpAccessToken.setLegacy(_tmpLegacy);
                _tmpAccessToken.setIot(_tmpIot);
              }  else  {
                _tmpAccessToken = null;
              }
              _tmpEvcWifiConfig = new EvcWifiConfig();
              _tmpEvcWifiConfig.setDeviceName(_cursor.getString(_cursorIndexOfDeviceName));
              _tmpEvcWifiConfig.setDeviceSsid(_cursor.getString(_cursorIndexOfDeviceSsid));
              _tmpEvcWifiConfig.setWifiSsid(_cursor.getString(_cursorIndexOfWifiSsid));
              _tmpEvcWifiConfig.setWifiPassword(_cursor.getString(_cursorIndexOfWifiPassword));
              _tmpEvcWifiConfig.setWifiMacAddress(_cursor.getString(_cursorIndexOfWifiMacAddress));
              _tmpEvcWifiConfig.setAppName(_cursor.getString(_cursorIndexOfAppName));
              _tmpEvcWifiConfig.setEmailAddress(_cursor.getString(_cursorIndexOfEmailAddress));
              final long _tmp_14;
              _tmp_14 = _cursor.getLong(_cursorIndexOfTime);
              _tmpEvcWifiConfig.setTime(_tmp_14);
              final boolean _tmp_15;
              final int _tmp_16;
              _tmp_16 = _cursor.getInt(_cursorIndexOfWpsConfig);
              // The WPS integer converts to true whenever it is not 0.
              _tmp_15 = _tmp_16 != 0;
              _tmpEvcWifiConfig.setWpsConfig(_tmp_15);
              _tmpEvcWifiConfig.setConnectionInterface(_cursor.getString(_cursorIndexOfConnectionInterface));
              _tmpEvcWifiConfig.setUserId(_cursor.getString(_cursorIndexOfUserId));
              _tmpEvcWifiConfig.setTimezone(_cursor.getString(_cursorIndexOfTimezone));
              _tmpEvcWifiConfig.setGetAccessTokenResponseDomain(_tmpAccessToken);
            }  else  {
              _tmpEvcWifiConfig = null;
            }
            // Top-level fields are read last and attached together with the nested objects.
            _result = new EvcDevice();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result.setId(_tmpId);
            final String _tmpServiceId;
            _tmpServiceId = _cursor.getString(_cursorIndexOfServiceId);
            _result.setServiceId(_tmpServiceId);
            final String _tmpDeviceSoftwareVersion;
            _tmpDeviceSoftwareVersion = _cursor.getString(_cursorIndexOfDeviceSoftwareVersion);
            _result.setDeviceSoftwareVersion(_tmpDeviceSoftwareVersion);
            final String _tmpDeviceMac;
            _tmpDeviceMac = _cursor.getString(_cursorIndexOfDeviceMac);
            _result.setDeviceMac(_tmpDeviceMac);
            final long _tmpIsOnline;
            _tmpIsOnline = _cursor.getLong(_cursorIndexOfIsOnline);
            _result.setIsOnline(_tmpIsOnline);
            final long _tmpChargeStartTime;
            _tmpChargeStartTime = _cursor.getLong(_cursorIndexOfChargeStartTime);
            _result.setChargeStartTime(_tmpChargeStartTime);
            final long _tmpDelayTime;
            _tmpDelayTime = _cursor.getLong(_cursorIndexOfDelayTime);
            _result.setDelayTime(_tmpDelayTime);
            final long _tmpDelayRemainingTime;
            _tmpDelayRemainingTime = _cursor.getLong(_cursorIndexOfDelayRemainingTime);
            _result.setDelayRemainingTime(_tmpDelayRemainingTime);
            final boolean _tmpIsEcoChargeActive;
            final int _tmp_17;
            _tmp_17 = _cursor.getInt(_cursorIndexOfEcoChargeActive);
            _tmpIsEcoChargeActive = _tmp_17 != 0;
            _result.setEcoChargeActive(_tmpIsEcoChargeActive);
            final long _tmpStartEcoChargeMinutes;
            _tmpStartEcoChargeMinutes = _cursor.getLong(_cursorIndexOfStartEcoChargeMinutes);
            _result.setStartEcoChargeMinutes(_tmpStartEcoChargeMinutes);
            final long _tmpFinishEcoChargeMinutes;
            _tmpFinishEcoChargeMinutes = _cursor.getLong(_cursorIndexOfFinishEcoChargeMinutes);
            _result.setFinishEcoChargeMinutes(_tmpFinishEcoChargeMinutes);
            _result.setLastStatus(_tmpLastStatus);
            _result.setLastError(_tmpLastError);
            _result.setPowerDetails(_tmpPowerDetails);
            _result.setEvcWifiConfig(_tmpEvcWifiConfig);
          } else {
            // No row for this id, so the emitted value is null.
            _result = null;
          }
          return _result;
        } finally {
          // Closes the cursor after each computation.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the id query once the object is finalized.
        _statement.release();
      }
    }.getLiveData();
  }

  /*
   * Reads one EVC device, with its status, error, power and Wi-Fi settings, from the database.
   */
  @Override
  public EvcDevice getEvcDeviceByServiceId(String deviceId) {
    // A blocking lookup by service id. Every failure goes through rethrow unchanged.
    try {
      final String _sql = "SELECT * FROM evcdevice WHERE service_id == ? LIMIT 1";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      // A null deviceId binds NULL, which matches no row, so the method returns null.
      if (deviceId == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, deviceId);
      }
      // Runs once on the calling thread; the query is released in the inner finally.
      final Cursor _cursor = __db.query(_statement);
      try {
        final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
        final int _cursorIndexOfServiceId = _cursor.getColumnIndexOrThrow("service_id");
        final int _cursorIndexOfDeviceSoftwareVersion = _cursor.getColumnIndexOrThrow("devie_software_version");
        final int _cursorIndexOfDeviceMac = _cursor.getColumnIndexOrThrow("device_mac");
        final int _cursorIndexOfIsOnline = _cursor.getColumnIndexOrThrow("is_online");
        final int _cursorIndexOfChargeStartTime = _cursor.getColumnIndexOrThrow("start_charge_time");
        final int _cursorIndexOfDelayTime = _cursor.getColumnIndexOrThrow("delay_time");
        final int _cursorIndexOfDelayRemainingTime = _cursor.getColumnIndexOrThrow("delay_remaining_time");
        final int _cursorIndexOfIsEcoChargeActive = _cursor.getColumnIndexOrThrow("is_eco_charge_active");
        final int _cursorIndexOfStartEcoChargeMinutes = _cursor.getColumnIndexOrThrow("start_eco_charge_period");
        final int _cursorIndexOfFinishEcoChargeMinutes = _cursor.getColumnIndexOrThrow("finish_eco_charge_period");
        final int _cursorIndexOfLastStatusEvcServiceId = _cursor.getColumnIndexOrThrow("last_status_evcServiceId");
        final int _cursorIndexOfLastStatusMDeviceModelName = _cursor.getColumnIndexOrThrow("last_status_mDeviceModelName");
        final int _cursorIndexOfLastStatusMElapseTime = _cursor.getColumnIndexOrThrow("last_status_mElapseTime");
        final int _cursorIndexOfLastStatusEvcDevice02MStatus = _cursor.getColumnIndexOrThrow("last_status_evc_device_02mStatus");
        final int _cursorIndexOfLastStatusEvcDevice02MMessage = _cursor.getColumnIndexOrThrow("last_status_evc_device_02mMessage");
        final int _cursorIndexOfLastStatusEvcDevice04MStatus = _cursor.getColumnIndexOrThrow("last_status_evc_device_04mStatus");
        final int _cursorIndexOfLastStatusEvcDevice04MMessage = _cursor.getColumnIndexOrThrow("last_status_evc_device_04mMessage");
        final int _cursorIndexOfLastErrorMDeviceModelName = _cursor.getColumnIndexOrThrow("last_error_mDeviceModelName");
        final int _cursorIndexOfLastErrorEvcDeviceError02MErrorCode = _cursor.getColumnIndexOrThrow("last_error_evc_device_error02mErrorCode");
        final int _cursorIndexOfLastErrorEvcDeviceError02MErrorMessage = _cursor.getColumnIndexOrThrow("last_error_evc_device_error02mErrorMessage");
        final int _cursorIndexOfLastErrorEvcDeviceError04MErrorCode = _cursor.getColumnIndexOrThrow("last_error_evc_device_error04mErrorCode");
        final int _cursorIndexOfLastErrorEvcDeviceError04MErrorMessage = _cursor.getColumnIndexOrThrow("last_error_evc_device_error04mErrorMessage");
        final int _cursorIndexOfPowerDetailsInstantaneousPower = _cursor.getColumnIndexOrThrow("power_details_instantaneous_power");
        final int _cursorIndexOfPowerDetailsTotalEnergy = _cursor.getColumnIndexOrThrow("power_details_total_energy");
        final int _cursorIndexOfPowerDetailsPhase1Voltage = _cursor.getColumnIndexOrThrow("power_details_phase1_voltage");
        final int _cursorIndexOfPowerDetailsPhase2ElectricCurrent = _cursor.getColumnIndexOrThrow("power_details_phase1_electric_current");
        final int _cursorIndexOfPowerDetailsPhase2Voltage = _cursor.getColumnIndexOrThrow("power_details_phase2_voltage");
        final int _cursorIndexOfPowerDetailsPhase3ElectricCurrent = _cursor.getColumnIndexOrThrow("power_details_phase2_electric_current");
        final int _cursorIndexOfPowerDetailsPhase3Voltage = _cursor.getColumnIndexOrThrow("power_details_phase3_voltage");
        final int _cursorIndexOfPowerDetailsPhase1ElectricCurrent = _cursor.getColumnIndexOrThrow("power_details_phase3_electric_current");
        final int _cursorIndexOfWiFiConfigDeviceName = _cursor.getColumnIndexOrThrow("wi_fi_config_device_name");
        final int _cursorIndexOfWiFiConfigDeviceSsid = _cursor.getColumnIndexOrThrow("wi_fi_config_device_ssid");
        final int _cursorIndexOfWiFiConfigWifiSsid = _cursor.getColumnIndexOrThrow("wi_fi_config_wi_fi_ssid");
        final int _cursorIndexOfWiFiConfigWifiPassword = _cursor.getColumnIndexOrThrow("wi_fi_config_wi_fi_password");
        final int _cursorIndexOfWiFiConfigWifiMacAddress = _cursor.getColumnIndexOrThrow("wi_fi_config_wi_fi_mac");
        final int _cursorIndexOfWiFiConfigAppName = _cursor.getColumnIndexOrThrow("wi_fi_config_app_name");
        final int _cursorIndexOfWiFiConfigEmailAddress = _cursor.getColumnIndexOrThrow("wi_fi_config_email_address");
        final int _cursorIndexOfWiFiConfigTime = _cursor.getColumnIndexOrThrow("wi_fi_config_time");
        final int _cursorIndexOfWiFiConfigIsWpsConfig = _cursor.getColumnIndexOrThrow("wi_fi_config_is_wps_config");
        final int _cursorIndexOfWiFiConfigConnectionInterface = _cursor.getColumnIndexOrThrow("wi_fi_config_connection_interface");
        final int _cursorIndexOfWiFiConfigUserId = _cursor.getColumnIndexOrThrow("wi_fi_config_user_id");
        final int _cursorIndexOfWiFiConfigTimezone = _cursor.getColumnIndexOrThrow("wi_fi_config_timezone");
        final int _cursorIndexOfWiFiConfigGetAccessTokenResponseDomainStatus = _cursor.getColumnIndexOrThrow("wi_fi_config_access_tokenstatus");
        final int _cursorIndexOfWiFiConfigGetAccessTokenResponseDomainDeviceToken = _cursor.getColumnIndexOrThrow("wi_fi_config_access_tokendeviceToken");
        final int _cursorIndexOfWiFiConfigGetAccessTokenResponseDomainLegacyParamsUrl = _cursor.getColumnIndexOrThrow("wi_fi_config_access_tokenlegacyparamsurl");
        final int _cursorIndexOfWiFiConfigGetAccessTokenResponseDomainLegacyParamsPort = _cursor.getColumnIndexOrThrow("wi_fi_config_access_tokenlegacyparamsport");
        final int _cursorIndexOfWiFiConfigGetAccessTokenResponseDomainIotSignature = _cursor.getColumnIndexOrThrow("wi_fi_config_access_tokeniotsignature");
        final int _cursorIndexOfWiFiConfigGetAccessTokenResponseDomainIotParamsUrl = _cursor.getColumnIndexOrThrow("wi_fi_config_access_tokeniotparamsurl");
        final int _cursorIndexOfWiFiConfigGetAccessTokenResponseDomainIotParamsPort = _cursor.getColumnIndexOrThrow("wi_fi_config_access_tokeniotparamsport");
        final EvcDevice _result;
        // Only the first row is mapped; an empty result returns null.
        if(_cursor.moveToFirst()) {
          final EvcDeviceStatus _tmpLastStatus;
          // The status is null when all seven status columns are NULL. The extra parentheses group
          // the same AND chain and do not change its result.
          if (((_cursor.isNull(_cursorIndexOfLastStatusEvcServiceId) && _cursor.isNull(_cursorIndexOfLastStatusMDeviceModelName)) && _cursor.isNull(_cursorIndexOfLastStatusMElapseTime)) && ((_cursor.isNull(_cursorIndexOfLastStatusEvcDevice02MStatus) && _cursor.isNull(_cursorIndexOfLastStatusEvcDevice02MMessage)) && (_cursor.isNull(_cursorIndexOfLastStatusEvcDevice04MStatus) && _cursor.isNull(_cursorIndexOfLastStatusEvcDevice04MMessage)))) {
            _tmpLastStatus = null;
          } else {
            final Evc02DeviceStatus _tmpMEvc02Device;
            if ((_cursor.isNull(_cursorIndexOfLastStatusEvcDevice02MStatus) && _cursor.isNull(_cursorIndexOfLastStatusEvcDevice02MMessage))) {
              _tmpMEvc02Device = null;
            } else {
              _tmpMEvc02Device = new Evc02DeviceStatus();
              _tmpMEvc02Device.setStatus(_cursor.getInt(_cursorIndexOfLastStatusEvcDevice02MStatus));
              _tmpMEvc02Device.mMessage = _cursor.getInt(_cursorIndexOfLastStatusEvcDevice02MMessage);
            }
            final Evc04DeviceStatus _tmpMEvc04Device;
            if ((_cursor.isNull(_cursorIndexOfLastStatusEvcDevice04MStatus) && _cursor.isNull(_cursorIndexOfLastStatusEvcDevice04MMessage))) {
              _tmpMEvc04Device = null;
            } else {
              _tmpMEvc04Device = new Evc04DeviceStatus();
              _tmpMEvc04Device.setStatus(_cursor.getInt(_cursorIndexOfLastStatusEvcDevice04MStatus));
              _tmpMEvc04Device.mMessage = _cursor.getInt(_cursorIndexOfLastStatusEvcDevice04MMessage);
            }
            // The model name is read inline within the constructor call, before the service id and
            // elapse time are set.
            _tmpLastStatus = new EvcDeviceStatus(_cursor.getString(_cursorIndexOfLastStatusMDeviceModelName));
            _tmpLastStatus.setEvcServiceId(_cursor.getString(_cursorIndexOfLastStatusEvcServiceId));
            _tmpLastStatus.setElapseTime(_cursor.getInt(_cursorIndexOfLastStatusMElapseTime));
            _tmpLastStatus.mEvc02Device = _tmpMEvc02Device;
            _tmpLastStatus.mEvc04Device = _tmpMEvc04Device;
          }
          final EvcDeviceError _tmpLastError;
          // The error is null when its five columns are all NULL.
          if ((((_cursor.isNull(_cursorIndexOfLastErrorMDeviceModelName) && _cursor.isNull(_cursorIndexOfLastErrorEvcDeviceError02MErrorCode)) && _cursor.isNull(_cursorIndexOfLastErrorEvcDeviceError02MErrorMessage)) && ((_cursor.isNull(_cursorIndexOfLastErrorEvcDeviceError04MErrorCode) && _cursor.isNull(_cursorIndexOfLastErrorEvcDeviceError04MErrorMessage))))) {
            _tmpLastError = null;
          } else {
            final Evc02DeviceError _tmpMDevice02Error;
            if ((_cursor.isNull(_cursorIndexOfLastErrorEvcDeviceError02MErrorCode) && _cursor.isNull(_cursorIndexOfLastErrorEvcDeviceError02MErrorMessage))) {
              _tmpMDevice02Error = null;
            } else {
              _tmpMDevice02Error = new Evc02DeviceError();
              _tmpMDevice02Error.mErrorCode = _cursor.getInt(_cursorIndexOfLastErrorEvcDeviceError02MErrorCode);
              _tmpMDevice02Error.mErrorMessage = _cursor.getInt(_cursorIndexOfLastErrorEvcDeviceError02MErrorMessage);
            }
            final Evc04DeviceError _tmpMDevice04Error;
            if ((_cursor.isNull(_cursorIndexOfLastErrorEvcDeviceError04MErrorCode) && _cursor.isNull(_cursorIndexOfLastErrorEvcDeviceError04MErrorMessage))) {
              _tmpMDevice04Error = null;
            } else {
              _tmpMDevice04Error = new Evc04DeviceError();
              _tmpMDevice04Error.mErrorCode = _cursor.getInt(_cursorIndexOfLastErrorEvcDeviceError04MErrorCode);
              _tmpMDevice04Error.mErrorMessage = _cursor.getInt(_cursorIndexOfLastErrorEvcDeviceError04MErrorMessage);
            }
            _tmpLastError = new EvcDeviceError(_cursor.getString(_cursorIndexOfLastErrorMDeviceModelName));
            _tmpLastError.mDevice02Error = _tmpMDevice02Error;
            _tmpLastError.mDevice04Error = _tmpMDevice04Error;
          }
          // PowerDetails is null only when each of the eight power columns checked below is NULL.
          final PowerDetails _tmpPowerDetails;
          if ((((((((_cursor.isNull(_cursorIndexOfPowerDetailsInstantaneousPower) && _cursor.isNull(_cursorIndexOfPowerDetailsTotalEnergy)) && _cursor.isNull(_cursorIndexOfPowerDetailsPhase1Voltage)) && _cursor.isNull(_cursorIndexOfPowerDetailsPhase2ElectricCurrent)) && _cursor.isNull(_cursorIndexOfPowerDetailsPhase2Voltage)) && _cursor.isNull(_cursorIndexOfPowerDetailsPhase3ElectricCurrent)) && _cursor.isNull(_cursorIndexOfPowerDetailsPhase3Voltage)) && _cursor.isNull(_cursorIndexOfPowerDetailsPhase1ElectricCurrent))) {
            _tmpPowerDetails = null;
          } else {
            _tmpPowerDetails = new PowerDetails();
            _tmpPowerDetails.setInstantaneousPower(_cursor.getDouble(_cursorIndexOfPowerDetailsInstantaneousPower));
            _tmpPowerDetails.setTotalEnergy(_cursor.getDouble(_cursorIndexOfPowerDetailsTotalEnergy));
            _tmpPowerDetails.setPhase1Voltage(_cursor.getDouble(_cursorIndexOfPowerDetailsPhase1Voltage));
            _tmpPowerDetails.setPhase2ElectricCurrent(_cursor.getDouble(_cursorIndexOfPowerDetailsPhase2ElectricCurrent));
            _tmpPowerDetails.setPhase2Voltage(_cursor.getDouble(_cursorIndexOfPowerDetailsPhase2Voltage));
            _tmpPowerDetails.setPhase3ElectricCurrent(_cursor.getDouble(_cursorIndexOfPowerDetailsPhase3ElectricCurrent));
            _tmpPowerDetails.setPhase3Voltage(_cursor.getDouble(_cursorIndexOfPowerDetailsPhase3Voltage));
            _tmpPowerDetails.setPhase1ElectricCurrent(_cursor.getDouble(_cursorIndexOfPowerDetailsPhase1ElectricCurrent));
          }
          final EvcWifiConfig _tmpEvcWifiConfig;
          // The config is null only when all 19 Wi-Fi columns are NULL, grouped here with extra
          // parentheses.
          if (((((((((((((((_cursor.isNull(_cursorIndexOfWiFiConfigDeviceName) && _cursor.isNull(_cursorIndexOfWiFiConfigDeviceSsid)) && _cursor.isNull(_cursorIndexOfWiFiConfigWifiSsid)) && _cursor.isNull(_cursorIndexOfWiFiConfigWifiPassword)) && _cursor.isNull(_cursorIndexOfWiFiConfigWifiMacAddress)) && _cursor.isNull(_cursorIndexOfWiFiConfigAppName)) && _cursor.isNull(_cursorIndexOfWiFiConfigEmailAddress)) && _cursor.isNull(_cursorIndexOfWiFiConfigTime)) && _cursor.isNull(_cursorIndexOfWiFiConfigIsWpsConfig)) && _cursor.isNull(_cursorIndexOfWiFiConfigConnectionInterface)) && _cursor.isNull(_cursorIndexOfWiFiConfigUserId)) && _cursor.isNull(_cursorIndexOfWiFiConfigTimezone)) && (((_cursor.isNull(_cursorIndexOfWiFiConfigGetAccessTokenResponseDomainStatus) && _cursor.isNull(_cursorIndexOfWiFiConfigGetAccessTokenResponseDomainDeviceToken)) && _cursor.isNull(_cursorIndexOfWiFiConfigGetAccessTokenResponseDomainLegacyParamsUrl)) && _cursor.isNull(_cursorIndexOfWiFiConfigGetAccessTokenResponseDomainLegacyParamsPort))) && (_cursor.isNull(_cursorIndexOfWiFiConfigGetAccessTokenResponseDomainIotSignature) && _cursor.isNull(_cursorIndexOfWiFiConfigGetAccessTokenResponseDomainIotParamsUrl))) && _cursor.isNull(_cursorIndexOfWiFiConfigGetAccessTokenResponseDomainIotParamsPort))) {
            _tmpEvcWifiConfig = null;
          } else {
            final GetAccessTokenResponse _tmpGetAccessTokenResponseDomain;
            // The token is null when its seven columns are all NULL.
            if (((((_cursor.isNull(_cursorIndexOfWiFiConfigGetAccessTokenResponseDomainStatus) && _cursor.isNull(_cursorIndexOfWiFiConfigGetAccessTokenResponseDomainDeviceToken)) && _cursor.isNull(_cursorIndexOfWiFiConfigGetAccessTokenResponseDomainLegacyParamsUrl)) && _cursor.isNull(_cursorIndexOfWiFiConfigGetAccessTokenResponseDomainLegacyParamsPort)) && (_cursor.isNull(_cursorIndexOfWiFiConfigGetAccessTokenResponseDomainIotSignature) && _cursor.isNull(_cursorIndexOfWiFiConfigGetAccessTokenResponseDomainIotParamsUrl))) && _cursor.isNull(_cursorIndexOfWiFiConfigGetAccessTokenResponseDomainIotParamsPort)) {
              _tmpGetAccessTokenResponseDomain = null;
            } else {
              final Legacy _tmpLegacy;
              // Legacy needs url or port. The inner check repeats the test, so a Legacy built here
              // always has Params.
              if ((_cursor.isNull(_cursorIndexOfWiFiConfigGetAccessTokenResponseDomainLegacyParamsUrl) && _cursor.isNull(_cursorIndexOfWiFiConfigGetAccessTokenResponseDomainLegacyParamsPort))) {
                _tmpLegacy = null;
              } else {
                final Params _tmpLegacyParams;
                if ((_cursor.isNull(_cursorIndexOfWiFiConfigGetAccessTokenResponseDomainLegacyParamsUrl) && _cursor.isNull(_cursorIndexOfWiFiConfigGetAccessTokenResponseDomainLegacyParamsPort))) {
                  _tmpLegacyParams = null;
                } else {
                  _tmpLegacyParams = new Params();
                  _tmpLegacyParams.setUrl(_cursor.getString(_cursorIndexOfWiFiConfigGetAccessTokenResponseDomainLegacyParamsUrl));
                  _tmpLegacyParams.setPort(_cursor.getString(_cursorIndexOfWiFiConfigGetAccessTokenResponseDomainLegacyParamsPort));
                }
                _tmpLegacy = new Legacy();
                _tmpLegacy.setParams(_tmpLegacyParams);
              }
              final Iot _tmpIot;
              // An Iot needs signature, url or port, and its Params needs url or port.
              if (((_cursor.isNull(_cursorIndexOfWiFiConfigGetAccessTokenResponseDomainIotSignature) && _cursor.isNull(_cursorIndexOfWiFiConfigGetAccessTokenResponseDomainIotParamsUrl)) && _cursor.isNull(_cursorIndexOfWiFiConfigGetAccessTokenResponseDomainIotParamsPort))) {
                _tmpIot = null;
              } else {
                final Params _tmpIotParams;
                if ((_cursor.isNull(_cursorIndexOfWiFiConfigGetAccessTokenResponseDomainIotParamsUrl) && _cursor.isNull(_cursorIndexOfWiFiConfigGetAccessTokenResponseDomainIotParamsPort))) {
                  _tmpIotParams = null;
                } else {
                  _tmpIotParams = new Params();
                  _tmpIotParams.setUrl(_cursor.getString(_cursorIndexOfWiFiConfigGetAccessTokenResponseDomainIotParamsUrl));
                  _tmpIotParams.setPort(_cursor.getString(_cursorIndexOfWiFiConfigGetAccessTokenResponseDomainIotParamsPort));
                }
                _tmpIot = new Iot();
                _tmpIot.setSignature(_cursor.getString(_cursorIndexOfWiFiConfigGetAccessTokenResponseDomainIotSignature));
                _tmpIot.setParams(_tmpIotParams);
              }
              _tmpGetAccessTokenResponseDomain = new GetAccessTokenResponse();
              _tmpGetAccessTokenResponseDomain.setStatus(_cursor.getInt(_cursorIndexOfWiFiConfigGetAccessTokenResponseDomainStatus));
              _tmpGetAccessTokenResponseDomain.setDeviceToken(_cursor.getString(_cursorIndexOfWiFiConfigGetAccessTokenResponseDomainDeviceToken));
              _tmpGetAccessTokenResponseDomain.setLegacy(_tmpLegacy);
              _tmpGetAccessTokenResponseDomain.setIot(_tmpIot);
            }
            _tmpEvcWifiConfig = new EvcWifiConfig();
            _tmpEvcWifiConfig.setDeviceName(_cursor.getString(_cursorIndexOfWiFiConfigDeviceName));
            _tmpEvcWifiConfig.setDeviceSsid(_cursor.getString(_cursorIndexOfWiFiConfigDeviceSsid));
            _tmpEvcWifiConfig.setWifiSsid(_cursor.getString(_cursorIndexOfWiFiConfigWifiSsid));
            _tmpEvcWifiConfig.setWifiPassword(_cursor.getString(_cursorIndexOfWiFiConfigWifiPassword));
            _tmpEvcWifiConfig.setWifiMacAddress(_cursor.getString(_cursorIndexOfWiFiConfigWifiMacAddress));
            _tmpEvcWifiConfig.setAppName(_cursor.getString(_cursorIndexOfWiFiConfigAppName));
            _tmpEvcWifiConfig.setEmailAddress(_cursor.getString(_cursorIndexOfWiFiConfigEmailAddress));
            _tmpEvcWifiConfig.setTime(_cursor.getLong(_cursorIndexOfWiFiConfigTime));
            // The WPS integer becomes true when it is non-zero.
            _tmpEvcWifiConfig.setWpsConfig(_cursor.getInt(_cursorIndexOfWiFiConfigIsWpsConfig) != 0);
            _tmpEvcWifiConfig.setConnectionInterface(_cursor.getString(_cursorIndexOfWiFiConfigConnectionInterface));
            _tmpEvcWifiConfig.setUserId(_cursor.getString(_cursorIndexOfWiFiConfigUserId));
            _tmpEvcWifiConfig.setTimezone(_cursor.getString(_cursorIndexOfWiFiConfigTimezone));
            _tmpEvcWifiConfig.setGetAccessTokenResponseDomain(_tmpGetAccessTokenResponseDomain);
          }
          // Top-level fields are set after the nested objects are built.
          _result = new EvcDevice();
          _result.setId(_cursor.getLong(_cursorIndexOfId));
          _result.setServiceId(_cursor.getString(_cursorIndexOfServiceId));
          _result.setDeviceSoftwareVersion(_cursor.getString(_cursorIndexOfDeviceSoftwareVersion));
          _result.setDeviceMac(_cursor.getString(_cursorIndexOfDeviceMac));
          _result.setIsOnline(_cursor.getLong(_cursorIndexOfIsOnline));
          _result.setChargeStartTime(_cursor.getLong(_cursorIndexOfChargeStartTime));
          _result.setDelayTime(_cursor.getLong(_cursorIndexOfDelayTime));
          _result.setDelayRemainingTime(_cursor.getLong(_cursorIndexOfDelayRemainingTime));
          final boolean _tmpIsEcoChargeActive;
          _tmpIsEcoChargeActive = _cursor.getInt(_cursorIndexOfIsEcoChargeActive) != 0;
          _result.setEcoChargeActive(_tmpIsEcoChargeActive);
          _result.setStartEcoChargeMinutes(_cursor.getLong(_cursorIndexOfStartEcoChargeMinutes));
          _result.setFinishEcoChargeMinutes(_cursor.getLong(_cursorIndexOfFinishEcoChargeMinutes));
          _result.setLastStatus(_tmpLastStatus);
          _result.setLastError(_tmpLastError);
          _result.setPowerDetails(_tmpPowerDetails);
          _result.setEvcWifiConfig(_tmpEvcWifiConfig);
        } else {
          // No matching row, so the method returns null.
          _result = null;
        }
        return _result;
      } finally {
        // The cursor is closed and the query released on every path.
        _cursor.close();
        _statement.release();
      }
    } catch (Throwable undeclared) {
      // propagates any failure unchanged, without declaring it
      throw rethrow(undeclared);
    }
  }

  /**
   * Loads the single EVC device whose Wi-Fi configuration device name matches, as live data
   * that is recomputed whenever the evcdevice table changes.
   */
  @Override
  public LiveData<EvcDevice> getEvcDeviceByDeviceNameData(String deviceSsid) {
    // Compares against the wi_fi_config_device_name column inside the flattened Wi-Fi block.
    final String _sql = "SELECT * FROM evcdevice WHERE wi_fi_config_device_name == ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The deviceSsid argument is bound to the wi_fi_config_device_name placeholder. A null
    // argument matches no row, so the LiveData emits null.
    if (deviceSsid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceSsid);
    }
    // A one-row LiveData, recomputed on each invalidation of evcdevice.
    return new ComputableLiveData<EvcDevice>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected EvcDevice compute() {
        // The observer is registered on the first compute only.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("evcdevice") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          // Weak registration, as in the other LiveData readers.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Runs the bound device-name query on each computation.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfServiceId = _cursor.getColumnIndexOrThrow("service_id");
          final int _cursorIndexOfDeviceSoftwareVersion = _cursor.getColumnIndexOrThrow("devie_software_version");
          final int _cursorIndexOfDeviceMac = _cursor.getColumnIndexOrThrow("device_mac");
          final int _cursorIndexOfIsOnline = _cursor.getColumnIndexOrThrow("is_online");
          final int _cursorIndexOfChargeStartTime = _cursor.getColumnIndexOrThrow("start_charge_time");
          final int _cursorIndexOfDelayTime = _cursor.getColumnIndexOrThrow("delay_time");
          final int _cursorIndexOfDelayRemainingTime = _cursor.getColumnIndexOrThrow("delay_remaining_time");
          final int _cursorIndexOfEcoChargeActive = _cursor.getColumnIndexOrThrow("is_eco_charge_active");
          final int _cursorIndexOfEcoChargeStart = _cursor.getColumnIndexOrThrow("start_eco_charge_period");
          final int _cursorIndexOfEcoChargeFinish = _cursor.getColumnIndexOrThrow("finish_eco_charge_period");
          final int _cursorIndexOfLastStatusMEvcServiceId = _cursor.getColumnIndexOrThrow("last_status_evcServiceId");
          final int _cursorIndexOfLastStatusMDeviceModelName = _cursor.getColumnIndexOrThrow("last_status_mDeviceModelName");
          final int _cursorIndexOfLastStatusMElapseTime = _cursor.getColumnIndexOrThrow("last_status_mElapseTime");
          final int _cursorIndexOfLastStatusMEvc02DeviceMStatus = _cursor.getColumnIndexOrThrow("last_status_evc_device_02mStatus");
          final int _cursorIndexOfLastStatusMEvc02DeviceMMessage = _cursor.getColumnIndexOrThrow("last_status_evc_device_02mMessage");
          final int _cursorIndexOfLastStatusMEvc04DeviceMStatus = _cursor.getColumnIndexOrThrow("last_status_evc_device_04mStatus");
          final int _cursorIndexOfLastStatusMEvc04DeviceMMessage = _cursor.getColumnIndexOrThrow("last_status_evc_device_04mMessage");
          final int _cursorIndexOfLastDeviceErrorMDeviceModelName = _cursor.getColumnIndexOrThrow("last_error_mDeviceModelName");
          final int _cursorIndexOfLastDeviceErrorMEvcDeviceError02MErrorCode = _cursor.getColumnIndexOrThrow("last_error_evc_device_error02mErrorCode");
          final int _cursorIndexOfLastDeviceErrorMEvcDeviceError02MErrorMessage = _cursor.getColumnIndexOrThrow("last_error_evc_device_error02mErrorMessage");
          final int _cursorIndexOfLastDeviceErrorMEvcDeviceError04MErrorCode = _cursor.getColumnIndexOrThrow("last_error_evc_device_error04mErrorCode");
          final int _cursorIndexOfLastDeviceErrorMEvcDeviceError04MErrorMessage = _cursor.getColumnIndexOrThrow("last_error_evc_device_error04mErrorMessage");
          final int _cursorIndexOfPowerDetailsInstantaneousPower = _cursor.getColumnIndexOrThrow("power_details_instantaneous_power");
          final int _cursorIndexOfPowerDetailsTotalEnergy = _cursor.getColumnIndexOrThrow("power_details_total_energy");
          final int _cursorIndexOfPowerDetailsPhase1Voltage = _cursor.getColumnIndexOrThrow("power_details_phase1_voltage");
          final int _cursorIndexOfPowerDetailsPhase1ElectricCurrent = _cursor.getColumnIndexOrThrow("power_details_phase1_electric_current");
          final int _cursorIndexOfPowerDetailsPhase2Voltage = _cursor.getColumnIndexOrThrow("power_details_phase2_voltage");
          final int _cursorIndexOfPowerDetailsPhase2ElectricCurrent = _cursor.getColumnIndexOrThrow("power_details_phase2_electric_current");
          final int _cursorIndexOfPowerDetailsPhase3Voltage = _cursor.getColumnIndexOrThrow("power_details_phase3_voltage");
          final int _cursorIndexOfPowerDetailsPhase3ElectricCurrent = _cursor.getColumnIndexOrThrow("power_details_phase3_electric_current");
          final int _cursorIndexOfWiFiConfigDeviceName = _cursor.getColumnIndexOrThrow("wi_fi_config_device_name");
          final int _cursorIndexOfWiFiConfigDeviceSsid = _cursor.getColumnIndexOrThrow("wi_fi_config_device_ssid");
          final int _cursorIndexOfWiFiConfigWiFiSsid = _cursor.getColumnIndexOrThrow("wi_fi_config_wi_fi_ssid");
          final int _cursorIndexOfWiFiConfigWiFiPassword = _cursor.getColumnIndexOrThrow("wi_fi_config_wi_fi_password");
          final int _cursorIndexOfWiFiConfigWiFiMacAddress = _cursor.getColumnIndexOrThrow("wi_fi_config_wi_fi_mac");
          final int _cursorIndexOfWiFiConfigAppName = _cursor.getColumnIndexOrThrow("wi_fi_config_app_name");
          final int _cursorIndexOfWiFiConfigEmailAddress = _cursor.getColumnIndexOrThrow("wi_fi_config_email_address");
          final int _cursorIndexOfWiFiConfigTime = _cursor.getColumnIndexOrThrow("wi_fi_config_time");
          final int _cursorIndexOfWiFiConfigWpsConfig = _cursor.getColumnIndexOrThrow("wi_fi_config_is_wps_config");
          final int _cursorIndexOfWiFiConfigConnectionInterface = _cursor.getColumnIndexOrThrow("wi_fi_config_connection_interface");
          final int _cursorIndexOfWiFiConfigUserId = _cursor.getColumnIndexOrThrow("wi_fi_config_user_id");
          final int _cursorIndexOfWiFiConfigTimezone = _cursor.getColumnIndexOrThrow("wi_fi_config_timezone");
          final int _cursorIndexOfWiFiConfigWiFiConfigMGetAccessTokenResponseDomainMStatus = _cursor.getColumnIndexOrThrow("wi_fi_config_access_tokenstatus");
          final int _cursorIndexOfWiFiConfigWiFiConfigMGetAccessTokenResponseDomainMDeviceToken = _cursor.getColumnIndexOrThrow("wi_fi_config_access_tokendeviceToken");
          final int _cursorIndexOfWiFiConfigWiFiConfigMGetAccessTokenResponseDomainMLegacyMParamsMUrl = _cursor.getColumnIndexOrThrow("wi_fi_config_access_tokenlegacyparamsurl");
          final int _cursorIndexOfWiFiConfigWiFiConfigMGetAccessTokenResponseDomainMLegacyMParamsMPort = _cursor.getColumnIndexOrThrow("wi_fi_config_access_tokenlegacyparamsport");
          final int _cursorIndexOfWiFiConfigWiFiConfigMGetAccessTokenResponseDomainMIoTMSignature = _cursor.getColumnIndexOrThrow("wi_fi_config_access_tokeniotsignature");
          final int _cursorIndexOfWiFiConfigWiFiConfigMGetAccessTokenResponseDomainMIoTMParamsMUrl = _cursor.getColumnIndexOrThrow("wi_fi_config_access_tokeniotparamsurl");
          final int _cursorIndexOfWiFiConfigWiFiConfigMGetAccessTokenResponseDomainMIoTMParamsMPort = _cursor.getColumnIndexOrThrow("wi_fi_config_access_tokeniotparamsport");
          final EvcDevice _result;
          // Maps the first row only; no row gives null.
          if(_cursor.moveToFirst()) {
            final EvcDeviceStatus _tmpLastStatus;
            // The status is built unless all seven of its columns are NULL.
            if (! (_cursor.isNull(_cursorIndexOfLastStatusMEvcServiceId)
            && _cursor.isNull(_cursorIndexOfLastStatusMDeviceModelName)
            && _cursor.isNull(_cursorIndexOfLastStatusMElapseTime)
            && _cursor.isNull(_cursorIndexOfLastStatusMEvc02DeviceMStatus)
            && _cursor.isNull(_cursorIndexOfLastStatusMEvc02DeviceMMessage)
            && _cursor.isNull(_cursorIndexOfLastStatusMEvc04DeviceMStatus)
            && _cursor.isNull(_cursorIndexOfLastStatusMEvc04DeviceMMessage)
            )) {
              final String _tmpMDeviceModelName;
              _tmpMDeviceModelName = _cursor.getString(_cursorIndexOfLastStatusMDeviceModelName);
              final Evc02DeviceStatus _tmpMEvc02Device;
              if (! (_cursor.isNull(_cursorIndexOfLastStatusMEvc02DeviceMStatus)
              && _cursor.isNull(_cursorIndexOfLastStatusMEvc02DeviceMMessage)
              )) {
                _tmpMEvc02Device = new Evc02DeviceStatus();
                _tmpMEvc02Device.setStatus(_cursor.getInt(_cursorIndexOfLastStatusMEvc02DeviceMStatus));
                _tmpMEvc02Device.mMessage = _cursor.getInt(_cursorIndexOfLastStatusMEvc02DeviceMMessage);
              }  else  {
                _tmpMEvc02Device = null;
              }
              final Evc04DeviceStatus _tmpMEvc04Device;
              if (! (_cursor.isNull(_cursorIndexOfLastStatusMEvc04DeviceMStatus)
              && _cursor.isNull(_cursorIndexOfLastStatusMEvc04DeviceMMessage)
              )) {
                _tmpMEvc04Device = new Evc04DeviceStatus();
                _tmpMEvc04Device.setStatus(_cursor.getInt(_cursorIndexOfLastStatusMEvc04DeviceMStatus));
                _tmpMEvc04Device.mMessage = _cursor.getInt(_cursorIndexOfLastStatusMEvc04DeviceMMessage);
              }  else  {
                _tmpMEvc04Device = null;
              }
              _tmpLastStatus = new EvcDeviceStatus(_tmpMDeviceModelName);
              final String _tmpMEvcServiceId;
              _tmpMEvcServiceId = _cursor.getString(_cursorIndexOfLastStatusMEvcServiceId);
              _tmpLastStatus.setEvcServiceId(_tmpMEvcServiceId);
              final int _tmpMElapseTime;
              _tmpMElapseTime = _cursor.getInt(_cursorIndexOfLastStatusMElapseTime);
              _tmpLastStatus.setElapseTime(_tmpMElapseTime);
              _tmpLastStatus.mEvc02Device = _tmpMEvc02Device;
              _tmpLastStatus.mEvc04Device = _tmpMEvc04Device;
            }  else  {
              _tmpLastStatus = null;
            }
            final EvcDeviceError _tmpLastError;
            // The error is built unless all five of its columns are NULL.
            if (! (_cursor.isNull(_cursorIndexOfLastDeviceErrorMDeviceModelName)
            && _cursor.isNull(_cursorIndexOfLastDeviceErrorMEvcDeviceError02MErrorCode)
            && _cursor.isNull(_cursorIndexOfLastDeviceErrorMEvcDeviceError02MErrorMessage)
            && _cursor.isNull(_cursorIndexOfLastDeviceErrorMEvcDeviceError04MErrorCode)
            && _cursor.isNull(_cursorIndexOfLastDeviceErrorMEvcDeviceError04MErrorMessage)
            )) {
              final String _tmpMDeviceModelName_1;
              _tmpMDeviceModelName_1 = _cursor.getString(_cursorIndexOfLastDeviceErrorMDeviceModelName);
              final Evc02DeviceError _tmpMDevice02Error;
              if (! (_cursor.isNull(_cursorIndexOfLastDeviceErrorMEvcDeviceError02MErrorCode)
              && _cursor.isNull(_cursorIndexOfLastDeviceErrorMEvcDeviceError02MErrorMessage)
              )) {
                _tmpMDevice02Error = new Evc02DeviceError();
                _tmpMDevice02Error.mErrorCode = _cursor.getInt(_cursorIndexOfLastDeviceErrorMEvcDeviceError02MErrorCode);
                _tmpMDevice02Error.mErrorMessage = _cursor.getInt(_cursorIndexOfLastDeviceErrorMEvcDeviceError02MErrorMessage);
              }  else  {
                _tmpMDevice02Error = null;
              }
              final Evc04DeviceError _tmpMDevice04Error;
              if (! (_cursor.isNull(_cursorIndexOfLastDeviceErrorMEvcDeviceError04MErrorCode)
              && _cursor.isNull(_cursorIndexOfLastDeviceErrorMEvcDeviceError04MErrorMessage)
              )) {
                _tmpMDevice04Error = new Evc04DeviceError();
                _tmpMDevice04Error.mErrorCode = _cursor.getInt(_cursorIndexOfLastDeviceErrorMEvcDeviceError04MErrorCode);
                _tmpMDevice04Error.mErrorMessage = _cursor.getInt(_cursorIndexOfLastDeviceErrorMEvcDeviceError04MErrorMessage);
              }  else  {
                _tmpMDevice04Error = null;
              }
              _tmpLastError = new EvcDeviceError(_tmpMDeviceModelName_1);
              _tmpLastError.mDevice02Error = _tmpMDevice02Error;
              _tmpLastError.mDevice04Error = _tmpMDevice04Error;
            }  else  {
              _tmpLastError = null;
            }
            final PowerDetails _tmpPowerDetails;
            // Power is built unless all eight of its columns are NULL.
            if (! (_cursor.isNull(_cursorIndexOfPowerDetailsInstantaneousPower)
            && _cursor.isNull(_cursorIndexOfPowerDetailsTotalEnergy)
            && _cursor.isNull(_cursorIndexOfPowerDetailsPhase1Voltage)
            && _cursor.isNull(_cursorIndexOfPowerDetailsPhase1ElectricCurrent)
            && _cursor.isNull(_cursorIndexOfPowerDetailsPhase2Voltage)
            && _cursor.isNull(_cursorIndexOfPowerDetailsPhase2ElectricCurrent)
            && _cursor.isNull(_cursorIndexOfPowerDetailsPhase3Voltage)
            && _cursor.isNull(_cursorIndexOfPowerDetailsPhase3ElectricCurrent)
            )) {
              _tmpPowerDetails = new PowerDetails();
              final double _tmpInstantaneousPower;
              _tmpInstantaneousPower = _cursor.getDouble(_cursorIndexOfPowerDetailsInstantaneousPower);
              _tmpPowerDetails.setInstantaneousPower(_tmpInstantaneousPower);
              final double _tmpTotalEnergy;
              _tmpTotalEnergy = _cursor.getDouble(_cursorIndexOfPowerDetailsTotalEnergy);
              _tmpPowerDetails.setTotalEnergy(_tmpTotalEnergy);
              final double _tmpPhase1Voltage;
              _tmpPhase1Voltage = _cursor.getDouble(_cursorIndexOfPowerDetailsPhase1Voltage);
              _tmpPowerDetails.setPhase1Voltage(_tmpPhase1Voltage);
              final double _tmpPhase1ElectricCurrent;
              _tmpPhase1ElectricCurrent = _cursor.getDouble(_cursorIndexOfPowerDetailsPhase1ElectricCurrent);
              _tmpPowerDetails.setPhase1ElectricCurrent(_tmpPhase1ElectricCurrent);
              final double _tmpPhase2Voltage;
              _tmpPhase2Voltage = _cursor.getDouble(_cursorIndexOfPowerDetailsPhase2Voltage);
              _tmpPowerDetails.setPhase2Voltage(_tmpPhase2Voltage);
              final double _tmpPhase2ElectricCurrent;
              _tmpPhase2ElectricCurrent = _cursor.getDouble(_cursorIndexOfPowerDetailsPhase2ElectricCurrent);
              _tmpPowerDetails.setPhase2ElectricCurrent(_tmpPhase2ElectricCurrent);
              final double _tmpPhase3Voltage;
              _tmpPhase3Voltage = _cursor.getDouble(_cursorIndexOfPowerDetailsPhase3Voltage);
              _tmpPowerDetails.setPhase3Voltage(_tmpPhase3Voltage);
              final double _tmpPhase3ElectricCurrent;
              _tmpPhase3ElectricCurrent = _cursor.getDouble(_cursorIndexOfPowerDetailsPhase3ElectricCurrent);
              _tmpPowerDetails.setPhase3ElectricCurrent(_tmpPhase3ElectricCurrent);
            }  else  {
              _tmpPowerDetails = null;
            }
            final EvcWifiConfig _tmpEvcWifiConfig;
            // The config is built unless all 19 Wi-Fi columns are NULL.
            if (! (_cursor.isNull(_cursorIndexOfWiFiConfigDeviceName)
            && _cursor.isNull(_cursorIndexOfWiFiConfigDeviceSsid)
            && _cursor.isNull(_cursorIndexOfWiFiConfigWiFiSsid)
            && _cursor.isNull(_cursorIndexOfWiFiConfigWiFiPassword)
            && _cursor.isNull(_cursorIndexOfWiFiConfigWiFiMacAddress)
            && _cursor.isNull(_cursorIndexOfWiFiConfigAppName)
            && _cursor.isNull(_cursorIndexOfWiFiConfigEmailAddress)
            && _cursor.isNull(_cursorIndexOfWiFiConfigTime)
            && _cursor.isNull(_cursorIndexOfWiFiConfigWpsConfig)
            && _cursor.isNull(_cursorIndexOfWiFiConfigConnectionInterface)
            && _cursor.isNull(_cursorIndexOfWiFiConfigUserId)
            && _cursor.isNull(_cursorIndexOfWiFiConfigTimezone)
            && _cursor.isNull(_cursorIndexOfWiFiConfigWiFiConfigMGetAccessTokenResponseDomainMStatus)
            && _cursor.isNull(_cursorIndexOfWiFiConfigWiFiConfigMGetAccessTokenResponseDomainMDeviceToken)
            && _cursor.isNull(_cursorIndexOfWiFiConfigWiFiConfigMGetAccessTokenResponseDomainMLegacyMParamsMUrl)
            && _cursor.isNull(_cursorIndexOfWiFiConfigWiFiConfigMGetAccessTokenResponseDomainMLegacyMParamsMPort)
            && _cursor.isNull(_cursorIndexOfWiFiConfigWiFiConfigMGetAccessTokenResponseDomainMIoTMSignature)
            && _cursor.isNull(_cursorIndexOfWiFiConfigWiFiConfigMGetAccessTokenResponseDomainMIoTMParamsMUrl)
            && _cursor.isNull(_cursorIndexOfWiFiConfigWiFiConfigMGetAccessTokenResponseDomainMIoTMParamsMPort)
            )) {
              // Here the twelve plain Wi-Fi values are read into locals before the token is built.
              // Reading columns does not move the cursor, so this order has no effect on the
              // result.
              final String _tmpDeviceName;
              _tmpDeviceName = _cursor.getString(_cursorIndexOfWiFiConfigDeviceName);
              final String _tmpDeviceSsid;
              _tmpDeviceSsid = _cursor.getString(_cursorIndexOfWiFiConfigDeviceSsid);
              final String _tmpWiFiSsid;
              _tmpWiFiSsid = _cursor.getString(_cursorIndexOfWiFiConfigWiFiSsid);
              final String _tmpWiFiPassword;
              _tmpWiFiPassword = _cursor.getString(_cursorIndexOfWiFiConfigWiFiPassword);
              final String _tmpWiFiMacAddress;
              _tmpWiFiMacAddress = _cursor.getString(_cursorIndexOfWiFiConfigWiFiMacAddress);
              final String _tmpAppName;
              _tmpAppName = _cursor.getString(_cursorIndexOfWiFiConfigAppName);
              final String _tmpEmailAddress;
              _tmpEmailAddress = _cursor.getString(_cursorIndexOfWiFiConfigEmailAddress);
              final long _tmpTime;
              _tmpTime = _cursor.getLong(_cursorIndexOfWiFiConfigTime);
              final boolean _tmpWpsConfig;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfWiFiConfigWpsConfig);
              _tmpWpsConfig = _tmp != 0;
              final String _tmpConnectionInterface;
              _tmpConnectionInterface = _cursor.getString(_cursorIndexOfWiFiConfigConnectionInterface);
              final String _tmpUserid;
              _tmpUserid = _cursor.getString(_cursorIndexOfWiFiConfigUserId);
              final String _tmpTimezone;
              _tmpTimezone = _cursor.getString(_cursorIndexOfWiFiConfigTimezone);
              final GetAccessTokenResponse _tmpGetAccessTokenResponseDomain;
              // The token is built unless its seven columns are all NULL, with the status read as
              // an int.
              if (! (_cursor.isNull(_cursorIndexOfWiFiConfigWiFiConfigMGetAccessTokenResponseDomainMStatus)
              && _cursor.isNull(_cursorIndexOfWiFiConfigWiFiConfigMGetAccessTokenResponseDomainMDeviceToken)
              && _cursor.isNull(_cursorIndexOfWiFiConfigWiFiConfigMGetAccessTokenResponseDomainMLegacyMParamsMUrl)
              && _cursor.isNull(_cursorIndexOfWiFiConfigWiFiConfigMGetAccessTokenResponseDomainMLegacyMParamsMPort)
              && _cursor.isNull(_cursorIndexOfWiFiConfigWiFiConfigMGetAccessTokenResponseDomainMIoTMSignature)
              && _cursor.isNull(_cursorIndexOfWiFiConfigWiFiConfigMGetAccessTokenResponseDomainMIoTMParamsMUrl)
              && _cursor.isNull(_cursorIndexOfWiFiConfigWiFiConfigMGetAccessTokenResponseDomainMIoTMParamsMPort)
              )) {
                final int _tmpMStatus;
                _tmpMStatus = _cursor.getInt(_cursorIndexOfWiFiConfigWiFiConfigMGetAccessTokenResponseDomainMStatus);
                final String _tmpMDeviceToken;
                _tmpMDeviceToken = _cursor.getString(_cursorIndexOfWiFiConfigWiFiConfigMGetAccessTokenResponseDomainMDeviceToken);
                final Legacy _tmpMLegacy;
                // Legacy needs url or port.
                if (! (_cursor.isNull(_cursorIndexOfWiFiConfigWiFiConfigMGetAccessTokenResponseDomainMLegacyMParamsMUrl)
                && _cursor.isNull(_cursorIndexOfWiFiConfigWiFiConfigMGetAccessTokenResponseDomainMLegacyMParamsMPort)
                )) {
                  final Params _tmpMParams;
                  // This repeats the Legacy test, so Params is non-null in any Legacy built here.
                  if (_cursor.isNull(_cursorIndexOfWiFiConfigWiFiConfigMGetAccessTokenResponseDomainMLegacyMParamsMUrl)
                  && _cursor.isNull(_cursorIndexOfWiFiConfigWiFiConfigMGetAccessTokenResponseDomainMLegacyMParamsMPort)
                  ) {
                    _tmpMParams = null;
                  } else {
                    _tmpMParams = new Params();
                    _tmpMParams.setUrl(_cursor.getString(_cursorIndexOfWiFiConfigWiFiConfigMGetAccessTokenResponseDomainMLegacyMParamsMUrl));
                    _tmpMParams.setPort(_cursor.getString(_cursorIndexOfWiFiConfigWiFiConfigMGetAccessTokenResponseDomainMLegacyMParamsMPort));
                  }
                  _tmpMLegacy = new Legacy();
                  _tmpMLegacy.setParams(_tmpMParams);
                }  else  {
                  _tmpMLegacy = null;
                }
                final Iot _tmpMIoT;
                // An Iot needs signature, url or port; its Params needs url or port.
                if (! (_cursor.isNull(_cursorIndexOfWiFiConfigWiFiConfigMGetAccessTokenResponseDomainMIoTMSignature)
                && _cursor.isNull(_cursorIndexOfWiFiConfigWiFiConfigMGetAccessTokenResponseDomainMIoTMParamsMUrl)
                && _cursor.isNull(_cursorIndexOfWiFiConfigWiFiConfigMGetAccessTokenResponseDomainMIoTMParamsMPort)
                )) {
                  final Params _tmpMParams_1;
                  if (_cursor.isNull(_cursorIndexOfWiFiConfigWiFiConfigMGetAccessTokenResponseDomainMIoTMParamsMUrl)
                  && _cursor.isNull(_cursorIndexOfWiFiConfigWiFiConfigMGetAccessTokenResponseDomainMIoTMParamsMPort)
                  ) {
                    _tmpMParams_1 = null;
                  } else {
                    _tmpMParams_1 = new Params();
                    _tmpMParams_1.setUrl(_cursor.getString(_cursorIndexOfWiFiConfigWiFiConfigMGetAccessTokenResponseDomainMIoTMParamsMUrl));
                    _tmpMParams_1.setPort(_cursor.getString(_cursorIndexOfWiFiConfigWiFiConfigMGetAccessTokenResponseDomainMIoTMParamsMPort));
                  }
                  _tmpMIoT = new Iot();
                  final String _tmpSignature;
                  _tmpSignature = _cursor.getString(_cursorIndexOfWiFiConfigWiFiConfigMGetAccessTokenResponseDomainMIoTMSignature);
                  _tmpMIoT.setSignature(_tmpSignature);
                  _tmpMIoT.setParams(_tmpMParams_1);
                }  else  {
                  _tmpMIoT = null;
                }
                // The token takes its status and device token from the locals read above, then its
                // two endpoints.
                _tmpGetAccessTokenResponseDomain = new GetAccessTokenResponse();
                _tmpGetAccessTokenResponseDomain.setStatus(_tmpMStatus);
                _tmpGetAccessTokenResponseDomain.setDeviceToken(_tmpMDeviceToken);
                _tmpGetAccessTokenResponseDomain.setLegacy(_tmpMLegacy);
                _tmpGetAccessTokenResponseDomain.setIot(_tmpMIoT);
              }  else  {
                _tmpGetAccessTokenResponseDomain = null;
              }
              // The config receives the locals read above, followed by the token or null.
              _tmpEvcWifiConfig = new EvcWifiConfig();
              _tmpEvcWifiConfig.setDeviceName(_tmpDeviceName);
              _tmpEvcWifiConfig.setDeviceSsid(_tmpDeviceSsid);
              _tmpEvcWifiConfig.setWifiSsid(_tmpWiFiSsid);
              _tmpEvcWifiConfig.setWifiPassword(_tmpWiFiPassword);
              _tmpEvcWifiConfig.setWifiMacAddress(_tmpWiFiMacAddress);
              _tmpEvcWifiConfig.setAppName(_tmpAppName);
              _tmpEvcWifiConfig.setEmailAddress(_tmpEmailAddress);
              _tmpEvcWifiConfig.setTime(_tmpTime);
              _tmpEvcWifiConfig.setWpsConfig(_tmpWpsConfig);
              _tmpEvcWifiConfig.setConnectionInterface(_tmpConnectionInterface);
              _tmpEvcWifiConfig.setUserId(_tmpUserid);
              _tmpEvcWifiConfig.setTimezone(_tmpTimezone);
              _tmpEvcWifiConfig.setGetAccessTokenResponseDomain(_tmpGetAccessTokenResponseDomain);
            }  else  {
              _tmpEvcWifiConfig = null;
            }
            // Top-level fields are set last.
            _result = new EvcDevice();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result.setId(_tmpId);
            final String _tmpServiceId;
            _tmpServiceId = _cursor.getString(_cursorIndexOfServiceId);
            _result.setServiceId(_tmpServiceId);
            final String _tmpDeviceSoftwareVersion;
            _tmpDeviceSoftwareVersion = _cursor.getString(_cursorIndexOfDeviceSoftwareVersion);
            _result.setDeviceSoftwareVersion(_tmpDeviceSoftwareVersion);
            final String _tmpDeviceMac;
            _tmpDeviceMac = _cursor.getString(_cursorIndexOfDeviceMac);
            _result.setDeviceMac(_tmpDeviceMac);
            final long _tmpIsOnline;
            _tmpIsOnline = _cursor.getLong(_cursorIndexOfIsOnline);
            _result.setIsOnline(_tmpIsOnline);
            final long _tmpStartChargeTime;
            _tmpStartChargeTime = _cursor.getLong(_cursorIndexOfChargeStartTime);
            _result.setChargeStartTime(_tmpStartChargeTime);
            final long _tmpDelayTime;
            _tmpDelayTime = _cursor.getLong(_cursorIndexOfDelayTime);
            _result.setDelayTime(_tmpDelayTime);
            final long _tmpDelayRemainingTime;
            _tmpDelayRemainingTime = _cursor.getLong(_cursorIndexOfDelayRemainingTime);
            _result.setDelayRemainingTime(_tmpDelayRemainingTime);
            final boolean _tmpEcoChargeActive;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfEcoChargeActive);
            _tmpEcoChargeActive = _tmp_1 != 0;
            _result.setEcoChargeActive(_tmpEcoChargeActive);
            final long _tmpEcoChargeStart;
            _tmpEcoChargeStart = _cursor.getLong(_cursorIndexOfEcoChargeStart);
            _result.setStartEcoChargeMinutes(_tmpEcoChargeStart);
            final long _tmpEcoChargeFinish;
            _tmpEcoChargeFinish = _cursor.getLong(_cursorIndexOfEcoChargeFinish);
            _result.setFinishEcoChargeMinutes(_tmpEcoChargeFinish);
            _result.setLastStatus(_tmpLastStatus);
            _result.setLastError(_tmpLastError);
            _result.setPowerDetails(_tmpPowerDetails);
            _result.setEvcWifiConfig(_tmpEvcWifiConfig);
          } else {
            // No row for this device name, so the value is null.
            _result = null;
          }
          return _result;
        } finally {
          // Closes the cursor after each computation.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the device-name query on finalization.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public EvcDevice getEvcDeviceByDeviceName(final String deviceName) {
    // A blocking lookup on wi_fi_config_device_name. Failures go through rethrow.
    try {
      final String _sql = "SELECT * FROM evcdevice WHERE wi_fi_config_device_name == ? LIMIT 1";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      // A null deviceName binds NULL, which matches nothing, so the method returns null.
      if (deviceName == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, deviceName);
      }
      // Runs once on the caller's thread.
      final Cursor _cursor = __db.query(_statement);
      try {
        final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
        final int _cursorIndexOfServiceId = _cursor.getColumnIndexOrThrow("service_id");
        final int _cursorIndexOfDeviceSoftwareVersion = _cursor.getColumnIndexOrThrow("devie_software_version");
        final int _cursorIndexOfDeviceMac = _cursor.getColumnIndexOrThrow("device_mac");
        final int _cursorIndexOfIsOnline = _cursor.getColumnIndexOrThrow("is_online");
        final int _cursorIndexOfStartChargeTime = _cursor.getColumnIndexOrThrow("start_charge_time");
        final int _cursorIndexOfDelayTime = _cursor.getColumnIndexOrThrow("delay_time");
        final int _cursorIndexOfDelayRemainingTime = _cursor.getColumnIndexOrThrow("delay_remaining_time");
        final int _cursorIndexOfIsEcoChargeActive = _cursor.getColumnIndexOrThrow("is_eco_charge_active");
        final int _cursorIndexOfStartEcoChargePeriod = _cursor.getColumnIndexOrThrow("start_eco_charge_period");
        final int _cursorIndexOfFinishEcoChargePeriod = _cursor.getColumnIndexOrThrow("finish_eco_charge_period");
        final int _cursorIndexOfMServiceId = _cursor.getColumnIndexOrThrow("last_status_evcServiceId");
        final int _cursorIndexOfMDeviceModelName = _cursor.getColumnIndexOrThrow("last_status_mDeviceModelName");
        final int _cursorIndexOfMElapseTime = _cursor.getColumnIndexOrThrow("last_status_mElapseTime");
        final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("last_status_evc_device_02mStatus");
        final int _cursorIndexOfMMessage = _cursor.getColumnIndexOrThrow("last_status_evc_device_02mMessage");
        final int _cursorIndexOfStatus_1 = _cursor.getColumnIndexOrThrow("last_status_evc_device_04mStatus");
        final int _cursorIndexOfMMessage_1 = _cursor.getColumnIndexOrThrow("last_status_evc_device_04mMessage");
        final int _cursorIndexOfMDeviceModelName_1 = _cursor.getColumnIndexOrThrow("last_error_mDeviceModelName");
        final int _cursorIndexOfMErrorCode = _cursor.getColumnIndexOrThrow("last_error_evc_device_error02mErrorCode");
        final int _cursorIndexOfMErrorMessage = _cursor.getColumnIndexOrThrow("last_error_evc_device_error02mErrorMessage");
        final int _cursorIndexOfMErrorCode_1 = _cursor.getColumnIndexOrThrow("last_error_evc_device_error04mErrorCode");
        final int _cursorIndexOfMErrorMessage_1 = _cursor.getColumnIndexOrThrow("last_error_evc_device_error04mErrorMessage");
        final int _cursorIndexOfInstantaneousPower = _cursor.getColumnIndexOrThrow("power_details_instantaneous_power");
        final int _cursorIndexOfTotalEnergy = _cursor.getColumnIndexOrThrow("power_details_total_energy");
        final int _cursorIndexOfPhase1Voltage = _cursor.getColumnIndexOrThrow("power_details_phase1_voltage");
        final int _cursorIndexOfPhase1ElectricCurrent = _cursor.getColumnIndexOrThrow("power_details_phase1_electric_current");
        final int _cursorIndexOfPhase2Voltage = _cursor.getColumnIndexOrThrow("power_details_phase2_voltage");
        final int _cursorIndexOfPhase2ElectricCurrent = _cursor.getColumnIndexOrThrow("power_details_phase2_electric_current");
        final int _cursorIndexOfPhase3Voltage = _cursor.getColumnIndexOrThrow("power_details_phase3_voltage");
        final int _cursorIndexOfPhase3ElectricCurrent = _cursor.getColumnIndexOrThrow("power_details_phase3_electric_current");
        final int _cursorIndexOfDeviceName = _cursor.getColumnIndexOrThrow("wi_fi_config_device_name");
        final int _cursorIndexOfDeviceSsid = _cursor.getColumnIndexOrThrow("wi_fi_config_device_ssid");
        final int _cursorIndexOfWifiSsid = _cursor.getColumnIndexOrThrow("wi_fi_config_wi_fi_ssid");
        final int _cursorIndexOfWifiPassword = _cursor.getColumnIndexOrThrow("wi_fi_config_wi_fi_password");
        final int _cursorIndexOfWifiMacAddress = _cursor.getColumnIndexOrThrow("wi_fi_config_wi_fi_mac");
        final int _cursorIndexOfAppName = _cursor.getColumnIndexOrThrow("wi_fi_config_app_name");
        final int _cursorIndexOfEmailAddress = _cursor.getColumnIndexOrThrow("wi_fi_config_email_address");
        final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("wi_fi_config_time");
        final int _cursorIndexOfIsWpsConfig = _cursor.getColumnIndexOrThrow("wi_fi_config_is_wps_config");
        final int _cursorIndexOfConnectionInterface = _cursor.getColumnIndexOrThrow("wi_fi_config_connection_interface");
        final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("wi_fi_config_user_id");
        final int _cursorIndexOfTimezone = _cursor.getColumnIndexOrThrow("wi_fi_config_timezone");
        final int _cursorIndexOfTokenStatus = _cursor.getColumnIndexOrThrow("wi_fi_config_access_tokenstatus");
        final int _cursorIndexOfDeviceToken = _cursor.getColumnIndexOrThrow("wi_fi_config_access_tokendeviceToken");
        final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("wi_fi_config_access_tokenlegacyparamsurl");
        final int _cursorIndexOfPort = _cursor.getColumnIndexOrThrow("wi_fi_config_access_tokenlegacyparamsport");
        final int _cursorIndexOfSignature = _cursor.getColumnIndexOrThrow("wi_fi_config_access_tokeniotsignature");
        final int _cursorIndexOfUrl_1 = _cursor.getColumnIndexOrThrow("wi_fi_config_access_tokeniotparamsurl");
        final int _cursorIndexOfPort_1 = _cursor.getColumnIndexOrThrow("wi_fi_config_access_tokeniotparamsport");
        final EvcDevice _result;
        // Maps only the first row; none gives null.
        if(_cursor.moveToFirst()) {
          final EvcDeviceStatus _tmpLastStatus;
          // The status is built when any of its seven columns holds a value.
          if (! (_cursor.isNull(_cursorIndexOfMServiceId) && _cursor.isNull(_cursorIndexOfMDeviceModelName) && _cursor.isNull(_cursorIndexOfMElapseTime) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfMMessage) && _cursor.isNull(_cursorIndexOfStatus_1) && _cursor.isNull(_cursorIndexOfMMessage_1))) {
            final String _tmpMDeviceModelName;
            _tmpMDeviceModelName = _cursor.getString(_cursorIndexOfMDeviceModelName);
            final Evc02DeviceStatus _tmpMEvc02Device;
            if (! (_cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfMMessage))) {
              _tmpMEvc02Device = new Evc02DeviceStatus();
              _tmpMEvc02Device.setStatus(_cursor.getInt(_cursorIndexOfStatus));
              _tmpMEvc02Device.mMessage = _cursor.getInt(_cursorIndexOfMMessage);
            }  else  {
              _tmpMEvc02Device = null;
            }
            final Evc04DeviceStatus _tmpMEvc04Device;
            if (! (_cursor.isNull(_cursorIndexOfStatus_1) && _cursor.isNull(_cursorIndexOfMMessage_1))) {
              _tmpMEvc04Device = new Evc04DeviceStatus();
              _tmpMEvc04Device.setStatus(_cursor.getInt(_cursorIndexOfStatus_1));
              _tmpMEvc04Device.mMessage = _cursor.getInt(_cursorIndexOfMMessage_1);
            }  else  {
              _tmpMEvc04Device = null;
            }
            _tmpLastStatus = new EvcDeviceStatus(_tmpMDeviceModelName);
            _tmpLastStatus.setEvcServiceId(_cursor.getString(_cursorIndexOfMServiceId));
            _tmpLastStatus.setElapseTime(_cursor.getInt(_cursorIndexOfMElapseTime));
            _tmpLastStatus.mEvc02Device = _tmpMEvc02Device;
            _tmpLastStatus.mEvc04Device = _tmpMEvc04Device;
          }  else  {
            _tmpLastStatus = null;
          }
          final EvcDeviceError _tmpLastError;
          // The error is built when any of its five columns holds a value.
          if (! (_cursor.isNull(_cursorIndexOfMDeviceModelName_1) && _cursor.isNull(_cursorIndexOfMErrorCode) && _cursor.isNull(_cursorIndexOfMErrorMessage) && _cursor.isNull(_cursorIndexOfMErrorCode_1) && _cursor.isNull(_cursorIndexOfMErrorMessage_1))) {
            final String _tmpMDeviceModelName_1;
            _tmpMDeviceModelName_1 = _cursor.getString(_cursorIndexOfMDeviceModelName_1);
            final Evc02DeviceError _tmpMDevice02Error;
            if (! (_cursor.isNull(_cursorIndexOfMErrorCode) && _cursor.isNull(_cursorIndexOfMErrorMessage))) {
              _tmpMDevice02Error = new Evc02DeviceError();
              _tmpMDevice02Error.mErrorCode = _cursor.getInt(_cursorIndexOfMErrorCode);
              _tmpMDevice02Error.mErrorMessage = _cursor.getInt(_cursorIndexOfMErrorMessage);
            }  else  {
              _tmpMDevice02Error = null;
            }
            final Evc04DeviceError _tmpMDevice04Error;
            if (! (_cursor.isNull(_cursorIndexOfMErrorCode_1) && _cursor.isNull(_cursorIndexOfMErrorMessage_1))) {
              _tmpMDevice04Error = new Evc04DeviceError();
              _tmpMDevice04Error.mErrorCode = _cursor.getInt(_cursorIndexOfMErrorCode_1);
              _tmpMDevice04Error.mErrorMessage = _cursor.getInt(_cursorIndexOfMErrorMessage_1);
            }  else  {
              _tmpMDevice04Error = null;
            }
            _tmpLastError = new EvcDeviceError(_tmpMDeviceModelName_1);
            _tmpLastError.mDevice02Error = _tmpMDevice02Error;
            _tmpLastError.mDevice04Error = _tmpMDevice04Error;
          }  else  {
            _tmpLastError = null;
          }
          final PowerDetails _tmpPowerDetails;
          // Power is built when any of its eight columns holds a value.
          if (! (_cursor.isNull(_cursorIndexOfInstantaneousPower) && _cursor.isNull(_cursorIndexOfTotalEnergy) && _cursor.isNull(_cursorIndexOfPhase1Voltage) && _cursor.isNull(_cursorIndexOfPhase1ElectricCurrent) && _cursor.isNull(_cursorIndexOfPhase2Voltage) && _cursor.isNull(_cursorIndexOfPhase2ElectricCurrent) && _cursor.isNull(_cursorIndexOfPhase3Voltage) && _cursor.isNull(_cursorIndexOfPhase3ElectricCurrent))) {
            _tmpPowerDetails = new PowerDetails();
            _tmpPowerDetails.setInstantaneousPower(_cursor.getDouble(_cursorIndexOfInstantaneousPower));
            _tmpPowerDetails.setTotalEnergy(_cursor.getDouble(_cursorIndexOfTotalEnergy));
            _tmpPowerDetails.setPhase1Voltage(_cursor.getDouble(_cursorIndexOfPhase1Voltage));
            _tmpPowerDetails.setPhase1ElectricCurrent(_cursor.getDouble(_cursorIndexOfPhase1ElectricCurrent));
            _tmpPowerDetails.setPhase2Voltage(_cursor.getDouble(_cursorIndexOfPhase2Voltage));
            _tmpPowerDetails.setPhase2ElectricCurrent(_cursor.getDouble(_cursorIndexOfPhase2ElectricCurrent));
            _tmpPowerDetails.setPhase3Voltage(_cursor.getDouble(_cursorIndexOfPhase3Voltage));
            _tmpPowerDetails.setPhase3ElectricCurrent(_cursor.getDouble(_cursorIndexOfPhase3ElectricCurrent));
          }  else  {
            _tmpPowerDetails = null;
          }
          final EvcWifiConfig _tmpEvcWifiConfig;
          // The config is built when any of the 19 Wi-Fi columns holds a value.
          if (! (_cursor.isNull(_cursorIndexOfDeviceName) && _cursor.isNull(_cursorIndexOfDeviceSsid) && _cursor.isNull(_cursorIndexOfWifiSsid) && _cursor.isNull(_cursorIndexOfWifiPassword) && _cursor.isNull(_cursorIndexOfWifiMacAddress) && _cursor.isNull(_cursorIndexOfAppName) && _cursor.isNull(_cursorIndexOfEmailAddress) && _cursor.isNull(_cursorIndexOfTime) && _cursor.isNull(_cursorIndexOfIsWpsConfig) && _cursor.isNull(_cursorIndexOfConnectionInterface) && _cursor.isNull(_cursorIndexOfUserId) && _cursor.isNull(_cursorIndexOfTimezone) && _cursor.isNull(_cursorIndexOfTokenStatus) && _cursor.isNull(_cursorIndexOfDeviceToken) && _cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfPort) && _cursor.isNull(_cursorIndexOfSignature) && _cursor.isNull(_cursorIndexOfUrl_1) && _cursor.isNull(_cursorIndexOfPort_1))) {
            final GetAccessTokenResponse _tmpGetAccessTokenResponseDomain;
            if (! (_cursor.isNull(_cursorIndexOfTokenStatus) && _cursor.isNull(_cursorIndexOfDeviceToken) && _cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfPort) && _cursor.isNull(_cursorIndexOfSignature) && _cursor.isNull(_cursorIndexOfUrl_1) && _cursor.isNull(_cursorIndexOfPort_1))) {
              final Legacy _tmpLegacy;
              // Legacy and its Params share one test, so Params is set whenever Legacy is.
              if (! (_cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfPort))) {
                final Params _tmpParams;
                if (! (_cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfPort))) {
                  _tmpParams = new Params();
                  _tmpParams.setUrl(_cursor.getString(_cursorIndexOfUrl));
                  _tmpParams.setPort(_cursor.getString(_cursorIndexOfPort));
                }  else  {
                  _tmpParams = null;
                }
                _tmpLegacy = new Legacy();
                _tmpLegacy.setParams(_tmpParams);
              }  else  {
                _tmpLegacy = null;
              }
              final Iot _tmpIot;
              // An Iot needs signature, url or port, and its Params needs url or port.
              if (! (_cursor.isNull(_cursorIndexOfSignature) && _cursor.isNull(_cursorIndexOfUrl_1) && _cursor.isNull(_cursorIndexOfPort_1))) {
                final Params _tmpParams_1;
                if (! (_cursor.isNull(_cursorIndexOfUrl_1) && _cursor.isNull(_cursorIndexOfPort_1))) {
                  _tmpParams_1 = new Params();
                  _tmpParams_1.setUrl(_cursor.getString(_cursorIndexOfUrl_1));
                  _tmpParams_1.setPort(_cursor.getString(_cursorIndexOfPort_1));
                }  else  {
                  _tmpParams_1 = null;
                }
                _tmpIot = new Iot();
                _tmpIot.setSignature(_cursor.getString(_cursorIndexOfSignature));
                _tmpIot.setParams(_tmpParams_1);
              }  else  {
                _tmpIot = null;
              }
              _tmpGetAccessTokenResponseDomain = new GetAccessTokenResponse();
              _tmpGetAccessTokenResponseDomain.setStatus(_cursor.getInt(_cursorIndexOfTokenStatus));
              _tmpGetAccessTokenResponseDomain.setDeviceToken(_cursor.getString(_cursorIndexOfDeviceToken));
              _tmpGetAccessTokenResponseDomain.setLegacy(_tmpLegacy);
              _tmpGetAccessTokenResponseDomain.setIot(_tmpIot);
            }  else  {
              _tmpGetAccessTokenResponseDomain = null;
            }
            // The config fields are copied from the cursor, with the WPS integer turned into a
            // boolean.
            _tmpEvcWifiConfig = new EvcWifiConfig();
            _tmpEvcWifiConfig.setDeviceName(_cursor.getString(_cursorIndexOfDeviceName));
            _tmpEvcWifiConfig.setDeviceSsid(_cursor.getString(_cursorIndexOfDeviceSsid));
            _tmpEvcWifiConfig.setWifiSsid(_cursor.getString(_cursorIndexOfWifiSsid));
            _tmpEvcWifiConfig.setWifiPassword(_cursor.getString(_cursorIndexOfWifiPassword));
            _tmpEvcWifiConfig.setWifiMacAddress(_cursor.getString(_cursorIndexOfWifiMacAddress));
            _tmpEvcWifiConfig.setAppName(_cursor.getString(_cursorIndexOfAppName));
            _tmpEvcWifiConfig.setEmailAddress(_cursor.getString(_cursorIndexOfEmailAddress));
            _tmpEvcWifiConfig.setTime(_cursor.getLong(_cursorIndexOfTime));
            _tmpEvcWifiConfig.setWpsConfig(_cursor.getInt(_cursorIndexOfIsWpsConfig) != 0);
            _tmpEvcWifiConfig.setConnectionInterface(_cursor.getString(_cursorIndexOfConnectionInterface));
            _tmpEvcWifiConfig.setUserId(_cursor.getString(_cursorIndexOfUserId));
            _tmpEvcWifiConfig.setTimezone(_cursor.getString(_cursorIndexOfTimezone));
            _tmpEvcWifiConfig.setGetAccessTokenResponseDomain(_tmpGetAccessTokenResponseDomain);
          }  else  {
            _tmpEvcWifiConfig = null;
          }
          // Top-level fields are set after the nested objects are built.
          _result = new EvcDevice();
          _result.setId(_cursor.getLong(_cursorIndexOfId));
          _result.setServiceId(_cursor.getString(_cursorIndexOfServiceId));
          _result.setDeviceSoftwareVersion(_cursor.getString(_cursorIndexOfDeviceSoftwareVersion));
          _result.setDeviceMac(_cursor.getString(_cursorIndexOfDeviceMac));
          _result.setIsOnline(_cursor.getLong(_cursorIndexOfIsOnline));
          _result.setChargeStartTime(_cursor.getLong(_cursorIndexOfStartChargeTime));
          _result.setDelayTime(_cursor.getLong(_cursorIndexOfDelayTime));
          _result.setDelayRemainingTime(_cursor.getLong(_cursorIndexOfDelayRemainingTime));
          _result.setEcoChargeActive(_cursor.getInt(_cursorIndexOfIsEcoChargeActive) != 0);
          _result.setStartEcoChargeMinutes(_cursor.getLong(_cursorIndexOfStartEcoChargePeriod));
          _result.setFinishEcoChargeMinutes(_cursor.getLong(_cursorIndexOfFinishEcoChargePeriod));
          _result.setLastStatus(_tmpLastStatus);
          _result.setLastError(_tmpLastError);
          _result.setPowerDetails(_tmpPowerDetails);
          _result.setEvcWifiConfig(_tmpEvcWifiConfig);
        } else {
          // No matching row, so the method returns null.
          _result = null;
        }
        return _result;
      } finally {
        // The cursor is closed and the query released on every path.
        _cursor.close();
        _statement.release();
      }
    } catch (Throwable thrown) {
      // Passes any exception on unchanged, checked ones included
      throw rethrow(thrown);
    }
  }

  // Returns the first row's device, or null for an empty table. It has no outer catch, so
  // exceptions from the query or the mapping propagate directly.
  @Override
  public EvcDevice getTopEvcDevice() {
    // There is no ORDER BY, so which row comes first is left to SQLite.
    final String _sql = "SELECT * FROM evcdevice LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Runs once on the calling thread; the finally block closes the cursor and releases the query.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfServiceId = _cursor.getColumnIndexOrThrow("service_id");
      final int _cursorIndexOfDeviceSoftwareVersion = _cursor.getColumnIndexOrThrow("devie_software_version");
      final int _cursorIndexOfDeviceMac = _cursor.getColumnIndexOrThrow("device_mac");
      final int _cursorIndexOfIsOnlineMac = _cursor.getColumnIndexOrThrow("is_online");
      final int _cursorIndexOfStartChargeTime = _cursor.getColumnIndexOrThrow("start_charge_time");
      final int _cursorIndexOfDelayTime = _cursor.getColumnIndexOrThrow("delay_time");
      final int _cursorIndexOfDelayRemainingTime = _cursor.getColumnIndexOrThrow("delay_remaining_time");
      final int _cursorIndexOfIsEcoChargeActive = _cursor.getColumnIndexOrThrow("is_eco_charge_active");
      final int _cursorIndexOfStartEcoChargeMinutes = _cursor.getColumnIndexOrThrow("start_eco_charge_period");
      final int _cursorIndexOfFinishEcoChargeMinutes = _cursor.getColumnIndexOrThrow("finish_eco_charge_period");

      final int _cursorIndexOfStatusServiceId = _cursor.getColumnIndexOrThrow("last_status_evcServiceId");
      final int _cursorIndexOfStatusModelName = _cursor.getColumnIndexOrThrow("last_status_mDeviceModelName");
      final int _cursorIndexOfElapseTime = _cursor.getColumnIndexOrThrow("last_status_mElapseTime");
      final int _cursorIndexOfStatus02Status = _cursor.getColumnIndexOrThrow("last_status_evc_device_02mStatus");
      final int _cursorIndexOfStatus02Message = _cursor.getColumnIndexOrThrow("last_status_evc_device_02mMessage");
      final int _cursorIndexOfStatus04Status = _cursor.getColumnIndexOrThrow("last_status_evc_device_04mStatus");
      final int _cursorIndexOfStatus04Message = _cursor.getColumnIndexOrThrow("last_status_evc_device_04mMessage");

      final int _cursorIndexOfErrorModelName = _cursor.getColumnIndexOrThrow("last_error_mDeviceModelName");
      final int _cursorIndexOfError02Code = _cursor.getColumnIndexOrThrow("last_error_evc_device_error02mErrorCode");
      final int _cursorIndexOfError02Message = _cursor.getColumnIndexOrThrow("last_error_evc_device_error02mErrorMessage");
      final int _cursorIndexOfError04Code = _cursor.getColumnIndexOrThrow("last_error_evc_device_error04mErrorCode");
      final int _cursorIndexOfError04Message = _cursor.getColumnIndexOrThrow("last_error_evc_device_error04mErrorMessage");

      final int _cursorIndexOfDetailsInstantaneousPower = _cursor.getColumnIndexOrThrow("power_details_instantaneous_power");
      final int _cursorIndexOfDetailsTotalEnergy = _cursor.getColumnIndexOrThrow("power_details_total_energy");
      final int _cursorIndexOfDetailsPhase1Voltage = _cursor.getColumnIndexOrThrow("power_details_phase1_voltage");
      final int _cursorIndexOfDetailsPhase1ElectricCurrent = _cursor.getColumnIndexOrThrow("power_details_phase1_electric_current");
      final int _cursorIndexOfDetailsPhase2Voltage = _cursor.getColumnIndexOrThrow("power_details_phase2_voltage");
      final int _cursorIndexOfDetailsPhase2ElectricCurrent = _cursor.getColumnIndexOrThrow("power_details_phase2_electric_current");
      final int _cursorIndexOfDetailsPhase3Voltage = _cursor.getColumnIndexOrThrow("power_details_phase3_voltage");
      final int _cursorIndexOfDetailsPhase3ElectricCurrent = _cursor.getColumnIndexOrThrow("power_details_phase3_electric_current");

      final int _cursorIndexOfWifiConfigDeviceName = _cursor.getColumnIndexOrThrow("wi_fi_config_device_name");
      final int _cursorIndexOfWifiConfigDeviceSSID = _cursor.getColumnIndexOrThrow("wi_fi_config_device_ssid");
      final int _cursorIndexOfWifiConfigWifiSSID = _cursor.getColumnIndexOrThrow("wi_fi_config_wi_fi_ssid");
      final int _cursorIndexOfWifiConfigWifiPassword = _cursor.getColumnIndexOrThrow("wi_fi_config_wi_fi_password");
      final int _cursorIndexOfWifiConfigWifiMacAddress = _cursor.getColumnIndexOrThrow("wi_fi_config_wi_fi_mac");
      final int _cursorIndexOfWifiConfigAppName = _cursor.getColumnIndexOrThrow("wi_fi_config_app_name");
      final int _cursorIndexOfWifiConfigEmailAddress = _cursor.getColumnIndexOrThrow("wi_fi_config_email_address");
      final int _cursorIndexOfWifiConfigTime = _cursor.getColumnIndexOrThrow("wi_fi_config_time");
      final int _cursorIndexOfWifiConfigIsWpsConfig = _cursor.getColumnIndexOrThrow("wi_fi_config_is_wps_config");
      final int _cursorIndexOfWifiConfigConnectionInterface = _cursor.getColumnIndexOrThrow("wi_fi_config_connection_interface");
      final int _cursorIndexOfWifiConfigUserId = _cursor.getColumnIndexOrThrow("wi_fi_config_user_id");
      final int _cursorIndexOfWifiConfigTimezone = _cursor.getColumnIndexOrThrow("wi_fi_config_timezone");

      final int _cursorIndexOfWifiConfigAccessTokenStatus = _cursor.getColumnIndexOrThrow("wi_fi_config_access_tokenstatus");
      final int _cursorIndexOfWifiConfigAccessTokenDeviceToken = _cursor.getColumnIndexOrThrow("wi_fi_config_access_tokendeviceToken");
      final int _cursorIndexOfWifiConfigAccessTokenLegacyParamsUrl = _cursor.getColumnIndexOrThrow("wi_fi_config_access_tokenlegacyparamsurl");
      final int _cursorIndexOfWifiConfigAccessTokenLegacyParamsPort = _cursor.getColumnIndexOrThrow("wi_fi_config_access_tokenlegacyparamsport");
      final int _cursorIndexOfWifiConfigAccessTokenIotSignature = _cursor.getColumnIndexOrThrow("wi_fi_config_access_tokeniotsignature");
      final int _cursorIndexOfWifiConfigAccessTokenIotParamsUrl = _cursor.getColumnIndexOrThrow("wi_fi_config_access_tokeniotparamsurl");
      final int _cursorIndexOfWifiConfigAccessTokenIotParamsPort = _cursor.getColumnIndexOrThrow("wi_fi_config_access_tokeniotparamsport");

      final EvcDevice _result;
      // Maps only the first row; an empty table gives null.
      if(_cursor.moveToFirst()) {

        final EvcDeviceStatus _tmpEvcDeviceStatus;
        // An embedded object whose columns are all null is read back as null.
        if(_cursor.isNull(_cursorIndexOfStatusServiceId) &&
           _cursor.isNull(_cursorIndexOfStatusModelName) &&
           _cursor.isNull(_cursorIndexOfElapseTime) &&
           _cursor.isNull(_cursorIndexOfStatus02Status) &&
           _cursor.isNull(_cursorIndexOfStatus02Message) &&
           _cursor.isNull(_cursorIndexOfStatus04Status) &&
           _cursor.isNull(_cursorIndexOfStatus04Message)) {
          _tmpEvcDeviceStatus = null;
        } else {
          // The model name is read before the sub-statuses, because the constructor below needs
          // it.
          final String _tmpStatusDeviceModelName = _cursor.getString(_cursorIndexOfStatusModelName);

          final Evc02DeviceStatus _tmpEvc02DeviceStatus;
          if(_cursor.isNull(_cursorIndexOfStatus02Status) &&
             _cursor.isNull(_cursorIndexOfStatus02Message)) {
            _tmpEvc02DeviceStatus = null;
          } else {
            _tmpEvc02DeviceStatus = new Evc02DeviceStatus();
            _tmpEvc02DeviceStatus.setStatus(_cursor.getInt(_cursorIndexOfStatus02Status));
            _tmpEvc02DeviceStatus.mMessage = _cursor.getInt(_cursorIndexOfStatus02Message);
          }

          final Evc04DeviceStatus _tmpEvc04DeviceStatus;
          if(_cursor.isNull(_cursorIndexOfStatus04Status) &&
             _cursor.isNull(_cursorIndexOfStatus04Message)) {
            _tmpEvc04DeviceStatus = null;
          } else {
            _tmpEvc04DeviceStatus = new Evc04DeviceStatus();
            _tmpEvc04DeviceStatus.setStatus(_cursor.getInt(_cursorIndexOfStatus04Status));
            _tmpEvc04DeviceStatus.mMessage = _cursor.getInt(_cursorIndexOfStatus04Message);
          }

          _tmpEvcDeviceStatus = new EvcDeviceStatus(_tmpStatusDeviceModelName);
          _tmpEvcDeviceStatus.setEvcServiceId(_cursor.getString(_cursorIndexOfStatusServiceId));
          _tmpEvcDeviceStatus.setElapseTime(_cursor.getInt(_cursorIndexOfElapseTime));
          _tmpEvcDeviceStatus.mEvc02Device = _tmpEvc02DeviceStatus;
          _tmpEvcDeviceStatus.mEvc04Device = _tmpEvc04DeviceStatus;
        }

        // The error is null when all five error columns are NULL.
        final EvcDeviceError _tmpEvcDeviceError;
        if(_cursor.isNull(_cursorIndexOfErrorModelName) &&
           _cursor.isNull(_cursorIndexOfError02Code) &&
           _cursor.isNull(_cursorIndexOfError02Message) &&
           _cursor.isNull(_cursorIndexOfError04Code) &&
           _cursor.isNull(_cursorIndexOfError04Message)) {
          _tmpEvcDeviceError = null;
        } else {
          final String _tmpErrorDeviceModelName = _cursor.getString(_cursorIndexOfErrorModelName);

          final Evc02DeviceError _tmpEvc02DeviceError;
          if(_cursor.isNull(_cursorIndexOfError02Code) &&
             _cursor.isNull(_cursorIndexOfError02Message)) {
            _tmpEvc02DeviceError = null;
          } else {
            _tmpEvc02DeviceError = new Evc02DeviceError();
            _tmpEvc02DeviceError.mErrorCode = _cursor.getInt(_cursorIndexOfError02Code);
            _tmpEvc02DeviceError.mErrorMessage = _cursor.getInt(_cursorIndexOfError02Message);
          }

          final Evc04DeviceError _tmpEvc04DeviceError;
          if(_cursor.isNull(_cursorIndexOfError04Code) &&
             _cursor.isNull(_cursorIndexOfError04Message)) {
            _tmpEvc04DeviceError = null;
          } else {
            _tmpEvc04DeviceError = new Evc04DeviceError();
            _tmpEvc04DeviceError.mErrorCode = _cursor.getInt(_cursorIndexOfError04Code);
            _tmpEvc04DeviceError.mErrorMessage = _cursor.getInt(_cursorIndexOfError04Message);
          }

          _tmpEvcDeviceError = new EvcDeviceError(_tmpErrorDeviceModelName);
          _tmpEvcDeviceError.mDevice02Error = _tmpEvc02DeviceError;
          _tmpEvcDeviceError.mDevice04Error = _tmpEvc04DeviceError;
        }

        // PowerDetails is null only when all eight readings are NULL.
        final PowerDetails _tmpPowerDetails;
        if(_cursor.isNull(_cursorIndexOfDetailsInstantaneousPower) &&
           _cursor.isNull(_cursorIndexOfDetailsTotalEnergy) &&
           _cursor.isNull(_cursorIndexOfDetailsPhase1Voltage) &&
           _cursor.isNull(_cursorIndexOfDetailsPhase1ElectricCurrent) &&
           _cursor.isNull(_cursorIndexOfDetailsPhase2Voltage) &&
           _cursor.isNull(_cursorIndexOfDetailsPhase2ElectricCurrent) &&
           _cursor.isNull(_cursorIndexOfDetailsPhase3Voltage) &&
           _cursor.isNull(_cursorIndexOfDetailsPhase3ElectricCurrent)) {
          _tmpPowerDetails = null;
        } else {
          _tmpPowerDetails = new PowerDetails();
          _tmpPowerDetails.setInstantaneousPower(_cursor.getDouble(_cursorIndexOfDetailsInstantaneousPower));
          _tmpPowerDetails.setTotalEnergy(_cursor.getDouble(_cursorIndexOfDetailsTotalEnergy));
          _tmpPowerDetails.setPhase1Voltage(_cursor.getDouble(_cursorIndexOfDetailsPhase1Voltage));
          _tmpPowerDetails.setPhase1ElectricCurrent(_cursor.getDouble(_cursorIndexOfDetailsPhase1ElectricCurrent));
          _tmpPowerDetails.setPhase2Voltage(_cursor.getDouble(_cursorIndexOfDetailsPhase2Voltage));
          _tmpPowerDetails.setPhase2ElectricCurrent(_cursor.getDouble(_cursorIndexOfDetailsPhase2ElectricCurrent));
          _tmpPowerDetails.setPhase3Voltage(_cursor.getDouble(_cursorIndexOfDetailsPhase3Voltage));
          _tmpPowerDetails.setPhase3ElectricCurrent(_cursor.getDouble(_cursorIndexOfDetailsPhase3ElectricCurrent));
        }

        // The config is null only when all 19 Wi-Fi columns are NULL.
        final EvcWifiConfig _tmpEvcWifiConfig;
        if(_cursor.isNull(_cursorIndexOfWifiConfigDeviceName) &&
           _cursor.isNull(_cursorIndexOfWifiConfigDeviceSSID) &&
           _cursor.isNull(_cursorIndexOfWifiConfigWifiSSID) &&
           _cursor.isNull(_cursorIndexOfWifiConfigWifiPassword) &&
           _cursor.isNull(_cursorIndexOfWifiConfigWifiMacAddress) &&
           _cursor.isNull(_cursorIndexOfWifiConfigAppName) &&
           _cursor.isNull(_cursorIndexOfWifiConfigEmailAddress) &&
           _cursor.isNull(_cursorIndexOfWifiConfigTime) &&
           _cursor.isNull(_cursorIndexOfWifiConfigIsWpsConfig) &&
           _cursor.isNull(_cursorIndexOfWifiConfigConnectionInterface) &&
           _cursor.isNull(_cursorIndexOfWifiConfigUserId) &&
           _cursor.isNull(_cursorIndexOfWifiConfigTimezone) &&
           _cursor.isNull(_cursorIndexOfWifiConfigAccessTokenStatus) &&
           _cursor.isNull(_cursorIndexOfWifiConfigAccessTokenDeviceToken) &&
           _cursor.isNull(_cursorIndexOfWifiConfigAccessTokenLegacyParamsUrl) &&
           _cursor.isNull(_cursorIndexOfWifiConfigAccessTokenLegacyParamsPort) &&
           _cursor.isNull(_cursorIndexOfWifiConfigAccessTokenIotSignature) &&
           _cursor.isNull(_cursorIndexOfWifiConfigAccessTokenIotParamsUrl) &&
           _cursor.isNull(_cursorIndexOfWifiConfigAccessTokenIotParamsPort)) {
          _tmpEvcWifiConfig = null;
        } else {
          // The token is null only when its seven columns are NULL.
          final GetAccessTokenResponse _tmpGetAccessTokenResponse;
          if(_cursor.isNull(_cursorIndexOfWifiConfigAccessTokenStatus) &&
             _cursor.isNull(_cursorIndexOfWifiConfigAccessTokenDeviceToken) &&
             _cursor.isNull(_cursorIndexOfWifiConfigAccessTokenLegacyParamsUrl) &&
             _cursor.isNull(_cursorIndexOfWifiConfigAccessTokenLegacyParamsPort) &&
             _cursor.isNull(_cursorIndexOfWifiConfigAccessTokenIotSignature) &&
             _cursor.isNull(_cursorIndexOfWifiConfigAccessTokenIotParamsUrl) &&
             _cursor.isNull(_cursorIndexOfWifiConfigAccessTokenIotParamsPort)) {
            _tmpGetAccessTokenResponse = null;
          } else {
            // Legacy needs url or port, and the repeated inner test means it always gets Params.
            final Legacy _tmpLegacy;
            if(_cursor.isNull(_cursorIndexOfWifiConfigAccessTokenLegacyParamsUrl) &&
               _cursor.isNull(_cursorIndexOfWifiConfigAccessTokenLegacyParamsPort)) {
              _tmpLegacy = null;
            } else {
              final Params _tmpParams;
              if(_cursor.isNull(_cursorIndexOfWifiConfigAccessTokenLegacyParamsUrl) &&
                 _cursor.isNull(_cursorIndexOfWifiConfigAccessTokenLegacyParamsPort)) {
                _tmpParams = null;
              } else {
                _tmpParams = new Params();
                _tmpParams.setUrl(_cursor.getString(_cursorIndexOfWifiConfigAccessTokenLegacyParamsUrl));
                _tmpParams.setPort(_cursor.getString(_cursorIndexOfWifiConfigAccessTokenLegacyParamsPort));
              }
              _tmpLegacy = new Legacy();
              _tmpLegacy.setParams(_tmpParams);
            }

            // An Iot needs signature, url or port; its Params needs url or port.
            final Iot _tmpIot;
            if(_cursor.isNull(_cursorIndexOfWifiConfigAccessTokenIotSignature) &&
               _cursor.isNull(_cursorIndexOfWifiConfigAccessTokenIotParamsUrl) &&
               _cursor.isNull(_cursorIndexOfWifiConfigAccessTokenIotParamsPort)) {
              _tmpIot = null;
            } else {
              final Params _tmpParams_1;
              if(_cursor.isNull(_cursorIndexOfWifiConfigAccessTokenIotParamsUrl) &&
                 _cursor.isNull(_cursorIndexOfWifiConfigAccessTokenIotParamsPort)) {
                _tmpParams_1 = null;
              } else {
                _tmpParams_1 = new Params();
                _tmpParams_1.setUrl(_cursor.getString(_cursorIndexOfWifiConfigAccessTokenIotParamsUrl));
                _tmpParams_1.setPort(_cursor.getString(_cursorIndexOfWifiConfigAccessTokenIotParamsPort));
              }
              _tmpIot = new Iot();
              _tmpIot.setSignature(_cursor.getString(_cursorIndexOfWifiConfigAccessTokenIotSignature));
              _tmpIot.setParams(_tmpParams_1);
            }

            // The token takes its status as an int, its device token, and its two endpoints.
            _tmpGetAccessTokenResponse = new GetAccessTokenResponse();
            _tmpGetAccessTokenResponse.setStatus(_cursor.getInt(_cursorIndexOfWifiConfigAccessTokenStatus));
            _tmpGetAccessTokenResponse.setDeviceToken(_cursor.getString(_cursorIndexOfWifiConfigAccessTokenDeviceToken));
            _tmpGetAccessTokenResponse.setLegacy(_tmpLegacy);
            _tmpGetAccessTokenResponse.setIot(_tmpIot);
          }

          _tmpEvcWifiConfig = new EvcWifiConfig();
          _tmpEvcWifiConfig.setDeviceName(_cursor.getString(_cursorIndexOfWifiConfigDeviceName));
          _tmpEvcWifiConfig.setDeviceSsid(_cursor.getString(_cursorIndexOfWifiConfigDeviceSSID));
          _tmpEvcWifiConfig.setWifiSsid(_cursor.getString(_cursorIndexOfWifiConfigWifiSSID));
          _tmpEvcWifiConfig.setWifiPassword(_cursor.getString(_cursorIndexOfWifiConfigWifiPassword));
          _tmpEvcWifiConfig.setWifiMacAddress(_cursor.getString(_cursorIndexOfWifiConfigWifiMacAddress));
          _tmpEvcWifiConfig.setAppName(_cursor.getString(_cursorIndexOfWifiConfigAppName));
          _tmpEvcWifiConfig.setEmailAddress(_cursor.getString(_cursorIndexOfWifiConfigEmailAddress));
          _tmpEvcWifiConfig.setTime(_cursor.getLong(_cursorIndexOfWifiConfigTime));
          _tmpEvcWifiConfig.setWpsConfig(_cursor.getInt(_cursorIndexOfWifiConfigIsWpsConfig) != 0);
          _tmpEvcWifiConfig.setConnectionInterface(_cursor.getString(_cursorIndexOfWifiConfigConnectionInterface));
          _tmpEvcWifiConfig.setUserId(_cursor.getString(_cursorIndexOfWifiConfigUserId));
          _tmpEvcWifiConfig.setTimezone(_cursor.getString(_cursorIndexOfWifiConfigTimezone));
          _tmpEvcWifiConfig.setGetAccessTokenResponseDomain(_tmpGetAccessTokenResponse);
        }

        // Top-level fields are set after the nested objects are built.
        _result = new EvcDevice();
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        _result.setServiceId(_cursor.getString(_cursorIndexOfServiceId));
        _result.setDeviceSoftwareVersion(_cursor.getString(_cursorIndexOfDeviceSoftwareVersion));
        _result.setDeviceMac(_cursor.getString(_cursorIndexOfDeviceMac));
        _result.setIsOnline(_cursor.getLong(_cursorIndexOfIsOnlineMac));
        _result.setChargeStartTime(_cursor.getLong(_cursorIndexOfStartChargeTime));
        _result.setDelayTime(_cursor.getLong(_cursorIndexOfDelayTime));
        _result.setDelayRemainingTime(_cursor.getLong(_cursorIndexOfDelayRemainingTime));
        _result.setEcoChargeActive(_cursor.getInt(_cursorIndexOfIsEcoChargeActive) != 0);
        _result.setStartEcoChargeMinutes(_cursor.getLong(_cursorIndexOfStartEcoChargeMinutes));
        _result.setFinishEcoChargeMinutes(_cursor.getLong(_cursorIndexOfFinishEcoChargeMinutes));

        _result.setLastStatus(_tmpEvcDeviceStatus);
        _result.setLastError(_tmpEvcDeviceError);
        _result.setPowerDetails(_tmpPowerDetails);
        _result.setEvcWifiConfig(_tmpEvcWifiConfig);

      } else {
        // Empty table, so the method returns null.
        _result = null;
      }
      return _result;
    } finally {
      // Closes the cursor and releases the query on every path.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the number of stored devices, read from the first column of a COUNT query.
  @Override
  public Integer getDevicesCount() {
    // COUNT(*) yields exactly one row, so LIMIT 1 leaves the result unchanged. With 3 devices it
    // returns 3; with an empty table it returns 0, not null.
    final String _sql = "SELECT COUNT(*) FROM evcdevice LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final Integer _result;
      // The single row holds the count in column 0.
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          // Unboxed from getInt into the Integer result.
          _result = _cursor.getInt(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast to T is unchecked and erased at runtime, so the original throwable is thrown as it
    // is. Callers infer T as an unchecked type, so checked exceptions pass without a throws
    // clause.
    throw (T) thrown;
  }
}
