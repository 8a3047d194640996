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

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO implementation that turns rows of the evcdevice table into EvcDevice objects,
 * rebuilding each embedded object from its prefixed columns.
 */
public class EvcDeviceDao_Impl implements EvcDeviceDao {
  /**
   * Every query in this class runs against this database.
   */
  private final RoomDatabase __db;

  // Reads every EVC device row and maps the flat columns back into the nested
  // device, status, error, power and Wi-Fi objects.
  @Override
  public List<EvcDevice> getAllEvcDevices() {
    try {
      // Columns are looked up by name below, so their order in the table does not matter and any
      // extra columns in SELECT * are ignored.
      final String _sql = "SELECT * FROM evcdevice";
      // The SQL has no placeholders, so zero bind arguments are acquired. The statement comes from
      // a shared pool and must be released exactly once, which the finally block does.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      // This method owns the cursor and closes it in the finally block, on success and on failure.
      final Cursor _cursor = __db.query(_statement);
      try {
        // getColumnIndexOrThrow fails as soon as any name is absent, so every string here must
        // match the table schema exactly as spelled. Renaming a column without updating these
        // strings fails at runtime, not at compile time.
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
        // Sized from the row count up front. An empty table yields an empty list, never null.
        final List<EvcDevice> _result = new ArrayList<EvcDevice>(_cursor.getCount());
        // The cursor starts before the first row, so moveToNext both advances and tells when the
        // rows are used up.
        while(_cursor.moveToNext()) {
          final EvcDevice _item;
          _item = new EvcDevice();
          final long _tmpId;
          // Primitive fields are read without a null check, so these columns are expected to hold
          // values in every row.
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
          // Booleans are stored as integers. Any nonzero value reads as true, for example 1 or 2
          // gives true and 0 gives false.
          _tmpIsEcoChargeActive = _tmp != 0;
          _item.setEcoChargeActive(_tmpIsEcoChargeActive);
          final long _tmpStartEcoChargeMinutes;
          _tmpStartEcoChargeMinutes = _cursor.getLong(_cursorIndexOfStartEcoChargeMinutes);
          _item.setStartEcoChargeMinutes(_tmpStartEcoChargeMinutes);
          final long _tmpFinishEcoChargeMinutes;
          _tmpFinishEcoChargeMinutes = _cursor.getLong(_cursorIndexOfFinishEcoChargeMinutes);
          _item.setFinishEcoChargeMinutes(_tmpFinishEcoChargeMinutes);
          final EvcDeviceStatus _tmpLastStatus;
          // The embedded status is null only when all seven of its columns are NULL. If even one
          // column holds a value, the object is built and the remaining NULL columns are still
          // read through getInt or getString. For example, a row with only last_status_mElapseTime
          // set gives a status with that elapse time, its string fields read from NULL columns,
          // and both device sub-objects null.
          if (! (_cursor.isNull(_cursorIndexOfLastStatusEvcServiceId) && _cursor.isNull(_cursorIndexOfLastStatusMDeviceModelName) && _cursor.isNull(_cursorIndexOfLastStatusMElapseTime) && _cursor.isNull(_cursorIndexOfLastStatusEvc02DeviceMStatus) && _cursor.isNull(_cursorIndexOfLastStatusEvc02DeviceMMessage) && _cursor.isNull(_cursorIndexOfLastStatusEvc04DeviceMStatus) && _cursor.isNull(_cursorIndexOfLastStatusEvc04DeviceMMessage))) {
            final String _tmpMDeviceModelName;
            _tmpMDeviceModelName = _cursor.getString(_cursorIndexOfLastStatusMDeviceModelName);
            final Evc02DeviceStatus _tmpMEvc02Device;
            // The same all-NULL rule applies one level down. The Evc02 part depends only on its
            // own two columns, so it can be null while the surrounding status exists.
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
            // The model name goes through the constructor, so it has to be read before
            // construction. The other fields and both sub-objects are set afterwards.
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
          // The last error follows the same rule. It is null only when the model name and all four
          // error columns are NULL.
          if (! (_cursor.isNull(_cursorIndexOfLastErrorMDeviceModelName) && _cursor.isNull(_cursorIndexOfLastErrorEvc02DeviceErrorMErrorCode) && _cursor.isNull(_cursorIndexOfLastErrorEvc02DeviceErrorMErrorMessage) && _cursor.isNull(_cursorIndexOfLastErrorEvc04DeviceErrorMErrorCode) && _cursor.isNull(_cursorIndexOfLastErrorEvc04DeviceErrorMErrorMessage))) {
            final String _tmpMDeviceModelName_1;
            _tmpMDeviceModelName_1 = _cursor.getString(_cursorIndexOfLastErrorMDeviceModelName);
            final Evc02DeviceError _tmpMDevice02Error;
            // Each error sub-object is built from its own code and message pair. If one of the
            // pair is NULL, the other is still read as an int.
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
            // The Evc04 error is built independently of the Evc02 one, so either, both or neither
            // may be present.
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
          // Power details are null only when all eight power columns are NULL. Otherwise every
          // value is read as a double.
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
            final double _tmpPhase2ElectricCurrent;
            _tmpPhase2ElectricCurrent = _cursor.getDouble(_cursorIndexOfPowerDetailsPhase1ElectricCurrent);
            _tmpPowerDetails.setPhase2ElectricCurrent(_tmpPhase2ElectricCurrent);
            final double _tmpPhase2Voltage;
            _tmpPhase2Voltage = _cursor.getDouble(_cursorIndexOfPowerDetailsPhase2Voltage);
            _tmpPowerDetails.setPhase2Voltage(_tmpPhase2Voltage);
            final double _tmpPhase3ElectricCurrent;
            _tmpPhase3ElectricCurrent = _cursor.getDouble(_cursorIndexOfPowerDetailsPhase2ElectricCurrent);
            _tmpPowerDetails.setPhase3ElectricCurrent(_tmpPhase3ElectricCurrent);
            final double _tmpPhase3Voltage;
            _tmpPhase3Voltage = _cursor.getDouble(_cursorIndexOfPowerDetailsPhase3Voltage);
            _tmpPowerDetails.setPhase3Voltage(_tmpPhase3Voltage);
            final double _tmpPhase1ElectricCurrent;
            _tmpPhase1ElectricCurrent = _cursor.getDouble(_cursorIndexOfPowerDetailsPhase3ElectricCurrent);
            _tmpPowerDetails.setPhase1ElectricCurrent(_tmpPhase1ElectricCurrent);
          }  else  {
            _tmpPowerDetails = null;
          }
          _item.setPowerDetails(_tmpPowerDetails);
          final EvcWifiConfig _tmpEvcWifiConfig;
          // This check also covers the access-token columns. A row whose only non-NULL data is
          // access-token data still produces a Wi-Fi config, and its plain fields are read from
          // NULL columns.
          if (! (_cursor.isNull(_cursorIndexOfWiFiConfigDeviceName) && _cursor.isNull(_cursorIndexOfWiFiConfigDeviceSsid) && _cursor.isNull(_cursorIndexOfWiFiConfigWifiSsid) && _cursor.isNull(_cursorIndexOfWiFiConfigWifiPassword) && _cursor.isNull(_cursorIndexOfWiFiConfigWifiMac) && _cursor.isNull(_cursorIndexOfWiFiConfigAppName) && _cursor.isNull(_cursorIndexOfWiFiConfigEmailAddress) && _cursor.isNull(_cursorIndexOfWiFiConfigTime) && _cursor.isNull(_cursorIndexOfWiFiConfigIsWpsConfig) && _cursor.isNull(_cursorIndexOfWiFiConfigConnectionInterface) && _cursor.isNull(_cursorIndexOfWiFiConfigUserId) && _cursor.isNull(_cursorIndexOfWiFiConfigTimezone) && _cursor.isNull(_cursorIndexOfWiFiConfigAccessTokenStatus) && _cursor.isNull(_cursorIndexOfWiFiConfigAccessTokenDeviceToken) && _cursor.isNull(_cursorIndexOfWiFiConfigAccessTokenLegacyParamsUrl) && _cursor.isNull(_cursorIndexOfWiFiConfigAccessTokenLegacyParamsPort) && _cursor.isNull(_cursorIndexOfWiFiConfigAccessTokenIotSignature) && _cursor.isNull(_cursorIndexOfWiFiConfigAccessTokenIotParamsUrl) && _cursor.isNull(_cursorIndexOfWiFiConfigAccessTokenIotParamsPort))) {
            final GetAccessTokenResponse _tmpGetAccessTokenResponseDomain;
            // The access-token response is null only when its seven columns are all NULL,
            // independently of the plain Wi-Fi fields checked above.
            if (! (_cursor.isNull(_cursorIndexOfWiFiConfigAccessTokenStatus) && _cursor.isNull(_cursorIndexOfWiFiConfigAccessTokenDeviceToken) && _cursor.isNull(_cursorIndexOfWiFiConfigAccessTokenLegacyParamsUrl) && _cursor.isNull(_cursorIndexOfWiFiConfigAccessTokenLegacyParamsPort) && _cursor.isNull(_cursorIndexOfWiFiConfigAccessTokenIotSignature) && _cursor.isNull(_cursorIndexOfWiFiConfigAccessTokenIotParamsUrl) && _cursor.isNull(_cursorIndexOfWiFiConfigAccessTokenIotParamsPort))) {
              _tmpGetAccessTokenResponseDomain = new GetAccessTokenResponse();
              final int _tmpStatus_2;
              _tmpStatus_2 = _cursor.getInt(_cursorIndexOfWiFiConfigAccessTokenStatus);
              _tmpGetAccessTokenResponseDomain.setStatus(_tmpStatus_2);
              final String _tmpDeviceToken;
              _tmpDeviceToken = _cursor.getString(_cursorIndexOfWiFiConfigAccessTokenDeviceToken);
              _tmpGetAccessTokenResponseDomain.setDeviceToken(_tmpDeviceToken);
              final Legacy _tmpLegacyAccess;
              // Legacy is created when the legacy URL or port is non-NULL, and its params are
              // built from the same two columns.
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
              // Iot exists when the signature or either IoT param column is non-NULL. Its params
              // are decided only by URL and port, so a row with a signature but NULL URL and port
              // gives an Iot with that signature and null params.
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
            // The config is built after the access-token subtree because that subtree is attached
            // to it at the end.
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
            // Time is kept as a long. Narrowing it to int would truncate large values.
            _tmpTime = _cursor.getLong(_cursorIndexOfWiFiConfigTime);
            _tmpEvcWifiConfig.setTime(_tmpTime);
            final boolean _tmpIsWpsConfig;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfWiFiConfigIsWpsConfig);
            // Same integer-to-boolean rule as the eco-charge flag: nonzero reads as true.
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
            // Null here means no access-token columns were set, even though the config itself
            // exists.
            _tmpEvcWifiConfig.setGetAccessTokenResponseDomain(_tmpGetAccessTokenResponseDomain);
          }  else  {
            _tmpEvcWifiConfig = null;
          }
          _item.setEvcWifiConfig(_tmpEvcWifiConfig);
          // Rows are added in cursor order. The query has no ORDER BY, so callers should not rely
          // on any particular order.
          _result.add(_item);
        }
        return _result;
      } finally {
        // The cursor is closed before the statement is released. Neither may be used after this
        // block.
        _cursor.close();
        _statement.release();
      }
    } catch (Throwable _thrown) {
      // Written as a throw so the compiler treats this path as never completing normally, whatever
      // rethrow$ returns. Every failure from the query, the column lookups or the mapping reaches
      // this point.
      throw rethrow$(_thrown);
    }
  }
}
