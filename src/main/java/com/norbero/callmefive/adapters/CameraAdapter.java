/*
 * Shows a two-level list of cameras in a RecyclerView: parent rows carry a group name and child
 * rows carry a camera name with a tappable camera icon. New data arrives through
 * updateCamerasList, which diffs it against the current rows with DiffUtil so only changed rows
 * are animated and rebound. Taps on the icon go through the static onClickListener with the
 * holder's adapter position.
 */
package com.norbero.callmefive.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.norbero.callmefive.R;
import com.norbero.callmefive.models.CameraDataModel;

import java.util.ArrayList;
import java.util.List;

public class CameraAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface CameraAdapterListener {
        void onCameraTapped(View v, int position);
    }

    /**
     * Adapter-owned list; updates replace its contents in place rather than swapping the
     * reference.
     */
    List<CameraDataModel> camerasList = new ArrayList<>();
    Context context;
    /**
     * Static, so constructing another CameraAdapter replaces the listener that every
     * StandardViewHolder of this class calls.
     */
    public static CameraAdapterListener onClickListener;

    public CameraAdapter(Context context, CameraAdapterListener listener) {

        this.context = context;
        onClickListener = listener;
    }

    /**
     * The diff must be calculated before clear(), because the callback holds this same camerasList
     * object as its old list; clearing first would make every old position look absent. After the
     * copy, dispatchUpdatesTo sends the insert, remove, move and change events that match the new
     * contents.
     */
    public void updateCamerasList(List<CameraDataModel> newListOfCameras) {
        final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new CameraDiffCallback(camerasList, newListOfCameras));
        camerasList.clear();
        camerasList.addAll(newListOfCameras);
        diffResult.dispatchUpdatesTo(CameraAdapter.this);
    }

    private static class CameraDiffCallback extends DiffUtil.Callback {

        private final List<CameraDataModel> oldCamerasList;
        private final List<CameraDataModel> newCamerasList;

        public CameraDiffCallback(List<CameraDataModel> oldCamerasList, List<CameraDataModel> newCamerasList) {
            // Null lists become empty ones, so diffing against null yields all inserts or all
            // removals.
            this.oldCamerasList = (oldCamerasList == null ? new ArrayList<>() : oldCamerasList);
            this.newCamerasList = (newCamerasList == null ? new ArrayList<>() : newCamerasList);
        }

        @Override
        public int getOldListSize() {
            return oldCamerasList.size();
        }

        @Override
        public int getNewListSize() {
            return newCamerasList.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            // Rows count as the same item when their getIdItem values match; the bounds checks
            // make out-of-range positions compare as different instead of throwing.
            return oldItemPosition < oldCamerasList.size() && newItemPosition < newCamerasList.size()
                    && oldCamerasList.get(oldItemPosition).getIdItem() == newCamerasList.get(newItemPosition).getIdItem();
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            if (oldItemPosition < oldCamerasList.size() && newItemPosition < newCamerasList.size()) {
                // Content equality comes from CameraDataModel.equals; a false here together with a
                // true areItemsTheSame makes DiffUtil report a change for that row.
                return oldCamerasList.get(oldItemPosition).equals(newCamerasList.get(newItemPosition));
            } else {
                return false;
            }
        }

        @Nullable
        @Override
        public Object getChangePayload(int oldItemPosition, int newItemPosition) {
            // Returns the base Callback value, null, so a changed row is rebound in full rather
            // than with a partial payload.
            return super.getChangePayload(oldItemPosition, newItemPosition);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.camera_item, parent, false);
        return new CameraAdapter.StandardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CameraAdapter.StandardViewHolder cameraViewHolder = (CameraAdapter.StandardViewHolder) holder;

        // Guards let a stale position or a null entry leave the holder untouched instead of
        // throwing.
        if (position < 0 || position >= camerasList.size())
            return;

        CameraDataModel cameraDataModel = camerasList.get(position);
        if (cameraDataModel == null)
            return;

        // Parent rows use txtItemName and child rows use txtChildItemName, with the other view
        // GONE. A parent with children hides the camera icon, so a group with two cameras shows as
        // a plain header followed by two child rows that each have the icon, while a parent with
        // no children shows the icon itself.
        if (cameraDataModel.isFather()) {
            cameraViewHolder.txtItemName.setVisibility(View.VISIBLE);
            cameraViewHolder.txtChildItemName.setVisibility(View.GONE);
            cameraViewHolder.txtItemName.setText(cameraDataModel.getItemName());

            if (cameraDataModel.isHasChild())
                cameraViewHolder.imgCamera.setVisibility(View.GONE);
            else
                cameraViewHolder.imgCamera.setVisibility(View.VISIBLE);
        } else {
            cameraViewHolder.txtItemName.setVisibility(View.GONE);
            cameraViewHolder.txtChildItemName.setVisibility(View.VISIBLE);
            cameraViewHolder.txtChildItemName.setText(cameraDataModel.getItemName());
            cameraViewHolder.imgCamera.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return camerasList.size();
    }

    public static class StandardViewHolder extends RecyclerView.ViewHolder {
        public TextView txtItemName;
        public TextView txtChildItemName;
        public ImageView imgCamera;

        public StandardViewHolder(@NonNull View itemView) {
            super(itemView);
            txtItemName = itemView.findViewById(R.id.txtItemName);
            txtChildItemName = itemView.findViewById(R.id.txtChildItemName);
            imgCamera = itemView.findViewById(R.id.imgCamera);
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the row is being
            // removed or the list is mid-update, and that value is passed on as is.
            imgCamera.setOnClickListener(v -> CameraAdapter.onClickListener.onCameraTapped(v, getAdapterPosition()));
        }
    }
}
