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

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public class EvcDeviceDao_Impl implements EvcDeviceDao {
  private final RoomDatabase __db;

  // Returns every row of evcdevice as observable EvcDevice objects. The list is recomputed
  // whenever the table is written. An empty table yields an empty list, never null.
  @Override
  public LiveData<List<EvcDevice>> getAllEvcDevicesData() {
    // The table named here must stay the same as the one the observer below watches. Otherwise
    // writes to the table would not refresh the LiveData.
    final String _sql = "SELECT * FROM evcdevice";
    // The statement is acquired once, with zero bind arguments, and reused for every recompute. It
    // is only released when this LiveData object is finalized, because compute may run many times.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // compute runs when the LiveData first becomes active and again after each invalidate call.
    // Each run re-queries the whole table.
    return new ComputableLiveData<List<EvcDevice>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<EvcDevice> compute() {
        // The observer is created lazily on the first compute so it is registered only once per
        // LiveData, however many times the list is recomputed.
        if (_observer == null) {
          // It listens to "evcdevice" only. Writes to other tables do not trigger a reload.
          _observer = new InvalidationTracker.Observer("evcdevice") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // Marks the cached list stale so compute runs again and emits fresh rows to active
              // observers.
              invalidate();
            }
          };
          // A weak registration lets the tracker drop this observer once the LiveData is no longer
          // referenced. The tracker therefore does not keep it alive.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // The cursor is closed in the finally block below, so it is released even when a column
        // lookup or conversion throws.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column indexes are resolved once per query, not per row. getColumnIndexOrThrow throws
          // IllegalArgumentException if a name is absent. A column renamed in the schema but not
          // here fails loudly instead of reading the wrong field. Names must match the stored
          // column names exactly as written.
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
          // Presizing to the row count avoids regrowth. For example, 3 rows gives capacity 3.
          final List<EvcDevice> _result = new ArrayList<EvcDevice>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext both advances and ends the loop
          // when no rows are left.
          while(_cursor.moveToNext()) {
            final EvcDeviceStatus _tmpLastStatus;
            // The embedded status is null only when all seven of its columns are NULL. If any
            // single column has a value, the object is built. Its other NULL columns then read as
            // defaults: getInt gives 0 and getString gives null.
            if (_cursor.isNull(_cursorIndexOfLastStatusEvcServiceId) && _cursor.isNull(_cursorIndexOfLastStatusDeviceModelName) && _cursor.isNull(_cursorIndexOfLastStatusElapseTime) && _cursor.isNull(_cursorIndexOfLastStatusEvc02Status) && _cursor.isNull(_cursorIndexOfLastStatusEvc02Message) && _cursor.isNull(_cursorIndexOfLastStatusEvc04Status) && _cursor.isNull(_cursorIndexOfLastStatusEvc04Message)) {
              _tmpLastStatus = null;
            } else {
              final String _tmpMDeviceModelName_1;
              _tmpMDeviceModelName_1 = _cursor.getString(_cursorIndexOfLastStatusDeviceModelName);
              final com.welderia.drivegreen.data.net.model.response.evc.Evc02DeviceStatus _tmpMEvc02Device;
              // The same all-NULL rule applies per sub-object. Suppose the 02 status is NULL and
              // the 02 message is 5. That row yields an Evc02DeviceStatus with status 0 and
              // message 5.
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
              // The model name may be null here when only other status columns were set.
              _tmpLastStatus = new EvcDeviceStatus(_tmpMDeviceModelName_1);
              _tmpLastStatus.setEvcServiceId(_cursor.getString(_cursorIndexOfLastStatusEvcServiceId));
              _tmpLastStatus.setElapseTime(_cursor.getInt(_cursorIndexOfLastStatusElapseTime));
              _tmpLastStatus.mEvc02Device = _tmpMEvc02Device;
              _tmpLastStatus.mEvc04Device = _tmpMEvc04Device;
            }
            final EvcDeviceError _tmpLastError;
            // The error group follows the same rule. It is null only if all five error columns are
            // NULL.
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
              _tmpLastError = new EvcDeviceError(_tmpMDeviceModelName_2);
              _tmpLastError.mDevice02Error = _tmpMDevice02Error;
              _tmpLastError.mDevice04Error = _tmpMDevice04Error;
            }
            final PowerDetails _tmpPowerDetails;
            // PowerDetails is null only when all eight power columns are NULL. Otherwise any NULL
            // value among them reads as 0.0 from getDouble.
            if (_cursor.isNull(_cursorIndexOfPowerDetailsInstantaneousPower) && _cursor.isNull(_cursorIndexOfPowerDetailsTotalEnergy) && _cursor.isNull(_cursorIndexOfPowerDetailsPhase1Voltage) && _cursor.isNull(_cursorIndexOfPowerDetailsPhase1ElectricCurrent) && _cursor.isNull(_cursorIndexOfPowerDetailsPhase2Voltage) && _cursor.isNull(_cursorIndexOfPowerDetailsPhase2ElectricCurrent) && _cursor.isNull(_cursorIndexOfPowerDetailsPhase3Voltage) && _cursor.isNull(_cursorIndexOfPowerDetailsPhase3ElectricCurrent)) {
              _tmpPowerDetails = null;
            } else {
              _tmpPowerDetails = new PowerDetails();
              _tmpPowerDetails.setInstantaneousPower(_cursor.getDouble(_cursorIndexOfPowerDetailsInstantaneousPower));
              _tmpPowerDetails.setTotalEnergy(_cursor.getDouble(_cursorIndexOfPowerDetailsTotalEnergy));
              _tmpPowerDetails.setPhase1Voltage(_cursor.getDouble(_cursorIndexOfPowerDetailsPhase1Voltage));
              _tmpPowerDetails.setPhase2ElectricCurrent(_cursor.getDouble(_cursorIndexOfPowerDetailsPhase1ElectricCurrent));
              _tmpPowerDetails.setPhase2Voltage(_cursor.getDouble(_cursorIndexOfPowerDetailsPhase2Voltage));
              _tmpPowerDetails.setPhase3ElectricCurrent(_cursor.getDouble(_cursorIndexOfPowerDetailsPhase2ElectricCurrent));
              _tmpPowerDetails.setPhase3Voltage(_cursor.getDouble(_cursorIndexOfPowerDetailsPhase3Voltage));
              _tmpPowerDetails.setPhase1ElectricCurrent(_cursor.getDouble(_cursorIndexOfPowerDetailsPhase3ElectricCurrent));
            }
            final EvcWifiConfig _tmpEvcWifiConfig;
            // The Wi-Fi config is treated as absent only when all nineteen of its columns are
            // NULL, including the access-token ones. A row holding only a token status still
            // produces a config whose string fields are null.
            if (_cursor.isNull(_cursorIndexOfWiFiConfigDeviceName) && _cursor.isNull(_cursorIndexOfWiFiConfigDeviceSsid) && _cursor.isNull(_cursorIndexOfWiFiConfigWifiSsid) && _cursor.isNull(_cursorIndexOfWiFiConfigWifiPassword) && _cursor.isNull(_cursorIndexOfWiFiConfigWifiMacAddress) && _cursor.isNull(_cursorIndexOfWiFiConfigAppName) && _cursor.isNull(_cursorIndexOfWiFiConfigEmailAddress) && _cursor.isNull(_cursorIndexOfWiFiConfigTime) && _cursor.isNull(_cursorIndexOfWiFiConfigIsWpsConfig) && _cursor.isNull(_cursorIndexOfWiFiConfigConnectionInterface) && _cursor.isNull(_cursorIndexOfWiFiConfigUserId) && _cursor.isNull(_cursorIndexOfWiFiConfigTimezone) && _cursor.isNull(_cursorIndexOfWiFiConfigAccessTokenStatus) && _cursor.isNull(_cursorIndexOfWiFiConfigAccessTokenDeviceToken) && _cursor.isNull(_cursorIndexOfWiFiConfigAccessTokenLegacyParamsUrl) && _cursor.isNull(_cursorIndexOfWiFiConfigAccessTokenLegacyParamsPort) && _cursor.isNull(_cursorIndexOfWiFiConfigAccessTokenIotSignature) && _cursor.isNull(_cursorIndexOfWiFiConfigAccessTokenIotParamsUrl) && _cursor.isNull(_cursorIndexOfWiFiConfigAccessTokenIotParamsPort)) {
              _tmpEvcWifiConfig = null;
            } else {
              final GetAccessTokenResponse _tmpAccessToken;
              // The access token is null when all seven token columns are NULL. Its status then
              // falls back to 0 via getInt if it is NULL while another token column has a value.
              if (_cursor.isNull(_cursorIndexOfWiFiConfigAccessTokenStatus) && _cursor.isNull(_cursorIndexOfWiFiConfigAccessTokenDeviceToken) && _cursor.isNull(_cursorIndexOfWiFiConfigAccessTokenLegacyParamsUrl) && _cursor.isNull(_cursorIndexOfWiFiConfigAccessTokenLegacyParamsPort) && _cursor.isNull(_cursorIndexOfWiFiConfigAccessTokenIotSignature) && _cursor.isNull(_cursorIndexOfWiFiConfigAccessTokenIotParamsUrl) && _cursor.isNull(_cursorIndexOfWiFiConfigAccessTokenIotParamsPort)) {
                _tmpAccessToken = null;
              } else {
                final Legacy _tmpMLegacy;
                // Legacy is built when either its URL or its port is non-NULL. Because the Params
                // check below uses the same condition, Params is always present whenever Legacy
                // is.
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
                // Iot is built if the signature, URL or port has a value. With only a signature
                // stored, Iot exists but its Params is null.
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
              // Booleans are stored as integers. 0 maps to false, and any other value, such as 1,
              // maps to true. NULL reads as 0 and so becomes false.
              _tmp = _cursor.getInt(_cursorIndexOfWiFiConfigIsWpsConfig) != 0;
              _tmpEvcWifiConfig.setWpsConfig(_tmp);
              _tmpEvcWifiConfig.setConnectionInterface(_cursor.getString(_cursorIndexOfWiFiConfigConnectionInterface));
              _tmpEvcWifiConfig.setUserId(_cursor.getString(_cursorIndexOfWiFiConfigUserId));
              _tmpEvcWifiConfig.setTimezone(_cursor.getString(_cursorIndexOfWiFiConfigTimezone));
              _tmpEvcWifiConfig.setGetAccessTokenResponseDomain(_tmpAccessToken);
            }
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
            // Follows the same integer-to-boolean rule: 0 is false and any non-zero value is true.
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
          return _result;
        } finally {
          // Closes the cursor on both the normal return and the exception path. An open cursor
          // would keep its database window alive.
          _cursor.close();
        }
      }

      // Releases the shared statement back to the query pool only when this LiveData is collected.
      // Releasing it after a single compute would break later recomputes.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }
}
