/*
 * Binds the three views of a Wi-Fi network row to the fields of a WiFiNetworksViewHolder, and
 * later releases them. The constructor looks each view up by id in the row view and checks its
 * type. unbind() clears those fields and forgets the holder, so it can run only once per binding.
 */
package com.welderia.drivegreen.view.adapter.networks;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welderia.drivegreen.R;

public class WiFiNetworksAdapter$WiFiNetworksViewHolder_ViewBinding implements Unbinder {
    private WiFiNetworksAdapter.WiFiNetworksViewHolder target;

    @UiThread
    public WiFiNetworksAdapter$WiFiNetworksViewHolder_ViewBinding(WiFiNetworksAdapter.WiFiNetworksViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the row layout or the view is not the
        // expected widget type, so a layout mismatch fails when the row is bound rather than later
        // on use.
        target.mWiFiNetworkTitle = Utils.findRequiredViewAsType(source, R.id.text_view_item_wi_fi_network_title, "field 'mWiFiNetworkTitle'", TextView.class);
        target.mCheckedBox = Utils.findRequiredViewAsType(source, R.id.check_box_item_wi_fi_network, "field 'mCheckedBox'", CheckBox.class);
        target.mWifiImg = Utils.findRequiredViewAsType(source, R.id.wifi_img, "field 'mWifiImg'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WiFiNetworksAdapter.WiFiNetworksViewHolder target = this.target;
        // A second unbind() call fails here because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWiFiNetworkTitle = null;
        target.mCheckedBox = null;
        target.mWifiImg = null;
    }
}
