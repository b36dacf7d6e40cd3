/*
 * Builds the request body for opening a door: the common SIP request header plus the door's
 * numeric id and its category, written by Gson as door_id and door_type. The second constructor
 * takes the id from a Door model and the header from a template request. The category enum maps
 * text to constants without regard to case.
 */
package com.norbero.callmesdk.callmequery.messagebody;

import com.google.gson.annotations.SerializedName;
import com.norbero.callmesdk.models.configurationread.Door;

import java.math.BigInteger;

public final class DoorOpenerMessageBody extends SipRequestMessageBody {

    @SerializedName("door_id")
    private final int doorId;
    @SerializedName("door_type")
    private final Category doorType;

    public DoorOpenerMessageBody(int channel,
                                 BigInteger id,
                                 String response_uri,
                                 String token,
                                 BigInteger ts,
                                 String type,
                                 int version,
                                 int doorId,
                                 Category doorType) {
        super(channel, id, response_uri, token, ts, type, version);
        this.doorId = doorId;
        this.doorType = doorType;
    }

    public DoorOpenerMessageBody(SipRequestMessageBody message,
                                 Door door,
                                 Category doorType) {
        this(message.getChannel(),
                message.getId(),
                message.getResponseUri(),
                message.getToken(),
                message.getTs(),
                message.getType(),
                message.getVersion(),
                door.getId(),
                doorType);
    }

    public enum Category {
        @SerializedName("door")
        DOOR("door"),
        @SerializedName("gate")
        GATE("gate"),
        /**
         * This is the fallback for fromString, and the text unknown also matches it directly in
         * the loop.
         */
        UNKNOWN("unknown");

        private final String category;

        Category(String category) {
            this.category = category;
        }

        /**
         * Matching ignores case, so GATE or Gate both give GATE. Null or any unmatched text, such
         * as barrier, gives UNKNOWN, because equalsIgnoreCase returns false for null.
         */
        public static Category fromString(String text) {
            for (Category category : Category.values()) {
                if (category.category.equalsIgnoreCase(text)) {
                    return category;
                }
            }
            return UNKNOWN;
        }

        public String getCategory() {
            return category;
        }
    }
}
