/*
 * Pairs a raw byte payload with the MessageKind that says whether it was broadcast or requested;
 * both fields are fixed at construction.
 */
package com.norbero.callmesdk.models.sip;

public class Message {
    private final byte[] data;
    private final MessageKind kind;

    public Message(byte[] data, MessageKind kind) {
        this.data = data;
        this.kind = kind;
    }

    public byte[] getData() {
        return data;
    }

    public MessageKind getKind() {
        return kind;
    }
}
