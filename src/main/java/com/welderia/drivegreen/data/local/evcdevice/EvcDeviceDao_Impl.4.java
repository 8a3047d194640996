package com.welderia.drivegreen.data.local.evcdevice;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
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
import java.util.Set;

/**
 * Room implementation of EvcDeviceDao. It flattens the nested status, error, power and Wi-Fi
 * objects into prefixed columns of the evcdevice table and rebuilds them on read.
 */
public class EvcDeviceDao_Impl implements EvcDeviceDao {
    /**
     * All queries and the invalidation tracker come from this one database instance.
     */
    private final RoomDatabase __db;

    // Single-device lookup by service id: returns a live value that reads one row
    // and maps its columns into nested objects.
    @Override
    public LiveData<EvcDevice> getEvcDeviceByServiceIdData(final String serviceId) {
        // LIMIT 1 with no ORDER BY means that if several rows share a service_id, SQLite returns
        // one of them and the query does not fix which one.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM evcdevice WHERE service_id == ? LIMIT 1", 1);
        // A null serviceId binds SQL NULL. In SQLite, "service_id == NULL" is never true, so a
        // null id always yields no row and a null result.
        if (serviceId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, serviceId);
        }
        return new ComputableLiveData<EvcDevice>() {
            // This field holds the strong reference that the weakly registered observer needs.
            private InvalidationTracker.Observer _observer;

            @Override
            protected EvcDevice compute() {
                // The observer is created lazily on the first compute and registered only once.
                // Later recomputes reuse it, so the tracker never gets duplicate observers.
                if (_observer == null) {
                    // Only the evcdevice table is watched. Changes to any other table never
                    // refresh this value.
                    _observer = new InvalidationTracker.Observer("evcdevice") {
                        @Override
                        public void onInvalidated(@NonNull Set<String> tables) {
                            // Any write to the evcdevice table triggers a recompute, even a write
                            // to a row with another service id. Every change re-runs the whole
                            // query and rebuilds the object.
                            invalidate();
                        }
                    };
                    // The tracker holds this observer only weakly. The _observer field is what
                    // keeps it alive for as long as this live value is reachable; without the
                    // field, invalidation could stop silently.
                    __db.getInvalidationTracker().addWeakObserver(_observer);
                }
                // Each compute runs the same bound statement again. The bound serviceId is fixed
                // for the life of this live value.
                final Cursor _cursor = __db.query(_statement);
                try {
                    // Columns are looked up by name, so their physical order in the table does not
                    // matter. If any listed column is missing or renamed, the lookup throws
                    // IllegalArgumentException, and the read fails before any row is examined.
                    final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    final int _cursorIndexOfServiceId = _cursor.getColumnIndexOrThrow("service_id");
                    // The column name must match the table exactly as it is spelled here.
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
                    // When no row matches, the live value emits null rather than an EvcDevice with
                    // default fields.
                    if(_cursor.moveToFirst()) {
                        final EvcDeviceStatus _tmpLastStatus;
                        // An embedded object is left null only when every one of its columns is
                        // NULL. If even one column holds a value, the object is built, and its
                        // NULL integer cells come back as 0 through getInt. A status saved with
                        // all fields null therefore reads back as null, not as an empty object.
                        if (_cursor.isNull(_cursorIndexOfEvcServiceId) && _cursor.isNull(_cursorIndexOfDeviceModelName) && _cursor.isNull(_cursorIndexOfElapseTime) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfMMessage) && _cursor.isNull(_cursorIndexOfStatus_1) && _cursor.isNull(_cursorIndexOfMMessage_1)) {
                            _tmpLastStatus = null;
                        } else {
                            final String _tmpDeviceModelName;
                            _tmpDeviceModelName = _cursor.getString(_cursorIndexOfDeviceModelName);
                            final Evc02DeviceStatus _tmpEvc02Device;
                            // The 02 part is null only if both of its own columns are NULL. For
                            // example, a row with a status value but a NULL message gives an
                            // Evc02DeviceStatus whose message is 0.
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
                            // The model name goes through the constructor and is read even when
                            // NULL. The status can exist with a null model name if only its other
                            // columns are set.
                            _tmpLastStatus = new EvcDeviceStatus(_tmpDeviceModelName);
                            _tmpLastStatus.setEvcServiceId(_cursor.getString(_cursorIndexOfEvcServiceId));
                            _tmpLastStatus.setElapseTime(_cursor.getInt(_cursorIndexOfElapseTime));
                            _tmpLastStatus.mEvc02Device = _tmpEvc02Device;
                            _tmpLastStatus.mEvc04Device = _tmpEvc04Device;
                        }
                        final EvcDeviceError _tmpLastError;
                        // The same all-NULL rule applies to the error. The model name column alone
                        // is enough to create a non-null EvcDeviceError with both device errors
                        // null.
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
                        // All eight power columns must be NULL for the details to be null.
                        // Otherwise any NULL cell is read by getDouble as 0.0.
                        if (_cursor.isNull(_cursorIndexOfInstantaneousPower) && _cursor.isNull(_cursorIndexOfTotalEnergy) && _cursor.isNull(_cursorIndexOfPhase1Voltage) && _cursor.isNull(_cursorIndexOfPhase1ElectricCurrent) && _cursor.isNull(_cursorIndexOfPhase2Voltage) && _cursor.isNull(_cursorIndexOfPhase2ElectricCurrent) && _cursor.isNull(_cursorIndexOfPhase3Voltage) && _cursor.isNull(_cursorIndexOfPhase3ElectricCurrent)) {
                            _tmpPowerDetails = null;
                        } else {
                            _tmpPowerDetails = new PowerDetails();
                            _tmpPowerDetails.setInstantaneousPower(_cursor.getDouble(_cursorIndexOfInstantaneousPower));
                            _tmpPowerDetails.setTotalEnergy(_cursor.getDouble(_cursorIndexOfTotalEnergy));
                            _tmpPowerDetails.setPhase1Voltage(_cursor.getDouble(_cursorIndexOfPhase1Voltage));
                            _tmpPowerDetails.setPhase2ElectricCurrent(_cursor.getDouble(_cursorIndexOfPhase1ElectricCurrent));
                            _tmpPowerDetails.setPhase2Voltage(_cursor.getDouble(_cursorIndexOfPhase2Voltage));
                            _tmpPowerDetails.setPhase3ElectricCurrent(_cursor.getDouble(_cursorIndexOfPhase2ElectricCurrent));
                            _tmpPowerDetails.setPhase3Voltage(_cursor.getDouble(_cursorIndexOfPhase3Voltage));
                            _tmpPowerDetails.setPhase1ElectricCurrent(_cursor.getDouble(_cursorIndexOfPhase3ElectricCurrent));
                        }
                        final EvcWifiConfig _tmpEvcWifiConfig;
                        // The Wi-Fi config is null only when all nineteen of its columns are NULL,
                        // including the nested access-token columns. A stored token alone still
                        // produces a config whose plain fields are null strings, a time of 0 and
                        // WPS off.
                        if (_cursor.isNull(_cursorIndexOfDeviceName) && _cursor.isNull(_cursorIndexOfDeviceSsid) && _cursor.isNull(_cursorIndexOfWifiSsid) && _cursor.isNull(_cursorIndexOfWifiPassword) && _cursor.isNull(_cursorIndexOfWifiMacAddress) && _cursor.isNull(_cursorIndexOfAppName) && _cursor.isNull(_cursorIndexOfEmailAddress) && _cursor.isNull(_cursorIndexOfTime) && _cursor.isNull(_cursorIndexOfWpsConfig) && _cursor.isNull(_cursorIndexOfConnectionInterface) && _cursor.isNull(_cursorIndexOfUserId) && _cursor.isNull(_cursorIndexOfTimezone) && _cursor.isNull(_cursorIndexOfStatus_2) && _cursor.isNull(_cursorIndexOfDeviceToken) && _cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfPort) && _cursor.isNull(_cursorIndexOfSignature) && _cursor.isNull(_cursorIndexOfUrl_1) && _cursor.isNull(_cursorIndexOfPort_1)) {
                            _tmpEvcWifiConfig = null;
                        } else {
                            final GetAccessTokenResponse _tmpGetAccessTokenResponseDomain;
                            // The token is built from its seven columns only. It is null when all
                            // of them are NULL, even if other Wi-Fi fields are set.
                            if (_cursor.isNull(_cursorIndexOfStatus_2) && _cursor.isNull(_cursorIndexOfDeviceToken) && _cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfPort) && _cursor.isNull(_cursorIndexOfSignature) && _cursor.isNull(_cursorIndexOfUrl_1) && _cursor.isNull(_cursorIndexOfPort_1)) {
                                _tmpGetAccessTokenResponseDomain = null;
                            } else {
                                final Legacy _tmpLegacy;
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
                                // Iot is created whenever the signature is set, even with a NULL
                                // url and port. In that case its params stay null.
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
                                // A NULL status cell becomes 0 here once any other token column is
                                // set.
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
                            // The time is stored as a 64-bit integer. getLong keeps the full
                            // range, so the value is not truncated.
                            _tmpEvcWifiConfig.setTime(_cursor.getLong(_cursorIndexOfTime));
                            final int _tmp;
                            _tmp = _cursor.getInt(_cursorIndexOfWpsConfig);
                            // The flag is stored as an integer, and any non-zero value means true.
                            // NULL reads as 0, so it means false.
                            _tmpEvcWifiConfig.setWpsConfig(_tmp != 0);
                            _tmpEvcWifiConfig.setConnectionInterface(_cursor.getString(_cursorIndexOfConnectionInterface));
                            _tmpEvcWifiConfig.setUserId(_cursor.getString(_cursorIndexOfUserId));
                            _tmpEvcWifiConfig.setTimezone(_cursor.getString(_cursorIndexOfTimezone));
                            _tmpEvcWifiConfig.setGetAccessTokenResponseDomain(_tmpGetAccessTokenResponseDomain);
                        }
                        // The scalar columns are read after the embedded objects. The cursor stays
                        // on the same row throughout, so this order does not affect the values.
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
                        // is_online is kept as a long, not converted to a boolean like the flags.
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
                        // Same integer-to-boolean rule: 0 or NULL is false, anything else is true.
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
                        _result = null;
                    }
                    // The result holds values copied out of the cursor. The finally block closes
                    // the cursor before the caller sees the object, so nothing here depends on the
                    // cursor afterwards.
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The statement is shared by every recompute, so it cannot be released after each
                // query. It goes back to the pool only when this object is finalized.
                _statement.release();
            }
        }.getLiveData();
    }

}
