// Stand-in for WiseFy's connect callbacks (library not served here); called on WiseFy's own thread.
package com.isupatches.wisefy.callbacks;

public interface ConnectToNetworkCallbacks {

    void connectedToNetwork();

    /**
     * The network was enabled but did not become the current one within the timeout.
     */
    void failureConnectingToNetwork();

    /**
     * No configured network has the SSID.
     */
    void networkNotFoundToConnectTo();

    void connectToNetworkWiseFyFailure(Integer wisefyReturnCode);
}
