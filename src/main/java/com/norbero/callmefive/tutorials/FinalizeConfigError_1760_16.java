/*
 * Builds a two-page tutorial once, at construction: two images and two localized messages are read
 * from the resources of the given context and kept in parallel lists. A carousel takes the images
 * through getSlides and asks getMessage for the text of the page it shows, so the order of the
 * adds defines the pages. The lists are returned as they are, so a caller that changes the slides
 * list changes this tutorial too.
 */
package com.norbero.callmefive.tutorials;

import android.content.Context;

import androidx.core.content.res.ResourcesCompat;

import com.norbero.callmefive.R;
import com.norbero.callmefive.models.GalleryItem;

import java.util.ArrayList;

/**
 * Steps to check that a 1760_16 device (VOG5 Plus / VOG5W) has left maintenance mode after a failed configuration.
 */
public class FinalizeConfigError_1760_16 implements ITutorialInfo {

    private final ArrayList<GalleryItem> slides = new ArrayList<>();
    private final ArrayList<String> messages = new ArrayList<>();

    /**
     * Keep each message at the index of the image it describes.
     */
    public FinalizeConfigError_1760_16(Context context) {
        slides.add(new GalleryItem(ResourcesCompat.getDrawable(context.getResources(), R.drawable.vog5_two_voice_finalize_config_1, null)));
        slides.add(new GalleryItem(ResourcesCompat.getDrawable(context.getResources(), R.drawable.vog5_two_voice_finalize_config_2, null)));

        messages.add(context.getString(R.string.Configuration_Exit_Check_Maintenance_Step_0_16));
        messages.add(context.getString(R.string.Configuration_Exit_Check_Maintenance_Step_1_16));
    }

    @Override
    public ArrayList<GalleryItem> getSlides() {
        return slides;
    }

    @Override
    public String getMessage(int page) {
        // With two messages only pages 0 and 1 are valid; page 2 or -1 gives an empty string
        // instead of an IndexOutOfBoundsException.
        return page >= 0 && page < messages.size() ? messages.get(page) : "";
    }
}
