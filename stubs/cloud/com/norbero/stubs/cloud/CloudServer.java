/*
 * A stand-in for the cloud server, written from the SDK's requests (com.norbero.callmesdk's
 * services.InternalEnvironment and networking for the hosts and the client; the SDK's services
 * are the truth).
 *
 * An HTTPS server on this machine (default port 443) that answers the SDK's endpoints under /tool
 * from state held in memory: accounts and their sessions, the SIP accounts the SDK creates, the
 * SIP-data blob, GDPR statements and choices, profile images, devices and their places with
 * relations, flags, GSM fallback and licences, push registrations and feedback. The requests
 * create and change that state; tests seed and read it through the methods below, never through
 * canned answers.
 *
 * The SDK's fixed host names (cloud.example, cloud-preprod.example, cloud-dev.example) reach it
 * through settings of the JVM, not code:
 *   -Djdk.net.hosts.file=stubs/cloud/hosts
 *   -Djavax.net.ssl.trustStore=stubs/cloud/tls/cloud-truststore.p12
 * The server reads its key from stubs/cloud/tls/cloud-server.p12 (relative to the working
 * directory), or from the file the system property cloud.stub.keystore names.
 *
 * Licences follow the rules of the product: the stand-in never grants one by itself and never
 * turns an unpaid or expired licence into a valid one. Only a test's own call (addLicence, or
 * recordPaidPurchase followed by the app's assignment of that purchase) adds a licence to a place.
 */
