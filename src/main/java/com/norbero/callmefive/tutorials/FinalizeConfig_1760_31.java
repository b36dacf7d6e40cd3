/*
 * Builds a three-page exit tutorial once, at construction: three images and three localized
 * messages are read from the given context's resources into parallel lists. getSlides returns the
 * image list itself and getMessage gives the text of one page by index, so the order of the adds
 * defines the pages and each message must stay at the index of its image.
 */
package com.norbero.callmefive.tutorials;

import android.content.Context;

import androidx.core.content.res.ResourcesCompat;

import com.norbero.callmefive.R;
import com.norbero.callmefive.models.GalleryItem;

import java.util.ArrayList;

/**
 * Steps to leave the configuration mode of a 1760_31 device (VOG7) at the end of the configuration.
 */
public class FinalizeConfig_1760_31 implements ITutorialInfo {

    private final ArrayList<GalleryItem> slides = new ArrayList<>();
    private final ArrayList<String> messages = new ArrayList<>();

    /**
     * Keep each message at the index of the image it describes.
     */
    public FinalizeConfig_1760_31(Context context) {
        slides.add(new GalleryItem(ResourcesCompat.getDrawable(context.getResources(), R.drawable.vog7_two_voice_exit_1, null)));
        slides.add(new GalleryItem(ResourcesCompat.getDrawable(context.getResources(), R.drawable.vog7_two_voice_exit2, null)));
        slides.add(new GalleryItem(ResourcesCompat.getDrawable(context.getResources(), R.drawable.vog7_two_voice_exit3, null)));

        // Shares the first step string with the FinalizeConfig_1760_16 tutorial; the next two
        // messages are specific to 1760_31.
        messages.add(context.getString(R.string.Configuration_Exit_Step_0));
        messages.add(context.getString(R.string.Configuration_Exit_Step_1_31));
        messages.add(context.getString(R.string.Configuration_Exit_Step_2_31));
    }

    @Override
    public ArrayList<GalleryItem> getSlides() {
        return slides;
    }

    @Override
    public String getMessage(int page) {
        // Pages 0 to 2 are valid; any other page returns an empty string.
        return page >= 0 && page < messages.size() ? messages.get(page) : "";
    }
}
