/*
 * Builds a BigInteger identifier for SIP messages. The number is read from an id field in a JSON
 * message. If that field is absent or cannot be parsed, it is built from mac and type fields: the
 * MAC's hex value is shifted left 24 bits, and the type's alternate identifier fills the low bits.
 * equals and hashCode compare only this number, so identifiers built either way can be used as
 * hash keys.
 */
package com.norbero.callmesdk.linphone;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.norbero.callmesdk.callmequery.CallMeCommand;
import com.norbero.callmesdk.errors.internal.InternalCommonError;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.errors.internal.codes.InternalCommonErrorCode;
import com.norbero.callmesdk.logging.SdkLogger;
import com.norbero.callmesdk.utility.MacUtils;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.math.BigInteger;
import java.util.Objects;

public class SendReceiveMessageSipId {
    private final BigInteger id;

    /**
     * Number of low bits reserved for the type identifier; the MAC value is shifted left by this
     * amount.
     */
    private static final int BITWISE_SHIFT = 24;

    public static class MessageWithId implements Serializable {
        BigInteger id;

        /**
         * Parses data as JSON and keeps only its id. Malformed JSON, null or empty input, or a
         * missing id field all raise DECODING.
         */
        public MessageWithId(String data) throws InternalSDKError {
            try {
                Type type = new TypeToken<MessageWithId>() {
                }.getType();
                MessageWithId object = new Gson().fromJson(data, type);
                this.id = object == null ? null : object.id;
            } catch (JsonParseException e) {
                throw new InternalCommonError(InternalCommonErrorCode.DECODING);
            }
            if (this.id == null) {
                throw new InternalCommonError(InternalCommonErrorCode.DECODING);
            }
        }
    }

    public static class MessageWithMacAndType implements Serializable {
        final String mac;
        private final String type;

        public CallMeCommand.Kind getKind() {
            return CallMeCommand.Kind.fromAlternateIdentifier(this.type);
        }

        /**
         * Both mac and type must be present in the JSON; if either is missing, or parsing fails,
         * DECODING is raised. The type text is turned into a kind only when getKind is called, not
         * here.
         */
        public MessageWithMacAndType(String data) throws InternalSDKError {
            String mac;
            String type;
            try {
                Type messType = new TypeToken<MessageWithMacAndType>() {
                }.getType();
                MessageWithMacAndType object = new Gson().fromJson(data, messType);
                mac = object == null ? null : object.mac;
                type = object == null ? null : object.type;
            } catch (JsonParseException e) {
                throw new InternalCommonError(InternalCommonErrorCode.DECODING);
            }
            if (mac == null || type == null) {
                throw new InternalCommonError(InternalCommonErrorCode.DECODING);
            }
            this.mac = mac;
            this.type = type;
        }
    }

    public SendReceiveMessageSipId(BigInteger id) {
        this.id = id;
    }

    public SendReceiveMessageSipId(String mac, CallMeCommand.Kind type) throws InternalSDKError {
        this.id = combineMacAndType(mac, type);
    }

    /**
     * Tries the id form first. If that throws, it logs a warning and retries as mac plus type, and
     * errors from that second attempt, including those from combining, reach the caller.
     */
    public static SendReceiveMessageSipId fromMessage(String messageResponse) throws InternalSDKError {
        try {
            MessageWithId messageId = new MessageWithId(messageResponse);
            return new SendReceiveMessageSipId(messageId.id);
        } catch (InternalSDKError e) {
            SdkLogger.getInstance().warning("MESSAGE_ID_PROVIDER", "Cannot create message SIP id. Error " + e.getMessage());
            MessageWithMacAndType messageMacAndType = new MessageWithMacAndType(messageResponse);
            return new SendReceiveMessageSipId(messageMacAndType.mac, messageMacAndType.getKind());
        }
    }

    /**
     * Hashes the id alone, which keeps it consistent with equals.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(this.id);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (o == null || getClass() != o.getClass()) return false;

        SendReceiveMessageSipId object = (SendReceiveMessageSipId) o;
        return this.id.equals(object.id);
    }

    /**
     * A null kind raises INVALID_DATA, and an identifier above 0x1000000 raises TYPE_OVERFLOW.
     * Otherwise the identifier is ORed into the shifted MAC value. For example, a MAC that parses
     * to 0x2 with identifier 7 gives (2 << 24) | 7 = 33554432 + 7 = 33554439.
     */
    private static BigInteger combineMacAndType(String mac, CallMeCommand.Kind type) throws InternalSDKError {
        if (type == null) {
            throw new InternalCommonError(InternalCommonErrorCode.INVALID_DATA);
        }

        if (type.getAlternateIdentifier() > 0x1000000) {
            throw new InternalCommonError(InternalCommonErrorCode.TYPE_OVERFLOW);
        }

        long macInteger = getInt(mac);
        macInteger <<= BITWISE_SHIFT;
        return BigInteger.valueOf(macInteger | type.getAlternateIdentifier());
    }

    /**
     * Reads the sanitised MAC as an unsigned base-16 long. Text that is not hex, or that does not
     * fit in 64 bits, raises CANNOT_CONVERT_MAC_INTO_INT.
     */
    private static long getInt(String mac) throws InternalSDKError {
        String sanitizedMac = MacUtils.sanitizeMac(mac);

        try {
            return Long.parseUnsignedLong(sanitizedMac, 16);
        } catch (NumberFormatException e) {
            throw new InternalCommonError(InternalCommonErrorCode.CANNOT_CONVERT_MAC_INTO_INT);
        }
    }

    public BigInteger getId() {
        return id;
    }
}
