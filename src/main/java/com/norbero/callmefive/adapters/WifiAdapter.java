/*
 * Lists IWifiNetwork entries in a RecyclerView, showing each SSID with one of three signal icons.
 * New results arrive through updateWiFiList, which uses DiffUtil to compare the old and new lists
 * so that only changed rows are animated and rebound. Row taps go to WiFiAdapterListener with the
 * position, and getItem maps that position back to its network.
 */
package com.norbero.callmefive.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.norbero.callmefive.R;
import com.norbero.callmefive.interfaces.IWifiNetwork;

import java.util.ArrayList;
import java.util.List;

public class WifiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    /**
     * Backing list, also handed to the diff callback as its old list; it changes only inside
     * updateWiFiList.
     */
    List<IWifiNetwork> wiFiDataModelList;
    /**
     * Static, so all WifiAdapter instances share the listener set by the last constructor call.
     */
    private static WiFiAdapterListener onClickListener;

    public WifiAdapter(Context context, WiFiAdapterListener onClickListener) {
        this.wiFiDataModelList = new ArrayList<>();
        this.context = context;
        WifiAdapter.onClickListener = onClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new WifiAdapter.StandardViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.wifi_item, viewGroup, false));
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final WifiAdapter.StandardViewHolder standardViewHolder = (WifiAdapter.StandardViewHolder) viewHolder;
        final IWifiNetwork wiFi = wiFiDataModelList.get(position);

        standardViewHolder.txtItemName.setText(wiFi.getSsid());
        // Signal strength is split into 0–33 low, 34–66 mid and 67–100 high; for example, 50 gives
        // the mid icon. A value outside 0–100 matches no branch, and the image is not set during
        // that bind.
        if (wiFi.getSignalStrength() >= 0 && wiFi.getSignalStrength() <= 33) {
            standardViewHolder.imgWifi.setImageResource(R.drawable.wifi_low_icon);
        } else if (wiFi.getSignalStrength() >= 34 && wiFi.getSignalStrength() <= 66) {
            standardViewHolder.imgWifi.setImageResource(R.drawable.wifi_mid_icon);
        } else if (wiFi.getSignalStrength() >= 67 && wiFi.getSignalStrength() <= 100) {
            standardViewHolder.imgWifi.setImageResource(R.drawable.wifi_high_icon);
        }
    }

    @Override
    public int getItemCount() {
        return wiFiDataModelList.size();
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the list, including -1 from a tap on
     * an unbound row.
     */
    public IWifiNetwork getItem(int position) {
        return wiFiDataModelList.get(position);
    }

    public void updateWiFiList(List<IWifiNetwork> updatedNetworks) {
        // The diff must be calculated before clear, because the callback's old list is this same
        // list object; clearing first would compare against an empty list and dispatch only
        // inserts.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new WiFiDiffCallback(this.wiFiDataModelList, updatedNetworks));
        wiFiDataModelList.clear();
        wiFiDataModelList.addAll(updatedNetworks);
        // Dispatched only after the list holds the new data, so the rebinds the diff triggers read
        // the new items.
        diffResult.dispatchUpdatesTo(this);
    }

    public static class StandardViewHolder extends RecyclerView.ViewHolder {

        public TextView txtItemName;
        public ConstraintLayout layoutContainer;
        public ImageView imgWifi;

        public StandardViewHolder(@NonNull View itemView) {
            super(itemView);
            txtItemName = itemView.findViewById(R.id.txtItemName);
            imgWifi = itemView.findViewById(R.id.imgWifi);
            layoutContainer = itemView.findViewById(R.id.constraintMainContainer);
            layoutContainer.setOnClickListener(v -> onClickListener.onItemSelected(v, getAdapterPosition()));
        }
    }

    public interface WiFiAdapterListener {
        void onItemSelected(View view, int position);
    }


    /**
     * A row's identity is its SSID, while content equality uses the network object's own equals.
     * So a network that keeps its SSID but changes other data is reported as a change, not as a
     * removal plus an insertion.
     */
    private static class WiFiDiffCallback extends DiffUtil.Callback {
        private final List<IWifiNetwork> oldWiFiList;
        private final List<IWifiNetwork> newWiFiList;

        public WiFiDiffCallback(List<IWifiNetwork> oldWiFiList, List<IWifiNetwork> newWiFiList) {
            this.oldWiFiList = oldWiFiList;
            this.newWiFiList = newWiFiList;
        }

        @Override
        public int getOldListSize() {
            return oldWiFiList.size();
        }

        @Override
        public int getNewListSize() {
            return newWiFiList.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            // SSIDs in the old list must be non-null, since equals is called on them.
            return oldWiFiList.get(oldItemPosition).getSsid().equals(
                    newWiFiList.get(newItemPosition).getSsid());
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            return oldWiFiList.get(oldItemPosition).equals(
                    newWiFiList.get(newItemPosition));
        }

        @Nullable
        @Override
        public Object getChangePayload(int oldItemPosition, int newItemPosition) {
            // Returns the default null payload, so each changed row is rebound in full.
            return super.getChangePayload(oldItemPosition, newItemPosition);
        }
    }
}
