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
 * Room DAO that maps rows of the evcdevice table to EvcDevice objects. Each embedded group (last
 * status, last error, power details, Wi-Fi config and its nested access token) is stored as flat
 * columns under a shared prefix and rebuilt here.
 */
public class EvcDeviceDao_Impl implements EvcDeviceDao {
  /**
   * Every query and the table-change tracking below go through this database.
   */
  private final RoomDatabase __db;

  /**
   * Loads the single EVC device whose Wi-Fi configuration device name matches, as live data
   * that is recomputed whenever the evcdevice table changes.
   */
  @Override
  public LiveData<EvcDevice> getEvcDeviceByDeviceNameData(String deviceSsid) {
    // No ORDER BY is given, so if several rows share the same device name, the query does not fix
    // which one LIMIT 1 returns. In SQL a comparison with NULL is never true, so a null argument
    // matches no row and the live data emits null.
    final String _sql = "SELECT * FROM evcdevice WHERE wi_fi_config_device_name == ? LIMIT 1";
    // The argument count of 1 must match the single placeholder. This one statement is reused on
    // every recompute and is only released in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // SQLite bind indexes start at 1, not 0.
    int _argIndex = 1;
    if (deviceSsid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceSsid);
    }
    // The live data runs compute while it has active observers and runs it again whenever
    // invalidate is called.
    return new ComputableLiveData<EvcDevice>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected EvcDevice compute() {
        // The observer is created and registered once, on the first compute. It is added as a weak
        // observer, so the tracker does not keep this live data alive. The field holds the strong
        // reference, so the observer lives exactly as long as this object.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("evcdevice") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // This fires on any change to the evcdevice table, not only on changes to the
              // matching row, so every write to the table triggers a fresh query.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // The cursor is closed in the finally block even if mapping throws, because compute may
        // run many times over the life of the live data.
        final Cursor _cursor = __db.query(_statement);
        try {
          // getColumnIndexOrThrow throws IllegalArgumentException if a name is absent from the
          // result. Every name below must match the table's column names exactly as spelled,
          // including the prefixes of embedded groups.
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
          // A false return means no row matched, and the result is then null rather than an empty
          // device.
          if(_cursor.moveToFirst()) {
            final EvcDeviceStatus _tmpLastStatus;
            // The last status is null only when all seven of its columns are NULL. If even one
            // column has a value, the object is built, and its NULL columns read as defaults: 0
            // for getInt and null for getString.
            if (! (_cursor.isNull(_cursorIndexOfLastStatusMEvcServiceId)
            && _cursor.isNull(_cursorIndexOfLastStatusMDeviceModelName)
            && _cursor.isNull(_cursorIndexOfLastStatusMElapseTime)
            && _cursor.isNull(_cursorIndexOfLastStatusMEvc02DeviceMStatus)
            && _cursor.isNull(_cursorIndexOfLastStatusMEvc02DeviceMMessage)
            && _cursor.isNull(_cursorIndexOfLastStatusMEvc04DeviceMStatus)
            && _cursor.isNull(_cursorIndexOfLastStatusMEvc04DeviceMMessage)
            )) {
              // The model name may be null here when only other status columns are set.
              final String _tmpMDeviceModelName;
              _tmpMDeviceModelName = _cursor.getString(_cursorIndexOfLastStatusMDeviceModelName);
              final Evc02DeviceStatus _tmpMEvc02Device;
              // Each nested device status is built only when its status and message columns are
              // not both NULL. It is therefore independent of the other nested status.
              if (! (_cursor.isNull(_cursorIndexOfLastStatusMEvc02DeviceMStatus)
              && _cursor.isNull(_cursorIndexOfLastStatusMEvc02DeviceMMessage)
              )) {
                _tmpMEvc02Device = new Evc02DeviceStatus();
                // The status goes through its setter, while the message is written straight to the
                // field.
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
              // The constructor takes the model name, so it has to be read before the object is
              // created.
              _tmpLastStatus = new EvcDeviceStatus(_tmpMDeviceModelName);
              final String _tmpMEvcServiceId;
              _tmpMEvcServiceId = _cursor.getString(_cursorIndexOfLastStatusMEvcServiceId);
              _tmpLastStatus.setEvcServiceId(_tmpMEvcServiceId);
              final int _tmpMElapseTime;
              // A NULL elapse time reads as 0.
              _tmpMElapseTime = _cursor.getInt(_cursorIndexOfLastStatusMElapseTime);
              _tmpLastStatus.setElapseTime(_tmpMElapseTime);
              _tmpLastStatus.mEvc02Device = _tmpMEvc02Device;
              _tmpLastStatus.mEvc04Device = _tmpMEvc04Device;
            }  else  {
              _tmpLastStatus = null;
            }
            final EvcDeviceError _tmpLastError;
            // The same all-columns-NULL rule applies to the last error. A row that has only a
            // model name still yields an error object with both nested errors null.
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
                // A NULL code or message in a partly filled nested error reads as 0.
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
            // Power details are null only when all eight measurement columns are NULL. Otherwise
            // every NULL value here reads as 0.0 from getDouble, so a missing reading cannot be
            // told apart from a real zero.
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
              _tmpPowerDetails.setPhase2ElectricCurrent(_tmpPhase1ElectricCurrent);
              final double _tmpPhase2Voltage;
              _tmpPhase2Voltage = _cursor.getDouble(_cursorIndexOfPowerDetailsPhase2Voltage);
              _tmpPowerDetails.setPhase2Voltage(_tmpPhase2Voltage);
              final double _tmpPhase2ElectricCurrent;
              _tmpPhase2ElectricCurrent = _cursor.getDouble(_cursorIndexOfPowerDetailsPhase2ElectricCurrent);
              _tmpPowerDetails.setPhase3ElectricCurrent(_tmpPhase2ElectricCurrent);
              final double _tmpPhase3Voltage;
              _tmpPhase3Voltage = _cursor.getDouble(_cursorIndexOfPowerDetailsPhase3Voltage);
              _tmpPowerDetails.setPhase3Voltage(_tmpPhase3Voltage);
              final double _tmpPhase3ElectricCurrent;
              _tmpPhase3ElectricCurrent = _cursor.getDouble(_cursorIndexOfPowerDetailsPhase3ElectricCurrent);
              _tmpPowerDetails.setPhase1ElectricCurrent(_tmpPhase3ElectricCurrent);
            }  else  {
              _tmpPowerDetails = null;
            }
            final EvcWifiConfig _tmpEvcWifiConfig;
            // The Wi-Fi config is null only when all nineteen of its columns are NULL, and that
            // count includes the seven access token columns. A row that holds only token data
            // still gets a config with null strings.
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
              // A NULL time reads as 0.
              _tmpTime = _cursor.getLong(_cursorIndexOfWiFiConfigTime);
              final boolean _tmpWpsConfig;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfWiFiConfigWpsConfig);
              // The boolean is stored as an integer. Any nonzero value is true, and NULL reads as
              // 0 and so as false.
              _tmpWpsConfig = _tmp != 0;
              final String _tmpConnectionInterface;
              _tmpConnectionInterface = _cursor.getString(_cursorIndexOfWiFiConfigConnectionInterface);
              final String _tmpUserid;
              _tmpUserid = _cursor.getString(_cursorIndexOfWiFiConfigUserId);
              final String _tmpTimezone;
              _tmpTimezone = _cursor.getString(_cursorIndexOfWiFiConfigTimezone);
              final GetAccessTokenResponse _tmpGetAccessTokenResponseDomain;
              // The access token response is null only when all seven of its columns are NULL. It
              // is rebuilt depth-first, with the nested Legacy and Iot objects made before the
              // response that holds them.
              if (! (_cursor.isNull(_cursorIndexOfWiFiConfigWiFiConfigMGetAccessTokenResponseDomainMStatus)
              && _cursor.isNull(_cursorIndexOfWiFiConfigWiFiConfigMGetAccessTokenResponseDomainMDeviceToken)
              && _cursor.isNull(_cursorIndexOfWiFiConfigWiFiConfigMGetAccessTokenResponseDomainMLegacyMParamsMUrl)
              && _cursor.isNull(_cursorIndexOfWiFiConfigWiFiConfigMGetAccessTokenResponseDomainMLegacyMParamsMPort)
              && _cursor.isNull(_cursorIndexOfWiFiConfigWiFiConfigMGetAccessTokenResponseDomainMIoTMSignature)
              && _cursor.isNull(_cursorIndexOfWiFiConfigWiFiConfigMGetAccessTokenResponseDomainMIoTMParamsMUrl)
              && _cursor.isNull(_cursorIndexOfWiFiConfigWiFiConfigMGetAccessTokenResponseDomainMIoTMParamsMPort)
              )) {
                final int _tmpMStatus;
                // A NULL status reads as 0.
                _tmpMStatus = _cursor.getInt(_cursorIndexOfWiFiConfigWiFiConfigMGetAccessTokenResponseDomainMStatus);
                final String _tmpMDeviceToken;
                _tmpMDeviceToken = _cursor.getString(_cursorIndexOfWiFiConfigWiFiConfigMGetAccessTokenResponseDomainMDeviceToken);
                final Legacy _tmpMLegacy;
                // Legacy is built when at least one of its two params columns holds a value.
                if (! (_cursor.isNull(_cursorIndexOfWiFiConfigWiFiConfigMGetAccessTokenResponseDomainMLegacyMParamsMUrl)
                && _cursor.isNull(_cursorIndexOfWiFiConfigWiFiConfigMGetAccessTokenResponseDomainMLegacyMParamsMPort)
                )) {
                  final Params _tmpMParams;
                  // The enclosing branch already rules out both columns being NULL, so this test
                  // never holds here and Params is always created for Legacy.
                  if (_cursor.isNull(_cursorIndexOfWiFiConfigWiFiConfigMGetAccessTokenResponseDomainMLegacyMParamsMUrl)
                  && _cursor.isNull(_cursorIndexOfWiFiConfigWiFiConfigMGetAccessTokenResponseDomainMLegacyMParamsMPort)
                  ) {
                    _tmpMParams = null;
                  } else {
                    _tmpMParams = new Params();
                    // Either the url or the port may still be null when only the other is set.
                    _tmpMParams.setUrl(_cursor.getString(_cursorIndexOfWiFiConfigWiFiConfigMGetAccessTokenResponseDomainMLegacyMParamsMUrl));
                    _tmpMParams.setPort(_cursor.getString(_cursorIndexOfWiFiConfigWiFiConfigMGetAccessTokenResponseDomainMLegacyMParamsMPort));
                  }
                  _tmpMLegacy = new Legacy();
                  _tmpMLegacy.setParams(_tmpMParams);
                }  else  {
                  _tmpMLegacy = null;
                }
                final Iot _tmpMIoT;
                // Iot is built when the signature or either params column holds a value. This
                // means Iot can exist with only a signature.
                if (! (_cursor.isNull(_cursorIndexOfWiFiConfigWiFiConfigMGetAccessTokenResponseDomainMIoTMSignature)
                && _cursor.isNull(_cursorIndexOfWiFiConfigWiFiConfigMGetAccessTokenResponseDomainMIoTMParamsMUrl)
                && _cursor.isNull(_cursorIndexOfWiFiConfigWiFiConfigMGetAccessTokenResponseDomainMIoTMParamsMPort)
                )) {
                  final Params _tmpMParams_1;
                  // Unlike the Legacy case, this test can hold: when only the signature is set,
                  // Iot is returned with null params.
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
                // The nested objects are built before this response so that each one is already
                // null or complete when it is attached.
                _tmpGetAccessTokenResponseDomain = new GetAccessTokenResponse();
                _tmpGetAccessTokenResponseDomain.setStatus(_tmpMStatus);
                _tmpGetAccessTokenResponseDomain.setDeviceToken(_tmpMDeviceToken);
                _tmpGetAccessTokenResponseDomain.setLegacy(_tmpMLegacy);
                _tmpGetAccessTokenResponseDomain.setIot(_tmpMIoT);
              }  else  {
                _tmpGetAccessTokenResponseDomain = null;
              }
              // The config is filled through setters after all its parts are read. Its device name
              // is the column the query matched on.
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
            // The top-level columns are read without null checks, so any NULL numeric column here
            // reads as 0 and any NULL text column as null.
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
            // is_online is carried over as a long and is not turned into a boolean.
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
            // Any nonzero value is true, and NULL reads as false.
            _tmpEcoChargeActive = _tmp_1 != 0;
            _result.setEcoChargeActive(_tmpEcoChargeActive);
            final long _tmpEcoChargeStart;
            _tmpEcoChargeStart = _cursor.getLong(_cursorIndexOfEcoChargeStart);
            _result.setStartEcoChargeMinutes(_tmpEcoChargeStart);
            final long _tmpEcoChargeFinish;
            _tmpEcoChargeFinish = _cursor.getLong(_cursorIndexOfEcoChargeFinish);
            _result.setFinishEcoChargeMinutes(_tmpEcoChargeFinish);
            // The embedded objects are attached last. Each one is either null or fully populated
            // from this same row.
            _result.setLastStatus(_tmpLastStatus);
            _result.setLastError(_tmpLastError);
            _result.setPowerDetails(_tmpPowerDetails);
            _result.setEvcWifiConfig(_tmpEvcWifiConfig);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // This returns the statement to the RoomSQLiteQuery pool only when the live data object is
      // garbage collected. Until then the statement stays held, even after all observers are gone.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }
}
