/*
 * Lists Wi-Fi networks by SSID and reports taps on a row through a listener. The list passed to
 * the constructor is kept as is, and the listener is static, so each new adapter replaces the
 * listener used by all existing holders.
 */
package com.norbero.callmefive.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.norbero.callmefive.R;
import com.norbero.callmefive.models.WifiDataModel;

import java.util.ArrayList;
import java.util.List;

public class OldWifiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * The same list object the caller passed, so the caller must notify the adapter after changing
     * it.
     */
    List<WifiDataModel> items;
    Context context;
    public static WifiAdapterListener onClickListener;


    public OldWifiAdapter(ArrayList<WifiDataModel> list, Context context, WifiAdapterListener listener) {
        items = list;
        this.context = context;
        onClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        // infla l'item, che e' un file xml prodotto da noi
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wifi_item, parent, false);
        return new StandardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        StandardViewHolder holderSettings = (StandardViewHolder) holder;
        WifiDataModel wifiConfiguration = items.get(position);

        // Only the SSID is bound; no other field of the model is shown.
        holderSettings.txtItemName.setText(wifiConfiguration.getSsid());

    }


    public static class StandardViewHolder extends RecyclerView.ViewHolder {
        public TextView txtItemName;
        public ConstraintLayout layoutContainer;


        public StandardViewHolder(View itemView) {
            super(itemView);

            txtItemName = itemView.findViewById(R.id.txtItemName);


            layoutContainer = itemView.findViewById(R.id.constraintMainContainer);

            // The whole container is the tap target, and the position reported is the one the
            // holder has at tap time.
            layoutContainer.setOnClickListener(view -> {
                onClickListener.onItemTapped(view, getAdapterPosition());

            });


        }
    }

    public interface WifiAdapterListener {
        void onItemTapped(View view, int position);
    }
}
