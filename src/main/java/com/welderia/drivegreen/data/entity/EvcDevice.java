/*
 * Describes one charger both as a Room table row and as a Gson model, using the same snake_case
 * name for each column and its JSON key. Scalar fields hold ids, online state, charge and delay
 * timings and the eco-charge window. Status, error, power details and Wi-Fi config are nested
 * objects flattened into prefixed columns. The no-argument constructor fills all four nested
 * objects, so a freshly built device returns non-null values from their getters until a setter
 * replaces them.
 */
package com.welderia.drivegreen.data.entity;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Embedded;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.welderia.drivegreen.data.net.model.response.evc.EvcDeviceError;
import com.welderia.drivegreen.data.net.model.response.evc.EvcDeviceStatus;

@Entity
public class EvcDevice implements Cloneable{

  /**
   * Room assigns this local id on insert when it is 0; the same field also maps to the JSON key
   * id, so a parsed device with a nonzero id is stored under that id.
   */
  @PrimaryKey(autoGenerate = true)
  @ColumnInfo(name = "id", typeAffinity = ColumnInfo.INTEGER)
  @SerializedName("id")
  private long mId;

  /**
   * No index or unique constraint is declared on service_id, so the schema alone does not stop two
   * rows from sharing one service id.
   */
  @ColumnInfo(name = "service_id", typeAffinity = ColumnInfo.TEXT)
  @SerializedName("service_id")
  private String mServiceId;

  @ColumnInfo(name = "device_mac", typeAffinity = ColumnInfo.TEXT)
  @SerializedName("device_mac")
  private String mDeviceMac;

  /**
   * The column and the JSON key share this exact spelling, so altering it changes both the table
   * schema and which JSON key is read.
   */
  @ColumnInfo(name = "devie_software_version", typeAffinity = ColumnInfo.TEXT)
  @SerializedName("devie_software_version")
  private String mDeviceSoftwareVersion;

  @ColumnInfo(name = "is_online", typeAffinity = ColumnInfo.INTEGER)
  @SerializedName("is_online")
  private long isOnline;

  @ColumnInfo(name = "start_charge_time", typeAffinity = ColumnInfo.INTEGER)
  @SerializedName("start_charge_time")
  private long mChargeStartTime;

  @ColumnInfo(name = "delay_time", typeAffinity = ColumnInfo.INTEGER)
  @SerializedName("delay_time")
  private long mDelayTime;

  @ColumnInfo(name = "delay_remaining_time", typeAffinity = ColumnInfo.INTEGER)
  @SerializedName("delay_remaining_time")
  private long mDelayRemainingTime;


  /**
   * Without a typeAffinity, Room picks the column type from the Java type, which for boolean is
   * INTEGER.
   */
  @ColumnInfo(name = "is_eco_charge_active")
  @SerializedName("is_eco_charge_active")
  private boolean isEcoChargeActive;

  @ColumnInfo(name = "start_eco_charge_period", typeAffinity = ColumnInfo.INTEGER)
  @SerializedName("start_eco_charge_period")
  private long mStartEcoChargeMinutes;

  @ColumnInfo(name = "finish_eco_charge_period", typeAffinity = ColumnInfo.INTEGER)
  @SerializedName("finish_eco_charge_period")
  private long mFinishEcoChargeMinutes;

  /**
   * Each prefix is prepended to the nested object's column names, which keeps the columns of the
   * four embedded types distinct in one table even where their fields share names.
   */
  @Embedded(prefix = "last_status_")
  @SerializedName("last_status")
  private EvcDeviceStatus mLastStatus;

  @Embedded(prefix = "last_error_")
  @SerializedName("last_error")
  private EvcDeviceError mLastError;

  @Embedded(prefix = "power_details_")
  @SerializedName("power_details")
  private PowerDetails mPowerDetails;

  @Embedded(prefix = "wi_fi_config_")
  @SerializedName("wi_fi_config")
  private EvcWifiConfig mEvcWifiConfig;

  /**
   * Gson uses this constructor when one exists, so creating the nested objects here keeps them in
   * place when the JSON omits those keys, instead of leaving them null.
   */
  public EvcDevice() {
    mLastStatus = new EvcDeviceStatus();
    mLastError = new EvcDeviceError();
    mPowerDetails = new PowerDetails();
    mEvcWifiConfig = new EvcWifiConfig();
  }

  public long getId() {
    return mId;
  }

  public void setId(long id) {
    this.mId = id;
  }

  public String getServiceId() {
    return mServiceId;
  }

  public void setServiceId(String serviceId) {
    this.mServiceId = serviceId;
  }

  public long isOnline() {
    return isOnline;
  }

  public void setIsOnline(long isOnline) {
    this.isOnline = isOnline;
  }

  public long getChargeStartTime() {
    return mChargeStartTime;
  }

  public void setChargeStartTime(long chargeStartTime) {
    this.mChargeStartTime = chargeStartTime;
  }

  public long getDelayTime() {
    return mDelayTime;
  }

  public void setDelayTime(long delayTime) {
    this.mDelayTime = delayTime;
  }

  public void setDelayRemainingTime(long delayRemainingTime) {
    this.mDelayRemainingTime = delayRemainingTime;
  }

  public long getDelayRemainingTime() {
    return mDelayRemainingTime;
  }

  public void setEcoChargeActive(boolean ecoChargeActive) {
    isEcoChargeActive = ecoChargeActive;
  }

  public boolean isEcoChargeActive() {
    return isEcoChargeActive;
  }

  public void setStartEcoChargeMinutes(long startEcoChargeMinutes) {
    this.mStartEcoChargeMinutes = startEcoChargeMinutes;
  }

  public void setFinishEcoChargeMinutes(long finishEcoChargeMinutes) {
    this.mFinishEcoChargeMinutes = finishEcoChargeMinutes;
  }

  public long getStartEcoChargeMinutes() {
    return mStartEcoChargeMinutes;
  }

  public long getFinishEcoChargeMinutes() {
    return mFinishEcoChargeMinutes;
  }

  public EvcDeviceStatus getLastStatus() {
    return mLastStatus;
  }

  public void setLastStatus(@NonNull EvcDeviceStatus lastStatus) {
    this.mLastStatus = lastStatus;
  }

  public EvcDeviceError getLastError() {
    return mLastError;
  }

  public void setLastError(@NonNull EvcDeviceError lastError) {
    this.mLastError = lastError;
  }

  public PowerDetails getPowerDetails() {
    return mPowerDetails;
  }

  public void setPowerDetails(@NonNull PowerDetails powerDetails) {
    this.mPowerDetails = powerDetails;
  }

  public EvcWifiConfig getEvcWifiConfig() {
    return mEvcWifiConfig;
  }

  public void setEvcWifiConfig(EvcWifiConfig mEvcWifiConfig) {
    this.mEvcWifiConfig = mEvcWifiConfig;
  }

  public String getDeviceSoftwareVersion() {
    return mDeviceSoftwareVersion;
  }

  public void setDeviceSoftwareVersion(String mDeviceSoftwareVersion) {
    this.mDeviceSoftwareVersion = mDeviceSoftwareVersion;
  }

  public String getDeviceMac() {
    return mDeviceMac;
  }

  public void setDeviceMac(String mDeviceMac) {
    this.mDeviceMac = mDeviceMac;
  }
}
