/*
 * Shows devices as title-and-subtitle cards in a RecyclerView, reading directly from the list
 * passed to the constructor. Binding fills the two texts from DeviceDataModel. A tap anywhere on
 * the card container is reported through the static onClickListener with the holder's current
 * adapter position.
 */
package com.norbero.callmefive.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.norbero.callmefive.R;
import com.norbero.callmefive.models.DeviceDataModel;

import java.util.ArrayList;
import java.util.List;

public class DeviceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface DeviceAdapterListener {
        void onItemTapped(View v, int position);
    }

    public static DeviceAdapterListener onClickListener;

    /**
     * Same list object the caller passed in; size changes made by the caller need a notify call on
     * this adapter before the RecyclerView lays out again.
     */
    List<DeviceDataModel> items;
    Context context;

    public DeviceAdapter(ArrayList<DeviceDataModel> devicesList, Context context, DeviceAdapterListener onClickListener) {
        this.items = devicesList;
        this.context = context;
        // Stored in the static field, so a later DeviceAdapter replaces the listener used by every
        // holder of this class.
        DeviceAdapter.onClickListener = onClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.device_item, parent, false);
        return new DeviceAdapter.StandardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DeviceAdapter.StandardViewHolder standardViewHolder = (DeviceAdapter.StandardViewHolder) holder;
        final DeviceDataModel device = items.get(position);
        standardViewHolder.txtItemName.setText(device.getItemName());
        standardViewHolder.txtItemDescription.setText(device.getItemDescription());

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class StandardViewHolder extends RecyclerView.ViewHolder {
        public TextView txtItemName;
        public TextView txtItemDescription;
        public ConstraintLayout mainContainer;

        public StandardViewHolder(@NonNull View itemView) {
            super(itemView);
            // The fields named txtItemName and txtItemDescription are bound to the txtItemTitle
            // and txtItemSubtitle views of device_item.
            txtItemName = itemView.findViewById(R.id.txtItemTitle);
            txtItemDescription = itemView.findViewById(R.id.txtItemSubtitle);
            mainContainer = itemView.findViewById(R.id.layoutBoxContainer);
            // Set once per holder; getAdapterPosition is read at tap time so a recycled holder
            // reports its current row, or NO_POSITION (-1) if the row is leaving the adapter.
            mainContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DeviceAdapter.onClickListener.onItemTapped(v, getAdapterPosition());

                }
            });
        }
    }
}
