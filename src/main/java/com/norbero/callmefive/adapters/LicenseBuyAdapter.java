/*
 * Lists licenses that can be bought, each row with a store title, a store description and an
 * underlined purchase label that carries the formatted price. A tap on that label reports the row
 * position through a static listener set by the constructor. The most recently created adapter's
 * listener therefore receives taps from every holder.
 */
package com.norbero.callmefive.adapters;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norbero.callmefive.R;
import com.norbero.callmefive.models.LicenseDataModel;

import java.util.ArrayList;
import java.util.List;

public class LicenseBuyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final ArrayList<LicenseDataModel> licensesList = new ArrayList<>();
    /**
     * Static so the static holder can reach it; each constructor call replaces it.
     */
    public static LicenseAdapterListener onClickListener;
    Context context;


    public LicenseBuyAdapter(Context mContext, LicenseAdapterListener adapterListener) {
        context = mContext;
        this.onClickListener = adapterListener;

    }

    /**
     * The parameter shadows the field; the this-qualified name is the adapter's own list, so the
     * given entries are copied into it.
     */
    public void updateLicensesList(List<LicenseDataModel> licensesList) {
        this.licensesList.clear();
        this.licensesList.addAll(licensesList);
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return licensesList.size();
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {  // infla l'item, che e' un file xml prodotto da noi
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.license_buy_item, parent, false);
        return new StandardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        LicenseBuyAdapter.StandardViewHolder holderSettings = (StandardViewHolder) holder;
        LicenseDataModel license = licensesList.get(position);

        holderSettings.txtLicenseTitle.setText(license.getLicenseStoreTitle());
        holderSettings.txtLicenseSubtitle.setText(license.getLicenseStoreDescription());

        // The purchase text is the label string, a space and the price, with one underline span
        // over its whole length, from 0 to length().
        SpannableString spanString = new SpannableString(context.getString(R.string.DeviceConfiguration_License_Purchase) + " " + license.getFormattedPrice());
        spanString.setSpan(new UnderlineSpan(), 0, spanString.length(), 0);
        holderSettings.txtPurchase.setText(spanString);
    }

    public static class StandardViewHolder extends RecyclerView.ViewHolder {
        public TextView txtLicenseTitle, txtLicenseSubtitle, txtPurchase;


        public StandardViewHolder(@NonNull View itemView) {
            super(itemView);
            txtLicenseTitle = itemView.findViewById(R.id.txtLicenseStoreTitle);
            txtLicenseSubtitle = itemView.findViewById(R.id.txtLicenseStoreSubtitle);
            txtPurchase = itemView.findViewById(R.id.txtLicenseStorePrice);
            // Only the purchase text is clickable, and the position passed is the one the holder
            // has at tap time.
            txtPurchase.setOnClickListener(view -> {
                onClickListener.onRenewLicenseTapped(view, getAdapterPosition());
            });

        }
    }

    public interface LicenseAdapterListener {
        void onRenewLicenseTapped(View view, int position);
    }


}
