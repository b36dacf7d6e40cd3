/*
 * Shows a place's users as RecyclerView rows, with an add-user row first. updateUsersList puts a
 * placeholder user at index 0, and getItemViewType marks position 0 as ADDUSER_VIEW. So
 * onCreateViewHolder inflates an add-user layout there and a user_item everywhere else, sizing
 * each user row's remove badge from its avatar width. Listener positions are one more than the
 * index in the list given to updateUsersList.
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
import com.norbero.callmefive.models.UserDataModel;
import com.norbero.callmesdk.places.PlaceUser;

import java.util.ArrayList;
import java.util.List;

public class UserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    /**
     * Static, so each construction replaces the listener for every holder of both holder classes.
     */
    public static UserAdapterListener onClickListener;
    List<UserDataModel> items = new ArrayList<>();
    private final static int ADDUSER_VIEW = 1;
    /**
     * Static and shared by all adapters; read only when an add-user holder is created.
     */
    private static boolean placeSharingButtonEnabled = true;

    public UserAdapter(Context context,
                       UserAdapterListener listener){
        this.context = context;
        onClickListener = listener;
    }

    /**
     * For example, three users give four rows, and the user at index 1 of userList is at adapter
     * position 2. Before the first call the list is empty, so not even the add-user row is shown.
     */
    public void updateUsersList(List<UserDataModel> userList) {
        this.items.clear();
        // The placeholder only reserves position 0; its fields are not bound, since that row uses
        // AddUserViewHolder.
        this.items.add(new UserDataModel(new PlaceUser("","", "", "")));
        this.items.addAll(userList);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                      int viewType) {
        if(viewType == ADDUSER_VIEW) {
            // The enabled flag is read at creation time, so a row created before
            // enablePlaceSharingButton keeps its old layout.
            final View view = LayoutInflater.from(parent.getContext()).inflate(placeSharingButtonEnabled ? R.layout.add_user_item : R.layout.add_user_item_disabled, parent, false);
            return new AddUserViewHolder(view);
        }

        StandardViewHolder holder;
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.user_item, parent, false);
        holder = new StandardViewHolder(view);
        evaluatePositionAndDimensionRemoveComponents(holder);

        return holder;
    }

    /**
     * Sizes the remove badge from the avatar's layout width, which must be a fixed pixel size for
     * the numbers to hold. With width 100: radius 50, badge 50x50, container (int)((50 -
     * 50·cos45°)·2) = (int)29.29 = 29 on each side, and icon 25x25.
     */
    private void evaluatePositionAndDimensionRemoveComponents(StandardViewHolder holder) {
        int userItemImageWidth = holder.imgUser.getLayoutParams().width;
        final double angle = Math.PI / 4;
        int circleRadius = userItemImageWidth / 2;

        int xCenterPoint = circleRadius;
        // The offsets of the circle's 45-degree point from its center; center minus offset is that
        // point's distance from the image edge along each axis.
        double xPoint = circleRadius * Math.cos(angle);

        int yCenterPoint = circleRadius;
        double yPoint = circleRadius * Math.sin(angle);

        int subSizedImage = userItemImageWidth / 2;
        holder.lytRemoveUser.getLayoutParams().width = subSizedImage;
        holder.lytRemoveUser.getLayoutParams().height = subSizedImage;

        holder.lytContainerRemove.getLayoutParams().width = (int)((xCenterPoint - xPoint)*2);
        holder.lytContainerRemove.getLayoutParams().height = (int)((yCenterPoint - yPoint)*2);

        // square image size / 2
        holder.imageRemove.getLayoutParams().width = subSizedImage/2;
        holder.imageRemove.getLayoutParams().height = subSizedImage/2;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,
                                 int position) {
        // Exceptions while binding are printed and leave the row only as far as binding got.
        try{
            final StandardViewHolder standardViewHolder;
            if(holder instanceof StandardViewHolder) {
                standardViewHolder = (StandardViewHolder) holder;
                final UserDataModel item = this.items.get(position);
                standardViewHolder.txtItemName.setText(item.getItemName());
                standardViewHolder.txtItemThumb.setText(item.getItemThumb());
            } else if(holder instanceof AddUserViewHolder) {
                AddUserViewHolder addUserHolder = (AddUserViewHolder) holder;
                addUserHolder.txtItemName.setText(context.getString(R.string.MyLocations_Users_AddUser));
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        if(position == 0) {
            return ADDUSER_VIEW;
        }
        return super.getItemViewType(position);
    }

    /**
     * Does not notify the adapter, so only add-user holders created afterwards use the new value.
     */
    public void enablePlaceSharingButton(boolean enabled) {
        placeSharingButtonEnabled = enabled;
    }

    public static class StandardViewHolder extends RecyclerView.ViewHolder {
        public TextView txtItemName;
        public TextView txtItemThumb;
        public ConstraintLayout layoutContainer;
        public ViewGroup lytRemoveUser;

        public ImageView imgUser;
        public ViewGroup lytContainerRemove;
        public ImageView imageRemove;

        public StandardViewHolder(@NonNull final View itemView) {
            super(itemView);

            txtItemName = itemView.findViewById(R.id.txtItemName);
            txtItemThumb = itemView.findViewById(R.id.txtItemThumb);
            layoutContainer = itemView.findViewById(R.id.layoutContainer);
            lytRemoveUser = itemView.findViewById(R.id.networkSelector);

            imgUser = itemView.findViewById(R.id.imgItemBackground);
            lytContainerRemove = itemView.findViewById(R.id.containerRemove);
            imageRemove = itemView.findViewById(R.id.imgRemove);

            layoutContainer.setOnClickListener(view -> {
                onClickListener.onItemTapped(view, getAdapterPosition());
            });

            // The remove badge has its own listener, so its taps report onRemoveTapped rather than
            // onItemTapped.
            lytRemoveUser.setOnClickListener(view -> {
                onClickListener.onRemoveTapped(view, getAdapterPosition());
            });

        }
    }

    public static class AddUserViewHolder extends RecyclerView.ViewHolder {
        public TextView txtItemName;
        public ConstraintLayout layoutContainer;

        public AddUserViewHolder(@NonNull final View itemView) {
            super(itemView);

            this.txtItemName = itemView.findViewById(R.id.txtItemName);
            this.layoutContainer = itemView.findViewById(R.id.layoutContainer);

            // When sharing is disabled at creation time no listener is attached, so taps on that
            // row report nothing.
            if(placeSharingButtonEnabled) {
                this.layoutContainer.setOnClickListener(view -> onClickListener.onItemTapped(view, getAdapterPosition()));
            }
        }
    }

    public interface UserAdapterListener {
        void onItemTapped(View view, int position);
        void onRemoveTapped(View view, int position);
    }
}
