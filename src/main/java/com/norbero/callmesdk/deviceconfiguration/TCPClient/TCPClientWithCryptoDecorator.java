/*
 * Wraps another TCPClient and adds a step on the data path: outgoing bytes go through
 * crypto.encrypt before the wrapped client writes them, and bytes the wrapped client reads go
 * through crypto.decrypt before they reach the caller. Opening and closing the connection are
 * passed straight through, so the wrapped client's ordering rules still apply. Every failure, from
 * the wrapped client or from the crypto step, is logged and then replaced by a generic WRITE or
 * READ error.
 */
package com.norbero.callmesdk.deviceconfiguration.TCPClient;

import com.norbero.callmesdk.deviceconfiguration.Protocols.TCPClient;
import com.norbero.callmesdk.errors.internal.InternalCommonError;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.errors.internal.codes.InternalCommonErrorCode;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.logging.SdkLogger;
import com.norbero.callmesdk.utility.NorberoCrypto;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Objects;

public class TCPClientWithCryptoDecorator implements TCPClient {
    NorberoCrypto crypto;
    TCPClient client;
    ILogger logger;

    public TCPClientWithCryptoDecorator(TCPClient client, NorberoCrypto crypto) {
        this.client = client;
        this.crypto = crypto;
        logger = SdkLogger.getInstance();
    }

    @Override
    public void openConnection(OpenConnectionCompletion completion) {
        client.openConnection(completion);
    }

    @Override
    public void closeConnection() {
        client.closeConnection();
    }

    @Override
    public void write(byte[] data, WriteCompletion completion) {
        try {
            // ISO-8859-1 maps each byte value 0-255 to exactly one char, so the text handed to
            // encrypt has one char per input byte.
            byte[] encryptedData = crypto.encrypt(new String(data, StandardCharsets.ISO_8859_1));
            client.write(encryptedData, new WriteCompletion() {
                @Override
                public void onSuccess() {
                    completion.onSuccess();
                }

                @Override
                public void onFailure(InternalSDKError error) {
                    logger.error("TCP_CLIENT_CRYPTO_DECORATOR", error.toString());
                    // The wrapped client's own error is only logged, and callers see a plain WRITE
                    // error.
                    completion.onFailure(new InternalCommonError(InternalCommonErrorCode.WRITE));
                }
            });
        } catch (IOException e) {
            logger.error("TCP_CLIENT_CRYPTO_DECORATOR", Objects.requireNonNull(e.getMessage()));
            completion.onFailure(new InternalCommonError(InternalCommonErrorCode.WRITE));
        }
    }

    @Override
    public void read(ReadCompletion completion) {
        client.read(new ReadCompletion() {
            @Override
            public void onSuccess(byte[] data) {
                try {
                    String decrypt = crypto.decrypt(data);
                    // The decrypted text is turned back into bytes with the platform default
                    // charset, not with ISO-8859-1 as on write.
                    completion.onSuccess(decrypt.getBytes());
                } catch (IOException e) {
                    logger.error("TCP_CLIENT_CRYPTO_DECORATOR", Objects.requireNonNull(e.getMessage()));
                    completion.onFailure(new InternalCommonError(InternalCommonErrorCode.READ));
                }
            }

            @Override
            public void onFailure(InternalSDKError error) {
                logger.error("TCP_CLIENT_CRYPTO_DECORATOR", error.toString());
                completion.onFailure(new InternalCommonError(InternalCommonErrorCode.READ));
            }
        });
    }
}
