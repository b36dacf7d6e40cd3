/*
 * Holds a JSON reply envelope with a type name, a version, a numeric result code and a byte array,
 * each read through a getter.
 */
package com.norbero.callmesdk.callmequery.query;

import java.io.Serializable;

public class CallMeQueryBuilderResponse implements Serializable {
    private String type;
    private Integer version;
    /**
     * SipCommandExecutor treats zero as success.
     */
    private Integer result;
    private byte[] error;

    public byte[] getData() {
        return this.error;
    }

    public Integer getResult() {
        return result;
    }

    public String getType() {
        return type;
    }

    public Integer getVersion() {
        return version;
    }
}
