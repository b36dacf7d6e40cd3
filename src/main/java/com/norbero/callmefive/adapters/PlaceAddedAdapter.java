/*
 * Lists the places the user has added, one added_place_item row per PlaceDataModel. Each row has a
 * bell icon showing whether the place is enabled and a red dot for places with a warning.
 * updatePlacesList copies the caller's list and redraws all rows. Each row sends two separate taps
 * to the static listener with its adapter position: the bell to onEnableDisableTapped and the box
 * to onItemTapped.
 */
package com.norbero.callmefive.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.norbero.callmefive.R;
import com.norbero.callmefive.models.PlaceDataModel;

import java.util.ArrayList;
import java.util.List;

public class PlaceAddedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Static, so the listener from the most recent construction receives taps from every holder of
     * this class.
     */
    public static PlaceAddedAdapterListener onClickListener;
    Context context;

    public PlaceAddedAdapter(Context context,
                             PlaceAddedAdapterListener listener){
        this.context = context;
        onClickListener = listener;
    }

    private final ArrayList<PlaceDataModel> placesList = new ArrayList<>();

    /**
     * Copies into the adapter's own list, so later edits to the caller's list appear only after
     * another call.
     */
    public void updatePlacesList(List<PlaceDataModel> placesList) {
        this.placesList.clear();
        this.placesList.addAll(placesList);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                      int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.added_place_item, parent, false);
        return new PlaceAddedAdapter.StandardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,
                                 int position) {

        final StandardViewHolder horizontalHolder
                = (StandardViewHolder) holder;

        final PlaceDataModel item = this.placesList.get(position);
        horizontalHolder.txtItemName.setText(item.getItemName());

        // Enabled places get the enabled bell and disabled ones the disabled bell; setting it on
        // every bind keeps recycled holders correct.
        int imageResource = !item.isDisabled() ? R.drawable.circular_bell_enabled_icon : R.drawable.circular_bell_disabled_icon;
        horizontalHolder.imgPlaceActive.setBackground(context.getResources().getDrawable(imageResource, null));

        // INVISIBLE rather than GONE keeps the dot's space, so the row layout does not shift
        // between places with and without a warning.
        int warningImageVisibility = item.hasWarning() ? View.VISIBLE : View.INVISIBLE;
        horizontalHolder.imgRedDot.setVisibility(warningImageVisibility);
    }

    @Override
    public int getItemCount() {
        return this.placesList.size();
    }

    public static class StandardViewHolder extends RecyclerView.ViewHolder {
        public TextView txtItemName;
        public ImageView imgPlaceActive;
        public ImageView imgRedDot;
        public ConstraintLayout mainContainer;

        public StandardViewHolder(@NonNull final View itemView) {
            super(itemView);

            txtItemName = itemView.findViewById(R.id.txtItemName);
            imgPlaceActive = itemView.findViewById(R.id.imgPlaceActive);
            imgRedDot = itemView.findViewById(R.id.imgRedDot);
            mainContainer = itemView.findViewById((R.id.layoutBoxContainer));

            // A tap on the bell reports onEnableDisableTapped, while a tap on layoutBoxContainer
            // reports onItemTapped.
            imgPlaceActive.setOnClickListener(view -> onClickListener.onEnableDisableTapped(view, getAdapterPosition()));
            mainContainer.setOnClickListener(view -> onClickListener.onItemTapped(view, getAdapterPosition()));
        }
    }

    public interface PlaceAddedAdapterListener {
        void onEnableDisableTapped(View view, int position);
        void onItemTapped(View view, int position);
    }
}
