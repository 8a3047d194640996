/*
 * Finds, adds and joins open Wi-Fi networks whose SSIDs start with one of three prefixes, and
 * inspects or drops the current connection. All of this goes through a WiseFy instance built in
 * the constructor. A connect request runs as a chain of asynchronous callbacks: a fresh scan, then
 * selection of the first matching SSID, then addOpenNetwork, then connectToNetwork with a 5000 ms
 * timeout. Every branch of the chain ends in one onConnected call on the caller's
 * ConnectToEvcCallback, true only when WiseFy reports the network connected.
 */
package com.welderia.drivegreen.utility;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.text.TextUtils;
import android.util.Log;

import com.isupatches.wisefy.WiseFy;
import com.isupatches.wisefy.callbacks.AddOpenNetworkCallbacks;
import com.isupatches.wisefy.callbacks.ConnectToNetworkCallbacks;
import com.isupatches.wisefy.callbacks.GetNearbyAccessPointsCallbacks;

import java.util.List;

public final class WiFiUtils {

    /**
     * SSID prefixes that mark an EVC network; only the first ends in an underscore, which changes
     * how many characters getEVCMACAddress strips.
     */
    public static final String HM01_NEW_PREFIX = "VEA_CH_";
    public static final String HM01_TLS_PREFIX = "VEA_T_CH";
    public static final String HM03_PREFIX = "VEA_R_CH";
    /**
     * Timeout in milliseconds passed to WiseFy's connectToNetwork.
     */
    private static final int TIME_OUT_CONNECT_TO_NETWORK = 5000;


    private List<ScanResult> mAccessPoint = null;
    private WiseFy mWiseFy;

    public WiFiUtils(Context context){
        initWiseFy(context);
    }

    public interface ConnectToEvcCallback{
        void onConnected(boolean isSucceeded);
    }

    /**
     * Scans, picks the first nearby SSID with any EVC prefix and joins it; the result arrives
     * later through connectToEvcCallback, never as a return value.
     */
    public void connectToEvcNetwork(final ConnectToEvcCallback connectToEvcCallback) {

        GetNearbyAccessPointsCallbacks callBack = new GetNearbyAccessPointsCallbacks() {
            @Override
            public void retrievedNearbyAccessPoints(List<ScanResult> scanResults) {
                // An empty scan and a scan with no matching SSID both end the chain with
                // onConnected(false); the return keeps the add step from running.
                if (scanResults.isEmpty()) {
                    Log.e("WiseFy", "retrievedNearbyAccessPoints - list is empty");
                    connectToEvcCallback.onConnected(false);
                    return;
                }

                String evcNetwork = filterScanResults(scanResults);
                if (TextUtils.isEmpty(evcNetwork)){
                    Log.e("WiseFy", "retrievedNearbyAccessPoints - cant find EVC network");
                    connectToEvcCallback.onConnected(false);

                    return;
                }

                addOpenNetworkAsyncAndConnect(evcNetwork,connectToEvcCallback);
            }

            @Override
            public void getNearbyAccessPointsWiseFyFailure(Integer errorCode) {
                Log.e("WiseFy failure", "code - " + errorCode);
                connectToEvcCallback.onConnected(false);
            }
        };

        getWiFiNetWorks(callBack);

    }

    public void disconnectFromEvcNetwork(){
        // Uses contains rather than startsWith because the current network's SSID is usually
        // wrapped in quotes, e.g. "\"VEA_CH_X1\""; networks without a prefix stay connected.
        if (mWiseFy.getCurrentNetwork().getSSID().contains(HM01_NEW_PREFIX) ||
                mWiseFy.getCurrentNetwork().getSSID().contains(HM01_TLS_PREFIX) ||
                mWiseFy.getCurrentNetwork().getSSID().contains(HM03_PREFIX)) {
            mWiseFy.disconnectFromCurrentNetwork();
        }
    }


    /**
     * Checks raw scan results, whose SSIDs are unquoted, so startsWith applies; returns true if
     * any result has a prefix and false for an empty list.
     */
    public boolean isThereConnectedToEvc2(List<ScanResult> scanResults) {

        for (ScanResult scanResult: scanResults){
            if (scanResult.SSID.startsWith(HM01_NEW_PREFIX) ||
                    scanResult.SSID.startsWith(HM01_TLS_PREFIX) ||
                    scanResult.SSID.startsWith(HM03_PREFIX)){
                return true;
            }
        }

        return false;
    }


    /**
     * Also counts "<unknown ssid>", the text Android reports when the SSID cannot be read, as an
     * EVC connection.
     */
    public boolean isConnectedToEvc(){
        return  mWiseFy.getCurrentNetwork().getSSID().contains(HM01_NEW_PREFIX) ||
                mWiseFy.getCurrentNetwork().getSSID().contains(HM01_TLS_PREFIX) ||
                mWiseFy.getCurrentNetwork().getSSID().contains(HM03_PREFIX) ||
                mWiseFy.getCurrentNetwork().getSSID().equals("<unknown ssid>");
    }

    public String getCurrentSSid(){
        return mWiseFy.getCurrentNetwork().getSSID();
    }


