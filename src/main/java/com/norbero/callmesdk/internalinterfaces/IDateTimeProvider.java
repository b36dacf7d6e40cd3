/*
 * Supplies a date fixed when the instance is created and formats it with the default locale;
 * because getDateTimeString reads through getDateTime, subclasses change both outputs by
 * overriding that method or reassigning the protected field.
 */
package com.norbero.callmesdk.internalinterfaces;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public abstract class IDateTimeProvider {
    protected Date date = new Date();
    public String getDateTimeString(String format) {
        return new SimpleDateFormat(format, Locale.getDefault()).format(getDateTime());
    }
    public Date getDateTime() {
        return date;
    }
}
