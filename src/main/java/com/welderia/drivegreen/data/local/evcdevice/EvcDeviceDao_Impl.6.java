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
 * This is the Room implementation of EvcDeviceDao. It maps one flat evcdevice row into an
 * EvcDevice with nested, nullable embedded objects.
 */
public class EvcDeviceDao_Impl implements EvcDeviceDao {
  /**
   * This database handle is used for all queries. No transaction is opened around the single read.
   */
  private final RoomDatabase __db;

  /*
   * Reads one EVC device, with its status, error, power and Wi-Fi settings, from the database.
   */
  @Override
  public EvcDevice getEvcDeviceByServiceId(String deviceId) {
    try {
      // Because the parameter is bound with SQL equality, a null deviceId becomes "service_id ==
      // NULL", which matches no row, so the method returns null rather than looking up a device
      // with no service id.
      final String _sql = "SELECT * FROM evcdevice WHERE service_id == ? LIMIT 1";
      // The argument count of 1 must match the single placeholder in the SQL.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      if (deviceId == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, deviceId);
      }
      final Cursor _cursor = __db.query(_statement);
      try {
        // getColumnIndexOrThrow fails with an exception when a name is absent from the result.
        // Every name below must therefore match the table schema exactly, as spelled, or every
        // lookup fails before any row is read.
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
        // LIMIT 1 keeps the result to at most one row. When there is none, moveToFirst is false
        // and the method returns null instead of an empty device.
        if(_cursor.moveToFirst()) {
          final EvcDeviceStatus _tmpLastStatus;
          // The status object is null only when all seven of its columns, including the nested 02
          // and 04 pairs, are NULL. If any one column holds a value, the whole object is built,
          // and its other numeric fields read NULL as 0 from SQLite.
          if (((_cursor.isNull(_cursorIndexOfLastStatusEvcServiceId) && _cursor.isNull(_cursorIndexOfLastStatusMDeviceModelName)) && _cursor.isNull(_cursorIndexOfLastStatusMElapseTime)) && ((_cursor.isNull(_cursorIndexOfLastStatusEvcDevice02MStatus) && _cursor.isNull(_cursorIndexOfLastStatusEvcDevice02MMessage)) && (_cursor.isNull(_cursorIndexOfLastStatusEvcDevice04MStatus) && _cursor.isNull(_cursorIndexOfLastStatusEvcDevice04MMessage)))) {
            _tmpLastStatus = null;
          } else {
            final Evc02DeviceStatus _tmpMEvc02Device;
            // Each nested device status is null only when both of its columns are NULL. A status
            // can therefore hold an 02 part, an 04 part, both or neither.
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
            // The model name goes through the constructor and can be null here, when the row only
            // has values in the other status columns.
            _tmpLastStatus = new EvcDeviceStatus(_cursor.getString(_cursorIndexOfLastStatusMDeviceModelName));
            _tmpLastStatus.setEvcServiceId(_cursor.getString(_cursorIndexOfLastStatusEvcServiceId));
            _tmpLastStatus.setElapseTime(_cursor.getInt(_cursorIndexOfLastStatusMElapseTime));
            _tmpLastStatus.mEvc02Device = _tmpMEvc02Device;
            _tmpLastStatus.mEvc04Device = _tmpMEvc04Device;
          }
          final EvcDeviceError _tmpLastError;
          // The error object is null only when its model name and all four nested error columns
          // are NULL.
          if ((((_cursor.isNull(_cursorIndexOfLastErrorMDeviceModelName) && _cursor.isNull(_cursorIndexOfLastErrorEvcDeviceError02MErrorCode)) && _cursor.isNull(_cursorIndexOfLastErrorEvcDeviceError02MErrorMessage)) && ((_cursor.isNull(_cursorIndexOfLastErrorEvcDeviceError04MErrorCode) && _cursor.isNull(_cursorIndexOfLastErrorEvcDeviceError04MErrorMessage))))) {
            _tmpLastError = null;
          } else {
            final Evc02DeviceError _tmpMDevice02Error;
            // Each nested error is built as soon as either its code or its message is set. The
            // missing one then reads as 0.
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
            // The model name may be null here, when the row only has values in the nested error
            // columns.
            _tmpLastError = new EvcDeviceError(_cursor.getString(_cursorIndexOfLastErrorMDeviceModelName));
            _tmpLastError.mDevice02Error = _tmpMDevice02Error;
            _tmpLastError.mDevice04Error = _tmpMDevice04Error;
          }
          final PowerDetails _tmpPowerDetails;
          // Power details are null only when all eight columns are NULL. Otherwise every field is
          // read with getDouble, and a NULL column comes back as 0.0.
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
          // The Wi-Fi config is null only when its own twelve columns and all seven access-token
          // columns are NULL. A row holding only a token still yields a config, with null strings,
          // time 0 and WPS off.
          if (((((((((((((((_cursor.isNull(_cursorIndexOfWiFiConfigDeviceName) && _cursor.isNull(_cursorIndexOfWiFiConfigDeviceSsid)) && _cursor.isNull(_cursorIndexOfWiFiConfigWifiSsid)) && _cursor.isNull(_cursorIndexOfWiFiConfigWifiPassword)) && _cursor.isNull(_cursorIndexOfWiFiConfigWifiMacAddress)) && _cursor.isNull(_cursorIndexOfWiFiConfigAppName)) && _cursor.isNull(_cursorIndexOfWiFiConfigEmailAddress)) && _cursor.isNull(_cursorIndexOfWiFiConfigTime)) && _cursor.isNull(_cursorIndexOfWiFiConfigIsWpsConfig)) && _cursor.isNull(_cursorIndexOfWiFiConfigConnectionInterface)) && _cursor.isNull(_cursorIndexOfWiFiConfigUserId)) && _cursor.isNull(_cursorIndexOfWiFiConfigTimezone)) && (((_cursor.isNull(_cursorIndexOfWiFiConfigGetAccessTokenResponseDomainStatus) && _cursor.isNull(_cursorIndexOfWiFiConfigGetAccessTokenResponseDomainDeviceToken)) && _cursor.isNull(_cursorIndexOfWiFiConfigGetAccessTokenResponseDomainLegacyParamsUrl)) && _cursor.isNull(_cursorIndexOfWiFiConfigGetAccessTokenResponseDomainLegacyParamsPort))) && (_cursor.isNull(_cursorIndexOfWiFiConfigGetAccessTokenResponseDomainIotSignature) && _cursor.isNull(_cursorIndexOfWiFiConfigGetAccessTokenResponseDomainIotParamsUrl))) && _cursor.isNull(_cursorIndexOfWiFiConfigGetAccessTokenResponseDomainIotParamsPort))) {
            _tmpEvcWifiConfig = null;
          } else {
            final GetAccessTokenResponse _tmpGetAccessTokenResponseDomain;
            // The token object is null only when all seven token columns are NULL, so a built
            // Wi-Fi config may carry no token.
            if (((((_cursor.isNull(_cursorIndexOfWiFiConfigGetAccessTokenResponseDomainStatus) && _cursor.isNull(_cursorIndexOfWiFiConfigGetAccessTokenResponseDomainDeviceToken)) && _cursor.isNull(_cursorIndexOfWiFiConfigGetAccessTokenResponseDomainLegacyParamsUrl)) && _cursor.isNull(_cursorIndexOfWiFiConfigGetAccessTokenResponseDomainLegacyParamsPort)) && (_cursor.isNull(_cursorIndexOfWiFiConfigGetAccessTokenResponseDomainIotSignature) && _cursor.isNull(_cursorIndexOfWiFiConfigGetAccessTokenResponseDomainIotParamsUrl))) && _cursor.isNull(_cursorIndexOfWiFiConfigGetAccessTokenResponseDomainIotParamsPort)) {
              _tmpGetAccessTokenResponseDomain = null;
            } else {
              final Legacy _tmpLegacy;
              if ((_cursor.isNull(_cursorIndexOfWiFiConfigGetAccessTokenResponseDomainLegacyParamsUrl) && _cursor.isNull(_cursorIndexOfWiFiConfigGetAccessTokenResponseDomainLegacyParamsPort))) {
                _tmpLegacy = null;
              } else {
                final Params _tmpLegacyParams;
                // This repeats the test of the enclosing branch, so inside that branch the legacy
                // Params is always built, even when only one of url or port is set.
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
              // An Iot is built when only the signature is set. In that case its Params is null,
              // because url and port are tested separately below.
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
              // Status is read as an int, so a NULL status becomes 0 whenever any other token
              // column keeps the object alive.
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
            // The configuration time is read as a long, so a NULL value becomes 0.
            _tmpEvcWifiConfig.setTime(_cursor.getLong(_cursorIndexOfWiFiConfigTime));
            // The WPS flag uses the same integer encoding. A NULL here reads as false.
            _tmpEvcWifiConfig.setWpsConfig(_cursor.getInt(_cursorIndexOfWiFiConfigIsWpsConfig) != 0);
            _tmpEvcWifiConfig.setConnectionInterface(_cursor.getString(_cursorIndexOfWiFiConfigConnectionInterface));
            _tmpEvcWifiConfig.setUserId(_cursor.getString(_cursorIndexOfWiFiConfigUserId));
            _tmpEvcWifiConfig.setTimezone(_cursor.getString(_cursorIndexOfWiFiConfigTimezone));
            _tmpEvcWifiConfig.setGetAccessTokenResponseDomain(_tmpGetAccessTokenResponseDomain);
          }
          // Top-level fields are read directly. A NULL in any of these numeric columns becomes 0,
          // and a NULL string stays null.
          _result = new EvcDevice();
          _result.setId(_cursor.getLong(_cursorIndexOfId));
          _result.setServiceId(_cursor.getString(_cursorIndexOfServiceId));
          _result.setDeviceSoftwareVersion(_cursor.getString(_cursorIndexOfDeviceSoftwareVersion));
          _result.setDeviceMac(_cursor.getString(_cursorIndexOfDeviceMac));
          // The online state is stored and read as a long, not as a boolean.
          _result.setIsOnline(_cursor.getLong(_cursorIndexOfIsOnline));
          _result.setChargeStartTime(_cursor.getLong(_cursorIndexOfChargeStartTime));
          _result.setDelayTime(_cursor.getLong(_cursorIndexOfDelayTime));
          _result.setDelayRemainingTime(_cursor.getLong(_cursorIndexOfDelayRemainingTime));
          final boolean _tmpIsEcoChargeActive;
          // Booleans are stored as integers: any nonzero value is true, and 0 or NULL is false.
          _tmpIsEcoChargeActive = _cursor.getInt(_cursorIndexOfIsEcoChargeActive) != 0;
          _result.setEcoChargeActive(_tmpIsEcoChargeActive);
          _result.setStartEcoChargeMinutes(_cursor.getLong(_cursorIndexOfStartEcoChargeMinutes));
          _result.setFinishEcoChargeMinutes(_cursor.getLong(_cursorIndexOfFinishEcoChargeMinutes));
          _result.setLastStatus(_tmpLastStatus);
          _result.setLastError(_tmpLastError);
          _result.setPowerDetails(_tmpPowerDetails);
          _result.setEvcWifiConfig(_tmpEvcWifiConfig);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        // The cursor is closed and the statement released on every path, including when reading
        // throws. After release the statement must not be used again.
        _cursor.close();
        _statement.release();
      }
    } catch (Throwable undeclared) {
      // propagates any failure unchanged, without declaring it
      throw rethrowUnchecked(undeclared);
    }
  }
}
