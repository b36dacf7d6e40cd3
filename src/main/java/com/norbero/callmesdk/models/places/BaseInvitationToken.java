/*
 * Builds a sharing or transfer invitation: a QRCode payload is serialized to JSON with Gson, and
 * that JSON is then drawn as a QR bitmap. Both forms are computed once in the private constructor
 * and only read afterwards. Equality and hashing use the JSON string alone.
 */
package com.norbero.callmesdk.models.places;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.norbero.callmesdk.errors.internal.InternalCommonError;
import com.norbero.callmesdk.errors.internal.codes.InternalCommonErrorCode;
import com.norbero.callmesdk.interfaces.InvitationToken;
import com.norbero.callmesdk.logging.SdkLogger;
import com.norbero.callmesdk.models.qr.QRDestination;
import com.norbero.callmesdk.models.qr.TokenQRCode;

import java.io.Serializable;
import java.util.Objects;

public class BaseInvitationToken implements InvitationToken {
    private final String asString;
    private final Bitmap asImage;

    /**
     * The JSON string must be assigned before generateImage, because the image encodes that
     * string. Any failure, including the UNSPECIFIED error thrown by generateImage, reaches the
     * caller as INVALID_DATA.
     */
    private BaseInvitationToken(Serializable token) throws InternalCommonError {
        try {
            this.asString = new Gson().toJson(token);
            this.asImage = generateImage();
        } catch (Exception ignored) {
            throw new InternalCommonError(InternalCommonErrorCode.INVALID_DATA);
        }
    }

    /**
     * The QR payload carries the SHARING destination code, the sender's name, the token, the model
     * and the role "user".
     */
    public static InvitationToken sharing(String completeName, String token, String model) throws InternalCommonError {
        QRCode builtQrCode = new QRCode(
                QRDestination.SHARING,
                completeName,
                token,
                model,
                "user"
        );
        return new BaseInvitationToken(builtQrCode);
    }

    /**
     * Same payload as sharing, but with the TRANSFER destination code.
     */
    public static InvitationToken transfer(String completeName, String token, String model) throws InternalCommonError {
        QRCode builtQrCode = new QRCode(
                QRDestination.TRANSFER,
                completeName,
                token,
                model,
                "user"
        );
        return new BaseInvitationToken(builtQrCode);
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        // Exact class match is required, so a subclass instance never equals a
        // BaseInvitationToken.
        if (object == null || getClass() != object.getClass()) return false;
        BaseInvitationToken baseInvitationToken = (BaseInvitationToken) object;
        return Objects.equals(asString, baseInvitationToken.asString);
    }

    @Override
    public int hashCode() {
        return Objects.hash(asString);
    }

    /**
     * The encoder is asked for 512 by 512, and the bitmap takes whatever size the returned matrix
     * reports. Each set module becomes a black pixel and each unset one a white pixel, one
     * setPixel call per pixel, so 262,144 calls at 512 by 512.
     */
    private Bitmap generateImage() throws InternalCommonError {
        QRCodeWriter writer = new QRCodeWriter();
        try {
            BitMatrix bitMatrix = writer.encode(asString, BarcodeFormat.QR_CODE, 512, 512);
            int width = bitMatrix.getWidth();
            int height = bitMatrix.getHeight();
            // RGB_565 has no alpha channel, so the image is fully opaque.
            Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            for (int x = 0; x < width; x++) {
                for (int y = 0; y < height; y++) {
                    bmp.setPixel(x, y, bitMatrix.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }
            return bmp;
        } catch (WriterException e) {
            SdkLogger.getInstance().error("QR_CODE", "Impossible to generate QR code image");
            throw new InternalCommonError(InternalCommonErrorCode.UNSPECIFIED);
        }
    }

    @Override
    public Bitmap asImage() {
        return asImage;
    }

    @Override
    public String asString() {
        return asString;
    }

    @Override
    public String toString() {
        return asString;
    }

    protected static class QRCode extends TokenQRCode {

        /**
         * Fills the fields inherited from TokenQRCode. The sender's name goes into "from", and an
         * empty or null role falls back to "user".
         */
        public QRCode(QRDestination destination, String completeName, String token, String model, String role) {
            super();
            this.destinationCode = destination.getCode();
            this.model = model;
            this.token = token;
            this.from = completeName;
            this.role = !TextUtils.isEmpty(role) ? role : "user";
        }
    }
}
