package com.welderia.drivegreen.view.activity.permission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.greysonparrelli.permiso.Permiso;
import com.welderia.drivegreen.R;
import com.welderia.drivegreen.di.BaseInjectedComponent;
import com.welderia.drivegreen.utility.L;
import com.welderia.drivegreen.view.core.BaseInjectActivity;
import com.welderia.drivegreen.view.fragment.NoWifiStatePermissionHolderFragment;

/**
 * The app need some permissions to operate.
 * This abstract activity helps when need to use main permissions in activity.
 */
public abstract class MainPermissionsActivity<E extends BaseInjectedComponent> extends BaseInjectActivity<E> {
    /**
     * Gates the debug logging in this class; as a static boolean it starts false, so those logs
     * stay off unless it is set.
     */
    private static boolean IS_DEBUG;

    // saving state
    private static final String KEY_HOLDER_VISIBILITY = "KEY_HOLDER_VISIBILITY";

    // Main Permissions
    public static final String[] PERMISSION_MAIN = {
            android.Manifest.permission.ACCESS_WIFI_STATE,
            android.Manifest.permission.CHANGE_WIFI_STATE
    };

    /**
     * Tracks whether the permission holder is showing. It is saved and restored across recreation,
     * so a resume can still fire the success callback when the fragment is not found.
     */
    private boolean isSettingsHolderVisible = false;

