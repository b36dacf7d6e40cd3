/*
 * Shows a list of UserDataModel entries in a RecyclerView, one user_item_horizontal row each,
 * filling in the name and thumb text views. Callers replace the whole data set with
 * updateUsersList. A tap on a row's container is reported through UserAdapterListener with the
 * row's current adapter position.
 */
package com.norbero.callmefive.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.norbero.callmefive.R;
import com.norbero.callmefive.models.UserDataModel;

import java.util.ArrayList;
import java.util.List;

public class UsersAdapterHorizontal extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The adapter's own list: updateUsersList copies the caller's elements into it, so later
     * changes to the caller's list reach the adapter only through another call.
     */
    private final List<UserDataModel> items = new ArrayList<>();
    /**
     * Static, so every instance of this adapter shares one listener, and the most recently built
     * adapter's listener gets taps from all of them; the static holder class reaches it through
     * this field.
     */
    private static UserAdapterListener onClickListener;

    public UsersAdapterHorizontal(UserAdapterListener listener) {
        onClickListener = listener;
    }

    /**
     * Replaces every item and calls notifyDataSetChanged, so each visible row is rebound without
     * item animations; an empty list clears the view.
     */
    public void updateUsersList ( List<UserDataModel> listItems) {
        items.clear();
        items.addAll(listItems);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // There is only one row type: default is grouped with case 0, so any view type yields the
        // same holder.
        switch (viewType) {
            default:
            case 0:
                return new StandardViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.user_item_horizontal, viewGroup, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Any exception thrown while binding, for example by a model getter, is printed, and the
        // row keeps the text it showed before.
        try {
            if (viewHolder instanceof StandardViewHolder) {
                StandardViewHolder standardViewHolder = (StandardViewHolder)viewHolder;
                final UserDataModel model = items.get(position);

                standardViewHolder.txtItemName.setText(model.getItemName());
                standardViewHolder.txtItemThumb.setText(model.getItemThumb());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static class StandardViewHolder extends RecyclerView.ViewHolder {

        public TextView txtItemName;
        public TextView txtItemThumb;
        public ConstraintLayout layoutContainer;
        public ImageView imageRemove;
        public ImageView imgUser;

        public StandardViewHolder(@NonNull View itemView) {
            super(itemView);

            txtItemName = itemView.findViewById(R.id.txtItemName);
            txtItemThumb = itemView.findViewById(R.id.txtItemThumb);
            layoutContainer = itemView.findViewById(R.id.layoutContainer);
            imgUser = itemView.findViewById(R.id.imgItemBackground);
            imageRemove = itemView.findViewById(R.id.imgRemove);

            // The position is read at tap time rather than bind time, so it stays correct after
            // inserts or removals; it is RecyclerView.NO_POSITION (-1) if the row is no longer
            // bound.
            layoutContainer.setOnClickListener(v -> onClickListener.onItemTapped(v, getAdapterPosition()));
        }
    }

    public interface UserAdapterListener {
        void onItemTapped(View view, int position);
    }
}
