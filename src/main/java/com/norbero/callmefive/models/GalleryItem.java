/*
 * Immutable gallery entry: an image with an optional note and a color for the note text.
 */
package com.norbero.callmefive.models;

import android.graphics.drawable.Drawable;

public class GalleryItem {

    private final Drawable image;
    private final String note;
    private final int colorTextNote;

    /**
     * Entries built with only an image get a null note and a color of 0.
     */
    public GalleryItem(Drawable image) {
        this.image = image;
        this.note = null;
        this.colorTextNote = 0;
    }

    public GalleryItem(Drawable image, String note, int colorTextNote) {
        this.image = image;
        this.note = note;
        this.colorTextNote = colorTextNote;
    }

    public int getColorTextNote() {
        return colorTextNote;
    }

    public Drawable getImage() {
        return image;
    }

    public String getNote() {
        return note;
    }
}