    /**
     * Checks the validation of MAIN_PERMISSIONS.
     * Use this method if the user starts app fresh (Not returning from another activity or coming from background).
     * If you need to show holder user, normally you would not use this method.
     * Use checkMainAppPermissionsWithHolder() method instead.
     */
    protected void checkMainAppPermissionsWithRequest() {
        boolean isPermissionsValid = isAllPermissionGranted(this, PERMISSION_MAIN);
        if (!isPermissionsValid) {
            // The system dialog is shown only when some permission is missing. The listener shows
            // the holder if any permission is still denied.
            Permiso.getInstance().requestPermissions(createPermissionResultListener(), PERMISSION_MAIN);
        } else {
            // All permissions are granted
            hideMainPermissionHolderAndNotifySuccess();
        }
    }
    /**
     * Checks the validation of MAIN_PERMISSIONS. This method use to check permission state but does not connect
     * system dialog that asks permission. It only create {@link NoWifiStatePermissionHolderFragment}
     * when needed and tells the user that she/he needs to grant permission.
     */
    protected void checkMainAppPermissionsWithHolder() {
        // This never opens the system dialog. It only shows or hides the holder, so it is safe to
        // run on every resume.
        if(!isAllPermissionGranted(this, PERMISSION_MAIN)){
            showMainPermissionHolder();
        }else{
            hideMainPermissionHolderIfVisible();
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flag is restored here because onRestoreInstanceState runs only after onStart, which
        // is after the request check below. That later callback writes the flag again from the
        // same bundle only while some permission is still missing.
        if(savedInstanceState != null){
            restoreHolderVisibilityState(savedInstanceState);
        }
        // This runs on every creation, recreation included. If everything is already granted, it
        // notifies success immediately.
        checkMainAppPermissionsWithRequest();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Covers returning from settings or the background. If permissions are granted now and a
        // holder was showing, success fires here.
        checkMainAppPermissionsWithHolder();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        saveHolderVisibilityState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (!isAllPermissionGranted(this, PERMISSION_MAIN)) {
            restoreHolderVisibilityState(savedInstanceState);
        }
    }

    /**
     * A null context counts as not granted and is logged.
     */
    public boolean isPermissionGranted(Context context, String requiredPermission) {
        if (context == null) {
            L.e("No reference to the context");
            return false;
        } else {
            return ContextCompat.checkSelfPermission(context, requiredPermission) == PackageManager.PERMISSION_GRANTED;
        }
    }

    /**
     * Any denied permission makes this false, and the && skips checking the rest. A null context
     * gives false. An empty list gives true.
     */
    public boolean isAllPermissionGranted(Context context, String... permissions){
        if (context == null) {
            L.e("No reference to the context");
            return false;
        }

        boolean isAllGranted = true;
        for(String permission : permissions){
            isAllGranted = isAllGranted && isPermissionGranted(context, permission);
        }

        return isAllGranted;
    }

    @NonNull
    private Permiso.IOnPermissionResult createPermissionResultListener() {
        return new Permiso.IOnPermissionResult() {
            @Override
            public void onPermissionResult(Permiso.ResultSet resultSet) {
                // the system dialog returns with permission request result.
                boolean isAllPermsGranted = true;
                // The result is judged against PERMISSION_MAIN, not the permissions that were
                // passed to the request.
                for(String permission : MainPermissionsActivity.PERMISSION_MAIN){
                    isAllPermsGranted = isAllPermsGranted && resultSet.isPermissionGranted(permission);
                }
                if (!isAllPermsGranted) {
                    showMainPermissionHolder();

                } else {
                    // All permissions are granted
                    hideMainPermissionHolderAndNotifySuccess();
                }
            }

            @Override
            public void onRationaleRequested(Permiso.IOnRationaleProvided callback, String... permissions) {
                // The callback is handed to Permiso so it can carry on with the request once the
                // rationale dialog is done.
                Permiso.getInstance().showRationaleInDialog(
                        getString(R.string.permission),
                        getString(R.string.permission_wifi_state_request),
                        null,
                        callback);
            }
        };
    }

    /**
     * The flag is set before the view work, so the saved state reports the holder even if adding
     * the fragment is skipped.
     */
    private void showMainPermissionHolder() {
        if(IS_DEBUG) L.d("showMainPermissionHolder");
        isSettingsHolderVisible = true;
        findViewById(R.id.holder_container).setVisibility(View.VISIBLE);
        NoWifiStatePermissionHolderFragment fragment = NoWifiStatePermissionHolderFragment.newInstance();
        // Repeated resumes would otherwise stack duplicate holder fragments. The new instance is
        // simply dropped when a holder already exists.
        if (!isFragmentExist(NoWifiStatePermissionHolderFragment.class)) {
            replaceFragment(R.id.holder_container, fragment, false);
        }
    }

    /**
     * This always ends in mainPermissionsAreValidated(), even when no holder was ever shown, as on
     * a fresh start with everything granted.
     */
    private void hideMainPermissionHolderAndNotifySuccess() {
        if(IS_DEBUG) L.d("hideMainPermissionHolderAndNotifySuccess");
        // hide fragment
        if (isFragmentExist(NoWifiStatePermissionHolderFragment.class)) {
            removeFragment(NoWifiStatePermissionHolderFragment.class);
        }
        findViewById(R.id.holder_container).setVisibility(View.GONE);
        isSettingsHolderVisible = false;

        // this is for children
        mainPermissionsAreValidated();
    }

    private void hideMainPermissionHolderIfVisible(){
        if(IS_DEBUG) L.d("hideMainPermissionHolderIfVisible " + isSettingsHolderVisible);
        // Success fires here only if a holder exists or was flagged. That stops a second
        // notification after onCreate already notified on a fresh start.
        if ((isFragmentExist(NoWifiStatePermissionHolderFragment.class) || isSettingsHolderVisible)) {
            hideMainPermissionHolderAndNotifySuccess();
        }else{
            isSettingsHolderVisible = false;
            if(IS_DEBUG) L.w("There are no holder so we do not fire permission validate.");
        }
    }

    private void saveHolderVisibilityState(Bundle outState) {
        outState.putBoolean(KEY_HOLDER_VISIBILITY, isSettingsHolderVisible);
        if(IS_DEBUG) L.d(outState.toString());
    }

    private void restoreHolderVisibilityState(Bundle savedInstanceState) {
        if(IS_DEBUG) L.d(savedInstanceState.toString());
        // A missing key reads as false.
        isSettingsHolderVisible = savedInstanceState.getBoolean(KEY_HOLDER_VISIBILITY);
    }

    /**
     * Called whenever the holder is hidden after permissions are confirmed.
     */
    protected abstract void mainPermissionsAreValidated();

}
