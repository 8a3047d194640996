/*
 * Binds BluetoothDevicesFragment's annotated fields to the views in its layout by id and routes
 * Next button clicks to onNextClick. Each lookup is required, so a missing view fails when the
 * binding is built. unbind clears the fields and the click listener and may run only once.
 */
package com.welderia.drivegreen.view.fragment.network_settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welderia.drivegreen.R;

public class BluetoothDevicesFragment_ViewBinding implements Unbinder {
    private BluetoothDevicesFragment target;

    /**
     * Kept so unbind can detach the click listener from the Next button.
     */
    private View view2131361875;

    @UiThread
    public BluetoothDevicesFragment_ViewBinding(final BluetoothDevicesFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_f_evc_bluetooth_next, "field 'nextBtn' and method 'onNextClick'");
        target.nextBtn = Utils.castView(view, R.id.btn_f_evc_bluetooth_next, "field 'nextBtn'", Button.class);
        view2131361875 = view;
        // DebouncingOnClickListener drops a rapid repeat click, so a double tap does not navigate
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNextClick();
            }
        });
        target.bluetoothAdapter = Utils.findRequiredViewAsType(source, R.id.recycler_view_f_evc_bluetooth_networks,
                "field 'bluetoothAdapter'", RecyclerView.class);
        target.loadingIcon = Utils.findRequiredViewAsType(source, R.id.search_gift, "field 'loadingIcon'", ProgressBar.class);
        target.mySwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefresh_bluetooth,
                "field 'mySwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mModeText = Utils.findRequiredViewAsType(source, R.id.txt_view_f_bluetooth_mode_txt, "field 'mModeText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BluetoothDevicesFragment target = this.target;
        // A second unbind throws, because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nextBtn = null;
        target.bluetoothAdapter = null;
        target.loadingIcon = null;
        target.mySwipeRefreshLayout = null;
        target.mModeText = null;

        view2131361875.setOnClickListener(null);
        view2131361875 = null;
    }
}
