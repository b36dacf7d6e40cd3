/*
 * Displays device system names as a single-choice selector in a RecyclerView, with the selected
 * row in bold. updateSystemList replaces the names. A tap on a row first notifies the static
 * listener and then moves currentPosition, which redraws every row so the bold style follows the
 * selection.
 */
package com.norbero.callmefive.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norbero.callmefive.R;

import java.util.ArrayList;
import java.util.List;

public class DeviceSystemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface DeviceSystemAdapterListener {
        void onItemTapped(View v, int position);
    }

    /**
     * Index of the bold row; it starts at 0, so the first name shows as selected before any tap,
     * and updateSystemList does not reset it.
     */
    private int currentPosition = 0;

    private final ArrayList<String> deviceSystems = new ArrayList<>();

    public static DeviceSystemAdapterListener onClickListener;
    Context context;

    public DeviceSystemAdapter(Context context, DeviceSystemAdapterListener listener) {

        this.context = context;
        onClickListener = listener;

    }

    /**
     * Copies the names into the adapter's own list and rebinds every row.
     */
    public void updateSystemList(List<String> newListOfGroups) {
        deviceSystems.clear();
        deviceSystems.addAll(newListOfGroups);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.device_system_item, parent, false);
        return new StandardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        StandardViewHolder standardViewHolder = (StandardViewHolder) holder;

        String deviceSystemName = deviceSystems.get(position);

        standardViewHolder.txtItemName.setText(deviceSystemName);
        // The listener is reattached on each bind. Order matters: onItemTapped runs before
        // setCurrentPosition, so a listener calling getCurrentPosition still sees the old
        // selection. For example, tapping row 2 while row 0 is bold reports position 2 while
        // getCurrentPosition returns 0.
        holder.itemView.setOnClickListener((v) -> {
            onClickListener.onItemTapped(v, holder.getAdapterPosition());
            setCurrentPosition(holder.getAdapterPosition());
        });

        // Both branches set a style because a recycled holder may still carry the bold style from
        // another row.
        if (position == currentPosition) {
            standardViewHolder.txtItemName.setTextAppearance(R.style.body2_bold);
        } else {
            standardViewHolder.txtItemName.setTextAppearance(R.style.body2_regular);
        }

    }

    @Override
    public int getItemCount() {
        return deviceSystems.size();
    }

    public static class StandardViewHolder extends RecyclerView.ViewHolder {
        public TextView txtItemName;

        public StandardViewHolder(@NonNull View itemView) {
            super(itemView);
            txtItemName = itemView.findViewById(R.id.txtItemName);
        }
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * notifyDataSetChanged rebinds all rows, so the old bold row turns regular and the new one
     * turns bold.
     */
    private void setCurrentPosition(int position) {
        currentPosition = position;
        notifyDataSetChanged();
    }
}
