// Stand-in for WiseFy's add-open-network callbacks (library not served here); called on WiseFy's own
// thread.
package com.isupatches.wisefy.callbacks;

import android.net.wifi.WifiConfiguration;

public interface AddOpenNetworkCallbacks {

    void openNetworkAdded(WifiConfiguration wifiConfiguration);

    /**
     * Gets what WifiManager.addNetwork returned.
     */
    void failureAddingOpenNetwork(Integer wifiManagerReturnCode);

    /**
     * Gets one of WiseFy's codes, e.g. WiseFy.NETWORK_ALREADY_CONFIGURED.
     */
    void addOpenNetworkWiseFyFailure(Integer wisefyReturnCode);
}
