/*
 * Lists contacts in a RecyclerView, each row showing a name, a picture and a phone icon. New data
 * arrives through updateContactsList, which copies it into the adapter's own list and redraws
 * every row. Only the phone icon is wired for taps, and it reports the row position to the static
 * onClickListener set by the constructor.
 */
package com.norbero.callmefive.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norbero.callmefive.R;
import com.norbero.callmefive.models.ContactDataModel;

import java.util.ArrayList;
import java.util.List;

public class ContactAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface ContactAdapterListener {
        void onPhoneTapped(View v, int position);
    }

    List<ContactDataModel> contactsList = new ArrayList<>();
    Context context;
    /**
     * Static: the most recently constructed ContactAdapter's listener receives taps from every
     * holder of this class.
     */
    public static ContactAdapterListener onClickListener;

    public ContactAdapter(Context context, ContactAdapterListener listener) {

        this.context = context;
        onClickListener = listener;
    }

    /**
     * Copies the elements, so later changes to the caller's list do not reach this adapter until
     * the next call; notifyDataSetChanged then rebinds all rows with no item animation.
     */
    public void updateContactsList(List<ContactDataModel> newListOfContacts) {
        this.contactsList.clear();
        this.contactsList.addAll(newListOfContacts);
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ContactAdapter.StandardViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.contact_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ContactAdapter.StandardViewHolder standardViewHolder = (ContactAdapter.StandardViewHolder) holder;
        ContactDataModel item = contactsList.get(position);

        standardViewHolder.txtItemName.setText(item.getItemName());
        // getContactImageResource supplies a Drawable object, which is set directly rather than
        // looked up by resource id.
        standardViewHolder.imgItem.setImageDrawable(item.getContactImageResource());

    }

    @Override
    public int getItemCount() {
        return contactsList.size();
    }

    public static class StandardViewHolder extends RecyclerView.ViewHolder {
        public TextView txtItemName;
        public ImageView imgItem;
        public ImageView imgPhone;

        public StandardViewHolder(@NonNull View itemView) {
            super(itemView);
            txtItemName = itemView.findViewById(R.id.txtItemName);
            imgItem = itemView.findViewById(R.id.imgItem);
            imgPhone = itemView.findViewById(R.id.imgPhone);
            // Attached once per holder at creation, with the position read at tap time, so a
            // recycled holder reports its current row; during layout changes that position may be
            // NO_POSITION (-1).
            imgPhone.setOnClickListener(v -> ContactAdapter.onClickListener.onPhoneTapped(v, getAdapterPosition()));
        }
    }
}
