package com.norbero.callmesdk.configurationread;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The Configuration Read Query Response
 */
public final class ConfigurationReadQueryResponse implements Serializable
{
    /** The container for the response items **/
    private static final class Items implements Serializable
    {
        /** The items **/
        @SerializedName("response")
        private ArrayList<Item> items;
    }

    /** The container **/
    private Items data;

    /**
     * @return the items
     */
    public ArrayList<Item> getItems()
    {
        // This throws NullPointerException when the payload had no "data" object. It returns null
        // when "response" was absent.
        return data.items;
    }


    /** A single item of the response **/
    public static final class Item implements Serializable
    {
        /** The identification for this item **/
        private Integer id;
        /** The response data **/
        private String response;
        /** The type of item **/
        private String type;

        /**
         * @return the id
         */
        public Integer getId()
        {
            // Boxed Integer, so it is null when the field is missing from the payload.
            return id;
        }

        /**
         * @return the response
         */
        public String getResponse()
        {
            return response;
        }

        /**
         * @return the type
         */
        public String getType()
        {
            return type;
        }
    }
}
