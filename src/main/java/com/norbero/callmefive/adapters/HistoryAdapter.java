/*
 * Feeds a RecyclerView with a history list in which each entry is drawn as a header, a normal item
 * or a footer, all from one row layout, by switching which views are visible. Callers replace the
 * whole list through updateHistoryList, and onBindViewHolder picks the look from the entry's
 * header time and item time strings. The row and action-icon click handlers pick the callback from
 * the entry's item type instead. The list and the listener are static, so every HistoryAdapter
 * instance and every holder read the same ones, and creating a new adapter replaces both.
 */
package com.norbero.callmefive.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.norbero.callmefive.R;
import com.norbero.callmefive.models.HistoryDataModel;

import java.util.ArrayList;
import java.util.List;

public class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Static so the static nested StandardViewHolder can reach it; each constructor call
     * overwrites it for all instances and all existing holders.
     */
    static public HistoryAdapterListener onClickListener;
    /**
     * Static for the same reason as the listener: the holder click handlers index into it with
     * their adapter position. Each constructor call swaps in a fresh empty list shared by every
     * instance.
     */
    static List<HistoryDataModel> historyList;
    Context context;

    /**
     * Empties the shared list, copies the given entries in and asks the RecyclerView to rebind
     * every row; no per-item change or animation is computed.
     */
    public void updateHistoryList(List<HistoryDataModel> historyList) {
        this.historyList.clear();
        this.historyList.addAll(historyList);
        this.notifyDataSetChanged();
    }

    /**
     * Replacing the shared list here means rows from an earlier adapter disappear until
     * updateHistoryList is called again.
     */
    public HistoryAdapter(Context mContext, HistoryAdapterListener onClickListener) {
        historyList = new ArrayList<>();
        context = mContext;
        this.onClickListener = onClickListener;
    }

    @Override
    public int getItemCount() {
        return historyList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // infla l'item, che e' un file xml prodotto da noi
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.history_item, parent, false);
        // Every view type gets the same holder; headers, items and footers differ only in the
        // visibility set at bind time.
        return new StandardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StandardViewHolder holderSettings = (StandardViewHolder) holder;
        HistoryDataModel history = historyList.get(position);

        // se header Time e' settato significa che l'entry e' un header
        if ((history.getHeaderTime() != null && !history.getHeaderTime().isEmpty())) {
            // Header rows show only the header texts and the vertical bar. Item views are
            // INVISIBLE rather than GONE, so they still take up their space in the layout, while
            // the action icon and the middle description are GONE and take none.
            holderSettings.txtHeaderTime.setText(history.getHeaderTime());
            holderSettings.txtHeaderName.setText(history.getHeaderTitle());
            holderSettings.txtHeaderName.setVisibility(View.VISIBLE);
            holderSettings.txtHeaderTime.setVisibility(View.VISIBLE);
            holderSettings.txtItemName.setVisibility(View.INVISIBLE);
            holderSettings.txtItemTime.setVisibility(View.INVISIBLE);
            holderSettings.txtItemDescription.setVisibility(View.INVISIBLE);
            holderSettings.imgItem.setVisibility(View.INVISIBLE);
            holderSettings.imgAction.setVisibility(View.GONE);
            holderSettings.imgVerticalBar.setVisibility(View.VISIBLE);
            holderSettings.txtItemMiddleDescription.setVisibility(View.GONE);
        }
        // itemTime settato: si tratta di un elemento normale
        else if ((history.getHeaderTime() != null && !history.getHeaderTime().isEmpty()) || (history.getItemTime() != null && !history.getItemTime().isEmpty())) {
            // Reached when the header time is null or empty and the item time is non-empty.
            holderSettings.txtHeaderName.setVisibility(View.INVISIBLE);
            holderSettings.txtHeaderTime.setVisibility(View.INVISIBLE);
            holderSettings.txtItemName.setVisibility(View.VISIBLE);
            holderSettings.txtItemTime.setVisibility(View.VISIBLE);
            holderSettings.txtItemDescription.setVisibility(View.VISIBLE);
            // The middle line appears only for a non-null, non-empty middle description; otherwise
            // it is GONE so it leaves no gap.
            if (history.getItemMiddleDescription() != null && !history.getItemMiddleDescription().equals("")) {
                holderSettings.txtItemMiddleDescription.setVisibility(View.VISIBLE);
                holderSettings.txtItemMiddleDescription.setText(history.getItemMiddleDescription());
            } else {
                holderSettings.txtItemMiddleDescription.setVisibility(View.GONE);
            }
            holderSettings.imgItem.setVisibility(View.VISIBLE);

            holderSettings.imgItem.setImageDrawable(history.getHistoryItemImageResource());
            holderSettings.txtItemName.setText(history.getItemName());
            holderSettings.txtItemDescription.setText(history.getItemDescription());
            holderSettings.txtItemTime.setText(history.getItemTime());
            holderSettings.imgVerticalBar.setVisibility(View.VISIBLE);


            // The action icon is shown only when the entry carries a button drawable; with a null
            // drawable it is GONE and cannot receive taps.
            if (history.getHistoryButtonItemImageResource() != null) {
                holderSettings.imgAction.setVisibility(View.VISIBLE);
                holderSettings.imgAction.setImageDrawable(history.getHistoryButtonItemImageResource());
            } else {
                holderSettings.imgAction.setVisibility(View.GONE);
            }
            // Alarm entries get the reddish description colour and the rest get the translucent
            // white. Both branches set a colour, so a recycled holder never keeps the previous
            // row's colour.
            if (history.isAlarm())
                holderSettings.txtItemDescription.setTextColor(context.getResources().getColor(R.color.gray_red_color_500, null));
            else
                holderSettings.txtItemDescription.setTextColor(context.getResources().getColor(R.color.white_alpha_70, null));

            // New items show their time in full white and older ones in the translucent white,
            // again set on both branches for recycled holders.
            if (history.isNewItem())
                holderSettings.txtItemTime.setTextColor(context.getResources().getColor(R.color.white, null));
            else
                holderSettings.txtItemTime.setTextColor(context.getResources().getColor(R.color.white_alpha_70, null));


        } else {
            // header nullo e itemTime nullo? si tratta di un footer
            holderSettings.txtHeaderName.setVisibility(View.GONE);
            holderSettings.txtHeaderTime.setVisibility(View.GONE);
            holderSettings.txtItemName.setVisibility(View.GONE);
            holderSettings.txtItemTime.setVisibility(View.GONE);
            holderSettings.txtItemDescription.setVisibility(View.GONE);
            holderSettings.imgItem.setVisibility(View.GONE);
            holderSettings.imgAction.setVisibility(View.GONE);
            holderSettings.imgVerticalBar.setVisibility(View.GONE);
            holderSettings.txtItemMiddleDescription.setVisibility(View.GONE);
        }
    }

    /**
     * Static nested holder, so it reaches the adapter's data only through the static list and
     * listener.
     */
    public static class StandardViewHolder extends RecyclerView.ViewHolder {
        public TextView txtHeaderTime;
        public TextView txtHeaderName;
        public TextView txtItemTime;
        public TextView txtItemName;
        public TextView txtItemDescription;
        public TextView txtItemMiddleDescription;
        public ImageView imgItem;
        public ImageView imgAction;
        public ImageView imgVerticalBar;
        public ConstraintLayout constraintLayoutItem;


        /**
         * Looks up each child once and wires two click handlers that read the entry's type at tap
         * time, not at bind time, so they follow the current list contents.
         */
        public StandardViewHolder(View itemView) {
            super(itemView);
            txtHeaderTime = itemView.findViewById(R.id.txtHeaderTime);
            txtHeaderName = itemView.findViewById(R.id.txtHeaderName);
            txtItemTime = itemView.findViewById(R.id.txtItemTime);
            txtItemName = itemView.findViewById(R.id.txtItemName);
            txtItemDescription = itemView.findViewById(R.id.txtItemDescription);
            txtItemMiddleDescription = itemView.findViewById(R.id.txtItemMiddleDescription);


            imgItem = itemView.findViewById(R.id.imgItem);
            imgAction = itemView.findViewById(R.id.imgAction);
            imgVerticalBar = itemView.findViewById(R.id.imgVerticalBar);
            constraintLayoutItem = itemView.findViewById(R.id.constraintLayoutItem);
            itemView.findViewById(R.id.imgAction).setOnClickListener(view -> {
                // A holder without an adapter position, for example while its row is being
                // removed, ignores the tap, so the list is never indexed with NO_POSITION.
                if (getAdapterPosition() == RecyclerView.NO_POSITION)
                    return;
                HistoryDataModel entry = historyList.get(getAdapterPosition());
                // Header, footer and no_action entries ignore taps on the action icon.
                if (entry.getItemType() == HistoryDataModel.type.header)
                    return;
                if (entry.getItemType() == HistoryDataModel.type.footer)
                    return;
                if (entry.getItemType() == HistoryDataModel.type.no_action)
                    return;
                // On the action icon a video entry calls onCameraTapped, audio calls onPhoneTapped
                // and alarm calls onAlarmTapped; any other type does nothing.
                if (entry.getItemType() == HistoryDataModel.type.video)
                    onClickListener.onCameraTapped(view, getAdapterPosition());
                else if (entry.getItemType() == HistoryDataModel.type.audio)
                    onClickListener.onPhoneTapped(view, getAdapterPosition());
                else if (entry.getItemType() == HistoryDataModel.type.alarm)
                    onClickListener.onAlarmTapped(view, getAdapterPosition());
            });

            // Taps on the row itself are filtered the same way, but a video entry calls
            // onItemTapped instead of onCameraTapped. Audio and alarm go to the same callbacks as
            // the icon.
            itemView.findViewById(R.id.constraintLayoutItem).setOnClickListener(view -> {
                if (getAdapterPosition() == RecyclerView.NO_POSITION)
                    return;
                HistoryDataModel entry = historyList.get(getAdapterPosition());
                if (entry.getItemType() == HistoryDataModel.type.header)
                    return;
                if (entry.getItemType() == HistoryDataModel.type.footer)
                    return;
                if (entry.getItemType() == HistoryDataModel.type.no_action)
                    return;
                if (entry.getItemType() == HistoryDataModel.type.video)
                    onClickListener.onItemTapped(view, getAdapterPosition());
                else if (entry.getItemType() == HistoryDataModel.type.audio)
                    onClickListener.onPhoneTapped(view, getAdapterPosition());
                else if (entry.getItemType() == HistoryDataModel.type.alarm)
                    onClickListener.onAlarmTapped(view, getAdapterPosition());


            });


        }
    }


    /**
     * Each callback gets the tapped view and the adapter position, which indexes the list last
     * passed to updateHistoryList.
     */
    public interface HistoryAdapterListener {
        void onCameraTapped(View view, int position);

        void onPhoneTapped(View view, int position);

        void onAlarmTapped(View view, int position);

        void onItemTapped(View view, int position);
    }

}
