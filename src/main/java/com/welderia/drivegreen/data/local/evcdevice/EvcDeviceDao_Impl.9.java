package com.welderia.drivegreen.data.local.evcdevice;

import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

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

/**
 * Room row mapper for the evcdevice table. It turns one row into an EvcDevice together with its
 * nested embedded objects.
 */
@SuppressWarnings("unchecked")
public class EvcDeviceDao_Impl implements EvcDeviceDao {
  private final RoomDatabase __db;

  @Override
  public EvcDevice getTopEvcDevice() {
    // There is no ORDER BY, so the row returned is whichever one SQLite yields first when the
    // table holds several.
    final String _sql = "SELECT * FROM evcdevice LIMIT 1";
    // The statement comes from Room's shared pool, and the 0 means it has no bind arguments. It
    // must be released exactly once and not used after that.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Each column name is looked up once, before the row is read. getColumnIndexOrThrow throws
      // IllegalArgumentException when a name is absent, so these strings must match the table's
      // column names exactly, including how they are spelled.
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

      // The embedded status, error, power and wifi objects are flattened into this one table, and
      // each is told apart by its column prefix.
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

      // The access token columns nest a second prefix inside the wifi config prefix with no
      // separator. For example, "wi_fi_config_" + "access_token" + "status" gives
      // "wi_fi_config_access_tokenstatus".
      final int _cursorIndexOfWifiConfigAccessTokenStatus = _cursor.getColumnIndexOrThrow("wi_fi_config_access_tokenstatus");
      final int _cursorIndexOfWifiConfigAccessTokenDeviceToken = _cursor.getColumnIndexOrThrow("wi_fi_config_access_tokendeviceToken");
      final int _cursorIndexOfWifiConfigAccessTokenLegacyParamsUrl = _cursor.getColumnIndexOrThrow("wi_fi_config_access_tokenlegacyparamsurl");
      final int _cursorIndexOfWifiConfigAccessTokenLegacyParamsPort = _cursor.getColumnIndexOrThrow("wi_fi_config_access_tokenlegacyparamsport");
      final int _cursorIndexOfWifiConfigAccessTokenIotSignature = _cursor.getColumnIndexOrThrow("wi_fi_config_access_tokeniotsignature");
      final int _cursorIndexOfWifiConfigAccessTokenIotParamsUrl = _cursor.getColumnIndexOrThrow("wi_fi_config_access_tokeniotparamsurl");
      final int _cursorIndexOfWifiConfigAccessTokenIotParamsPort = _cursor.getColumnIndexOrThrow("wi_fi_config_access_tokeniotparamsport");

      final EvcDevice _result;
      // An empty table leaves the cursor with no first row, so the method returns null instead of
      // throwing.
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
          // getString returns null for a NULL column, so the model name can be null inside a
          // non-null status.
          final String _tmpStatusDeviceModelName = _cursor.getString(_cursorIndexOfStatusModelName);

          final Evc02DeviceStatus _tmpEvc02DeviceStatus;
          // A sub-status is null only when both of its columns are NULL. If only one is set, the
          // other is still read with getInt, and the SQLite cursor returns 0 for a NULL column.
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

          // The outer status is built whenever any of its seven columns is set, even if both
          // device sub-statuses turned out null.
          _tmpEvcDeviceStatus = new EvcDeviceStatus(_tmpStatusDeviceModelName);
          _tmpEvcDeviceStatus.setEvcServiceId(_cursor.getString(_cursorIndexOfStatusServiceId));
          _tmpEvcDeviceStatus.setElapseTime(_cursor.getInt(_cursorIndexOfElapseTime));
          _tmpEvcDeviceStatus.mEvc02Device = _tmpEvc02DeviceStatus;
          _tmpEvcDeviceStatus.mEvc04Device = _tmpEvc04DeviceStatus;
        }

        final EvcDeviceError _tmpEvcDeviceError;
        // Same rule as for the status: the error object is null only when all five of its columns
        // are NULL.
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

        // All eight power columns must be NULL for the result to be null. Otherwise every value is
        // read with getDouble, and a NULL column reads as 0.0.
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
          _tmpPowerDetails.setPhase2ElectricCurrent(_cursor.getDouble(_cursorIndexOfDetailsPhase1ElectricCurrent));
          _tmpPowerDetails.setPhase2Voltage(_cursor.getDouble(_cursorIndexOfDetailsPhase2Voltage));
          _tmpPowerDetails.setPhase3ElectricCurrent(_cursor.getDouble(_cursorIndexOfDetailsPhase2ElectricCurrent));
          _tmpPowerDetails.setPhase3Voltage(_cursor.getDouble(_cursorIndexOfDetailsPhase3Voltage));
          _tmpPowerDetails.setPhase1ElectricCurrent(_cursor.getDouble(_cursorIndexOfDetailsPhase3ElectricCurrent));
        }

        // The wifi config is null only when all nineteen of its columns are NULL, including the
        // token columns nested inside it.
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
          final GetAccessTokenResponse _tmpGetAccessTokenResponse;
          // The token object depends only on the seven token columns. A wifi config with any other
          // column set is still built, with a null token response.
          if(_cursor.isNull(_cursorIndexOfWifiConfigAccessTokenStatus) &&
             _cursor.isNull(_cursorIndexOfWifiConfigAccessTokenDeviceToken) &&
             _cursor.isNull(_cursorIndexOfWifiConfigAccessTokenLegacyParamsUrl) &&
             _cursor.isNull(_cursorIndexOfWifiConfigAccessTokenLegacyParamsPort) &&
             _cursor.isNull(_cursorIndexOfWifiConfigAccessTokenIotSignature) &&
             _cursor.isNull(_cursorIndexOfWifiConfigAccessTokenIotParamsUrl) &&
             _cursor.isNull(_cursorIndexOfWifiConfigAccessTokenIotParamsPort)) {
            _tmpGetAccessTokenResponse = null;
          } else {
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

            final Iot _tmpIot;
            // Iot is created when the signature alone is present. Its Params is then null unless
            // the url or the port column holds a value.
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

            _tmpGetAccessTokenResponse = new GetAccessTokenResponse();
            // When the status column is NULL but another token column is set, the status reads as
            // 0.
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
          // Booleans are stored as integers, and any nonzero value reads as true. For example, 1
          // or 2 gives true, while 0 or NULL gives false.
          _tmpEvcWifiConfig.setWpsConfig(_cursor.getInt(_cursorIndexOfWifiConfigIsWpsConfig) != 0);
          _tmpEvcWifiConfig.setConnectionInterface(_cursor.getString(_cursorIndexOfWifiConfigConnectionInterface));
          _tmpEvcWifiConfig.setUserId(_cursor.getString(_cursorIndexOfWifiConfigUserId));
          _tmpEvcWifiConfig.setTimezone(_cursor.getString(_cursorIndexOfWifiConfigTimezone));
          _tmpEvcWifiConfig.setGetAccessTokenResponseDomain(_tmpGetAccessTokenResponse);
        }

        // Scalar fields are read directly, so a NULL in a numeric column reads as 0 rather than
        // being kept as null.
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
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled statement is handed back. This runs on the normal
      // return and when reading throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Integer getDevicesCount() {
    final String _sql = "SELECT COUNT(*) FROM evcdevice LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final Integer _result;
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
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
    throw (T) thrown;
  }
}
