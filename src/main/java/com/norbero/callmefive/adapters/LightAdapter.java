/*
 * Shows a list of lights as tappable tiles, each with a name and an on/off icon over a background
 * whose opacity marks the state. updateLightList diffs the old and new lists with DiffUtil and
 * dispatches only the resulting changes, so unchanged tiles are not rebound. Taps on a tile's
 * background go to the listener with the adapter position. The tile does not switch state itself;
 * it changes only when a new list arrives.
 */
package com.norbero.callmefive.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.norbero.callmefive.R;
import com.norbero.callmefive.models.LightDataModel;

import java.util.ArrayList;
import java.util.List;

public class LightAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    List<LightDataModel> lightDataModelList = new ArrayList<>();


    Context context;
    public LightAdapterListener onClickListener;


    /**
     * The diff must be calculated before the list is cleared, because LightDiffCallback holds this
     * same list object as its old list rather than a copy; clearing first would leave the old list
     * empty.
     */
    public void updateLightList(List<LightDataModel> lightList) {

        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new LightDiffCallback(lightDataModelList, lightList));
        lightDataModelList.clear();
        lightDataModelList.addAll(lightList);
        diffResult.dispatchUpdatesTo(this);
    }


    public LightAdapter(Context mContext, LightAdapterListener listener) {
        context = mContext;
        this.onClickListener = listener;
    }


    @Override
    public int getItemCount() {
        return lightDataModelList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // infla l'item, che e' un file xml prodotto da noi
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lights_item, parent, false);
        return new StandardViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StandardViewHolder holderSettings = (StandardViewHolder) holder;
        LightDataModel light = lightDataModelList.get(position);


        // A name equal to the default activation string resource is shown as the lights
        // placeholder text; any other name is shown as is.
        if (light.getName() != null)
            holderSettings.txtItemType.setText(
                    light.getName().equals(context.getString(R.string.default_activation_1760_16)) ? context.getString(R.string.Activation_A007_Placeholder_Lights) : light.getName()
            );


        // On: full-opacity background and the on icon. Off: background at 0.12 alpha and the off
        // icon.
        if (light.isLightOn()) {
            holderSettings.imgItemBackground.setAlpha(1f);

            holderSettings.imgItem.setImageDrawable(
                    ResourcesCompat.getDrawable(context.getResources(), R.drawable.light_on_icon, null)
            );
        } else {
            holderSettings.imgItemBackground.setAlpha(0.12f);

            holderSettings.imgItem.setImageDrawable(
                    ResourcesCompat.getDrawable(context.getResources(), R.drawable.light_off_icon, null)
            );

        }


    }

    /**
     * Inner, non-static class, so its click handler reads the listener of the adapter that created
     * it.
     */
    public class StandardViewHolder extends RecyclerView.ViewHolder {
        public TextView txtItemType;
        public ImageView imgItemBackground;
        public ImageView imgItem;


        public StandardViewHolder(View itemView) {
            super(itemView);

            txtItemType = itemView.findViewById(R.id.txtItemType);

            imgItemBackground = itemView.findViewById(R.id.imgItemBackground);

            imgItem = itemView.findViewById(R.id.imgItem);


            imgItemBackground.setOnClickListener(view -> {
                onClickListener.onLightTapped(view, getAdapterPosition());
            });


        }
    }

    /**
     * Compares the old and new lists by position, using model equality for contents.
     */
    private static class LightDiffCallback extends DiffUtil.Callback {
        private final List<LightDataModel> oldLightsList;
        private final List<LightDataModel> newLightsList;

        public LightDiffCallback(List<LightDataModel> oldLightsList, List<LightDataModel> newLightsList) {
            this.oldLightsList = oldLightsList;
            this.newLightsList = newLightsList;
        }

        @Override
        public int getOldListSize() {
            return oldLightsList.size();
        }

        @Override
        public int getNewListSize() {
            return newLightsList.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            // Returning true for every pair makes DiffUtil treat old and new entries as the same
            // items. A size difference then shows up only as inserts or only as removes, never as
            // moves, and the matched pairs are checked by areContentsTheSame. For example, 3 old
            // and 5 new give 2 inserts and 3 pairs to compare.
            return true;
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            // Content equality relies on LightDataModel.equals; unequal pairs are reported as
            // changed and rebound.
            return oldLightsList.get(oldItemPosition).equals(newLightsList.get(newItemPosition));
        }

        @Nullable
        @Override
        public Object getChangePayload(int oldItemPosition, int newItemPosition) {
            // Returns the base result, so changed rows are rebound in full.
            return super.getChangePayload(oldItemPosition, newItemPosition);
        }
    }

    public interface LightAdapterListener {
        void onLightTapped(View view, int position);
    }


}
