/*
 * Talks to one TCP endpoint over a plain socket whose host, port and connect timeout are fixed at
 * construction. openConnection must succeed before write or read, which use the buffered streams
 * it sets up. Connecting runs on a private single-thread executor, so its completion fires on that
 * thread, while write and read run and report on the caller's thread.
 */
package com.norbero.callmesdk.deviceconfiguration.TCPClient;

import com.norbero.callmesdk.deviceconfiguration.Protocols.TCPClient;
import com.norbero.callmesdk.errors.internal.InternalCommonError;
import com.norbero.callmesdk.errors.internal.codes.InternalCommonErrorCode;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.logging.SdkLogger;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SocketClient implements TCPClient {
    private final String host;
    private final int port;
    private final int timeoutConnection;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final ILogger logger;
    private Socket sock;
    private BufferedInputStream in;
    private BufferedOutputStream out;

    public SocketClient(String host, int port, int timeoutConnection) {
        this.host = host;
        this.port = port;
        this.timeoutConnection = timeoutConnection;
        logger = SdkLogger.getInstance();
    }

    @Override
    public void openConnection(OpenConnectionCompletion completion) {
        // The socket is assigned before the task is queued, so closeConnection can close it even
        // while a connect is still pending.
        sock = new Socket();
        executor.submit(() -> {
            try {
                // timeoutConnection is in milliseconds, and zero means wait without limit, as
                // Socket.connect defines.
                sock.connect(new InetSocketAddress(host, port), timeoutConnection);
                in = new BufferedInputStream(sock.getInputStream());
                out = new BufferedOutputStream(sock.getOutputStream());
                completion.onSuccess();
            } catch (IOException e) {
                logger.error("SOCKET_CLIENT", Objects.requireNonNull(e.getMessage()));
                // Any IOException here, including a refused connection or an unknown host, is
                // reported as TIMEOUT.
                completion.onFailure(new InternalCommonError(InternalCommonErrorCode.TIMEOUT));
            }
        });
    }

    @Override
    public void closeConnection() {
        try {
            if (sock != null) {
                sock.close();
            }
            if (in != null) {
                in.close();
            }
            if (out != null) {
                out.close();
            }
        } catch (IOException e) {
            logger.error("SOCKET_CLIENT", Objects.requireNonNull(e.getMessage()));
        } finally {
            // The fields are cleared even if a close throws, so stale streams are never reused;
            // after this, write or read need a new openConnection.
            sock = null;
            in = null;
            out = null;
        }
    }

    @Override
    public void write(byte[] data, WriteCompletion completion) {
        try {
            // Writes the whole array and then flushes, so completion fires only once nothing is
            // left in the buffer.
            out.write(data, 0, data.length);
            out.flush();
            completion.onSuccess();
        } catch (IOException e) {
            logger.error("SOCKET_CLIENT", Objects.requireNonNull(e.getMessage()));
            completion.onFailure(new InternalCommonError(InternalCommonErrorCode.WRITE));
        }
    }

    @Override
    public void read(ReadCompletion completion) {
        try {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            byte[] data = new byte[20000];
            int nRead;
            // Reads until end of stream, that is until the peer closes its side, blocking the
            // caller meanwhile; each pass takes at most 20000 bytes, so a 25000-byte reply needs
            // at least two passes.
            while ((nRead = in.read(data)) >= 0) {
                if (nRead > 0) {
                    output.write(data, 0, nRead);
                }
            }
            output.flush();
            byte[] input = output.toByteArray();
            output.close();
            completion.onSuccess(input);
        } catch (IOException e) {
            logger.error("SOCKET_CLIENT", Objects.requireNonNull(e.getMessage()));
            completion.onFailure(new InternalCommonError(InternalCommonErrorCode.READ));
        }
    }
}
