/*
 * Immutable description of a button, made of a title, an image resource id, a visibility value and
 * a click listener. All are fixed at construction and read through getters.
 */
package com.norbero.callmefive.models;

import android.view.View;

public class ButtonDataModel {
    private final String title;

    private final int imageResource;

    /**
     * Stored exactly as given, with no range check against the View visibility constants.
     */
    private final int visibility;

    private final View.OnClickListener onClickListener;

    public ButtonDataModel(String title, int imageResource, int visibility, View.OnClickListener onClickListener){
        this.title = title;
        this.imageResource = imageResource;
        this.visibility = visibility;
        this.onClickListener = onClickListener;
    }



    public int getImageResource() {
        return imageResource;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public String getTitle() {
        return title;
    }

    public int getVisibility() {
        return visibility;
    }
}
