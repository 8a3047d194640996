/*
 * Exposes Bluetooth adapter events as LiveData for UI code. A receiver built in
 * registerToBluetoothBroadcast turns each broadcast into a post on one of three side streams:
 * found device, adapter on or off, and discovery running. For found devices it also posts to this
 * object's own Integer value. Registration follows the owner lifecycle given to the constructor,
 * not the observer count: the receiver is registered on ON_START, and on ON_STOP discovery is
 * cancelled and then the receiver is unregistered.
 */
package com.welderia.drivegreen.view.livedata;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.OnLifecycleEvent;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.IntDef;
import android.text.TextUtils;
import android.util.Log;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class BluetoothModeLiveData extends LiveData<Integer> implements LifecycleObserver {
    private Context mAppContext;
    /**
     * True only between a registration and its unregistration, so a stop without a matching start
     * skips unregisterReceiver.
     */
    boolean registeredToBroadcast = false;
    MutableLiveData<BluetoothDevice> mArrayLiveData = new MutableLiveData<>();
    MutableLiveData<Boolean> bluetoothStateLiveData = new MutableLiveData<>();
    MutableLiveData<Boolean> bluetoothDiscoveryLiveData = new MutableLiveData<>();

    private BroadcastReceiver bluetoothBroadcastReceiver;


    public BluetoothModeLiveData(Context appContext, LifecycleOwner owner) {
        mAppContext = appContext;
        // Ties broadcast handling to the owner's start and stop events rather than to whether
        // anyone observes this LiveData.
        owner.getLifecycle().addObserver(this);
    }

    private void registerToBluetoothBroadcast() {
        IntentFilter filterBluetoothState = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        filterBluetoothState.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filterBluetoothState.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        filterBluetoothState.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        bluetoothBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (TextUtils.isEmpty(action)) {
                    return;
                }

                // postValue hands values to the main thread; if several devices are found before
                // it runs, observers of the device stream see only the latest one.
                if (BluetoothDevice.ACTION_FOUND.matches(action)) {
                    // Discovery has found a device. Get the BluetoothDevice
                    // object and its info from the Intent.
                    BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    // publishing the found device
                    mArrayLiveData.postValue(device);
                    postValue(BluetoothMode.BLUETOOTH_ON);
                } else if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                    // A missing extra defaults to ERROR, which, like the turning-on and
                    // turning-off states, matches no case below and posts nothing, so the last on
                    // or off value stays in place.
                    final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                    switch (state) {
                        case BluetoothAdapter.STATE_OFF: {
                            bluetoothStateLiveData.postValue(false);
                            break;
                        }
                        case BluetoothAdapter.STATE_ON: {
                            bluetoothStateLiveData.postValue(true);
                            break;
                        }
                    }
                } else if (BluetoothAdapter.ACTION_DISCOVERY_STARTED.equals(action)) {
                    bluetoothDiscoveryLiveData.postValue(true);
                } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                    bluetoothDiscoveryLiveData.postValue(false);
                }
            }
        };
        mAppContext.registerReceiver(bluetoothBroadcastReceiver, filterBluetoothState);
        registeredToBroadcast = true;
    }


    private void unRegisterToBluetoothBroadcast() {
        if (registeredToBroadcast) {
            if (bluetoothBroadcastReceiver != null) {
                try {
                    // Failures are logged and swallowed, and the flag is still cleared below, so
                    // the object never stays marked as registered after a stop.
                    mAppContext.unregisterReceiver(bluetoothBroadcastReceiver);
                } catch (Exception e) {
                    Log.e("", "unRegisterToBluetoothBroadcast: ", e);
                }
            }
            registeredToBroadcast = false;
        }
    }

    /**
     * Cancels the ongoing bluetooth discovery.
     */
    public void cancelBluetoothDiscovery() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null) {
            adapter.cancelDiscovery();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    void registerYourReceiver() {
        // Register for broadcasts on BluetoothAdapter state and discovery changes
        registerToBluetoothBroadcast();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    void unRegisterYourReceiver() {
        // cancelBluetoothDiscovery skips the call when there is no default adapter, so stopping
        // also works on devices without Bluetooth.
        cancelBluetoothDiscovery();
        unRegisterToBluetoothBroadcast();

    }

    @Override
    protected void onActive() {

    }

    @Override
    protected void onInactive() {

    }

    public MutableLiveData<Boolean> getBluetoothStateLiveData() {
        return bluetoothStateLiveData;
    }

    public LiveData<BluetoothDevice> getmDeviceList() {
        // Posting null clears the last found device, so an observer attaching after this call gets
        // null instead of a device from an earlier scan and must handle null.
        mArrayLiveData.postValue(null);
        return mArrayLiveData;
    }

    public MutableLiveData<Boolean> getBluetoothDiscoveryLiveData() {
        return bluetoothDiscoveryLiveData;
    }

    /**
     * Source-only retention means these constants constrain callers at lint time and have no
     * effect at run time.
     */
    @IntDef({BluetoothMode.BLUETOOTH_ON, BluetoothMode.BLUETOOTH_OFF})
    @Retention(RetentionPolicy.SOURCE)
    public @interface BluetoothMode {
        int BLUETOOTH_ON = 100;
        int BLUETOOTH_OFF = 101;

    }

}
