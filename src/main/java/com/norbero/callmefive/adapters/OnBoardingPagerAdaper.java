/*
 * Supplies a ViewPager with a fixed sequence of four onboarding pages, one layout resource per
 * page. Each page is inflated when the pager asks for it and removed when the pager releases it.
 * The inflated view itself serves as the page's key object.
 */
package com.norbero.callmefive.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.norbero.callmefive.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OnBoardingPagerAdaper extends PagerAdapter {
    private Context mContext;
    private List<Integer> layoutsList = new ArrayList<>(
            Arrays.asList(R.layout.on_boarding_pager_item_0, R.layout.on_boarding_pager_item_1, R.layout.on_boarding_pager_item_2, R.layout.on_boarding_pager_item_3)
    );


    public OnBoardingPagerAdaper(Context context) {
        mContext = context;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        LayoutInflater inflater = LayoutInflater.from(mContext);

        // Inflates without attaching, adds the page to the container, and returns the view so
        // isViewFromObject can match it by identity.
        ViewGroup layout = (ViewGroup) inflater.inflate(layoutsList.get(position), container, false);
        container.addView(layout);
        return layout;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is the view returned by instantiateItem, so it can be removed directly.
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
