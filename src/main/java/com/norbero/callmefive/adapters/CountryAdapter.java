/*
 * Supplies country suggestions, each with a flag and a name, to an AdapterView such as an
 * autocomplete field. The filter matches names by case-insensitive prefix against tempItems, the
 * unfiltered copy taken in the constructor. publishResults then replaces the adapter's shown
 * contents with the matches. getView draws each shown entry from items using the country_item
 * layout.
 */
package com.norbero.callmefive.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norbero.callmefive.R;
import com.norbero.callmefive.models.CountryDataModel;

import java.util.ArrayList;
import java.util.List;

public class CountryAdapter extends ArrayAdapter<CountryDataModel> {
    Context context;
    int resource, textViewResourceId;
    List<CountryDataModel> items, tempItems;

    public CountryAdapter(Context context, int resource, int textViewResourceId, List<CountryDataModel> items) {
        super(context, resource, textViewResourceId, items);
        this.context = context;
        this.resource = resource;
        this.textViewResourceId = textViewResourceId;
        this.items = items;
        // Unfiltered copy used as the source for filtering
        tempItems = new ArrayList<CountryDataModel>(items);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // Reuses convertView when given; otherwise inflates country_item through the system
        // inflater service.
        View view = convertView;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.country_item, parent, false);
        }
        CountryDataModel countryItem = items.get(position);
        // Null entries and missing views are skipped, so such a row keeps whatever text or flag it
        // held before.
        if (countryItem != null) {
            TextView lblName = view.findViewById(R.id.txtCountryName);
            if (lblName != null)
                lblName.setText(countryItem.getCountryName());
        }

        ImageView imgFlag = view.findViewById(R.id.imgFlag);
        if (imgFlag != null && countryItem != null)
            imgFlag.setImageDrawable(countryItem.getFlagImageResource());

        return view;
    }

    @Override
    public Filter getFilter() {
        return nameFilter;
    }

    Filter nameFilter = new Filter() {
        @Override
        public CharSequence convertResultToString(Object resultValue) {
            // A chosen suggestion is turned back into text by its country name, which is what the
            // text field shows after selection.
            return ((CountryDataModel) resultValue).getCountryName();
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            if (constraint != null) {
                // Each run builds its own suggestions list, so a published result is never
                // changed by the next filter run.
                List<CountryDataModel> suggestions = new ArrayList<CountryDataModel>();
                for (CountryDataModel people : tempItems) {
                    // Example: typing "ge" matches "Germany" and "Georgia" but not "Algeria",
                    // since both sides are lowercased and only the start of the name is compared.
                    if (people.getCountryName().toLowerCase().startsWith(constraint.toString().toLowerCase())) {
                        suggestions.add(people);
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = suggestions;
                filterResults.count = suggestions.size();
                return filterResults;
            } else {
                // A null constraint gives empty results with a count of 0.
                return new FilterResults();
            }
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            List<CountryDataModel> filterList = (ArrayList<CountryDataModel>) results.values;
            // Only a non-empty result replaces the shown list; with zero matches the earlier
            // contents stay as they were.
            if (results != null && results.count > 0) {
                clear();
                for (CountryDataModel people : filterList) {
                    add(people);
                    notifyDataSetChanged();
                }
            }
        }
    };
}
