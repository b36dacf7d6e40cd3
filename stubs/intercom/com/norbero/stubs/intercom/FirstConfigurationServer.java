/*
 * A stand-in for the door station, written from the SDK's queries: the first-configuration
 * access point of a 1760 device (the SDK's deviceconfiguration package is the truth).
 *
 * A TCP server on 127.0.0.1. Each connection carries one request, encrypted with the SDK's
 * NorberoCrypto (the tree's key): {"action":0} reads the device's configuration, which the
 * server answers with its configuration state as "action":2, encrypted, and then closes the
 * connection (the SDK reads until the end of the stream); "action":1 writes a configuration,
 * which the server records and merges into its state, and answers nothing. The SDK does not
 * close its side after a request, so a request is complete once its bytes decrypt to a JSON
 * object (or the peer closes).
 *
 * The state starts as a device out of the box: DHCP, no network chosen (empty wifissid), empty
 * SIP and cloud settings, empty scan lists. A test sets fields with set(...) before the app reads
 * them, for example the scanned networks in wifissidlist / wifikeylist / wifiqualitylist.
 */
package com.norbero.stubs.intercom;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norbero.callmesdk.utility.NorberoCrypto;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Serves one connection at a time on a single daemon accept thread, so a client that holds its
 * socket delays the next one for up to READ_TIMEOUT_MS. The configuration object is guarded by its
 * own monitor, which is shared by the test-thread setters, getConfiguration copies and the merge
 * of each write. Only the accept thread appends to writes and increments reads. start does nothing
 * when the server is already running and returns the same port. stop closes the socket, which ends
 * the accept loop.
 */
public final class FirstConfigurationServer {
    private static final int ACTION_READ_REQUEST = 0;
    private static final int ACTION_WRITE = 1;
    private static final int ACTION_READ = 2;

    /**
     * NorberoCrypto appends its 32-byte key block after the data.
     */
    private static final int KEY_SIZE = 32;

    /**
     * How long a connection may stay silent before the server gives up on it.
     */
    private static final int READ_TIMEOUT_MS = 5000;

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final NorberoCrypto crypto = new NorberoCrypto();
    private final JsonObject configuration = new JsonObject();
    private final List<JsonObject> writes = new CopyOnWriteArrayList<>();
    private volatile int reads;
    private ServerSocket serverSocket;
    private Thread acceptThread;

    public FirstConfigurationServer() {
        configuration.addProperty("dhcp", true);
        configuration.addProperty("dns", "");
        configuration.addProperty("eth", false);
        configuration.addProperty("gateway", "");
        configuration.addProperty("ip", "");
        configuration.addProperty("login", "");
        configuration.addProperty("mask", "");
        configuration.addProperty("name", "");
        configuration.addProperty("password", "");
        configuration.addProperty("sipserver", "");
        configuration.addProperty("stunserver", "");
        configuration.addProperty("cloudserver", "");
        configuration.addProperty("videoquality", 1);
        configuration.addProperty("wifissid", "");
        configuration.addProperty("wifikey", "");
        configuration.addProperty("wifipassword", "");
        configuration.add("wifissidlist", new JsonArray());
        configuration.add("wifikeylist", new JsonArray());
        configuration.add("wifiqualitylist", new JsonArray());
        configuration.add("nowifibeginlist", new JsonArray());
        configuration.add("nowifiendlist", new JsonArray());
        configuration.addProperty("timezone", "");
        configuration.addProperty("alarm", "");
    }

    /**
     * Listens on 127.0.0.1:port (0 for any free port) and returns the port.
     */
    public synchronized int start(int port) throws IOException {
        if (serverSocket != null) {
            return serverSocket.getLocalPort();
        }
        serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        ServerSocket listening = serverSocket;
        acceptThread = new Thread(() -> acceptLoop(listening), "door-station-configuration");
        acceptThread.setDaemon(true);
        acceptThread.start();
        return serverSocket.getLocalPort();
    }

    public synchronized void stop() {
        if (serverSocket != null) {
            try {
                serverSocket.close();
            } catch (IOException ignored) {
                // Closing an already broken socket leaves nothing to release.
            }
            serverSocket = null;
            acceptThread = null;
        }
    }

    public synchronized int getPort() {
        return serverSocket != null ? serverSocket.getLocalPort() : -1;
    }

    // State and records

    /**
     * Sets one field of the configuration the device reports, for example set("wifissidlist",
     * JsonParser.parseString("[\"Home\"]")).
     */
    public void set(String key, JsonElement value) {
        synchronized (configuration) {
            configuration.add(key, value);
        }
    }

    public void set(String key, String value) {
        synchronized (configuration) {
            configuration.addProperty(key, value);
        }
    }

    public void set(String key, Number value) {
        synchronized (configuration) {
            configuration.addProperty(key, value);
        }
    }

    public void set(String key, Boolean value) {
        synchronized (configuration) {
            configuration.addProperty(key, value);
        }
    }

    /**
     * A copy of the current configuration state.
     */
    public JsonObject getConfiguration() {
        synchronized (configuration) {
            return configuration.deepCopy();
        }
    }

    /**
     * Every configuration written to the device, as sent.
     */
    public List<JsonObject> getWrites() {
        return new ArrayList<>(writes);
    }

    /**
     * How many configuration reads were answered.
     */
    public int getReads() {
        return reads;
    }

    // Protocol

    private void acceptLoop(ServerSocket listening) {
        while (!listening.isClosed()) {
            try (Socket socket = listening.accept()) {
                socket.setSoTimeout(READ_TIMEOUT_MS);
                serve(socket);
            } catch (IOException e) {
                // A closed server socket ends the loop; a broken connection only ends itself.
            }
        }
    }

    private void serve(Socket socket) throws IOException {
        JsonObject request = readRequest(socket.getInputStream());
        if (request == null || !request.has("action")) {
            return;
        }
        int action = request.get("action").getAsInt();
        if (action == ACTION_READ_REQUEST) {
            JsonObject reply = getConfiguration();
            reply.addProperty("action", ACTION_READ);
            OutputStream out = socket.getOutputStream();
            out.write(crypto.encrypt(gson.toJson(reply)));
            out.flush();
            reads++;
        } else if (action == ACTION_WRITE) {
            writes.add(request);
            synchronized (configuration) {
                for (Map.Entry<String, JsonElement> entry : request.entrySet()) {
                    if (!"action".equals(entry.getKey())) {
                        configuration.add(entry.getKey(), entry.getValue().deepCopy());
                    }
                }
            }
        }
    }

    /**
     * Reads until the bytes so far decrypt to a JSON object, or the peer closes, or it stays
     * silent for READ_TIMEOUT_MS.
     */
    private JsonObject readRequest(InputStream in) throws IOException {
        ByteArrayOutputStream received = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        while (true) {
            int count;
            try {
                count = in.read(buffer);
            } catch (SocketTimeoutException e) {
                return decode(received.toByteArray());
            }
            if (count < 0) {
                return decode(received.toByteArray());
            }
            received.write(buffer, 0, count);
            JsonObject request = decode(received.toByteArray());
            if (request != null) {
                return request;
            }
        }
    }

    private JsonObject decode(byte[] data) {
        if (data.length <= KEY_SIZE) {
            return null;
        }
        try {
            JsonElement element = JsonParser.parseString(crypto.decrypt(data));
            return element.isJsonObject() ? element.getAsJsonObject() : null;
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