    /**
     * Example: "\"VEA_T_CHX1\"" loses its quotes, matches HM01_TLS_PREFIX, and has eight
     * characters dropped, returning "X1".
     */
    public String getEVCMACAddress(){
        // Removes the surrounding quotes, then drops the matching EVC prefix (HM01_NEW_PREFIX
        // length otherwise) and returns the rest. Throws StringIndexOutOfBoundsException if too short.
        String ssid = mWiseFy.getCurrentNetwork().getSSID();
        if (ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        int prefixLength = HM01_NEW_PREFIX.length();
        if (ssid.startsWith(HM01_TLS_PREFIX)) {
            prefixLength = HM01_TLS_PREFIX.length();
        } else if (ssid.startsWith(HM03_PREFIX)) {
            prefixLength = HM03_PREFIX.length();
        }
        return ssid.substring(prefixLength);
    }

    public void getWiFiNetWorks(GetNearbyAccessPointsCallbacks callBack) {
        // boolean indicating whether or not to request a new scan of wifi access points. Set to 'true' to get most accurate list.
        mWiseFy.getNearbyAccessPoints(true, callBack);
    }

    public boolean isWifiEnabled() {
        return  mWiseFy.isWifiEnabled();
    }

    public void releaseWiseFy(){
        mWiseFy.dump();
    }

    /**
     * Builds WiseFy only when none exists; the constructor calls it once, and every other method
     * relies on mWiseFy being set.
     */
    private void initWiseFy(Context context) {

        if (mWiseFy == null) {
            mWiseFy = new WiseFy.brains(context).getSmarts();
        }

    }

    /**
     * Returns the first match in scan order, or "" when there is none; callers test the result
     * with TextUtils.isEmpty.
     */
    private String filterScanResults(List<ScanResult> mAccessPoint) {

        for (ScanResult scanResult: mAccessPoint){
            if (scanResult.SSID.startsWith(HM01_NEW_PREFIX) ||
                    scanResult.SSID.startsWith(HM01_TLS_PREFIX) ||
                    scanResult.SSID.startsWith(HM03_PREFIX)){
                return scanResult.SSID;
            }
        }

        return "";
    }

    /**
     * Same search, but for SSIDs starting with evcId; an empty evcId matches the first scan
     * result.
     */
    private String filterScanResultsOnlyDefinedEVC(List<ScanResult> mAccessPoint, final String evcId) {

        for (ScanResult scanResult: mAccessPoint){
            if (scanResult.SSID.startsWith(evcId)){
                return scanResult.SSID;
            }
        }

        return "";
    }


    /**
     * Like connectToEvcNetwork, but joins only a nearby SSID that starts with the given ssid,
     * which may be a full name or a prefix.
     */
    public void connectToEvcNetworkDefinedSSid(final String ssid, final ConnectToEvcCallback connectToEvcCallback) {

        GetNearbyAccessPointsCallbacks callBack = new GetNearbyAccessPointsCallbacks() {
            @Override
            public void retrievedNearbyAccessPoints(List<ScanResult> scanResults) {
                if (scanResults.isEmpty()) {
                    Log.e("WiseFy", "retrievedNearbyAccessPoints - list is empty");
                    connectToEvcCallback.onConnected(false);
                    return;
                }

                String evcNetwork = filterScanResultsOnlyDefinedEVC(scanResults, ssid);
                if (TextUtils.isEmpty(evcNetwork)){
                    Log.e("WiseFy", "retrievedNearbyAccessPoints - cant find EVC network");
                    connectToEvcCallback.onConnected(false);

                    return;
                }

                addOpenNetworkAsyncAndConnect(evcNetwork,connectToEvcCallback);
            }

            @Override
            public void getNearbyAccessPointsWiseFyFailure(Integer errorCode) {
                Log.e("WiseFy failure", "code - " + errorCode);
                connectToEvcCallback.onConnected(false);
            }
        };

        getWiFiNetWorks(callBack);

    }


    /**
     * Registers the SSID as an open network before connecting; connectToNetworkAsync runs only
     * after WiseFy reports on the add.
     */
    private void addOpenNetworkAsyncAndConnect(final String ssid, final ConnectToEvcCallback connectToEvcCallback) {

        AddOpenNetworkCallbacks callback = new AddOpenNetworkCallbacks() {
            @Override
            public void openNetworkAdded(WifiConfiguration wifiConfiguration) {
                connectToNetworkAsync(ssid,connectToEvcCallback);
            }

            @Override
            public void failureAddingOpenNetwork(Integer errorCode) {
                Log.e("WiseFy failure", "code - " + errorCode);
                connectToEvcCallback.onConnected(false);
            }

            @Override
            public void addOpenNetworkWiseFyFailure(Integer errorCode) {
                // Error code -1002 from WiseFy still proceeds to the connect step; any other code
                // ends with onConnected(false).
                if (-1002 == errorCode){
                    connectToNetworkAsync(ssid,connectToEvcCallback);
                }else{
                    Log.e("WiseFy failure", "code - " + errorCode);
                    connectToEvcCallback.onConnected(false);
                }
            }
        };

        mWiseFy.addOpenNetwork(ssid, callback);

    }

    /**
     * Only connectedToNetwork reports true; the other three outcomes (a failed connect, a WiseFy
     * error and a network not found) each report false.
     */
    private void connectToNetworkAsync(final String ssid, final ConnectToEvcCallback connectToEvcCallback) {

        ConnectToNetworkCallbacks callback = new ConnectToNetworkCallbacks() {

            @Override
            public void connectedToNetwork() {
                connectToEvcCallback.onConnected(true);
            }

            @Override
            public void failureConnectingToNetwork() {
                Log.e("Wise fy","failure connecting");
                connectToEvcCallback.onConnected(false);
            }

            @Override
            public void connectToNetworkWiseFyFailure(Integer errorCode) {
                Log.e("WiseFy failure", "code - " + errorCode);
                connectToEvcCallback.onConnected(false);
            }

            @Override
            public void networkNotFoundToConnectTo() {
                Log.e("WiseFy", "networkd not found");
                connectToEvcCallback.onConnected(false);
            }
        };

        mWiseFy.connectToNetwork(ssid, TIME_OUT_CONNECT_TO_NETWORK, callback);
    }
    
}
