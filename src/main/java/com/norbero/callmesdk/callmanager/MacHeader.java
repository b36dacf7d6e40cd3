/*
 * Serializable class carrying no instance data, only a constant header key.
 */
package com.norbero.callmesdk.callmanager;

import java.io.Serializable;

public class MacHeader implements Serializable {

    public static final String KEY = "mac";

}
