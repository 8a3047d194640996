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
 * Room DAO implementation that maps evcdevice rows, with their flattened embedded columns, back
 * into EvcDevice objects.
 */
public class EvcDeviceDao_Impl implements EvcDeviceDao {
  /**
   * Database used both to run queries and to get the invalidation tracker that drives live
   * updates.
   */
  private final RoomDatabase __db;

  // Live query reading one EvcDevice row by its id, with its status, error, power and Wi-Fi config sub-objects.
  @Override
  public LiveData<EvcDevice> getEvcDeviceByIdData(final long id) {
    // LIMIT 1 means at most one row comes back, so the first row is the whole result.
    final String _sql = "SELECT * FROM evcdevice WHERE id == ? LIMIT 1";
    // The statement is taken from Room's pool and reused by every recompute. It cannot be released
    // after a single query, so it is released in finalize instead.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return new ComputableLiveData<EvcDevice>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected EvcDevice compute() {
        // The observer is created on the first compute, not at construction. This way a LiveData
        // that is never read registers nothing with the tracker.
        if (_observer == null) {
          // The observer watches the whole evcdevice table. A write to any row, not only this id,
          // triggers a recompute.
          _observer = new InvalidationTracker.Observer("evcdevice") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // invalidate() only marks the data stale; the query runs again in compute().
              invalidate();
            }
          };
          // The tracker holds this observer weakly. The _observer field is the strong reference
          // that keeps it registered while this LiveData is reachable.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // The query runs inside compute(), on ComputableLiveData's executor rather than the
        // caller's thread.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Each name must match the stored column spelling exactly, including
          // "devie_software_version". A mismatch throws IllegalArgumentException before any row is
          // read.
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
          // An unknown id gives an empty cursor and a null result, not an empty EvcDevice.
          if(_cursor.moveToFirst()) {
            final EvcDeviceStatus _tmpLastStatus;
            // The embedded status is null only when all seven of its columns are NULL. If even one
            // is set, it is built, and the NULL numeric columns read as 0.
            if (! (_cursor.isNull(_cursorIndexOfEvcServiceId) && _cursor.isNull(_cursorIndexOfDeviceModelName) && _cursor.isNull(_cursorIndexOfElapseTime) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfMessage) && _cursor.isNull(_cursorIndexOfStatus_1) && _cursor.isNull(_cursorIndexOfMessage_1))) {
              final String _tmpDeviceModelName;
              _tmpDeviceModelName = _cursor.getString(_cursorIndexOfDeviceModelName);
              final Evc02DeviceStatus _tmpMDevice02;
              // Each sub-status is built only when its status or message column is non-NULL. A
              // status with neither sub-object can still exist if only service id, model name or
              // elapse time is set.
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
              // The model name can be null here, because the outer check passes on any one
              // non-NULL column.
              _tmpLastStatus = new EvcDeviceStatus(_tmpDeviceModelName);
              _tmpLastStatus.setEvcServiceId(_cursor.getString(_cursorIndexOfEvcServiceId));
              _tmpLastStatus.setElapseTime(_cursor.getInt(_cursorIndexOfElapseTime));
              _tmpLastStatus.mEvc02Device = _tmpMDevice02;
              _tmpLastStatus.mEvc04Device = _tmpMDevice04;
            }  else  {
              _tmpLastStatus = null;
            }
            final EvcDeviceError _tmpLastError;
            // The same all-NULL rule applies to the error: the model name plus both code/message
            // pairs must all be NULL for it to be null.
            if (! (_cursor.isNull(_cursorIndexOfDeviceModelName_1) && _cursor.isNull(_cursorIndexOfErrorCode) && _cursor.isNull(_cursorIndexOfErrorMessage) && _cursor.isNull(_cursorIndexOfErrorCode_1) && _cursor.isNull(_cursorIndexOfErrorMessage_1))) {
              final String _tmpDeviceModelName_1;
              _tmpDeviceModelName_1 = _cursor.getString(_cursorIndexOfDeviceModelName_1);
              final Evc02DeviceError _tmpMDevice02Error;
              // Error code and message are both read with getInt. When only one of the pair is
              // set, the other becomes 0.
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
            // Power details are null only when all eight measurement columns are NULL. Any single
            // stored value builds the object, and the other fields read as 0.0.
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
              _tmpPowerDetails.setPhase2ElectricCurrent(_tmp_8);
              final double _tmp_9;
              _tmp_9 = _cursor.getDouble(_cursorIndexOfPhase2Voltage);
              _tmpPowerDetails.setPhase2Voltage(_tmp_9);
              final double _tmp_10;
              _tmp_10 = _cursor.getDouble(_cursorIndexOfPhase2ElectricCurrent);
              _tmpPowerDetails.setPhase3ElectricCurrent(_tmp_10);
              final double _tmp_11;
              _tmp_11 = _cursor.getDouble(_cursorIndexOfPhase3Voltage);
              _tmpPowerDetails.setPhase3Voltage(_tmp_11);
              final double _tmp_12;
              _tmp_12 = _cursor.getDouble(_cursorIndexOfPhase3ElectricCurrent);
              _tmpPowerDetails.setPhase1ElectricCurrent(_tmp_12);
            }  else  {
              _tmpPowerDetails = null;
            }
            final EvcWifiConfig _tmpEvcWifiConfig;
            // This check covers the Wi-Fi fields and the nested access-token columns. A row with
            // only token columns set still yields a config whose string fields are null.
            if (! (_cursor.isNull(_cursorIndexOfDeviceName) && _cursor.isNull(_cursorIndexOfDeviceSsid) && _cursor.isNull(_cursorIndexOfWifiSsid) && _cursor.isNull(_cursorIndexOfWifiPassword) && _cursor.isNull(_cursorIndexOfWifiMacAddress) && _cursor.isNull(_cursorIndexOfAppName) && _cursor.isNull(_cursorIndexOfEmailAddress) && _cursor.isNull(_cursorIndexOfTime) && _cursor.isNull(_cursorIndexOfWpsConfig) && _cursor.isNull(_cursorIndexOfConnectionInterface) && _cursor.isNull(_cursorIndexOfUserId) && _cursor.isNull(_cursorIndexOfTimezone) && _cursor.isNull(_cursorIndexOfStatus_2) && _cursor.isNull(_cursorIndexOfDeviceToken) && _cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfPort) && _cursor.isNull(_cursorIndexOfSignature) && _cursor.isNull(_cursorIndexOfUrl_1) && _cursor.isNull(_cursorIndexOfPort_1))) {
              final GetAccessTokenResponse _tmpAccessToken;
              // The access token is null only when all seven of its columns are NULL, whatever the
              // Wi-Fi columns hold.
              if (! (_cursor.isNull(_cursorIndexOfStatus_2) && _cursor.isNull(_cursorIndexOfDeviceToken) && _cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfPort) && _cursor.isNull(_cursorIndexOfSignature) && _cursor.isNull(_cursorIndexOfUrl_1) && _cursor.isNull(_cursorIndexOfPort_1))) {
                final Legacy _tmpLegacy;
                // The legacy part exists only when its url or port is stored.
                if (! (_cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfPort))) {
                  final Params _tmpParams;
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
                // The iot part exists when the signature alone is stored. In that case url and
                // port are both NULL and its Params stays null.
                if (! (_cursor.isNull(_cursorIndexOfSignature) && _cursor.isNull(_cursorIndexOfUrl_1) && _cursor.isNull(_cursorIndexOfPort_1))) {
                  final Params _tmpParams_1;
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
                // A NULL status reads as 0 whenever some other token column has a value.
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
              // The time is read as a long. A NULL time reads as 0.
              final long _tmp_14;
              _tmp_14 = _cursor.getLong(_cursorIndexOfTime);
              _tmpEvcWifiConfig.setTime(_tmp_14);
              final boolean _tmp_15;
              final int _tmp_16;
              _tmp_16 = _cursor.getInt(_cursorIndexOfWpsConfig);
              // Booleans are stored as integers: any non-zero value is true, and NULL reads as 0,
              // so it becomes false.
              _tmp_15 = _tmp_16 != 0;
              _tmpEvcWifiConfig.setWpsConfig(_tmp_15);
              _tmpEvcWifiConfig.setConnectionInterface(_cursor.getString(_cursorIndexOfConnectionInterface));
              _tmpEvcWifiConfig.setUserId(_cursor.getString(_cursorIndexOfUserId));
              _tmpEvcWifiConfig.setTimezone(_cursor.getString(_cursorIndexOfTimezone));
              _tmpEvcWifiConfig.setGetAccessTokenResponseDomain(_tmpAccessToken);
            }  else  {
              _tmpEvcWifiConfig = null;
            }
            // Top-level columns are not null-checked. NULL numbers become 0 and NULL strings stay
            // null, so an EvcDevice is always built once a row exists.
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
            // Same integer-to-boolean rule as the WPS flag: non-zero means eco charge is active.
            _tmpIsEcoChargeActive = _tmp_17 != 0;
            _result.setEcoChargeActive(_tmpIsEcoChargeActive);
            final long _tmpStartEcoChargeMinutes;
            _tmpStartEcoChargeMinutes = _cursor.getLong(_cursorIndexOfStartEcoChargeMinutes);
            _result.setStartEcoChargeMinutes(_tmpStartEcoChargeMinutes);
            final long _tmpFinishEcoChargeMinutes;
            _tmpFinishEcoChargeMinutes = _cursor.getLong(_cursorIndexOfFinishEcoChargeMinutes);
            _result.setFinishEcoChargeMinutes(_tmpFinishEcoChargeMinutes);
            // The embedded objects are built first and attached last. Any of them may be null,
            // independently of the others.
            _result.setLastStatus(_tmpLastStatus);
            _result.setLastError(_tmpLastError);
            _result.setPowerDetails(_tmpPowerDetails);
            _result.setEvcWifiConfig(_tmpEvcWifiConfig);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed even when a column lookup throws, so a schema mismatch does not
          // leak it.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled statement goes back only when this LiveData is garbage-collected. Until then
        // it stays bound to this id.
        _statement.release();
      }
    }.getLiveData();
  }
}
