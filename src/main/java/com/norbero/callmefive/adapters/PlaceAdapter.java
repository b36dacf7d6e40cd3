/*
 * Shows a list of places in a RecyclerView, one place_item row per PlaceDataModel, with one place
 * marked as current. Callers push data through updatePlacesList and set the current place through
 * setCurrentSdkPlaceId. onBindViewHolder compares each row's SDK place id with that value to
 * choose bold text and a checked icon. Taps on a row's main container go to the static listener
 * with the row's adapter position, which indexes the list passed in most recently.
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
import com.norbero.callmesdk.interfaces.IPlace;

import java.util.ArrayList;
import java.util.List;

public class PlaceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Static, so every construction replaces it for all StandardViewHolder instances, including
     * holders created by an earlier adapter.
     */
    public static PlaceAdapterListener onClickListener;
    Context context;
    /**
     * A row is drawn as current only when its item's SDK place id equals this value.
     */
    private String currentSdkPlaceId = "";

    public PlaceAdapter(Context context,
                        PlaceAdapterListener listener){
        this.context = context;
        onClickListener = listener;
    }

    private final ArrayList<PlaceDataModel> placesList = new ArrayList<>();

    /**
     * The given list is copied into the adapter's own list, so later edits to the caller's list
     * show only after another call; notifyDataSetChanged then rebinds every visible row.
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
                .inflate(R.layout.place_item, parent, false);
        return new PlaceAdapter.StandardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,
                                 int position) {

        final StandardViewHolder horizontalHolder
                = (StandardViewHolder) holder;

        final PlaceDataModel item = this.placesList.get(position);
        horizontalHolder.txtItemName.setText(item.getItemName());

        // Both branches set the text style and the background because recycled holders keep
        // whatever the previous row set.
        if(currentSdkPlaceId.equals(item.getSdkIdPlace())) {
            horizontalHolder.txtItemName.setTextAppearance(R.style.body2_bold);
            horizontalHolder.imgPlace.setBackground(context.getResources().getDrawable(R.drawable.place_icon_checked, null));
        } else {
            horizontalHolder.txtItemName.setTextAppearance(R.style.body2_regular);
            horizontalHolder.imgPlace.setBackground(context.getResources().getDrawable(R.drawable.place_icon, null));
        }

        // Visibility is set both ways for the same reason: otherwise a disabled row's icon would
        // stay on a reused holder.
        int disabledPlaceImageVisibility = item.isDisabled() ? View.VISIBLE : View.GONE;
        horizontalHolder.imgDisabled.setVisibility(disabledPlaceImageVisibility);

        // The unreachable icon is shown only when the place's interaction availability is
        // UNAVAILABLE; any other value hides it.
        int unrecheableImageVisibility = item.getPlace().getInteractionAvailability()!= IPlace.InteractionAvailability.UNAVAILABLE ? View.GONE : View.VISIBLE;
        horizontalHolder.imgUncontactableLocation.setVisibility(unrecheableImageVisibility);
    }

    @Override
    public int getItemCount() {
        return this.placesList.size();
    }

    public static class StandardViewHolder extends RecyclerView.ViewHolder {
        public TextView txtItemName;
        public ImageView imgPlace;
        public ConstraintLayout constraintMainContainer;

        public ImageView imgDisabled;
        public ImageView imgUncontactableLocation;

        public StandardViewHolder(@NonNull final View itemView) {
            super(itemView);

            txtItemName = itemView.findViewById(R.id.txtItemName);
            imgPlace = itemView.findViewById(R.id.imgPlace);

            imgDisabled = itemView.findViewById(R.id.imgDisabled);
            imgUncontactableLocation = itemView.findViewById(R.id.imgUncontactableLocation);

            constraintMainContainer = itemView.findViewById(R.id.constraintMainContainer);
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the data is being
            // rebuilt, so the listener can receive -1.
            constraintMainContainer.setOnClickListener(view -> {
                onClickListener.onItemTapped(view, getAdapterPosition());
            });
        }
    }

    /**
     * Stores the id without notifying RecyclerView, so rows change only when rebound, for example
     * after updatePlacesList.
     */
    public void setCurrentSdkPlaceId(String currentSdkPlaceId) {
        this.currentSdkPlaceId = currentSdkPlaceId;
    }

    public interface PlaceAdapterListener {
        void onItemTapped(View view, int position);
    }
}
