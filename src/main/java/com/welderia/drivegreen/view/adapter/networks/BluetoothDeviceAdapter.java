/*
 * Lists Bluetooth devices in a RecyclerView, each wrapped in a WiFiNetworkItem built from a
 * BluetoothDevice. Devices arrive one at a time through setBluetoothDevicesWithEvc, which merges
 * them by address. A row tap calls setChecked(int, boolean) directly, syncs the check box and then
 * tells the listener, onSelectedChanged first and then onChecked with the state after the change.
 * getCheckedBluetoothDevice and isAnyBluetoothDeviceChecked both scan the list in order for a
 * checked row.
 */
package com.welderia.drivegreen.view.adapter.networks;

import android.bluetooth.BluetoothDevice;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welderia.drivegreen.R;
import com.welderia.drivegreen.utility.L;

import java.util.ArrayList;
import java.util.List;

public class BluetoothDeviceAdapter extends RecyclerView.Adapter<BluetoothDeviceAdapter.DeviceViewHolder> {

    private List<WiFiNetworkItem> mBluetoothDevices;

    private OnBluetoothCheckedListener mOnBluetoothCheckedListener;

    public BluetoothDeviceAdapter(final OnBluetoothCheckedListener onBluetoothCheckedListener) {
        this.mOnBluetoothCheckedListener = onBluetoothCheckedListener;
        mBluetoothDevices = new ArrayList<>();
    }

    /**
     * Unchecking a row that is checked clears only that row; any other call clears every checked
     * row, then sets the row at position to isChecked. Example: with rows 1 and 3 checked,
     * setChecked(3, true) clears both and rechecks 3, while setChecked(3, false) clears only 3 and
     * leaves 1 checked.
     */
    public void setChecked(final int position, final boolean isChecked) {
        if (mBluetoothDevices.size() > position) {
            if (!isChecked && mBluetoothDevices.get(position).isChecked()) {
                mBluetoothDevices.get(position).setChecked(false);
                notifyItemChanged(position);
                return;
            }
        }

        for (int i = 0; i < mBluetoothDevices.size(); i++) {
            if (mBluetoothDevices.get(i).isChecked()) {
                mBluetoothDevices.get(i).setChecked(false);
                notifyItemChanged(i);
            }
        }
        mBluetoothDevices.get(position).setChecked(isChecked);
        notifyItemChanged(position);
    }

    private boolean isSelectedBefore(String ssid) {
        for (WiFiNetworkItem item : mBluetoothDevices) {
            if (item.isChecked()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the adapter's own list, not a copy; changes made through it send no change
     * notification to the RecyclerView.
     */
    public List<WiFiNetworkItem> getWifiNetworks() {
        return mBluetoothDevices;
    }

    /**
     * Every row goes, including a checked one, so getCheckedBluetoothDevice returns null until a
     * new row is checked.
     */
    public void clearBluetoothDevices() {
        mBluetoothDevices.clear();
        notifyDataSetChanged();
    }

    /**
     * ssid is compared with each row's getMacAdress value. Unlike the position overload, every row
     * whose address matches is checked, and every other checked row is cleared, so when nothing
     * matches no row is left checked.
     */
    public void setChecked(String ssid) {

        if (TextUtils.isEmpty(ssid)) {
            L.e("SSID is empty. Can't set checked empty SSID");
            return;
        }

        for (int i = 0; i < mBluetoothDevices.size(); i++) {
            if (ssid.equals(mBluetoothDevices.get(i).getMacAdress())) {
                mBluetoothDevices.get(i).setChecked(true);
                notifyItemChanged(i);
            } else if (mBluetoothDevices.get(i).isChecked()) {
                mBluetoothDevices.get(i).setChecked(false);
                notifyItemChanged(i);
            }
        }
    }

    public String getEvcSSid(final int position, final boolean isChecked) {
        if (mBluetoothDevices.size() > position) {

            WiFiNetworkItem deviceItem = mBluetoothDevices.get(position);

            return "";
        }

        return "";

    }

    public int getEvcPosition(String ssid) {

        for (int i = 0; i < mBluetoothDevices.size(); i++) {
        }

        return 0;
    }

    /**
     * Returns the device of the first checked row in list order, or null when none is checked.
     */
    public BluetoothDevice getCheckedBluetoothDevice() {
        for (final WiFiNetworkItem networkItem : mBluetoothDevices) {
            if (networkItem.isChecked()) {
                return networkItem.getBluetoothDevice();
            }
        }

        return null;
    }

    public boolean isAnyBluetoothDeviceChecked() {
        for (final WiFiNetworkItem networkItem : mBluetoothDevices) {
            if (networkItem.isChecked()) {
                return true;
            }
        }

        return false;
    }

    @Override
    public DeviceViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_bluetooth, parent, false);
        return new DeviceViewHolder(itemView, mOnBluetoothCheckedListener);
    }

    @Override
    public void onBindViewHolder(final DeviceViewHolder holder, final int position) {
        // The title is the stored name, which setName replaces whenever a known address is
        // reported again.
        holder.mBluetoothDeviceTitle.setText(mBluetoothDevices.get(position).getBluetoothResult());
        holder.mCheckedBox.setChecked(mBluetoothDevices.get(position).isChecked());
    }

    @Override
    public int getItemCount() {
        return mBluetoothDevices.size();
    }

    /**
     * Rows are matched by device address. A known address only has its shown name updated, so no
     * second row is added. A new device is appended with isEvc as its initial checked state.
     * Returns the row count after the change; null input returns 0 and changes nothing.
     */
    public int setBluetoothDevicesWithEvc(BluetoothDevice bluetoothDevices, boolean isEvc) {
        if (bluetoothDevices == null) {
            L.e("Bluetooth networks is null");
            return 0;
        }
        Boolean isContains = false;
        for (WiFiNetworkItem item : mBluetoothDevices) {
            // For a known address only the name is refreshed; the row keeps its checked flag and
            // its originally stored device.
            if (bluetoothDevices.getAddress().equals(item.getMacAdress())) {
                item.setName(bluetoothDevices.getName());
                isContains = true;
                break;
            }
        }

        if (!isContains) {
            mBluetoothDevices.add(new WiFiNetworkItem(bluetoothDevices, isEvc));
        }

        // A full refresh runs even when only one name changed or nothing was added.
        notifyDataSetChanged();

        return mBluetoothDevices.size();
    }

    /**
     * Not static, so the click handler can read the adapter's list and call setChecked.
     */
    class DeviceViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.text_view_item_bluetooth_device_title)
        TextView mBluetoothDeviceTitle;

        @BindView(R.id.check_box_item_bluetooth_device)
        CheckBox mCheckedBox;

        private DeviceViewHolder(final View itemView, final OnBluetoothCheckedListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // -1 is RecyclerView's no-position value, used while the holder is not tied to
                    // a current row.
                    final int position = getAdapterPosition();
                    if (position == -1) {
                        return;
                    }
                    // Unlike the language list, the tap changes item state here, so the listener
                    // receives the state after setChecked has applied its rules.
                    setChecked(position, !mBluetoothDevices.get(position).isChecked());
                    // setChecked only requests a rebind; setting the box here shows the new state
                    // right away.
                    mCheckedBox.setChecked(mBluetoothDevices.get(position).isChecked());

                    if (listener != null) {
                        listener.onSelectedChanged();
                        listener.onChecked(position, mBluetoothDevices.get(position).isChecked());
                    }
                }
            });
        }
    }

    public interface OnBluetoothCheckedListener {
        void onChecked(final int position, final boolean isChecked);

        void onSelectedChanged();
    }
}