package com.norbero.stubs.cloud;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class CloudServer {

    /** The app's API key (CallMeSdkAdapter.API_AUTH_KEY). */
    public static final String DEFAULT_API_KEY = "API_AUTH_KEY_PLACEHOLDER";

    /** The SDK builder's default origin, which the app keeps. */
    public static final String DEFAULT_ORIGIN = "CALLME";

    public static final int DEFAULT_PORT = 443;

    public static final String KEY_STORE_PROPERTY = "cloud.stub.keystore";
    public static final String DEFAULT_KEY_STORE = "stubs/cloud/tls/cloud-server.p12";
    private static final char[] KEY_STORE_PASSWORD = "cloudstub".toCharArray();

    static final String SESSION_COOKIE = "PHPSESSID";
    static final String API_KEY_HEADER = "project-api-key-v2";
    static final int DEFAULT_MAX_SHARINGS = 10;
    static final int PIN_EXPIRY_SECONDS = 300;
    private static final int REQUEST_LOG_LIMIT = 2000;

    private static volatile CloudServer current;

    final Object lock = new Object();
    final SecureRandom random = new SecureRandom();
    final String apiKey;

    final Map<String, CloudAccount> accounts = new LinkedHashMap<>();
    final Map<String, String> sessions = new LinkedHashMap<>();
    final Map<String, SipAccount> sipAccounts = new LinkedHashMap<>();
    final Map<String, CloudDevice> devices = new LinkedHashMap<>();
    final Map<String, List<GdprStatement>> gdprStatements = new LinkedHashMap<>();
    final Map<String, Invitation> invitations = new HashMap<>();
    final Map<String, OtpRequest> otpRequests = new LinkedHashMap<>();
    final List<Product> products = new ArrayList<>();
    final Map<String, PaidPurchase> paidPurchases = new LinkedHashMap<>();
    final List<PushRegistration> pushRegistrations = new ArrayList<>();
    final List<Feedback> feedback = new ArrayList<>();
    final List<Mail> mails = new ArrayList<>();
    private final List<CloudRequest> requests = new ArrayList<>();
    int apiKeyFailure;
    long clockOffsetSeconds;
    private int nextAccountId = 1001;
    private int nextDeviceId = 1;
    private int nextLicenceId = 1;

    private final CloudEndpoints endpoints;
    private HttpsServer server;
    private ExecutorService executor;

    private CloudServer(String apiKey) {
        this.apiKey = apiKey;
        this.endpoints = new CloudEndpoints(this);
        addGdprStatement(DEFAULT_ORIGIN, "1", true, "Privacy policy",
                "I have read the privacy policy and I agree to the processing of my personal data needed to use the service.",
                "https://cloud.example/privacy");
        addGdprStatement(DEFAULT_ORIGIN, "2", false, "News and offers",
                "I agree to receive news and offers about products and services by e-mail.",
                "https://cloud.example/marketing");
        addProduct("ipercloud_1_year", "iPerCloud, 1 year", "IPERCLOUD", 1, "YEAR");
        addProduct("tel_fallback_1_year", "GSM fallback, 1 year", "TEL_FALLBACK", 1, "YEAR");
    }

    // MARK: - Lifecycle

    /**
     * Starts a server expecting the app's API key. Port 443 is the one the SDK reaches.
     */
    public static CloudServer start(int port) throws IOException {
        return start(port, DEFAULT_API_KEY);
    }

    public static CloudServer start(int port, String apiKey) throws IOException {
        CloudServer cloudServer = new CloudServer(apiKey);
        cloudServer.listen(port);
        current = cloudServer;
        return cloudServer;
    }

    /**
     * The server started last and not yet stopped; null when none runs.
     */
    public static CloudServer current() {
        return current;
    }

    private void listen(int port) throws IOException {
        SSLContext sslContext;
        try {
            sslContext = createSslContext();
        } catch (GeneralSecurityException e) {
            throw new IOException("Cannot load the stand-in's key store: " + e.getMessage(), e);
        }
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 64);
        server.setHttpsConfigurator(new HttpsConfigurator(sslContext));
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "cloud-stand-in");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    private static SSLContext createSslContext() throws IOException, GeneralSecurityException {
        Path keyStorePath = Path.of(System.getProperty(KEY_STORE_PROPERTY, DEFAULT_KEY_STORE));
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(keyStorePath)) {
            keyStore.load(in, KEY_STORE_PASSWORD);
        }
        KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagerFactory.init(keyStore, KEY_STORE_PASSWORD);
        SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(keyManagerFactory.getKeyManagers(), null, null);
        return sslContext;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
        if (current == this) {
            current = null;
        }
    }

    /**
     * Starts the stand-in alone with one demo account and one place, for trying it:
     * CloudServer [port]. Run from the repository root (the key store path is relative).
     */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        CloudServer cloudServer = start(port);
        cloudServer.addAccount("demo@cloud.example", "Demo1234", "Demo", "User");
        CloudPlace place = cloudServer.addPlace("demo@cloud.example", "1760A0000001", "1760/16", "Demo house");
        System.out.println("Cloud stand-in on https://127.0.0.1:" + cloudServer.getPort()
                + " (cloud.example, cloud-preprod.example, cloud-dev.example), API key " + cloudServer.apiKey);
        System.out.println("Demo account demo@cloud.example / Demo1234, place " + place.getId()
                + " (channel id " + place.getChannelId() + ")");
    }

    // MARK: - Requests

    private void handle(HttpExchange exchange) throws IOException {
        try {
            byte[] body;
            try (InputStream in = exchange.getRequestBody()) {
                body = in.readAllBytes();
            }
            CloudEndpoints.Call call = new CloudEndpoints.Call(exchange, body);
            CloudEndpoints.Reply reply;
            synchronized (lock) {
                String email = sessions.get(call.cookie(SESSION_COOKIE));
                call.account = email != null ? accounts.get(email) : null;
                try {
                    reply = endpoints.dispatch(call);
                } catch (RuntimeException e) {
                    reply = CloudEndpoints.Reply.json(500, CloudEndpoints.message("stand-in error: " + e));
                }
                log(call, reply);
            }
            byte[] bytes = reply.body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", reply.contentType);
            for (Map.Entry<String, String> header : reply.headers.entrySet()) {
                exchange.getResponseHeaders().add(header.getKey(), header.getValue());
            }
            exchange.sendResponseHeaders(reply.status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        } finally {
            exchange.close();
        }
    }

    private void log(CloudEndpoints.Call call, CloudEndpoints.Reply reply) {
        Map<String, List<String>> headers = new LinkedHashMap<>();
        call.exchange.getRequestHeaders().forEach((name, values) -> headers.put(name.toLowerCase(Locale.ROOT), new ArrayList<>(values)));
        requests.add(new CloudRequest(call.method, call.host, call.path, call.rawQuery, headers, call.text(),
                call.account != null ? call.account.getEmail() : null, reply.status, reply.body));
        if (requests.size() > REQUEST_LOG_LIMIT) {
            requests.remove(0);
        }
    }

    // MARK: - Helpers shared with the endpoints

    static String key(String email) {
        return email == null ? null : email.trim().toLowerCase(Locale.ROOT);
    }

    /**
     * The stand-in's clock, epoch seconds, with the offset a test set.
     */
    public long now() {
        return System.currentTimeMillis() / 1000L + clockOffsetSeconds;
    }

    String formatDate(long epochSeconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date(epochSeconds * 1000L));
    }

    String randomHex(int bytes) {
        byte[] data = new byte[bytes];
        random.nextBytes(data);
        StringBuilder text = new StringBuilder();
        for (byte b : data) {
            text.append(String.format("%02x", b));
        }
        return text.toString();
    }

    CloudAccount createAccount(String email, String password, String name, String surname) {
        CloudAccount account = new CloudAccount(String.valueOf(nextAccountId++), email.trim(), password, name, surname);
        accounts.put(key(email), account);
        return account;
    }

    CloudDevice createDevice(String uid, String model, String installationName) {
        CloudDevice device = new CloudDevice(uid, model, String.valueOf(nextDeviceId++), macFor(uid), installationName);
        devices.put(uid, device);
        return device;
    }

    private static String macFor(String uid) {
        long hash = uid.hashCode() & 0xffffffffL;
        return String.format("02:4E:%02X:%02X:%02X:%02X", (hash >> 24) & 0xff, (hash >> 16) & 0xff, (hash >> 8) & 0xff, hash & 0xff);
    }

    /**
     * Creates the SIP account of a channel when it has none, and the place of an apartment
     * channel (1 and up) when it has none.
     */
    SipAccount ensureChannel(CloudDevice device, int channelNumber) {
        SipAccount account = device.channelAccounts.get(channelNumber);
        if (account == null) {
            String suffix = channelNumber < 0 ? "m" + (-channelNumber) : String.valueOf(channelNumber);
            String username = "ch" + device.getUid().toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]", "") + "c" + suffix;
            account = new SipAccount(username, randomHex(8), null, null, device.getUid(), channelNumber);
            device.channelAccounts.put(channelNumber, account);
        }
        if (channelNumber > 0 && !device.places.containsKey(channelNumber)) {
            device.places.put(channelNumber, new CloudPlace(device, channelNumber));
        }
        return account;
    }

    /**
     * The channel accounts an apartment channel needs: its own, the device's account it talks to
     * and the maintenance account.
     */
    CloudPlace ensurePlace(CloudDevice device, int channelNumber) {
        ensureChannel(device, device.getDestinationChannel(channelNumber));
        ensureChannel(device, device.getMaintenanceChannel());
        ensureChannel(device, channelNumber);
        return device.places.get(channelNumber);
    }

    CloudLicence createLicence(String typology, String status, long assignedAt, Long expiry, String attributeValue) {
        return new CloudLicence("LIC" + (nextLicenceId++), typology, status, assignedAt, assignedAt, expiry, attributeValue);
    }

    CloudPlace findPlaceByChannelId(String channelId) {
        for (CloudDevice device : devices.values()) {
            for (CloudPlace place : device.places.values()) {
                if (channelId != null && channelId.equals(place.getChannelId())) {
                    return place;
                }
            }
        }
        return null;
    }

    SipAccount findSipAccountLocked(String username) {
        SipAccount account = sipAccounts.get(username);
        if (account != null) {
            return account;
        }
        for (CloudDevice device : devices.values()) {
            for (SipAccount channelAccount : device.channelAccounts.values()) {
                if (channelAccount.getUsername().equals(username)) {
                    return channelAccount;
                }
            }
        }
        return null;
    }

    private static void requireModel(String model) {
        if (!CloudDevice.MODELS.contains(model)) {
            throw new IllegalArgumentException("Unknown model " + model + ", expected one of " + CloudDevice.MODELS);
        }
    }

    private CloudAccount requireAccount(String email) {
        CloudAccount account = accounts.get(key(email));
        if (account == null) {
            throw new IllegalArgumentException("No account " + email);
        }
        return account;
    }

    /**
     * Decodes a path segment: percent escapes only, a '+' stays a '+'.
     */
    static String decode(String text) {
        return URLDecoder.decode(text.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    /**
     * Decodes a form or query value (application/x-www-form-urlencoded: '+' is a space).
     */
    static String decodeForm(String text) {
        return URLDecoder.decode(text, StandardCharsets.UTF_8);
    }

    // MARK: - Seeding (tests)

    /**
     * Adds an enabled account that has accepted every GDPR statement of the default origin.
     */
    public CloudAccount addAccount(String email, String password, String name, String surname) {
        synchronized (lock) {
            if (accounts.containsKey(key(email))) {
                throw new IllegalArgumentException("Account " + email + " exists");
            }
            CloudAccount account = createAccount(email, password, name, surname);
            account.enabled = true;
            account.country = "IT";
            account.language = "en";
            account.origin = DEFAULT_ORIGIN;
            for (GdprStatement statement : gdprStatements.getOrDefault(DEFAULT_ORIGIN, List.of())) {
                account.gdprChoices.put(statement.getId(), "1");
            }
            return account;
        }
    }

    public void setAccountEnabled(String email, boolean enabled) {
        synchronized (lock) {
            requireAccount(email).enabled = enabled;
        }
    }

    public void setPendingDeletion(String email, boolean pendingDeletion) {
        synchronized (lock) {
            requireAccount(email).pendingDeletion = pendingDeletion;
        }
    }

    /**
     * Sets an account's GDPR choice: "1" accepted, "-1" rejected, "0" no choice.
     */
    public void setGdprChoice(String email, String statementId, String choice) {
        synchronized (lock) {
            requireAccount(email).gdprChoices.put(statementId, choice);
        }
    }

    /**
     * Adds a statement of an origin; the stand-in starts with a mandatory "1" and an optional "2"
     * for the origin CALLME.
     */
    public GdprStatement addGdprStatement(String origin, String id, boolean mandatory, String title, String content, String url) {
        synchronized (lock) {
            GdprStatement statement = new GdprStatement(id, mandatory, title, content, url);
            List<GdprStatement> statements = gdprStatements.computeIfAbsent(origin, o -> new ArrayList<>());
            statements.removeIf(s -> s.getId().equals(id));
            statements.add(statement);
            return statement;
        }
    }

    public void removeGdprStatements(String origin) {
        synchronized (lock) {
            gdprStatements.remove(origin);
        }
    }

    /**
     * A device the cloud knows with no channel yet, as a door station is before its first
     * configuration.
     */
    public CloudDevice addDevice(String uid, String model, String installationName) {
        synchronized (lock) {
            if (devices.containsKey(uid)) {
                throw new IllegalArgumentException("Device " + uid + " exists");
            }
            requireModel(model);
            return createDevice(uid, model, installationName);
        }
    }

    /**
     * A place on apartment channel 1 of a device (created when the cloud does not know it), owned
     * by the account, with the SIP accounts of the channel, of the device and of maintenance.
     */
    public CloudPlace addPlace(String ownerEmail, String uid, String model, String installationName) {
        return addPlace(ownerEmail, uid, model, installationName, 1);
    }

    public CloudPlace addPlace(String ownerEmail, String uid, String model, String installationName, int channelNumber) {
        synchronized (lock) {
            if (channelNumber < 1) {
                throw new IllegalArgumentException("Apartment channels start at 1");
            }
            CloudAccount owner = requireAccount(ownerEmail);
            requireModel(model);
            CloudDevice device = devices.get(uid);
            if (device == null) {
                device = createDevice(uid, model, installationName);
            } else if (!device.getModel().equals(model)) {
                throw new IllegalArgumentException("Device " + uid + " is a " + device.getModel());
            }
            CloudPlace place = ensurePlace(device, channelNumber);
            if (place.getOwnerEmail() != null) {
                throw new IllegalArgumentException("Place " + place.getId() + " has owner " + place.getOwnerEmail());
            }
            place.relations.put(key(owner.getEmail()), new CloudPlace.Relation(owner, "owner", installationName));
            return place;
        }
    }

    /**
     * Shares a place with an account, as redeeming a sharing token does.
     */
    public void shareWith(CloudPlace place, String email) {
        synchronized (lock) {
            CloudAccount account = requireAccount(email);
            if (place.relations.containsKey(key(email))) {
                throw new IllegalArgumentException(email + " already has a relation with " + place.getId());
            }
            place.relations.put(key(email), new CloudPlace.Relation(account, "shared", place.getInstallationName()));
        }
    }

    /**
     * Bit 0 main power supply down, bit 1 join only by token, bit 2 join disabled.
     */
    public void setFlags(CloudPlace place, long flags) {
        synchronized (lock) {
            place.flags = flags;
        }
    }

    /**
     * CLASSIC (false, false), AVATAR (true, false) or HYBRID (true, true).
     */
    public void setTypology(CloudPlace place, boolean avatar, boolean hybrid) {
        synchronized (lock) {
            place.avatar = avatar;
            place.hybrid = hybrid;
        }
    }

    public void setBuildingManager(CloudPlace place, String email) {
        synchronized (lock) {
            place.buildingManagerEmail = email;
        }
    }

    public void setInstaller(CloudPlace place, String email) {
        synchronized (lock) {
            place.installerEmail = email;
        }
    }

    public void setInstallationName(CloudDevice device, String installationName) {
        synchronized (lock) {
            device.installationName = installationName;
        }
    }

    public void setGsmFallback(CloudPlace place, String phoneNumber, boolean enabled) {
        synchronized (lock) {
            place.gsmFallback = phoneNumber;
            place.gsmFallbackEnabled = phoneNumber != null && enabled;
        }
    }

    /**
     * Adds a licence to a place, assigned and activated now on the stand-in's clock. typology:
     * IPERCLOUD, TEL_FALLBACK, N_SHARES or N_DEVICES; status: ACTIVE, EXPIRED, ASSIGNED,
     * UNDEFINED or EXPIRING; expiry in epoch seconds or null. The attribute value is "true".
     */
    public CloudLicence addLicence(CloudPlace place, String typology, String status, Long expiry) {
        return addLicence(place, typology, status, expiry, "true");
    }

    /**
     * As above with the attribute value, the number of shares or devices for N_SHARES and
     * N_DEVICES.
     */
    public CloudLicence addLicence(CloudPlace place, String typology, String status, Long expiry, String attributeValue) {
        synchronized (lock) {
            CloudLicence licence = createLicence(typology, status, now(), expiry, attributeValue);
            place.licences.add(licence);
            return licence;
        }
    }

    /**
     * A product getProductIds offers (on AVATAR and HYBRID places, to their owner). The stand-in
     * starts with ipercloud_1_year and tel_fallback_1_year. unit: YEAR, MONTH or DAY.
     */
    public Product addProduct(String googleCode, String description, String typology, int duration, String unit) {
        synchronized (lock) {
            if (!CloudLicence.TYPOLOGIES.contains(typology)) {
                throw new IllegalArgumentException("Unknown licence typology " + typology);
            }
            Product product = new Product(googleCode, description, String.valueOf(products.size() + 1), typology, duration, unit);
            products.removeIf(p -> p.getGoogleCode().equals(googleCode));
            products.add(product);
            return product;
        }
    }

    public void clearProducts() {
        synchronized (lock) {
            products.clear();
        }
    }

    /**
     * Records that the store was paid for a product under a purchase token. Only a purchase
     * recorded here can be assigned to a place (assignLicenceToPlace), once.
     */
    public void recordPaidPurchase(String purchaseToken, String productId) {
        synchronized (lock) {
            paidPurchases.put(purchaseToken, new PaidPurchase(purchaseToken, productId));
        }
    }

    /**
     * From now on every request that carries the API key is answered 401 {"error": code}: 2
     * expired, 3 not found, 4 feature unavailable, 5 limit reached (1 missing header, -1 backend
     * error).
     */
    public void failApiKey(int errorCode) {
        synchronized (lock) {
            if (errorCode == 0 || errorCode < -1 || errorCode > 5) {
                throw new IllegalArgumentException("API key errors are -1 and 1..5");
            }
            apiKeyFailure = errorCode;
        }
    }

    public void clearApiKeyFailure() {
        synchronized (lock) {
            apiKeyFailure = 0;
        }
    }

    /**
     * Moves the stand-in's clock (server_time_utc0, licence expiry, PIN expiry): a positive
     * offset puts the server ahead of this machine, so the device clock looks behind it.
     */
    public void setClockOffset(long seconds) {
        synchronized (lock) {
            clockOffsetSeconds = seconds;
        }
    }

    // MARK: - Reading (tests)

    public String getApiKey() {
        return apiKey;
    }

    public CloudAccount getAccount(String email) {
        synchronized (lock) {
            return accounts.get(key(email));
        }
    }

    public List<CloudAccount> getAccounts() {
        synchronized (lock) {
            return new ArrayList<>(accounts.values());
        }
    }

    /**
     * Session cookie value to the e-mail of its account.
     */
    public Map<String, String> getSessions() {
        synchronized (lock) {
            Map<String, String> copy = new LinkedHashMap<>();
            sessions.forEach((cookie, email) -> copy.put(cookie, accounts.get(email).getEmail()));
            return copy;
        }
    }

    public boolean hasSession(String email) {
        synchronized (lock) {
            return sessions.containsValue(key(email));
        }
    }

    /**
     * The SIP accounts the SDK created (create_sip_account_no_mail_confirm).
     */
    public List<SipAccount> getSipAccounts() {
        synchronized (lock) {
            return new ArrayList<>(sipAccounts.values());
        }
    }

    /**
     * A SIP account by username: one the SDK created or one of a device's channels; null when
     * none.
     */
    public SipAccount findSipAccount(String username) {
        synchronized (lock) {
            return findSipAccountLocked(username);
        }
    }

    /**
     * True when a SIP account with these credentials exists on that realm.
     */
    public boolean checkSipCredentials(String username, String realm, String password) {
        synchronized (lock) {
            SipAccount account = findSipAccountLocked(username);
            return account != null && account.matches(username, realm, password);
        }
    }

    public CloudDevice getDevice(String uid) {
        synchronized (lock) {
            return devices.get(uid);
        }
    }

    public List<CloudDevice> getDevices() {
        synchronized (lock) {
            return new ArrayList<>(devices.values());
        }
    }

    public CloudPlace getPlace(String uid, int channelNumber) {
        synchronized (lock) {
            CloudDevice device = devices.get(uid);
            return device != null ? device.places.get(channelNumber) : null;
        }
    }

    public CloudPlace getPlaceByChannelId(String channelId) {
        synchronized (lock) {
            return findPlaceByChannelId(channelId);
        }
    }

    public List<CloudPlace> getPlaces() {
        synchronized (lock) {
            List<CloudPlace> places = new ArrayList<>();
            devices.values().forEach(device -> places.addAll(device.places.values()));
            return places;
        }
    }

    public List<GdprStatement> getGdprStatements(String origin) {
        synchronized (lock) {
            return new ArrayList<>(gdprStatements.getOrDefault(origin, List.of()));
        }
    }

    public List<PushRegistration> getPushRegistrations() {
        synchronized (lock) {
            return new ArrayList<>(pushRegistrations);
        }
    }

    public List<Feedback> getFeedback() {
        synchronized (lock) {
            return new ArrayList<>(feedback);
        }
    }

    /**
     * The mails the stand-in "sent": activation links and password resets.
     */
    public List<Mail> getMails() {
        synchronized (lock) {
            return new ArrayList<>(mails);
        }
    }

    /**
     * The PIN of the latest verification request for a phone number (the call that reads it to
     * the user); null when none.
     */
    public String getOtpPin(String phoneNumber) {
        synchronized (lock) {
            String pin = null;
            for (OtpRequest request : otpRequests.values()) {
                if (request.phone.equals(phoneNumber)) {
                    pin = request.pin;
                }
            }
            return pin;
        }
    }

    public List<Product> getProducts() {
        synchronized (lock) {
            return new ArrayList<>(products);
        }
    }

    public List<CloudRequest> getRequests() {
        synchronized (lock) {
            return new ArrayList<>(requests);
        }
    }

    public CloudRequest getLastRequest() {
        synchronized (lock) {
            return requests.isEmpty() ? null : requests.get(requests.size() - 1);
        }
    }

    /**
     * The last request whose path contains the text; null when none.
     */
    public CloudRequest getLastRequest(String pathPart) {
        synchronized (lock) {
            for (int i = requests.size() - 1; i >= 0; i--) {
                if (requests.get(i).getPath().contains(pathPart)) {
                    return requests.get(i);
                }
            }
            return null;
        }
    }

    public void clearRequests() {
        synchronized (lock) {
            requests.clear();
        }
    }

    // MARK: - Records

    /**
     * A GDPR statement of an origin, in English (the other languages are left empty).
     */
    public static final class GdprStatement {
        private final String id;
        private final boolean mandatory;
        private final String title;
        private final String content;
        private final String url;

        GdprStatement(String id, boolean mandatory, String title, String content, String url) {
            this.id = id;
            this.mandatory = mandatory;
            this.title = title;
            this.content = content;
            this.url = url;
        }

        public String getId() {
            return id;
        }

        public boolean isMandatory() {
            return mandatory;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * A product of the in-app catalogue: a Play product id granting one licence typology for a
     * duration.
     */
    public static final class Product {
        private final String googleCode;
        private final String description;
        private final String bundleId;
        private final String typology;
        private final int duration;
        private final String unit;

        Product(String googleCode, String description, String bundleId, String typology, int duration, String unit) {
            this.googleCode = googleCode;
            this.description = description;
            this.bundleId = bundleId;
            this.typology = typology;
            this.duration = duration;
            this.unit = unit;
        }

        public String getGoogleCode() {
            return googleCode;
        }

        public String getDescription() {
            return description;
        }

        public String getBundleId() {
            return bundleId;
        }

        public String getTypology() {
            return typology;
        }

        public int getDuration() {
            return duration;
        }

        public String getUnit() {
            return unit;
        }
    }

    /**
     * A push registration of an account (push_androidregister).
     */
    public static final class PushRegistration {
        private final String email;
        private final String registrationId;
        private final String appId;

        PushRegistration(String email, String registrationId, String appId) {
            this.email = email;
            this.registrationId = registrationId;
            this.appId = appId;
        }

        public String getEmail() {
            return email;
        }

        public String getRegistrationId() {
            return registrationId;
        }

        public String getAppId() {
            return appId;
        }

        @Override
        public String toString() {
            return "PushRegistration{" + email + ", " + registrationId + ", " + appId + "}";
        }
    }

    /**
     * A feedback the app sent (contact/request_info).
     */
    public static final class Feedback {
        private final String accountEmail;
        private final Map<String, String> fields;
        private final String attachmentName;
        private final byte[] attachment;

        Feedback(String accountEmail, Map<String, String> fields, String attachmentName, byte[] attachment) {
            this.accountEmail = accountEmail;
            this.fields = fields;
            this.attachmentName = attachmentName;
            this.attachment = attachment;
        }

        public String getAccountEmail() {
            return accountEmail;
        }

        /**
         * email, report and, when sent, os_type, os_version, app_version, model, places.
         */
        public Map<String, String> getFields() {
            return fields;
        }

        public String getEmail() {
            return fields.get("email");
        }

        public String getReport() {
            return fields.get("report");
        }

        public String getAttachmentName() {
            return attachmentName;
        }

        /**
         * The attachment's bytes; null when none was sent.
         */
        public byte[] getAttachment() {
            return attachment;
        }
    }

    /**
     * A mail the stand-in would have sent: kind "activation" or "password_reset".
     */
    public static final class Mail {
        private final String kind;
        private final String to;
        private final long sentAt;

        Mail(String kind, String to, long sentAt) {
            this.kind = kind;
            this.to = to;
            this.sentAt = sentAt;
        }

        public String getKind() {
            return kind;
        }

        public String getTo() {
            return to;
        }

        public long getSentAt() {
            return sentAt;
        }

        @Override
        public String toString() {
            return "Mail{" + kind + " to " + to + "}";
        }
    }

    /**
     * A sharing or transfer token an owner asked for; redeemed once by set_new_sharing.
     */
    static final class Invitation {
        final String token;
        final boolean transfer;
        final CloudPlace place;
        final String issuerEmail;
        final boolean keepRelations;

        Invitation(String token, boolean transfer, CloudPlace place, String issuerEmail, boolean keepRelations) {
            this.token = token;
            this.transfer = transfer;
            this.place = place;
            this.issuerEmail = issuerEmail;
            this.keepRelations = keepRelations;
        }
    }

    /**
     * A phone number verification: the PIN the "call" reads to the user.
     */
    static final class OtpRequest {
        final String token;
        final String requestId;
        final String phone;
        final String pin;
        final String email;
        final long createdAt;
        String status = "IN PROGRESS";
        long lastEventAt;

        OtpRequest(String token, String requestId, String phone, String pin, String email, long createdAt) {
            this.token = token;
            this.requestId = requestId;
            this.phone = phone;
            this.pin = pin;
            this.email = email;
            this.createdAt = createdAt;
            this.lastEventAt = createdAt;
        }

        String statusAt(long nowSeconds) {
            if (status.equals("IN PROGRESS") && nowSeconds - createdAt > PIN_EXPIRY_SECONDS) {
                status = "EXPIRED";
                lastEventAt = createdAt + PIN_EXPIRY_SECONDS;
            }
            return status;
        }
    }

    /**
     * A purchase a test recorded as paid.
     */
    static final class PaidPurchase {
        final String purchaseToken;
        final String productId;
        boolean assigned;

        PaidPurchase(String purchaseToken, String productId) {
            this.purchaseToken = purchaseToken;
            this.productId = productId;
        }
    }
}
