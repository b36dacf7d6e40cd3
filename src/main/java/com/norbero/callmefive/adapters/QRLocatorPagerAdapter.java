/*
 * Builds ViewPager pages, each inflated from its own layout resource and filled from the
 * GalleryItem at the same index. getCount uses the layouts list, so the slides list needs at least
 * as many entries. The inflated view is added to the container and also returned as the page key.
 * isViewFromObject matches that key by identity, and destroyItem removes it.
 */
package com.norbero.callmefive.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.norbero.callmefive.R;
import com.norbero.callmefive.models.GalleryItem;

import java.util.List;

public class QRLocatorPagerAdapter extends PagerAdapter {
    private final List<GalleryItem> slidesList;
    private final List<Integer> layoutsList;
    private final Context mContext;

    public QRLocatorPagerAdapter(Context context, List<Integer> layouts, List<GalleryItem> slides) {
        this.mContext = context;
        this.layoutsList = layouts;
        this.slidesList = slides;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Each page layout must contain R.id.note and R.id.imgSlide, since both are used without a
        // null check.
        ViewGroup layout = (ViewGroup) LayoutInflater.from(mContext).inflate(layoutsList.get(position), container, false);
        TextView txtNote = layout.findViewById(R.id.note);
        ImageView imgSlide = layout.findViewById(R.id.imgSlide);

        GalleryItem currentItem = slidesList.get(position);
        imgSlide.setImageDrawable(currentItem.getImage());

        // An empty or null note hides the text but keeps its space; otherwise the text and its
        // color come from the item.
        if(TextUtils.isEmpty((currentItem.getNote()))) {
            txtNote.setVisibility(View.INVISIBLE);
        } else {
            txtNote.setVisibility(View.VISIBLE);
            txtNote.setText(currentItem.getNote());
            txtNote.setTextColor(currentItem.getColorTextNote());
        }

        container.addView(layout);

        return layout;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return layoutsList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
