/*
 * Displays GDPR statements as privacy_item rows. Each row has a title, body text, an underlined
 * read-more link and an accept/refuse pair of radio buttons. The list is given once to the
 * constructor and held by reference, so a caller who changes it has to notify the adapter. Binding
 * sets the radio pair from each statement's stored preference. A tap flips the pair on screen and
 * reports it to the static listener, which is left to record the choice.
 */
package com.norbero.callmefive.adapters;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norbero.callmefive.CallMeSdkWrapper.GDPRStatementAdapter;
import com.norbero.callmefive.R;
import com.norbero.callmefive.components.CustomRadioButton;
import com.norbero.callmesdk.interfaces.IGDPRStatement;

import java.util.ArrayList;
import java.util.List;

public class PrivacyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    /**
     * Static, so each new adapter replaces the listener used by all existing holders.
     */
    public static PrivacyAdapterListener onClickListener;
    List<GDPRStatementAdapter> items;

    public PrivacyAdapter(ArrayList<GDPRStatementAdapter> items,
                          Context context,
                          PrivacyAdapterListener listener){
        this.items = items;
        this.context = context;
        onClickListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                      int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.privacy_item, parent, false);
        return new PrivacyAdapter.StandardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Any exception while binding is printed, and binding stops there, leaving the row only as
        // far as it got.
        try {
            final StandardViewHolder horizontalHolder = (StandardViewHolder) holder;
            final GDPRStatementAdapter item = this.items.get(position);

            // Mandatory statements get a "* " prefix in front of their title.
            String title = item.isMandatory() ? "* " : "";
            title += item.getTitle();
            horizontalHolder.txtItemName.setText(title);

            // A null body is shown as empty text, so a recycled row does not keep the previous
            // statement's body.
            String content = item.getContent() != null ? item.getContent() : "";
            horizontalHolder.txtItemContent.setText(content);

            // Each button is checked only for its own preference, so any other preference leaves
            // both buttons unchecked.
            horizontalHolder.rBtnAccept.setChecked(item.getPreference() == IGDPRStatement.Preference.ACCEPTED);
            horizontalHolder.rBtnRefuse.setChecked(item.getPreference() == IGDPRStatement.Preference.REJECTED);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows instead of failing.
        if (this.items != null && !this.items.isEmpty())
            return this.items.size();
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * Non-static because the constructor reads the adapter's context for the read-more string.
     */
    public class StandardViewHolder extends RecyclerView.ViewHolder {
        public TextView txtItemName;
        public TextView txtItemContent;
        public TextView txtItemLink;
        public CustomRadioButton rBtnAccept;
        public CustomRadioButton rBtnRefuse;

        public StandardViewHolder(@NonNull final View itemView) {
            super(itemView);

            txtItemName = itemView.findViewById(R.id.txtItemTitle);
            txtItemContent = itemView.findViewById(R.id.txtItemContent);
            txtItemLink = itemView.findViewById(R.id.txtItemLink);

            rBtnAccept = itemView.findViewById(R.id.rBtnItemAccept);
            rBtnRefuse = itemView.findViewById(R.id.rBtnItemRefuse);

            // The pair is toggled by hand, checking one button and clearing the other, before the
            // listener is told. The statement's preference is not changed here, so a later rebind
            // restores the buttons from getPreference unless the listener updates it.
            rBtnAccept.setOnClickListener(item -> {
                rBtnRefuse.setChecked(false);
                rBtnAccept.setChecked(true);
                onClickListener.onClickAccept(item, getAdapterPosition());
            });

            rBtnRefuse.setOnClickListener(item -> {
                rBtnAccept.setChecked(false);
                rBtnRefuse.setChecked(true);
                onClickListener.onClickRefuse(item, getAdapterPosition());
            });

            // The underline spans the whole localized string, from 0 to its length.
            SpannableString ss = new SpannableString(context.getString(R.string.Registration_Read_More));
            ss.setSpan(new UnderlineSpan(), 0, ss.length(), 0);
            txtItemLink.setText(ss);
            txtItemLink.setOnClickListener(item -> onClickListener.onClickItemText(item, getAdapterPosition()));
        }
    }

    public interface PrivacyAdapterListener {
        void onClickAccept(View view, int position);
        void onClickRefuse(View view, int position);
        void onClickItemText(View view, int position);
        void onClickSameChoice(View view, int position);
    }
}
