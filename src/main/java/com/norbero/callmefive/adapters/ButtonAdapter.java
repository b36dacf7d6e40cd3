/*
 * Renders a list of ButtonDataModel entries as tappable tiles in a RecyclerView. Each row inflates
 * button_item. Binding copies the title, background drawable, visibility and click listener from
 * the model at that position onto both the text and the image view, so a tap on either runs the
 * model's own listener. The adapter has no update method and reads the list it was given on every
 * bind and count.
 */
package com.norbero.callmefive.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.norbero.callmefive.R;
import com.norbero.callmefive.models.ButtonDataModel;

import java.util.List;

public class ButtonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Caller's list held by reference; getItemCount and onBindViewHolder read it directly, so a
     * change in its size needs a notify call on this adapter before the RecyclerView lays out
     * again.
     */
    private final List<ButtonDataModel> buttonDataModelList;
    private final Context context;

    public ButtonAdapter(Context context, List<ButtonDataModel> buttonDataModelList) {
        this.buttonDataModelList = buttonDataModelList;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new StandardViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.button_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        StandardViewHolder standardViewHolder = (StandardViewHolder) holder;
        ButtonDataModel item = buttonDataModelList.get(position);

        standardViewHolder.txtItemType.setText(item.getTitle());

        // getImageResource is used as a drawable resource id; passing a null theme resolves it
        // without theme attributes.
        standardViewHolder.imgItemBackground.setBackground(ResourcesCompat.getDrawable(context.getResources(), item.getImageResource(), null));
        // Visibility and listener are applied to both views, so the title and the image always
        // appear, hide and respond to taps together.
        standardViewHolder.imgItemBackground.setVisibility(item.getVisibility());
        standardViewHolder.txtItemType.setVisibility(item.getVisibility());
        standardViewHolder.imgItemBackground.setOnClickListener(item.getOnClickListener());
        standardViewHolder.txtItemType.setOnClickListener(item.getOnClickListener());
    }

    @Override
    public int getItemCount() {
        return buttonDataModelList.size();
    }

    public static class StandardViewHolder extends RecyclerView.ViewHolder {
        public TextView txtItemType;
        public ImageView imgItemBackground;

        public StandardViewHolder(@NonNull View itemView) {
            super(itemView);
            txtItemType = itemView.findViewById(R.id.txtItemType);
            imgItemBackground = itemView.findViewById(R.id.imgItemBackground);
        }
    }
}
