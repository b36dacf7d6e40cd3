/*
 * Plain holder for a message's visibility, title, text and type, defaulting to a hidden error.
 */
package com.norbero.callmefive.viewmodels;

import android.view.View;

public class GenericMessageInfo {
    public int visibility = View.GONE;
    public String title = "";
    public String message = "";
    public Type type = Type.ERROR;
    public enum Type {
        ERROR,
        WARNING
    }
}
