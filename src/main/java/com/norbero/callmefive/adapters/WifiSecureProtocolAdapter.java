/*
 * Shows a list of protocol name strings in a RecyclerView, one text row each. updateWiFiList swaps
 * in a new list through DiffUtil, and row taps report their positions through
 * WiFiSecureProtocolAdapterListener. getItem turns a tapped position back into its string.
 */
package com.norbero.callmefive.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.norbero.callmefive.R;

import java.util.ArrayList;
import java.util.List;

public class WifiSecureProtocolAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    /**
     * Backing list, which is also the old list given to the diff callback; it must still hold the
     * old strings when the diff is computed.
     */
    List<String> protocolsDataModelList;
    /**
     * Static and shared across all instances; each constructor call overwrites it.
     */
    private static WiFiSecureProtocolAdapterListener onClickListener;

    public WifiSecureProtocolAdapter(Context context, WifiSecureProtocolAdapter.WiFiSecureProtocolAdapterListener onClickListener) {
        this.protocolsDataModelList = new ArrayList<>();
        this.context = context;
        WifiSecureProtocolAdapter.onClickListener = onClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new WifiSecureProtocolAdapter.StandardViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.wifi_secure_protocol_item, viewGroup, false));
    }




    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final WifiSecureProtocolAdapter.StandardViewHolder standardViewHolder = (WifiSecureProtocolAdapter.StandardViewHolder) viewHolder;
        final String secureProtocol = protocolsDataModelList.get(position);

        standardViewHolder.txtItemName.setText(secureProtocol);

    }

    @Override
    public int getItemCount() {
        return protocolsDataModelList.size();
    }

    /**
     * The position must be inside the list; -1 from a tap on a detached row throws
     * IndexOutOfBoundsException.
     */
    public String getItem(int position) {
        return protocolsDataModelList.get(position);
    }

    public void updateWiFiList(List<String> updatedProtocols) {
        // Calculated while the backing list still holds the old strings, because the callback
        // keeps a reference to that same list, not a snapshot of it.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new WifiSecureProtocolAdapter.WiFiDiffCallback(this.protocolsDataModelList, updatedProtocols));
        protocolsDataModelList.clear();
        protocolsDataModelList.addAll(updatedProtocols);
        // Sent after the new strings are in place, so rebinding reads them.
        diffResult.dispatchUpdatesTo(this);
    }

    public static class StandardViewHolder extends RecyclerView.ViewHolder {

        public TextView txtItemName;
        public ConstraintLayout layoutContainer;

        public StandardViewHolder(@NonNull View itemView) {
            super(itemView);
            txtItemName = itemView.findViewById(R.id.txtItemName);
            layoutContainer = itemView.findViewById(R.id.constraintMainContainer);
            // The position is read when the row is tapped, so it follows moves made by earlier
            // diff updates.
            layoutContainer.setOnClickListener(v -> onClickListener.onItemSelected(v, getAdapterPosition()));
        }
    }

    public interface WiFiSecureProtocolAdapterListener {
        void onItemSelected(View view, int position);
    }


    /**
     * Strings have no separate identity, so both checks use equals: an equal string is the same,
     * unchanged row, and a renamed entry appears as a removal plus an insertion. For example, old
     * [WPA2, WEP] and new [WPA2, WPA3] keep row 0 and replace row 1.
     */
    private static class WiFiDiffCallback extends DiffUtil.Callback {
        private final List<String> oldWiFiList;
        private final List<String> newWiFiList;

        public WiFiDiffCallback(List<String> oldWiFiList, List<String> newWiFiList) {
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
            return oldWiFiList.get(oldItemPosition).equals(
                    newWiFiList.get(newItemPosition));
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            return oldWiFiList.get(oldItemPosition).equals(
                    newWiFiList.get(newItemPosition));
        }

        @Nullable
        @Override
        public Object getChangePayload(int oldItemPosition, int newItemPosition) {
            // Default null payload, so any reported change rebinds the whole row.
            return super.getChangePayload(oldItemPosition, newItemPosition);
        }
    }
}
