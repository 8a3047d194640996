/*
 * Turns the active charging device's power readings into four LiveData streams: instantaneous
 * power, total energy, and the voltage and the current of the highest phase in use, each paired
 * with that phase number. Each stream is created lazily on first request and cached, and all of
 * them map from one cached wrapper around the EVC data source's active-device stream.
 * mEvcDataSource must be injected before any getter is called.
 */
package com.welderia.drivegreen.view.viewmodel.navigation.home;

import android.arch.core.util.Function;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Transformations;
import android.arch.lifecycle.ViewModel;
import android.support.v4.util.Pair;

import com.welderia.drivegreen.data.EvcDataSource;
import com.welderia.drivegreen.data.UserDataSource;
import com.welderia.drivegreen.data.entity.EvcDevice;
import com.welderia.drivegreen.data.entity.PowerDetails;
import com.welderia.drivegreen.data.net.Resource;

import javax.inject.Inject;

public class PowerDetailsViewModel extends ViewModel {

    private LiveData<Double> mInstantaneousPowerLiveData;
    private LiveData<Double> mTotalEnergyLiveData;
    private LiveData<Pair<Integer, Double>> mPhaseVPairLiveData;
    private LiveData<Pair<Integer, Double>> mPhaseIPairLiveData;


    @Inject
    UserDataSource mUserDataSource;
    @Inject
    EvcDataSource mEvcDataSource;

    public LiveData<Double> getInstantaneousPowerLiveData(){
        if (mInstantaneousPowerLiveData == null) {
            // Gives 0.0 while no device is present; for a present device, getPowerDetails must
            // return non-null or the mapping throws.
            mInstantaneousPowerLiveData = Transformations.map(getCurrentActiveDeviceData(), new Function<EvcDevice, Double>() {
                @Override
                public Double apply(EvcDevice input) {
                    if (input!=null)
                        return input.getPowerDetails().getInstantaneousPower();
                    else
                        return 0.0;
                }
            });
        }
        return mInstantaneousPowerLiveData;
    }

    /**
     * Passes the data source's token-check stream straight through; nothing here observes or
     * caches it.
     */
    public MutableLiveData<Resource<Integer>> getCheckRefreshTokenIsAvailable() {
        return mEvcDataSource.refreshTokenIsAvailable();
    }
    public LiveData<Double> getTotalEnergyLiveData(){
        if (mTotalEnergyLiveData == null) {
            mTotalEnergyLiveData = Transformations.map(getCurrentActiveDeviceData(), new Function<EvcDevice, Double>() {
                @Override
                public Double apply(EvcDevice input) {
                    // Same rule as instantaneous power: 0 for no device, and non-null power
                    // details are required otherwise.
                    if (input != null)
                        return input.getPowerDetails().getTotalEnergy();
                    else
                        return (double) 0;

                }
            });
        }
        return mTotalEnergyLiveData;
    }
    public LiveData<Pair<Integer, Double>> getPhaseVPairLiveData(){
        if (mPhaseVPairLiveData == null) {
            mPhaseVPairLiveData = Transformations.map(getCurrentActiveDeviceData(), new Function<EvcDevice, Pair<Integer, Double>>() {
                @Override
                public Pair<Integer, Double> apply(EvcDevice input) {
                    int phaseNumber = 1;
                    Double phaseV = 0.0;
                    if (input != null) {
                        PowerDetails powerDetails = input.getPowerDetails();
                        // Picks the highest phase that shows any reading: phase 3 if its voltage
                        // or current is non-zero, then phase 2, else phase 1. Example: phase 3 at
                        // 0 V and 0 A with phase 2 at 230 V yields (2, 230.0). A null device
                        // yields (1, 0.0).
                        if (powerDetails.getPhase3Voltage() != 0|| powerDetails.getPhase3ElectricCurrent() != 0){
                            phaseNumber = 3;
                            phaseV = powerDetails.getPhase3Voltage();
                        }else if (powerDetails.getPhase2Voltage() != 0|| powerDetails.getPhase2ElectricCurrent() != 0){
                            phaseNumber = 2;
                            phaseV = powerDetails.getPhase2Voltage();
                        }else{
                            phaseNumber = 1;
                            phaseV = powerDetails.getPhase1Voltage();
                        }
                    }

                    return new Pair<Integer, Double>(phaseNumber, phaseV);
                }
            });
        }

     return mPhaseVPairLiveData;
    }
    public LiveData<Pair<Integer, Double>> getPhaseIPairLiveData(){
        if (mPhaseIPairLiveData == null) {
            mPhaseIPairLiveData = Transformations.map(getCurrentActiveDeviceData(), new Function<EvcDevice, Pair<Integer, Double>>() {
                @Override
                public Pair<Integer, Double> apply(EvcDevice input) {
                    Integer phaseNumber = 1;
                    Double phaseI = 0.0;
                    if (input != null) {
                        PowerDetails powerDetails = input.getPowerDetails();
                        // Uses the same phase test as the voltage pair, checking voltage or
                        // current, so both pairs report the same phase number for a given device.
                        // Example: phase 3 at 230 V and 0 A yields (3, 0.0).
                        if (powerDetails.getPhase3Voltage() != 0|| powerDetails.getPhase3ElectricCurrent() != 0){
                            phaseNumber = 3;
                            phaseI = powerDetails.getPhase3ElectricCurrent();
                        }else if (powerDetails.getPhase2Voltage() != 0|| powerDetails.getPhase2ElectricCurrent() != 0){
                            phaseNumber = 2;
                            phaseI = powerDetails.getPhase2ElectricCurrent();
                        }else{
                            phaseNumber = 1;
                            phaseI = powerDetails.getPhase1ElectricCurrent();
                        }
                    }

                    return new Pair<Integer, Double>(phaseNumber, phaseI);
                }
            });
        }
     return mPhaseIPairLiveData;
    }

    private LiveData<EvcDevice> mCurrentActiveDeviceData;
     /**
      * Identity map over the data-source stream, cached so all four power streams share one
      * upstream; this view model keeps its own wrapper, separate from HomeViewModel's.
      */
     private LiveData<EvcDevice> getCurrentActiveDeviceData() {
        if (mCurrentActiveDeviceData == null) {
            LiveData<EvcDevice> deviceLiveData = mEvcDataSource.getCurrentActiveDeviceOrRequest();
            mCurrentActiveDeviceData = Transformations.map(deviceLiveData, new Function<EvcDevice, EvcDevice>() {
                @Override
                public EvcDevice apply(EvcDevice currentDeviceItem) {
                    return currentDeviceItem;
                }
            });
        }
        return mCurrentActiveDeviceData;
    }
}
