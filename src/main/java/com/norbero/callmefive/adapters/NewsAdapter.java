/*
 * Displays a fixed list of news items, each with a plain title and an HTML-rendered body whose
 * links can be tapped. The adapter keeps the list it was given and has no update method, so
 * changes to that list show only if its owner notifies the adapter.
 */
package com.norbero.callmefive.adapters;

import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norbero.callmefive.R;
import com.norbero.callmefive.models.NewsDataModel;

import java.util.ArrayList;

public class NewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The caller's list object itself, not a copy.
     */
    private final ArrayList<NewsDataModel> newsList;

    public NewsAdapter(ArrayList<NewsDataModel> news) {
        newsList = news;
    }

    @Override
    public int getItemCount() {
        return newsList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // infla l'item, che e' un file xml prodotto da noi
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_item, parent, false);
        return new StandardViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StandardViewHolder holderSettings = (StandardViewHolder) holder;
        NewsDataModel news = newsList.get(position);

        holderSettings.txtTitleNews.setText(news.getTitle());

        // The content is parsed as HTML in legacy mode. The LinkMovementMethod on the next line
        // lets taps on links inside it open them; without it the links would render but not react.
        holderSettings.txtContentNews.setText(Html.fromHtml(news.getContent(),Html.FROM_HTML_MODE_LEGACY));
        holderSettings.txtContentNews.setMovementMethod(LinkMovementMethod.getInstance());

    }

    public static class StandardViewHolder extends RecyclerView.ViewHolder {
        public TextView txtTitleNews;
        public TextView txtContentNews;

        public StandardViewHolder(View itemView) {
            super(itemView);
            txtTitleNews = itemView.findViewById(R.id.txtItemTitle);
            txtContentNews = itemView.findViewById(R.id.txtItemContent);

        }
    }


}
