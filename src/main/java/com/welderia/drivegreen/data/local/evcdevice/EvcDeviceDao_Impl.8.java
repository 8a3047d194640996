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
 * Room DAO implementation that maps one evcdevice row back into an EvcDevice. Embedded objects are
 * stored flattened, with column prefixes last_status_, last_error_, power_details_ and
 * wi_fi_config_; nested embeds add a further prefix, such as wi_fi_config_access_token.
 */
public class EvcDeviceDao_Impl implements EvcDeviceDao {
  private final RoomDatabase __db;

  @Override
  public EvcDevice getEvcDeviceByDeviceName(final String deviceName) {
    try {
      final String _sql = "SELECT * FROM evcdevice WHERE wi_fi_config_device_name == ? LIMIT 1";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      // SQLite bind indices start at 1, and this query has exactly one placeholder, matching the
      // count given to acquire.
      int _argIndex = 1;
      // A null name binds SQL NULL. In SQLite, "== NULL" is never true, so a null deviceName
      // matches no row and the method returns null.
      if (deviceName == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, deviceName);
      }
      // The cursor and the pooled statement must both be released in the finally block below,
      // including when a column lookup or read throws.
      final Cursor _cursor = __db.query(_statement);
      try {
        // getColumnIndexOrThrow fails with IllegalArgumentException if a column is missing. These
        // names must match the table schema exactly, including the spelling
        // "devie_software_version".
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
        // Columns of the embedded last status. The 02 and 04 sub-objects each add their own prefix
        // to mStatus and mMessage.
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
        // LIMIT 1 with no ORDER BY: if several rows share a device name, which one is returned is
        // not fixed by the query. No row gives null.
        if(_cursor.moveToFirst()) {
          final EvcDeviceStatus _tmpLastStatus;
          // An embedded object is null only when every one of its columns is null. If any single
          // column is set, the object is built. Its other NULL columns then read as null from
          // getString and as 0 from getInt, getLong and getDouble.
          if (! (_cursor.isNull(_cursorIndexOfMServiceId) && _cursor.isNull(_cursorIndexOfMDeviceModelName) && _cursor.isNull(_cursorIndexOfMElapseTime) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfMMessage) && _cursor.isNull(_cursorIndexOfStatus_1) && _cursor.isNull(_cursorIndexOfMMessage_1))) {
            final String _tmpMDeviceModelName;
            _tmpMDeviceModelName = _cursor.getString(_cursorIndexOfMDeviceModelName);
            final Evc02DeviceStatus _tmpMEvc02Device;
            // The 02 part gets the same rule on its own two columns, so lastStatus can exist with
            // mEvc02Device null.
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
            // The model name goes to the constructor and can be null when only other status
            // columns are set.
            _tmpLastStatus = new EvcDeviceStatus(_tmpMDeviceModelName);
            _tmpLastStatus.setEvcServiceId(_cursor.getString(_cursorIndexOfMServiceId));
            // A NULL elapse time becomes 0 here, so an unset value cannot be told apart from 0
            // once loaded.
            _tmpLastStatus.setElapseTime(_cursor.getInt(_cursorIndexOfMElapseTime));
            _tmpLastStatus.mEvc02Device = _tmpMEvc02Device;
            _tmpLastStatus.mEvc04Device = _tmpMEvc04Device;
          }  else  {
            _tmpLastStatus = null;
          }
          final EvcDeviceError _tmpLastError;
          // The error object follows the same all-null rule over its five columns. Each 02 and 04
          // error part is built independently from its own pair.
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
          // PowerDetails is null only when all eight power columns are null. Any NULL phase value
          // beside a set one loads as 0.0.
          if (! (_cursor.isNull(_cursorIndexOfInstantaneousPower) && _cursor.isNull(_cursorIndexOfTotalEnergy) && _cursor.isNull(_cursorIndexOfPhase1Voltage) && _cursor.isNull(_cursorIndexOfPhase1ElectricCurrent) && _cursor.isNull(_cursorIndexOfPhase2Voltage) && _cursor.isNull(_cursorIndexOfPhase2ElectricCurrent) && _cursor.isNull(_cursorIndexOfPhase3Voltage) && _cursor.isNull(_cursorIndexOfPhase3ElectricCurrent))) {
            _tmpPowerDetails = new PowerDetails();
            // Each setter below takes the value of the column index passed on that same line.
            _tmpPowerDetails.setInstantaneousPower(_cursor.getDouble(_cursorIndexOfInstantaneousPower));
            _tmpPowerDetails.setTotalEnergy(_cursor.getDouble(_cursorIndexOfTotalEnergy));
            _tmpPowerDetails.setPhase1Voltage(_cursor.getDouble(_cursorIndexOfPhase1Voltage));
            _tmpPowerDetails.setPhase2ElectricCurrent(_cursor.getDouble(_cursorIndexOfPhase1ElectricCurrent));
            _tmpPowerDetails.setPhase2Voltage(_cursor.getDouble(_cursorIndexOfPhase2Voltage));
            _tmpPowerDetails.setPhase3ElectricCurrent(_cursor.getDouble(_cursorIndexOfPhase2ElectricCurrent));
            _tmpPowerDetails.setPhase3Voltage(_cursor.getDouble(_cursorIndexOfPhase3Voltage));
            _tmpPowerDetails.setPhase1ElectricCurrent(_cursor.getDouble(_cursorIndexOfPhase3ElectricCurrent));
          }  else  {
            _tmpPowerDetails = null;
          }
          final EvcWifiConfig _tmpEvcWifiConfig;
          // The null test covers the access-token columns too. A row with only token columns set
          // still produces an EvcWifiConfig, with its own plain fields null or 0.
          if (! (_cursor.isNull(_cursorIndexOfDeviceName) && _cursor.isNull(_cursorIndexOfDeviceSsid) && _cursor.isNull(_cursorIndexOfWifiSsid) && _cursor.isNull(_cursorIndexOfWifiPassword) && _cursor.isNull(_cursorIndexOfWifiMacAddress) && _cursor.isNull(_cursorIndexOfAppName) && _cursor.isNull(_cursorIndexOfEmailAddress) && _cursor.isNull(_cursorIndexOfTime) && _cursor.isNull(_cursorIndexOfIsWpsConfig) && _cursor.isNull(_cursorIndexOfConnectionInterface) && _cursor.isNull(_cursorIndexOfUserId) && _cursor.isNull(_cursorIndexOfTimezone) && _cursor.isNull(_cursorIndexOfTokenStatus) && _cursor.isNull(_cursorIndexOfDeviceToken) && _cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfPort) && _cursor.isNull(_cursorIndexOfSignature) && _cursor.isNull(_cursorIndexOfUrl_1) && _cursor.isNull(_cursorIndexOfPort_1))) {
            final GetAccessTokenResponse _tmpGetAccessTokenResponseDomain;
            // The token response is built when any of its seven columns is set. A NULL token
            // status then becomes 0.
            if (! (_cursor.isNull(_cursorIndexOfTokenStatus) && _cursor.isNull(_cursorIndexOfDeviceToken) && _cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfPort) && _cursor.isNull(_cursorIndexOfSignature) && _cursor.isNull(_cursorIndexOfUrl_1) && _cursor.isNull(_cursorIndexOfPort_1))) {
              final Legacy _tmpLegacy;
              // Legacy exists only when its url or port is set, so a non-null Legacy always
              // carries non-null Params.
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
              // Iot is built when the signature alone is set. In that case its Params stays null,
              // so callers cannot assume iot.getParams() is non-null.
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
            _tmpEvcWifiConfig = new EvcWifiConfig();
            _tmpEvcWifiConfig.setDeviceName(_cursor.getString(_cursorIndexOfDeviceName));
            _tmpEvcWifiConfig.setDeviceSsid(_cursor.getString(_cursorIndexOfDeviceSsid));
            _tmpEvcWifiConfig.setWifiSsid(_cursor.getString(_cursorIndexOfWifiSsid));
            _tmpEvcWifiConfig.setWifiPassword(_cursor.getString(_cursorIndexOfWifiPassword));
            _tmpEvcWifiConfig.setWifiMacAddress(_cursor.getString(_cursorIndexOfWifiMacAddress));
            _tmpEvcWifiConfig.setAppName(_cursor.getString(_cursorIndexOfAppName));
            _tmpEvcWifiConfig.setEmailAddress(_cursor.getString(_cursorIndexOfEmailAddress));
            // A NULL time loads as 0.
            _tmpEvcWifiConfig.setTime(_cursor.getLong(_cursorIndexOfTime));
            // Booleans are stored as integers; any nonzero value reads as true, and NULL reads as
            // false.
            _tmpEvcWifiConfig.setWpsConfig(_cursor.getInt(_cursorIndexOfIsWpsConfig) != 0);
            _tmpEvcWifiConfig.setConnectionInterface(_cursor.getString(_cursorIndexOfConnectionInterface));
            _tmpEvcWifiConfig.setUserId(_cursor.getString(_cursorIndexOfUserId));
            _tmpEvcWifiConfig.setTimezone(_cursor.getString(_cursorIndexOfTimezone));
            _tmpEvcWifiConfig.setGetAccessTokenResponseDomain(_tmpGetAccessTokenResponseDomain);
          }  else  {
            _tmpEvcWifiConfig = null;
          }
          _result = new EvcDevice();
          // id is read with getLong; if the column were NULL it would load as 0.
          _result.setId(_cursor.getLong(_cursorIndexOfId));
          _result.setServiceId(_cursor.getString(_cursorIndexOfServiceId));
          _result.setDeviceSoftwareVersion(_cursor.getString(_cursorIndexOfDeviceSoftwareVersion));
          _result.setDeviceMac(_cursor.getString(_cursorIndexOfDeviceMac));
          // is_online is stored and read as a long, not as a boolean.
          _result.setIsOnline(_cursor.getLong(_cursorIndexOfIsOnline));
          _result.setChargeStartTime(_cursor.getLong(_cursorIndexOfStartChargeTime));
          _result.setDelayTime(_cursor.getLong(_cursorIndexOfDelayTime));
          _result.setDelayRemainingTime(_cursor.getLong(_cursorIndexOfDelayRemainingTime));
          // Same integer-to-boolean mapping as the WPS flag: nonzero is true.
          _result.setEcoChargeActive(_cursor.getInt(_cursorIndexOfIsEcoChargeActive) != 0);
          // The setter names say minutes. The stored value is passed on without any unit
          // conversion.
          _result.setStartEcoChargeMinutes(_cursor.getLong(_cursorIndexOfStartEcoChargePeriod));
          _result.setFinishEcoChargeMinutes(_cursor.getLong(_cursorIndexOfFinishEcoChargePeriod));
          // Embedded objects are attached last. Each may be null under the all-columns-null rule
          // above.
          _result.setLastStatus(_tmpLastStatus);
          _result.setLastError(_tmpLastError);
          _result.setPowerDetails(_tmpPowerDetails);
          _result.setEvcWifiConfig(_tmpEvcWifiConfig);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        // Close the cursor before releasing the statement. release returns the RoomSQLiteQuery to
        // Room's shared pool, so it must not be used after this.
        _cursor.close();
        _statement.release();
      }
    } catch (Throwable thrown) {
      // Passes any exception on unchanged, checked ones included
      throw rethrow$(thrown);
    }
  }
}
