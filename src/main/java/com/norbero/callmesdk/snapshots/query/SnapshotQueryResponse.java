package com.norbero.callmesdk.snapshots.query;

import com.norbero.callmesdk.errors.internal.InternalCommonError;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.errors.internal.codes.InternalCommonErrorCode;
import com.norbero.callmesdk.logging.SdkLogger;

import java.io.Serializable;
import java.util.Base64;

/**
 * Gson fills this DTO from the snapshot reply JSON; the field name must stay "image" to match the
 * key, and it holds the Base64 text of the snapshot.
 */
public final class SnapshotQueryResponse implements Serializable {
    private String image;

    /**
     * Returns the decoded snapshot data.
     *
     * @return Decoded snapshot if success.
     * @throws InternalSDKError Decoding error if the image is not valid Base64.
     */
    public final byte[] getImage() throws InternalSDKError {
        // Malformed Base64 is reported as a DECODING error rather than escaping as an unchecked
        // IllegalArgumentException.
        try {
            // Uses the basic RFC 4648 decoder, so line breaks or URL-safe characters in the
            // payload make decoding fail.
            return Base64.getDecoder().decode(this.image);
        } catch (IllegalArgumentException exception) {
            SdkLogger.getInstance().error("SNAPSHOT", "Failed to decode snapshot: " + exception);
            throw new InternalCommonError(InternalCommonErrorCode.DECODING);
        }
    }
}
