// Stand-in for WiseFy (library not served here): hands each call on to Android's WifiManager. The
// calls that take callbacks run one after another on WiseFy's own thread and answer there.
package com.isupatches.wisefy;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.isupatches.wisefy.callbacks.AddOpenNetworkCallbacks;
import com.isupatches.wisefy.callbacks.ConnectToNetworkCallbacks;
import com.isupatches.wisefy.callbacks.GetNearbyAccessPointsCallbacks;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class WiseFy {

    /**
     * Reported to addOpenNetworkWiseFyFailure when a network with that SSID is already configured.
     */
    public static final int NETWORK_ALREADY_CONFIGURED = -1002;
    private static final long CONNECTION_CHECK_MILLIS = 250;

    private final WifiManager mWifiManager;
    private ExecutorService mExecutor;

    private WiseFy(Context context) {
        mWifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public static class brains {

        private final Context mContext;

        public brains(Context context) {
            mContext = context;
        }

        public WiseFy getSmarts() {
            return new WiseFy(mContext);
        }
    }

    public WifiInfo getCurrentNetwork() {
        return mWifiManager.getConnectionInfo();
    }

    public boolean isWifiEnabled() {
        return mWifiManager.isWifiEnabled();
    }

    public boolean disconnectFromCurrentNetwork() {
        return mWifiManager.disconnect();
    }

    /**
     * Asks for a new scan and reports the access points known now. With filterDuplicates, each SSID
     * appears once, as its strongest access point.
     */
    public void getNearbyAccessPoints(final boolean filterDuplicates, final GetNearbyAccessPointsCallbacks callbacks) {
        execute(() -> {
            mWifiManager.startScan();
            List<ScanResult> results = mWifiManager.getScanResults();
            if (results == null) {
                results = new ArrayList<>();
            }
            if (filterDuplicates) {
                Map<String, ScanResult> strongest = new LinkedHashMap<>();
                for (ScanResult result : results) {
                    ScanResult known = strongest.get(result.SSID);
                    if (known == null || result.level > known.level) {
                        strongest.put(result.SSID, result);
                    }
                }
                results = new ArrayList<>(strongest.values());
            }
            callbacks.retrievedNearbyAccessPoints(results);
        });
    }

    /**
     * Adds a network without security for this SSID.
     */
    public void addOpenNetwork(final String ssid, final AddOpenNetworkCallbacks callbacks) {
        execute(() -> {
            if (findConfiguredNetwork(ssid) != null) {
                callbacks.addOpenNetworkWiseFyFailure(NETWORK_ALREADY_CONFIGURED);
                return;
            }
            WifiConfiguration configuration = new WifiConfiguration();
            configuration.SSID = quoted(ssid);
            configuration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            int result = mWifiManager.addNetwork(configuration);
            if (result == -1) {
                callbacks.failureAddingOpenNetwork(result);
            } else {
                configuration.networkId = result;
                callbacks.openNetworkAdded(configuration);
            }
        });
    }

    /**
     * Switches to the configured network with this SSID and waits up to timeoutInMillis for it to
     * become the current network.
     */
    public void connectToNetwork(final String ssid, final int timeoutInMillis, final ConnectToNetworkCallbacks callbacks) {
        execute(() -> {
            WifiConfiguration configuration = findConfiguredNetwork(ssid);
            if (configuration == null) {
                callbacks.networkNotFoundToConnectTo();
                return;
            }
            mWifiManager.disconnect();
            mWifiManager.enableNetwork(configuration.networkId, true);
            mWifiManager.reconnect();
            for (long waited = 0; waited <= timeoutInMillis; waited += CONNECTION_CHECK_MILLIS) {
                WifiInfo current = mWifiManager.getConnectionInfo();
                if (current != null && quoted(ssid).equals(current.getSSID())) {
                    callbacks.connectedToNetwork();
                    return;
                }
                try {
                    Thread.sleep(CONNECTION_CHECK_MILLIS);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    break;
                }
            }
            callbacks.failureConnectingToNetwork();
        });
    }

    /**
     * Ends WiseFy's thread once the calls already made have run. A later call starts a new one.
     */
    public synchronized void dump() {
        if (mExecutor != null) {
            mExecutor.shutdown();
            mExecutor = null;
        }
    }

    private synchronized void execute(Runnable call) {
        if (mExecutor == null) {
            mExecutor = Executors.newSingleThreadExecutor();
        }
        mExecutor.execute(call);
    }

    private WifiConfiguration findConfiguredNetwork(String ssid) {
        List<WifiConfiguration> configured = mWifiManager.getConfiguredNetworks();
        if (configured != null) {
            for (WifiConfiguration configuration : configured) {
                if (quoted(ssid).equals(configuration.SSID)) {
                    return configuration;
                }
            }
        }
        return null;
    }

    private static String quoted(String ssid) {
        return "\"" + ssid + "\"";
    }
}
