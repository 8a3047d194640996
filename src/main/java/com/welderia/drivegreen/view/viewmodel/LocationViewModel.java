package com.welderia.drivegreen.view.viewmodel;

import android.annotation.SuppressLint;
import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.location.Location;
import android.support.annotation.Nullable;

import com.welderia.drivegreen.core.ui.ScreenResolutionUiHandler;
import com.welderia.drivegreen.utility.L;
import com.welderia.drivegreen.utility.PermissionUtils;

/**
 * Generic view model for all common location processing.
 *
 */
public abstract class LocationViewModel extends AndroidViewModel {

    @Nullable
    private LiveData<Location> mLocationLiveData;

    private MutableLiveData<Location> mCurrentLocationLiveData = new MutableLiveData<>();

    private Observer<Location> mLocationObserver = new Observer<Location>() {
        @Override
        public void onChanged(@Nullable Location location) {
            // Null updates are dropped, so the current location keeps its last non-null value.
            if (location == null) {
                return;
            }
            L.d("Location is changed " + location.getLongitude() + " : " + location.getLatitude());
            // postValue accepts updates from any thread. Observers get the value later on the main
            // thread, and quick successive posts may collapse into the last one.
            mCurrentLocationLiveData.postValue(location);
        }
    };

    public LocationViewModel(Application application) {
        super(application);
    }

    /**
     * Check whether {@link #mLocationLiveData} can be initialized.
     * You need to check location permissions.
     *
     * @param screenResolutionUiHandler screen resolution UI handler
     * @return true if location live data is not set yet and location permissions are granted
     */
    @SuppressLint("MissingPermission")
    boolean tryToInitLocationLiveData(ScreenResolutionUiHandler screenResolutionUiHandler) {
        // True only when no location source is set yet and location permissions are granted. The
        // check itself never assigns mLocationLiveData.
        if (mLocationLiveData == null && PermissionUtils.isLocationPermissionsGranted(getApplication())) {
            return true;
        }
        return false;
    }

    /**
     * Return current location LiveData object. Use {@link #subscribeOnCurrentLocationUpdate(LifecycleOwner)} method before this.
     *
     * @return location live data
     */
    public MutableLiveData<Location> getCurrentLocationLiveData() {
        return mCurrentLocationLiveData;
    }

    /**
     * Subscribe to location updates
     *
     * @param lifecycleOwner owner of live data callback
     */
    public void subscribeOnCurrentLocationUpdate(LifecycleOwner lifecycleOwner) {
        if (mLocationLiveData != null) {
            // The same observer instance is reused each time. LiveData throws if it is added again
            // with a different lifecycle owner, and it detaches when the owner is destroyed.
            mLocationLiveData.observe(lifecycleOwner, mLocationObserver);
        } else {
            L.w("Use tryToInitLocationLiveData() before this method to initLocationLiveData location live data.");
        }
    }

    /**
     * Check if current location not null
     *
     * @return true if exist
     */
    public boolean isLocationAvailable() {
        // The LiveData field is set at construction and never replaced. This therefore comes down
        // to whether a location has been posted yet.
        return getCurrentLocationLiveData() != null && getCurrentLocationLiveData().getValue() != null;
    }
}
