// Stand-in for WiseFy's scan callbacks (library not served here); called on WiseFy's own thread.
package com.isupatches.wisefy.callbacks;

import android.net.wifi.ScanResult;

import java.util.List;

public interface GetNearbyAccessPointsCallbacks {

    void retrievedNearbyAccessPoints(List<ScanResult> nearbyAccessPoints);

    void getNearbyAccessPointsWiseFyFailure(Integer wisefyReturnCode);
}
