/*
 * Mutable holder for one row of a history list, kept for display. A row can be a header with title
 * and time, an entry with name, date, time, descriptions and images, or another kind named by the
 * nested type enum. The row keeps the source HistoryItem, an id, and new and alarm flags beside
 * its strings and drawables. Every field starts at its Java default (null, false or 0) until a
 * setter fills it.
 */
package com.norbero.callmefive.models;

import android.graphics.drawable.Drawable;

import com.norbero.callmefive.CallMeSdkWrapper.HistoryItem;

public class HistoryDataModel {

    private String headerTitle;
    private String headerTime;

    private Drawable historyButtonItemImageResource;
    private Drawable historyItemImageResource;

    private String itemDate;
    private String itemDescription;
    private String itemMiddleDescription;
    private String itemName;
    private String itemTime;

    private HistoryItem historyItem;

    /**
     * The getters are isNewItem and isAlarm, while the setters drop the is prefix: setNewItem and
     * setAlarm.
     */
    private boolean isNewItem;
    private boolean isAlarm;
    private long idItem;
    /**
     * Stays null until setItemType is called, so switching on getItemType before that throws
     * NullPointerException.
     */
    private type itemType;

    /**
     * Package-private with no accessor here, so only code in this package reads or sets it; the
     * explicit null equals the default.
     */
    Drawable snapshot = null;

    public String getHeaderTime() {
        return headerTime;
    }

    public String getHeaderTitle() {
        return headerTitle;
    }

    public Drawable getHistoryButtonItemImageResource() {
        return historyButtonItemImageResource;
    }

    public HistoryItem getHistoryItem() {
        return historyItem;
    }

    public Drawable getHistoryItemImageResource() {
        return historyItemImageResource;
    }

    public long getIdItem() {
        return idItem;
    }

    public String getItemDate() {
        return itemDate;
    }

    public String getItemDescription() {
        return itemDescription;
    }

    public String getItemMiddleDescription() {
        return itemMiddleDescription;
    }

    public String getItemName() {
        return itemName;
    }

    public String getItemTime() {
        return itemTime;
    }

    public type getItemType() {
        return itemType;
    }

    public boolean isAlarm() {
        return isAlarm;
    }

    public boolean isNewItem() {
        return isNewItem;
    }

    public void setAlarm(boolean alarm) {
        isAlarm = alarm;
    }

    public void setHeaderTime(String time) {
        this.headerTime = time;
    }

    public void setHeaderTitle(String title) {
        this.headerTitle = title;
    }

    public void setHistoryButtonItemImageResource(Drawable historyButtonItemImageResource) {
        this.historyButtonItemImageResource = historyButtonItemImageResource;
    }

    public void setHistoryItem(HistoryItem historyItem) {
        this.historyItem = historyItem;
    }

    public void setHistoryItemImageResource(Drawable historyItemImageResource) {
        this.historyItemImageResource = historyItemImageResource;
    }

    public void setIdItem(long idItem) {
        this.idItem = idItem;
    }

    public void setItemDate(String itemDate) {
        this.itemDate = itemDate;
    }

    public void setItemDescription(String itemDescription) {
        this.itemDescription = itemDescription;
    }

    public void setItemMiddleDescription(String itemMiddleDescription) {
        this.itemMiddleDescription = itemMiddleDescription;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setItemTime(String itemTime) {
        this.itemTime = itemTime;
    }

    public void setItemType(type itemType) {
        this.itemType = itemType;
    }

    public void setNewItem(boolean newItem) {
        isNewItem = newItem;
    }

    /**
     * The constants are lowercase, so name() returns lowercase strings and valueOf only matches
     * them exactly.
     */
    public enum type{
        audio, video, alarm, header, footer, no_action;
    }
}
