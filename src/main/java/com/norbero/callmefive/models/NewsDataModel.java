/*
 * Gson-mapped news entry: the JSON key "description" fills content, and "title" fills title. It is
 * Serializable, so instances can be written with Java serialization.
 */
package com.norbero.callmefive.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NewsDataModel implements Serializable {

    @SerializedName("title")
    private String title;

    @SerializedName("description")
    private String content;

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }
}
