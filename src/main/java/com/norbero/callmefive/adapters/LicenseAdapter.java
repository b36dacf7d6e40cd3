/*
 * Shows a display-only list of licenses, each row with an icon, a name, a description, a
 * subscription line and an optional expiry line. The adapter keeps its own list, which
 * updateLicensesList replaces all at once before every row is redrawn. Binding reads the strings
 * and dates from the model and formats the dates through DateUtils.
 */
package com.norbero.callmefive.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norbero.callmefive.R;
import com.norbero.callmefive.models.LicenseDataModel;
import com.norbero.callmefive.utility.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class LicenseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The adapter's own list: callers' entries are copied in, so later changes to a caller's list
     * do not reach the adapter until the next update.
     */
    private final ArrayList<LicenseDataModel> licensesList = new ArrayList<>();
    Context context;


    public LicenseAdapter(Context mContext) {
        context = mContext;

    }

    /**
     * Clears, copies the new entries in, then rebinds every row.
     */
    public void updateLicensesList(List<LicenseDataModel> activityList) {
        this.licensesList.clear();
        this.licensesList.addAll(activityList);
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return licensesList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // infla l'item, che e' un file xml prodotto da noi
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.license_item, parent, false);
        return new StandardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StandardViewHolder holderSettings = (StandardViewHolder) holder;
        LicenseDataModel licenseData = licensesList.get(position);

        // getIcon is used as a drawable resource id.
        holderSettings.imgLicenseStatus.setImageResource(licenseData.getIcon());


        holderSettings.txtLicenseTitle.setText(licenseData.getLicenseName());
        holderSettings.txtLicenseSubtitle.setText(licenseData.getLicenseDescription());

        // With a subscription date, the line reads the signed label, a space and the formatted
        // date. Without one, it shows the not-subscribed string in the body1_bold text style.
        if (licenseData.getDateSubscription() != null)
            holderSettings.txtLicenseSubscribedAt.setText(String.format("%s %s",
                    context.getString(R.string.DeviceConfiguration_License_Signed),
                    DateUtils.formattedDateWithDefaultLocale(licenseData.getDateSubscription())));
        else {
            holderSettings.txtLicenseSubscribedAt.setText(String.format(context.getString(R.string.Service_NotSubscribed)));
            holderSettings.txtLicenseSubscribedAt.setTextAppearance(R.style.body1_bold);
        }

        // The expiry line is shown only when an expiration date exists and is GONE otherwise, so a
        // row without it collapses that space.
        if (licenseData.getDateExpiration() != null) {
            holderSettings.txtLicenseExpireAt.setText(String.format("%s %s",
                    context.getString(R.string.DeviceConfiguration_License_Expiring),
                    DateUtils.formattedDateWithDefaultLocale(licenseData.getDateExpiration())));
            holderSettings.txtLicenseExpireAt.setVisibility(View.VISIBLE);
        } else {
            holderSettings.txtLicenseExpireAt.setVisibility(View.GONE);
        }

    }

    /**
     * Holds the looked-up row views; no click handling is wired, so rows are display only.
     */
    public static class StandardViewHolder extends RecyclerView.ViewHolder {
        public TextView txtLicenseTitle, txtLicenseSubtitle, txtLicenseSubscribedAt, txtLicenseExpireAt;
        public ImageView imgLicenseStatus;


        public StandardViewHolder(View itemView) {
            super(itemView);


            txtLicenseTitle = itemView.findViewById(R.id.txtBoxAvatarLicenseTitle);
            txtLicenseSubtitle = itemView.findViewById(R.id.txtBoxAvatarLicenseSubtitle);
            txtLicenseSubscribedAt = itemView.findViewById(R.id.txtBoxAvatarLicenseSubscribedAt);
            txtLicenseExpireAt = itemView.findViewById(R.id.txtBoxAvatarLicenseExpirationAt);
            imgLicenseStatus = itemView.findViewById(R.id.imgAvatarLicense);

        }
    }


}
