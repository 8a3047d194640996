package com.welderia.drivegreen.data.local.evcdevice;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.SharedSQLiteStatement;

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

// Room data-access implementation for EVC devices. It sets up the insertion adapter that
// writes an EvcDevice row, with its nested status, error, power and Wi-Fi details, and the
// statement that clears all EVC device rows.
public class EvcDeviceDao_Impl implements EvcDeviceDao {
    private final RoomDatabase __db;

    /**
     * Shared insert adapter. Room reuses its compiled statement, so bind() must cover all 50
     * placeholders each time.
     */
    private final EntityInsertionAdapter __insertionAdapterOfEvcDevice;

    /**
     * Reusable DELETE statement. It is acquired and released around each call rather than compiled
     * per call.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteEvcAllDevices;

    public EvcDeviceDao_Impl(RoomDatabase db) {
        this.__db = db;
        // The adapter's statement is compiled once and shared across calls, so bind() has to set
        // every placeholder on each call. Any index left unbound could keep the value from the
        // previous device.
        this.__insertionAdapterOfEvcDevice = new EntityInsertionAdapter<EvcDevice>(db) {
            @Override
            public String createQuery() {
                // The columns are listed in the same order as the 1-based bind indexes in bind(),
                // 50 in all. Adding, removing or moving a column means renumbering every later
                // index, or values land in the wrong columns. nullif(?, 0) stores an id of 0 as
                // NULL rather than 0, so a not-yet-saved device never writes 0 as its key. Under
                // OR REPLACE, a row whose key matches an existing row replaces that row.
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

            @Override
            public void bind(SupportSQLiteStatement stmt, EvcDevice value) {
                // The primitive id always goes to index 1. A zero here becomes NULL through nullif
                // in the query.
                stmt.bindLong(1, value.getId());
                // Room's bindString does not take null, so every nullable string has its own
                // bindNull branch.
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
                // isOnline() is bound directly as a number, while the two flags below are turned
                // into 1/0 first. SQLite has no boolean type.
                stmt.bindLong(5, value.isOnline());
                stmt.bindLong(6, value.getChargeStartTime());
                stmt.bindLong(7, value.getDelayTime());
                stmt.bindLong(8, value.getDelayRemainingTime());
                final int _tmp;
                // true is stored as 1 and false as 0. A reader has to map 1 back to true.
                _tmp = value.isEcoChargeActive() ? 1 : 0;
                stmt.bindLong(9, _tmp);
                stmt.bindLong(10, value.getStartEcoChargeMinutes());
                stmt.bindLong(11, value.getFinishEcoChargeMinutes());
                // Last status takes indexes 12–18. When the status object is null, all seven are
                // bound NULL so nothing from an earlier insert stays on the shared statement.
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
                    stmt.bindLong(14, _tmpLastStatus.getElapseTime());

                    // The 02 and 04 sub-statuses can each be null on their own. Each null one
                    // writes NULL to its own pair only, 15/16 or 17/18.
                    final Evc02DeviceStatus _tmpLastStatusMEvc02Device =
                            _tmpLastStatus.mEvc02Device;
                    if (_tmpLastStatusMEvc02Device != null) {
                        stmt.bindLong(15, _tmpLastStatusMEvc02Device.getStatus());
                        stmt.bindLong(16, _tmpLastStatusMEvc02Device.mMessage);
                    } else {
                        stmt.bindNull(15);
                        stmt.bindNull(16);
                    }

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
                    stmt.bindNull(12);
                    stmt.bindNull(13);
                    stmt.bindNull(14);
                    stmt.bindNull(15);
                    stmt.bindNull(16);
                    stmt.bindNull(17);
                    stmt.bindNull(18);
                }

                // Last error takes indexes 19–23, with the same all-NULL fallback when the error
                // object is missing.
                final EvcDeviceError _tmpLastError = value.getLastError();
                if (_tmpLastError != null) {
                    if (_tmpLastError.mDeviceModelName == null) {
                        stmt.bindNull(19);
                    } else {
                        stmt.bindString(19, _tmpLastError.mDeviceModelName);
                    }

                    // As with the status, each device-variant error fills or clears only its own
                    // pair, 20/21 or 22/23.
                    final Evc02DeviceError _tmpLastErrorMDevice02Error =
                            _tmpLastError.mDevice02Error;
                    if (_tmpLastErrorMDevice02Error != null) {
                        stmt.bindLong(20, _tmpLastErrorMDevice02Error.mErrorCode);
                        stmt.bindLong(21, _tmpLastErrorMDevice02Error.mErrorMessage);
                    } else {
                        stmt.bindNull(20);
                        stmt.bindNull(21);
                    }

                    final Evc04DeviceError _tmpLastErrorMDevice04Error =
                            _tmpLastError.mDevice04Error;
                    if (_tmpLastErrorMDevice04Error != null) {
                        stmt.bindLong(22, _tmpLastErrorMDevice04Error.mErrorCode);
                        stmt.bindLong(23, _tmpLastErrorMDevice04Error.mErrorMessage);
                    } else {
                        stmt.bindNull(22);
                        stmt.bindNull(23);
                    }
                } else {
                    stmt.bindNull(19);
                    stmt.bindNull(20);
                    stmt.bindNull(21);
                    stmt.bindNull(22);
                    stmt.bindNull(23);
                }

                // Power details take indexes 24–31 as doubles. These numbers follow the column
                // list in the query, so changing either one means checking the getter for each
                // index.
                final PowerDetails _tmpPowerDetails = value.getPowerDetails();
                if (_tmpPowerDetails != null) {
                    stmt.bindDouble(24, _tmpPowerDetails.getInstantaneousPower());
                    stmt.bindDouble(25, _tmpPowerDetails.getTotalEnergy());
                    stmt.bindDouble(26, _tmpPowerDetails.getPhase1Voltage());
                    stmt.bindDouble(27, _tmpPowerDetails.getPhase2ElectricCurrent());
                    stmt.bindDouble(28, _tmpPowerDetails.getPhase2Voltage());
                    stmt.bindDouble(29, _tmpPowerDetails.getPhase3ElectricCurrent());
                    stmt.bindDouble(30, _tmpPowerDetails.getPhase3Voltage());
                    stmt.bindDouble(31, _tmpPowerDetails.getPhase1ElectricCurrent());
                } else {
                    stmt.bindNull(24);
                    stmt.bindNull(25);
                    stmt.bindNull(26);
                    stmt.bindNull(27);
                    stmt.bindNull(28);
                    stmt.bindNull(29);
                    stmt.bindNull(30);
                    stmt.bindNull(31);
                }

                // The Wi-Fi config covers indexes 32–50, including the nested access-token columns
                // 44–50. A null config clears the whole range.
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
                    // Time is a primitive, bound as-is. It is NULL only when the whole config is
                    // null.
                    stmt.bindLong(39, _tmpEvcWifiConfig.getTime());
                    final int _tmpWpsConfig;
                    // The WPS flag is stored as 1/0, like is_eco_charge_active.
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

                    // Token columns 44–50 are bound only when the config holds a token response.
                    // Otherwise they are all NULL.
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
                        // Legacy url and port (46/47) are NULL if either Legacy or its Params is
                        // missing. Both paths clear the same two indexes.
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
                        // A missing Iot clears its signature and both params columns (48–50). A
                        // missing Params clears only 49/50 and keeps the signature.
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
                        stmt.bindNull(44);
                        stmt.bindNull(45);
                        stmt.bindNull(46);
                        stmt.bindNull(47);
                        stmt.bindNull(48);
                        stmt.bindNull(49);
                        stmt.bindNull(50);
                    }
                } else {
                    // A null Wi-Fi config must also clear the token indexes 44–50, because the
                    // nested branch above never runs.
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
        this.__preparedStmtOfDeleteEvcAllDevices = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                // SQLite table names ignore case, so "evcdevice" names the same table as
                // `EvcDevice` in the insert.
                final String _query = "DELETE FROM evcdevice";
                return _query;
            }
        };
    }

    /**
     * Inserts or replaces one device and returns the row id from insertAndReturnId.
     */
    @Override
    public long createOrReplaceEvcDevice(EvcDevice evcDevice) {
        // If the insert throws, setTransactionSuccessful is skipped, and endTransaction in the
        // finally block then rolls the write back.
        this.__db.beginTransaction();
        try {
            long _result = this.__insertionAdapterOfEvcDevice.insertAndReturnId(evcDevice);
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Deletes every EVC device row and returns how many were removed, which is 0 on an empty
     * table.
     */
    @Override
    public int deleteEvcAllDevices() {
        // The shared statement is acquired before the transaction opens. It must be released on
        // every path, so the release sits in the finally block.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteEvcAllDevices.acquire();
        this.__db.beginTransaction();
        try {
            // executeUpdateDelete gives the number of rows affected.
            final int _result = _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
            // Release comes after endTransaction so the statement goes back to the pool whether
            // the delete succeeded or threw. Skipping it would hold the shared statement.
            __preparedStmtOfDeleteEvcAllDevices.release(_stmt);
        }
    }

}
