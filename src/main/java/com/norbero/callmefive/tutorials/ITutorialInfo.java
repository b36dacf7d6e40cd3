/*
 * Contract shared by the configuration tutorials: a carousel reads the slide images and asks for
 * the text of each page by its index.
 */
package com.norbero.callmefive.tutorials;

import com.norbero.callmefive.models.GalleryItem;

import java.util.ArrayList;

/**
 * A tutorial carousel: one image per slide and one message per slide, in the same order.
 */
public interface ITutorialInfo {
    ArrayList<GalleryItem> getSlides();

    /**
     * Returns an empty string for a page outside the slides.
     */
    String getMessage(int page);
}
