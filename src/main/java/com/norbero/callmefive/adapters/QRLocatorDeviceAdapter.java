/*
 * Lists QR locator devices as qrlocator_device_item rows, each with a name, a device image and a
 * separator. The separator is drawn below every row except the last. The constructor and
 * updateItemsList copy the given devices into the adapter's own list, and updateItemsList also
 * redraws all rows. Taps on a row's container go to the static listener with the row's adapter
 * position.
 */
package com.norbero.callmefive.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.norbero.callmefive.R;
import com.norbero.callmefive.models.QRLocatorDeviceDataModel;

import java.util.ArrayList;
import java.util.List;

public class QRLocatorDeviceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    /**
     * Static, so the listener passed to the latest constructor handles taps from every holder of
     * this class.
     */
    public static QRLocatorDeviceAdapterListener onClickListener;
    List<QRLocatorDeviceDataModel> items;
    /**
     * Static, and reassigned on every construction from the private "NorberoShared" preferences
     * file.
     */
    public static SharedPreferences _sharedPref;

    public QRLocatorDeviceAdapter(ArrayList<QRLocatorDeviceDataModel> items,
                                  Context context,
                                  QRLocatorDeviceAdapterListener listener) {
        // The devices are copied, so the caller's list can change later without affecting what is
        // shown.
        this.items = new ArrayList<>();
        this.items.clear();
        this.items.addAll(items);
        this.context = context;
        onClickListener = listener;
        _sharedPref = context.getSharedPreferences("NorberoShared", Context.MODE_PRIVATE);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                      int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.qrlocator_device_item, parent, false);
        return new QRLocatorDeviceAdapter.StandardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,
                                 int position) {
        final StandardViewHolder qrLocatorHolder = (StandardViewHolder) holder;

        final QRLocatorDeviceDataModel item = this.items.get(position);
        qrLocatorHolder.txtItemName.setText(item.getDeviceName());
        qrLocatorHolder.imgDevice.setBackground(item.getDeviceImageResource());

        // Reset to visible first because a recycled holder may have been the last row before. With
        // three items, rows 0 and 1 show the separator and row 2 hides it.
        qrLocatorHolder.imgSeparator.setVisibility(View.VISIBLE);

        if(position == items.size() - 1)
            qrLocatorHolder.imgSeparator.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public static class StandardViewHolder extends RecyclerView.ViewHolder {
        public TextView txtItemName;
        public ImageView imgDevice;
        public ConstraintLayout constraintMainContainer;
        public ImageView imgSeparator;

        public StandardViewHolder(@NonNull final View itemView) {
            super(itemView);

            txtItemName = itemView.findViewById(R.id.txtItemName);
            imgDevice = itemView.findViewById(R.id.imgDevice);
            constraintMainContainer = itemView.findViewById(R.id.constraintMainContainer);
            imgSeparator = itemView.findViewById(R.id.imgSeparator);
            constraintMainContainer.setOnClickListener(view -> {
                onClickListener.onItemTapped(view, getAdapterPosition());
            });
        }
    }


    /**
     * notifyDataSetChanged rebinds every row, so the row that was last before an append gets its
     * separator back.
     */
    public void updateItemsList(List<QRLocatorDeviceDataModel> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public interface QRLocatorDeviceAdapterListener {
        void onItemTapped(View view, int position);
    }
}
