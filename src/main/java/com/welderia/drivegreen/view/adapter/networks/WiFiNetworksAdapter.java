/*
 * Shows nearby Wi-Fi networks in a RecyclerView where at most one row is meant to be checked at a
 * time. A full scan list is filtered by SSID prefix, sorted strongest first and swapped in,
 * keeping the checked mark on SSIDs that were checked before. Single networks can also be appended
 * one at a time. Row taps go through setChecked(int, boolean), which clears the other checks, and
 * then report to the registered listener. Callers read the checked row's SSID or MAC through the
 * getters.
 */
package com.welderia.drivegreen.view.adapter.networks;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.support.v4.content.ContextCompat;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welderia.drivegreen.R;
import com.welderia.drivegreen.utility.L;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class WiFiNetworksAdapter extends RecyclerView.Adapter<WiFiNetworksAdapter.WiFiNetworksViewHolder> {

    /**
     * Backing list for every row; replaced by the list-based setter and mutated in place by the
     * other setters.
     */
    private List<WiFiNetworkItem> mWiFiNetworks;
    private WiFiNetworksAdapter.OnWiFiNetworkCheckedListener mOnWiFiNetworkCheckedListener;

    public WiFiNetworksAdapter(WiFiNetworksAdapter.OnWiFiNetworkCheckedListener checkedListener) {
        mOnWiFiNetworkCheckedListener = checkedListener;
        mWiFiNetworks = new ArrayList<>();
    }

    // Sorts networks from strongest to weakest signal
    private class RssiComparator implements Comparator<WiFiNetworkItem> {
        @Override
        public int compare(WiFiNetworkItem lhs, WiFiNetworkItem rhs) {
            // Higher RSSI (less negative dBm) sorts first; equal values compare as 0, and
            // Collections.sort is stable, so ties keep scan order. Example: -55, -40, -70 become
            // -40, -55, -70.
            int leftRssi = lhs.getmRssi();
            int rightRssi = rhs.getmRssi();
            return leftRssi > rightRssi ? -1 : (leftRssi == rightRssi ? 0 : 1);
        }
    }

    /**
     * With showAll true only SSIDs starting with the three VEA prefixes are kept; with false only
     * the others are kept. Null input returns 0 and leaves the list untouched; otherwise returns
     * the new row count.
     */
    public int setWiFiNetworksWithEvc(List<ScanResult> wiFiNetworks, boolean showAll) {
        if (wiFiNetworks == null) {
            L.e("Wifi networks is null");
            return 0;
        }

        List<WiFiNetworkItem> myWifiList = new ArrayList<>();

        for (ScanResult res : wiFiNetworks) {
            if (showAll) {
                if (res.SSID.startsWith("VEA_CH_")
                        || res.SSID.startsWith("VEA_T_CH")
                        || res.SSID.startsWith("VEA_R_CH"))
                    myWifiList.add(new WiFiNetworkItem(res, isSelectedBefore(res.SSID)));
            } else {
                if (!res.SSID.startsWith("VEA_CH_")
                        && !res.SSID.startsWith("VEA_T_CH")
                        && !res.SSID.startsWith("VEA_R_CH"))
                    myWifiList.add(new WiFiNetworkItem(res, isSelectedBefore(res.SSID)));
            }

        }
        Collections.sort(myWifiList, new RssiComparator());

        // A fresh list is assigned rather than clearing the old one, so a list returned earlier by
        // getWifiNetworks keeps its old contents.
        mWiFiNetworks = new ArrayList<>();
        mWiFiNetworks.addAll(myWifiList);
        notifyDataSetChanged();
        return mWiFiNetworks.size();
    }

    /**
     * Appends one network unless an item with the same getmSsid value already exists; the list is
     * not re-sorted, so appended rows stay in arrival order. Returns the row count, or 0 for a
     * null ssid.
     */
    public int setWiFiNetworksWithEvc(int rssi, String ssid, String macAddress, boolean showAll) {
        if (ssid == null) {
            L.e("Bluetooth networks is null");
            return 0;
        }
        Boolean isExist = false;
        for (WiFiNetworkItem item : mWiFiNetworks) {
            if (ssid.equals(item.getmSsid())) {
                isExist = true;
                break;
            }
        }

        if (!isExist) {
            mWiFiNetworks.add(new WiFiNetworkItem(rssi, ssid, macAddress,showAll));
        }
        notifyDataSetChanged();

        return mWiFiNetworks.size();


    }

    /**
     * Matches on the scan result's SSID, and only among items that are currently checked.
     */
    private boolean isSelectedBefore(String ssid) {
        for (WiFiNetworkItem item : mWiFiNetworks)
            if (item.isChecked() && item.getScanResult().SSID.equals(ssid))
                return true;
        return false;
    }

    /**
     * Returns the live list, not a copy, so changes made by the caller change the rows without any
     * notify call.
     */
    public List<WiFiNetworkItem> getWifiNetworks() {
        return mWiFiNetworks;
    }

    public void clearWifiNetworks() {
        mWiFiNetworks.clear();
        notifyDataSetChanged();
    }

    /**
     * Unchecking a checked row in range clears only that row. Every other call unchecks all rows
     * and then applies the new state at position. Example: rows A (checked), B; tapping B calls
     * setChecked(1, true), which unchecks A and checks B. Tapping A first calls setChecked(0,
     * false), which takes the first branch.
     */
    public void setChecked(int position, boolean checked) {
        if (mWiFiNetworks.size() > position && !checked && mWiFiNetworks.get(position).isChecked()) {
            mWiFiNetworks.get(position).setChecked(checked);
            notifyItemChanged(position);
        } else {
            for (int i = 0; i < mWiFiNetworks.size(); i++) {
                if (mWiFiNetworks.get(i).isChecked()) {
                    mWiFiNetworks.get(i).setChecked(false);
                    notifyItemChanged(i);
                }
            }

            mWiFiNetworks.get(position).setChecked(checked);
            notifyItemChanged(position);
        }
    }

    /**
     * Checks every row whose scan-result SSID equals ssid and unchecks all the rest. Only rows
     * that change are notified. Empty or null input returns early and changes nothing.
     */
    public void setChecked(String ssid) {
        if (TextUtils.isEmpty(ssid)) {
            L.e("SSID is empty. Can't set checked empty SSID");
            return;
        }

        for (int i = 0; i < mWiFiNetworks.size(); i++) {


            if (mWiFiNetworks.get(i).getScanResult().SSID.equals(ssid)) {
                mWiFiNetworks.get(i).setChecked(true);
                notifyItemChanged(i);
            } else if (mWiFiNetworks.get(i).isChecked()) {
                mWiFiNetworks.get(i).setChecked(false);
                notifyItemChanged(i);
            }


        }
    }

    /**
     * Returns "" both when position is out of range and when isVea is false.
     */
    public String getEvcSSid(int position, boolean isVea) {
        if (mWiFiNetworks.size() > position) {
            WiFiNetworkItem item = mWiFiNetworks.get(position);
            if (isVea)
                return item.getScanResult().SSID;
            else
                return "";
        }
        return "";
    }

    /**
     * Returns the index of the first row whose scan-result SSID matches s. A miss also returns 0,
     * so it cannot be told apart from a match in the first row.
     */
    public int getEvcPosition(String s) {
        for (int i = 0; i < mWiFiNetworks.size(); i++) {
            if (mWiFiNetworks.get(i).getScanResult().SSID.equals(s)) {
                return i;
            }


        }
        return 0;
    }

    /**
     * Reads the scan result's SSID of the first checked row. getNetworkSSIDFromWifiList below
     * reads getmSsid instead.
     */
    public String getCheckedNetworkSSID() {
        for (WiFiNetworkItem item : mWiFiNetworks)
            if (item.isChecked())
                return item.getScanResult().SSID;
        return ("");
    }

    public String getNetworkSSIDFromWifiList() {
        for (WiFiNetworkItem item : mWiFiNetworks)
            if (item.isChecked())
                return item.getmSsid();
        return ("");
    }

    public String getNetworkMacFromWifiList() {
        for (WiFiNetworkItem item : mWiFiNetworks)
            if (item.isChecked())
                return item.getWifiMacAddress();
        return ("");
    }

    public boolean isAnyNetworkChecked() {
        for (WiFiNetworkItem item : mWiFiNetworks)
            if (item.isChecked())
                return true;
        return (false);
    }

    @Override
    public WiFiNetworksViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_wi_fi_network, parent, false);
        return new WiFiNetworksViewHolder(parent.getContext(), inflatedView, mOnWiFiNetworkCheckedListener);
    }

    @Override
    public void onBindViewHolder(WiFiNetworksViewHolder holder, int position) {
        // Rows without a scan result fall back to the stored SSID; if that is null too, the title
        // keeps whatever text the recycled view had.
        if (mWiFiNetworks.get(position).getScanResult() != null) {
            holder.mWiFiNetworkTitle.setText(mWiFiNetworks.get(position).getScanResult().SSID);
        } else {
            if (mWiFiNetworks.get(position).getmSsid() != null)
                holder.mWiFiNetworkTitle.setText(mWiFiNetworks.get(position).getmSsid());
        }

        holder.mCheckedBox.setChecked(mWiFiNetworks.get(position).isChecked());
        int rssi = mWiFiNetworks.get(position).getmRssi();

        // RSSI buckets in dBm: 0 to -50 picks wifi_1, -51 to -70 wifi_2, -71 to -80 wifi_3, -81 to
        // -100 wifi_4. Anything else, including positive values or below -100, picks wifi_5.
        // Example: -65 gives wifi_2.
        if (rssi <= 0 && rssi >= -50) { //Best signal
            holder.mWifiImg.setImageDrawable(ContextCompat.getDrawable(holder.mContext, R.drawable.wifi_1));
        } else if (rssi < -50 && rssi >= -70) { //Better signal

            holder.mWifiImg.setImageDrawable(ContextCompat.getDrawable(holder.mContext, R.drawable.wifi_2));
        } else if (rssi < -70 && rssi >= -80) { //Low signal
            holder.mWifiImg.setImageDrawable(ContextCompat.getDrawable(holder.mContext, R.drawable.wifi_3));
        } else if (rssi < -80 && rssi >= -100) { //Very weak signal
            holder.mWifiImg.setImageDrawable(ContextCompat.getDrawable(holder.mContext, R.drawable.wifi_4));
        } else { //Poor signal
            holder.mWifiImg.setImageDrawable(ContextCompat.getDrawable(holder.mContext, R.drawable.wifi_5));
        }
    }

    @Override
    public int getItemCount() {
        return mWiFiNetworks.size();
    }



    class WiFiNetworksViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_view_item_wi_fi_network_title)
        TextView mWiFiNetworkTitle;
        @BindView(R.id.check_box_item_wi_fi_network)
        CheckBox mCheckedBox;
        @BindView(R.id.wifi_img)
        ImageView mWifiImg;

        /**
         * The parent's context, kept so onBindViewHolder can load the signal drawables.
         */
        Context mContext;


        private WiFiNetworksViewHolder(Context context, View itemView, WiFiNetworksAdapter.OnWiFiNetworkCheckedListener checkedListener) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            mContext = context;

            itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition();
                    // The holder may have no adapter position, for example while its row is being
                    // removed, so such clicks are dropped.
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }

                    setChecked(position, !mWiFiNetworks.get(position).isChecked());
                    // Sets the box directly, in addition to the notifyItemChanged calls inside
                    // setChecked.
                    mCheckedBox.setChecked(mWiFiNetworks.get(position).isChecked());
                    if (checkedListener != null) {
                        // The listener gets onSelectedChanged first and then onChecked with the
                        // row's new state after the toggle.
                        checkedListener.onSelectedChanged();
                        checkedListener.onChecked(position, mWiFiNetworks.get(position).isChecked());
                    }


                }
            });

        }
    }

    public interface OnWiFiNetworkCheckedListener {
        void onChecked(int position, boolean chechkState);

        void onSelectedChanged();
    }

    /**
     * Gives DiffUtil its comparisons: rows count as the same network when their scan-result SSIDs
     * match, and as unchanged when WiFiNetworkItem.equals holds.
     */
    private class NetworksDiffUtilCallback extends DiffUtil.Callback {
        private List<WiFiNetworkItem> mOldItems;
        private List<WiFiNetworkItem> mNewItems;

        private NetworksDiffUtilCallback(List<WiFiNetworkItem> oldItems, List<WiFiNetworkItem> newItems) {
            mOldItems = oldItems;
            mNewItems = newItems;
        }

        @Override
        public int getOldListSize() {
            return mOldItems.size();
        }

        @Override
        public int getNewListSize() {
            return mNewItems.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            WiFiNetworkItem oldItem = mOldItems.get(oldItemPosition);
            WiFiNetworkItem newItem = mNewItems.get(newItemPosition);

            return oldItem.getScanResult().SSID.equals(newItem.getScanResult().SSID);
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            WiFiNetworkItem oldItem = mOldItems.get(oldItemPosition);
            WiFiNetworkItem newItem = mNewItems.get(newItemPosition);

            return oldItem.equals(newItem);
        }
    }
}
