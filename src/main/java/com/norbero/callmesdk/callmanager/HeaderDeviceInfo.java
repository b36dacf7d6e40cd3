/*
 * Serializable holder of a device alias, id and type, set by the constructor and kept in public
 * mutable fields.
 */
package com.norbero.callmesdk.callmanager;

import java.io.Serializable;

public class HeaderDeviceInfo implements Serializable {

    public String alias;
    public String id;
    public HeaderDeviceType type;

    public HeaderDeviceInfo(String alias, String id, HeaderDeviceType type){
        this.alias = alias;
        this.id = id;
        this.type = type;
    }
}
