/*
 * A stand-in for the door station, written from the SDK's queries (the SDK's callmequery,
 * brokers, alarms, missedcalls, snapshots, configurationread, maintenance and callmanager
 * packages are the truth).
 *
 * One station per place. start() gives it a Core of the linphone stand-in's in-process network
 * (LocalSipNetwork) and binds its device account sip:<deviceUsername>@<realm> to it, plus any
 * identity added with addIdentity (for example the channel -1 login of a 1760 device, or a
 * gateway address). It answers the SDK's SIP MESSAGE queries from its own state, which a test or
 * run sets: firmware, gateway, doors, activations, devices (contacts and cameras), alarms, missed
 * calls and their snapshots. Each reply goes to the request's response_uri and carries the
 * request's id, the response name of the request's type and a result code; the payload is the
 * one the SDK's decoders read. With a password set for a channel (setChannelPassword), requests
 * on that channel whose token is not sha1hex("<ts>$<password>") are answered with result 1
 * (unauthorized), as the device checks them. setResult makes the station answer one request type
 * with an error code, or not at all.
 *
 * It records what it is asked to do (every request, opened doors and gates, triggered
 * activations), sends the spontaneous alarm and missed-call messages to the place's incoming
 * account, rings that account with the Subject header the SDK reads, calls the app back after a
 * call request, takes the app's calls (answered at once unless setAutoAnswer(false)) and records
 * the in-call DTMF digits. Its first-configuration access point is getConfigurationServer().
 *
 * All SIP work happens on the main looper, like the stand-in Core's callbacks: a Robolectric
 * test delivers it with shadowOf(getMainLooper()).idle().
 */
package com.norbero.stubs.intercom;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.annotations.SerializedName;
import com.norbero.callmesdk.interfaces.IPlace;

import org.apache.commons.codec.digest.DigestUtils;
import org.linphone.core.Address;
import org.linphone.core.AudioDevice;
import org.linphone.core.Call;
import org.linphone.core.CallListener;
import org.linphone.core.CallParams;
import org.linphone.core.CallStats;
import org.linphone.core.ChatMessage;
import org.linphone.core.ChatRoom;
import org.linphone.core.Core;
import org.linphone.core.CoreListenerStub;
import org.linphone.core.Headers;
import org.linphone.core.InfoMessage;
import org.linphone.core.LocalSipNetwork;
import org.linphone.core.Reason;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class DoorStation {
    /**
     * Result codes of the protocol (the SDK's CallMeProtocolErrorCode).
     */
    public static final int RESULT_OK = 0;
    public static final int RESULT_UNAUTHORIZED = 1;
    public static final int RESULT_BUSY = 4;
    public static final int RESULT_UNABLE_TO_COMPLETE = 10;
    public static final int RESULT_UNSUPPORTED_COMMAND = 11;
    public static final int RESULT_UNKNOWN_TOPOLOGICAL_CODE = 12;
    public static final int RESULT_CALL_REFUSED = 15;
    public static final int RESULT_INVALID_PARAMETERS = 16;

    private static final int PROTOCOL_VERSION = 2;

    /**
     * A door of the installation, as the configuration read "residentDoors" lists it. A door
     * opens as a door when it has a door name and as a gate when it has a gate name.
     */
    public static final class Door {
        final int id;
        @SerializedName("device_name")
        final String deviceName;
        @SerializedName("device_type")
        final String deviceType;
        @SerializedName("device_submodel")
        final String deviceSubmodel;
        @SerializedName("device_topology")
        final String deviceTopology;
        final String mac;
        @SerializedName("door_name")
        final String doorName;
        @SerializedName("gate_name")
        final String gateName;

        public Door(int id, String deviceName, String deviceType, String deviceSubmodel, String deviceTopology, String mac, String doorName, String gateName) {
            this.id = id;
            this.deviceName = deviceName;
            this.deviceType = deviceType;
            this.deviceSubmodel = deviceSubmodel;
            this.deviceTopology = deviceTopology;
            this.mac = mac;
            this.doorName = doorName;
            this.gateName = gateName;
        }
    }

    /**
     * An activation (light, relay) as the configuration read "activations" lists it.
     */
    public static final class Activation {
        final String name;
        final int id;
        final String trigger;

        public Activation(int id, String name, String trigger) {
            this.id = id;
            this.name = name;
            this.trigger = trigger;
        }
    }

    /**
     * A contact or camera: call_type is one of intercom, calling_station, intercom_direct,
     * camera_direct, apartment.
     */
    public static final class Device {
        @SerializedName("call_type")
        final String callType;
        final String name;
        @SerializedName("sip_destination")
        final String sipDestination;
        @SerializedName("topological_code")
        final String topologicalCode;
        @SerializedName("vds_types")
        final String vdsTypes;

        public Device(String callType, String name, String sipDestination, String topologicalCode, String vdsTypes) {
            this.callType = callType;
            this.name = name;
            this.sipDestination = sipDestination;
            this.topologicalCode = topologicalCode;
            this.vdsTypes = vdsTypes;
        }
    }

    /**
     * An alarm: state active, reset or unknown; type panic_alarm, fire_alarm, ...; call_type
     * emergency_call, emergency_auto_insertion or none; ts in epoch seconds.
     */
    public static final class Alarm {
        final String sender;
        final String state;
        @SerializedName("topological_code")
        final String topologicalCode;
        final long ts;
        final String type;
        @SerializedName("vds_types")
        final String vdsTypes;
        final String mac;
        @SerializedName("call_type")
        final String callType;

        public Alarm(String sender, String state, String topologicalCode, long ts, String type, String vdsTypes, String mac, String callType) {
            this.sender = sender;
            this.state = state;
            this.topologicalCode = topologicalCode;
            this.ts = ts;
            this.type = type;
            this.vdsTypes = vdsTypes;
            this.mac = mac;
            this.callType = callType;
        }
    }

    /**
     * A call nobody answered: call_type intercom or calling_station, ts in epoch seconds. Its
     * snapshot (JPEG or PNG bytes) is served to get_missed_call_image_req; without one the call
     * is listed with skip_snapshot 1.
     */
    public static final class MissedCall {
        final String caller;
        final String callType;
        final String topologicalCode;
        final long ts;
        final byte[] snapshot;

        public MissedCall(String caller, String callType, String topologicalCode, long ts, byte[] snapshot) {
            this.caller = caller;
            this.callType = callType;
            this.topologicalCode = topologicalCode;
            this.ts = ts;
            this.snapshot = snapshot;
        }
    }

    /**
     * A call the station received: its From, the address called, and its Subject and mac
     * headers (null when absent).
     */
    public static final class ReceivedCall {
        public final String from;
        public final String to;
        public final String subject;
        public final String mac;

        ReceivedCall(String from, String to, String subject, String mac) {
            this.from = from;
            this.to = to;
            this.subject = subject;
            this.mac = mac;
        }
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    private final String realm;
    private final String deviceUsername;
    private final String uid;
    private final int channel;
    private final String incomingUsername;
    private final String model;
    private final IPlace.Model.Group group;
    private final List<String> identities = new CopyOnWriteArrayList<>();

    // State a test or run sets.
    private volatile String mac;
    private volatile String firmwareVersion;
    private volatile String firmwareState = "IDLE";
    private volatile String gatewayType = "personal";
    private volatile String gatewayAddress;
    private volatile boolean snapshotEnabled = true;
    private volatile boolean autoAnswer = true;
    private final List<Door> doors = new CopyOnWriteArrayList<>();
    private final List<Activation> activations = new CopyOnWriteArrayList<>();
    private final List<Device> devices = new CopyOnWriteArrayList<>();
    private final List<Alarm> alarms = new CopyOnWriteArrayList<>();
    private final List<MissedCall> missedCalls = new CopyOnWriteArrayList<>();
    private final Map<Integer, String> channelPasswords = new HashMap<>();
    private final Map<String, Integer> results = new HashMap<>();

    // What the station was asked to do.
    private final List<JsonObject> requests = new CopyOnWriteArrayList<>();
    private final List<Integer> openedDoors = new CopyOnWriteArrayList<>();
    private final List<Integer> openedGates = new CopyOnWriteArrayList<>();
    private final List<Integer> triggeredActivations = new CopyOnWriteArrayList<>();
    private final List<ReceivedCall> receivedCalls = new CopyOnWriteArrayList<>();
    private final StringBuffer receivedDtmf = new StringBuffer();

    private final FirstConfigurationServer configurationServer = new FirstConfigurationServer();
    private Core core;
    private volatile Call currentCall;
    private final CallListener callListener = new DtmfRecorder();

    /**
     * @param realm            the SIP domain of the environment
     * @param deviceUsername   the device's SIP user (the place's out_credentials_username), the
     *                         destination of the SDK's messages and calls
     * @param uid              the device UID
     * @param channel          the place's channel number
     * @param incomingUsername the app's incoming account for the place (channel_id), which the
     *                         station rings and sends its spontaneous messages to
     * @param model            the device model, for example "1760/16" or "1060"
     */
    public DoorStation(String realm, String deviceUsername, String uid, int channel, String incomingUsername, String model) {
        this.realm = realm;
        this.deviceUsername = deviceUsername;
        this.uid = uid;
        this.channel = channel;
        this.incomingUsername = incomingUsername;
        this.model = model;
        this.group = IPlace.Model.fromString(model).getGroup();
        this.identities.add(uriOf(deviceUsername));
        this.gatewayAddress = uriOf(deviceUsername);
        this.firmwareVersion = defaultFirmware(group);
    }

    /**
     * A version above the group's threshold for extra capabilities (IPlace.Model.Group).
     */
    private static String defaultFirmware(IPlace.Model.Group group) {
        switch (group) {
            case GROUP_IPERCOM:
                return "8.1";
            case GROUP_1760_16:
                return "1.2.0-11";
            case GROUP_1760_31:
                return "4.3.0_99";
            default:
                return "1.0.0";
        }
    }

    private String uriOf(String username) {
        return "sip:" + username + "@" + realm;
    }

    // Lifecycle

    /**
     * Starts the station's Core and binds its identities in the in-process SIP network.
     */
    public synchronized void start() {
        if (core != null) {
            return;
        }
        core = LocalSipNetwork.createPeerCore();
        core.addListener(new StationListener());
        for (String identity : identities) {
            LocalSipNetwork.register(identity, core);
        }
    }

    /**
     * Ends its calls, unbinds its identities and closes its configuration access point.
     */
    public synchronized void stop() {
        if (core != null) {
            core.stop();
            core = null;
        }
        configurationServer.stop();
    }

    /**
     * The station's first-configuration access point; start(port) opens it.
     */
    public FirstConfigurationServer getConfigurationServer() {
        return configurationServer;
    }

    /**
     * Binds one more account of the device (a username in the realm) to the station.
     */
    public synchronized void addIdentity(String username) {
        String identity = uriOf(username);
        if (!identities.contains(identity)) {
            identities.add(identity);
        }
        if (core != null) {
            LocalSipNetwork.register(identity, core);
        }
    }

    // State

    public String getUri() {
        return uriOf(deviceUsername);
    }

    public String getUid() {
        return uid;
    }

    public int getChannel() {
        return channel;
    }

    public String getModel() {
        return model;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    /**
     * fw_version for 1760 and 1083 devices, uptk_version for 1060 ones.
     */
    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    /**
     * IDLE, DOWNLOADING or UPDATING.
     */
    public void setFirmwareState(String firmwareState) {
        this.firmwareState = firmwareState;
    }

    /**
     * The gateway a 1060 device reports: its type (personal or avatar) and SIP address, which is
     * bound to the station too.
     */
    public void setGateway(String type, String username) {
        this.gatewayType = type;
        this.gatewayAddress = uriOf(username);
        addIdentity(username);
    }

    public void setSnapshotEnabled(boolean snapshotEnabled) {
        this.snapshotEnabled = snapshotEnabled;
    }

    /**
     * With a password for a channel, requests on it must carry the matching token.
     */
    public synchronized void setChannelPassword(int channel, String password) {
        channelPasswords.put(channel, password);
    }

    /**
     * Answers requests of this type (for example "open_door_req") with this result code; null
     * leaves them unanswered.
     */
    public synchronized void setResult(String requestType, Integer result) {
        results.put(requestType, result);
    }

    public void setAutoAnswer(boolean autoAnswer) {
        this.autoAnswer = autoAnswer;
    }

    public void addDoor(Door door) {
        doors.add(door);
    }

    public void addActivation(Activation activation) {
        activations.add(activation);
    }

    public void addDevice(Device device) {
        devices.add(device);
    }

    public void addAlarm(Alarm alarm) {
        alarms.add(alarm);
    }

    public void addMissedCall(MissedCall missedCall) {
        missedCalls.add(missedCall);
    }

    public void clearAlarms() {
        alarms.clear();
    }

    public void clearMissedCalls() {
        missedCalls.clear();
    }

    // Records

    /**
     * Every request received, as sent.
     */
    public List<JsonObject> getRequests() {
        return new ArrayList<>(requests);
    }

    public List<JsonObject> getRequests(String type) {
        List<JsonObject> matching = new ArrayList<>();
        for (JsonObject request : requests) {
            if (type.equals(stringOf(request, "type"))) {
                matching.add(request);
            }
        }
        return matching;
    }

    public List<Integer> getOpenedDoors() {
        return new ArrayList<>(openedDoors);
    }

    public List<Integer> getOpenedGates() {
        return new ArrayList<>(openedGates);
    }

    public List<Integer> getTriggeredActivations() {
        return new ArrayList<>(triggeredActivations);
    }

    public List<ReceivedCall> getReceivedCalls() {
        return new ArrayList<>(receivedCalls);
    }

    /**
     * The DTMF digits received in calls, in order.
     */
    public String getReceivedDtmf() {
        return receivedDtmf.toString();
    }

    /**
     * The state of the station's latest call, null when it had none.
     */
    public Call.State getCallState() {
        Call call = currentCall;
        return call != null ? call.getState() : null;
    }

    // Queries

    private void onMessage(ChatMessage message) {
        JsonObject request;
        try {
            request = JsonParser.parseString(message.getUtf8Text()).getAsJsonObject();
        } catch (RuntimeException e) {
            return;
        }
        requests.add(request);
        String type = stringOf(request, "type");
        String responseUri = stringOf(request, "response_uri");
        if (type == null || responseUri == null) {
            return;
        }
        Integer result;
        synchronized (this) {
            result = results.containsKey(type) ? results.get(type) : Integer.valueOf(RESULT_OK);
        }
        if (result == null) {
            return;
        }
        if (!isAuthorized(request)) {
            result = RESULT_UNAUTHORIZED;
        }

        JsonObject reply = new JsonObject();
        reply.add("id", request.get("id"));
        reply.addProperty("type", type.endsWith("_req") ? type.substring(0, type.length() - 4) + "_resp" : type);
        reply.addProperty("version", PROTOCOL_VERSION);
        if (result == RESULT_OK) {
            result = answer(type, request, reply);
        }
        reply.addProperty("result", result);
        send(message.getToAddress(), responseUri, reply);

        if (result == RESULT_OK && "call_device_req".equals(type)) {
            callBack(request);
        } else if (result == RESULT_OK && "cancel_call_req".equals(type)) {
            hangUp();
        }
    }

    private synchronized boolean isAuthorized(JsonObject request) {
        if (!request.has("channel") || !request.has("ts")) {
            return channelPasswords.isEmpty();
        }
        String password = channelPasswords.get(request.get("channel").getAsInt());
        if (password == null) {
            return true;
        }
        String expected = DigestUtils.sha1Hex(request.get("ts").getAsString() + "$" + password);
        return expected.equals(stringOf(request, "token"));
    }

    /**
     * Adds the payload of the request's type to the reply from the station's state; returns the
     * result code.
     */
    private int answer(String type, JsonObject request, JsonObject reply) {
        switch (type) {
            case "get_fw_upgrade_status_req":
                reply.addProperty("fw_version", firmwareVersion);
                reply.addProperty("state", firmwareState);
                return RESULT_OK;
            case "get_gateway_sip_address_req":
                reply.addProperty("gateway_type", gatewayType);
                reply.addProperty("sip_address", gatewayAddress);
                reply.addProperty("uptk_version", firmwareVersion);
                reply.addProperty("system_config_checksum", getConfigurationChecksum());
                return RESULT_OK;
            case "get_alarms_req":
                addAlarms(reply);
                return RESULT_OK;
            case "get_missed_calls_req":
                addMissedCalls(reply);
                return RESULT_OK;
            case "get_missed_call_image_req":
                return addSnapshot(request, reply);
            case "get_available_devices_req":
                reply.add("devices", gson.toJsonTree(devices));
                return RESULT_OK;
            case "configuration_read_req":
                return addConfiguration(request, reply);
            case "activate_activation_by_id_req":
                return triggerActivation(request);
            case "open_door_req":
                return openDoor(request);
            case "call_device_req":
            case "cancel_call_req":
            case "leave_maintenance_mode_req":
                return RESULT_OK;
            default:
                return RESULT_UNSUPPORTED_COMMAND;
        }
    }

    /**
     * Changes whenever the doors, activations or devices change, as the device's configuration
     * checksum does.
     */
    public String getConfigurationChecksum() {
        return DigestUtils.sha1Hex(gson.toJson(doors) + gson.toJson(activations) + gson.toJson(devices));
    }

    private void addAlarms(JsonObject reply) {
        reply.add("alarms", gson.toJsonTree(alarms));
        if (group == IPlace.Model.Group.GROUP_1083_83 && mac != null) {
            reply.addProperty("mac", mac);
        }
    }

    private void addMissedCalls(JsonObject reply) {
        JsonArray list = new JsonArray();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        for (MissedCall missedCall : missedCalls) {
            JsonObject item = new JsonObject();
            item.addProperty("time", format.format(new Date(missedCall.ts * 1000)));
            if (group != IPlace.Model.Group.GROUP_1083_83) {
                item.addProperty("caller", missedCall.caller);
                item.addProperty("call_type", missedCall.callType);
                item.addProperty("skip_snapshot", missedCall.snapshot != null ? 0 : 1);
                item.addProperty("topological_code", missedCall.topologicalCode);
                item.addProperty("ts", missedCall.ts);
            }
            list.add(item);
        }
        reply.add("missed_calls", list);
        if (group == IPlace.Model.Group.GROUP_1083_83) {
            reply.addProperty("mac", mac);
        } else {
            reply.addProperty("snapshot_enabled", snapshotEnabled);
        }
    }

    private int addSnapshot(JsonObject request, JsonObject reply) {
        if (!request.has("missed_call_ts")) {
            return RESULT_INVALID_PARAMETERS;
        }
        long ts = request.get("missed_call_ts").getAsLong();
        for (MissedCall missedCall : missedCalls) {
            if (missedCall.ts == ts && missedCall.snapshot != null && snapshotEnabled) {
                reply.addProperty("image", Base64.getEncoder().encodeToString(missedCall.snapshot));
                return RESULT_OK;
            }
        }
        return RESULT_UNABLE_TO_COMPLETE;
    }

    /**
     * Answers each item of data.request with the list of its type, as a JSON text.
     */
    private int addConfiguration(JsonObject request, JsonObject reply) {
        JsonObject data = request.has("data") && request.get("data").isJsonObject() ? request.getAsJsonObject("data") : null;
        if (data == null || !data.has("request") || !data.get("request").isJsonArray()) {
            return RESULT_INVALID_PARAMETERS;
        }
        JsonArray items = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("request")) {
            JsonObject asked = element.getAsJsonObject();
            String itemType = stringOf(asked, "type");
            JsonObject item = new JsonObject();
            item.add("id", asked.get("id"));
            item.addProperty("type", itemType);
            if ("residentDoors".equals(itemType)) {
                item.addProperty("response", gson.toJson(doors));
            } else if ("activations".equals(itemType)) {
                item.addProperty("response", gson.toJson(activations));
            } else if ("devices".equals(itemType)) {
                item.addProperty("response", gson.toJson(devices));
            } else {
                item.addProperty("response", "");
            }
            items.add(item);
        }
        JsonObject replyData = new JsonObject();
        replyData.add("response", items);
        reply.add("data", replyData);
        return RESULT_OK;
    }

    private int triggerActivation(JsonObject request) {
        if (!request.has("activation_id")) {
            return RESULT_INVALID_PARAMETERS;
        }
        int id = request.get("activation_id").getAsInt();
        for (Activation activation : activations) {
            if (activation.id == id) {
                triggeredActivations.add(id);
                return RESULT_OK;
            }
        }
        return RESULT_INVALID_PARAMETERS;
    }

    private int openDoor(JsonObject request) {
        if (!request.has("door_id")) {
            return RESULT_INVALID_PARAMETERS;
        }
        int id = request.get("door_id").getAsInt();
        String doorType = stringOf(request, "door_type");
        for (Door door : doors) {
            if (door.id != id) {
                continue;
            }
            if ("door".equals(doorType) && door.doorName != null) {
                openedDoors.add(id);
                return RESULT_OK;
            }
            if ("gate".equals(doorType) && door.gateName != null) {
                openedGates.add(id);
                return RESULT_OK;
            }
        }
        return RESULT_INVALID_PARAMETERS;
    }

    private void send(Address from, String to, JsonObject body) {
        Core current = core;
        if (current == null) {
            return;
        }
        Address destination = current.createAddress(to);
        if (destination == null) {
            return;
        }
        ChatRoom room = current.createChatRoom(current.createDefaultChatRoomParams(), from, new Address[]{destination});
        room.createMessageFromUtf8(gson.toJson(body)).send();
    }

    // Spontaneous messages

    /**
     * Sends the current alarms to the place's incoming account, as the device does when an alarm
     * changes.
     */
    public void sendAlarms() {
        JsonObject body = new JsonObject();
        body.addProperty("type", "get_alarms_resp");
        body.addProperty("version", PROTOCOL_VERSION);
        body.addProperty("result", RESULT_OK);
        addAlarms(body);
        sendSpontaneous(body);
    }

    /**
     * Sends the current missed calls to the place's incoming account, as the device does after
     * an unanswered call.
     */
    public void sendMissedCalls() {
        JsonObject body = new JsonObject();
        body.addProperty("type", "get_missed_calls_resp");
        body.addProperty("version", PROTOCOL_VERSION);
        body.addProperty("result", RESULT_OK);
        addMissedCalls(body);
        sendSpontaneous(body);
    }

    private void sendSpontaneous(JsonObject body) {
        Core current = core;
        if (current != null) {
            send(current.createAddress(getUri()), uriOf(incomingUsername), body);
        }
    }

    // Calls

    /**
     * Rings the place's incoming account from the station, as a visitor pressing the button. With
     * an alias the call carries the Subject header
     * {"from":{"alias","id","type":"callingstation"},"type":"standard"}; without one it carries
     * none.
     */
    public void ring(String alias) {
        ring(alias, "callingstation", "standard");
    }

    /**
     * Rings the place's incoming account with a Subject header from alias, deviceType (mobile,
     * doorphone, callingstation, switchboard, voip) and callType (standard, autoins, intercom,
     * emergency); a null alias sends no Subject header.
     */
    public void ring(String alias, String deviceType, String callType) {
        call(uriOf(incomingUsername), alias, deviceUsername, deviceType, callType);
    }

    private void call(String to, String alias, String id, String deviceType, String callType) {
        Core current = core;
        if (current == null) {
            return;
        }
        CallParams params = current.createCallParams(null);
        params.setVideoEnabled(true);
        if (alias != null) {
            JsonObject from = new JsonObject();
            from.addProperty("alias", alias);
            from.addProperty("id", id);
            from.addProperty("type", deviceType);
            JsonObject subject = new JsonObject();
            subject.add("from", from);
            subject.addProperty("type", callType);
            params.addCustomHeader("Subject", gson.toJson(subject));
            params.setFromHeader("\"" + alias + "\" <" + getUri() + ">");
        } else {
            params.setFromHeader(getUri());
        }
        currentCall = current.inviteAddressWithParams(current.createAddress(to), params);
    }

    /**
     * After a call request the station calls the app back at uri_to_call, on behalf of the
     * device the request names.
     */
    private void callBack(JsonObject request) {
        String uriToCall = stringOf(request, "uri_to_call");
        if (uriToCall == null) {
            return;
        }
        String topologicalCode = stringOf(request, "topological_code");
        String callType = stringOf(request, "call_type");
        String alias = topologicalCode != null ? topologicalCode : deviceUsername;
        for (Device device : devices) {
            if (topologicalCode != null && topologicalCode.equals(device.topologicalCode) && device.name != null) {
                alias = device.name;
            }
        }
        if ("emergency_call".equals(callType)) {
            call(uriToCall, alias, topologicalCode, "switchboard", "emergency");
        } else if ("calling_station".equals(callType)) {
            call(uriToCall, alias, topologicalCode, "callingstation", "autoins");
        } else {
            call(uriToCall, alias, topologicalCode, "doorphone", "intercom");
        }
    }

    /**
     * Answers the ringing call, with video when the caller offers it.
     */
    public void answer() {
        Call call = currentCall;
        Core current = core;
        if (call == null || current == null) {
            return;
        }
        CallParams params = current.createCallParams(call);
        CallParams offer = call.getRemoteParams();
        params.setVideoEnabled(offer != null && offer.isVideoEnabled());
        call.acceptWithParams(params);
    }

    public void decline() {
        Call call = currentCall;
        if (call != null) {
            call.decline(Reason.Declined);
        }
    }

    public void hangUp() {
        Call call = currentCall;
        if (call != null) {
            call.terminate();
        }
    }

    private void onIncomingCall(Call call) {
        CallParams remote = call.getRemoteParams();
        receivedCalls.add(new ReceivedCall(
                String.valueOf(call.getRemoteAddress()),
                String.valueOf(call.getToAddress()),
                remote != null ? remote.getCustomHeader("Subject") : null,
                remote != null ? remote.getCustomHeader("mac") : null));
        currentCall = call;
        if (autoAnswer) {
            answer();
        }
    }

    private static String stringOf(JsonObject object, String key) {
        JsonElement element = object.get(key);
        return element != null && element.isJsonPrimitive() ? element.getAsString() : null;
    }

    private final class StationListener extends CoreListenerStub {
        @Override
        public void onMessageReceived(Core core, ChatRoom room, ChatMessage message) {
            onMessage(message);
        }

        @Override
        public void onCallCreated(Core core, Call call) {
            call.addListener(callListener);
        }

        @Override
        public void onCallStateChanged(Core core, Call call, Call.State state, String message) {
            if (state == Call.State.IncomingReceived) {
                onIncomingCall(call);
            }
        }
    }

    /**
     * Records the digits the app sends in a call (LinphoneSipCallActionPerformer: '1' open door,
     * '2' open gate, '3' next camera, '4' open audio).
     */
    private final class DtmfRecorder implements CallListener {
        @Override
        public void onDtmfReceived(Call call, int dtmf) {
            receivedDtmf.append((char) dtmf);
        }

        @Override
        public void onStateChanged(Call call, Call.State state, String message) {
        }

        @Override
        public void onTransferStateChanged(Call call, Call.State state) {
        }

        @Override
        public void onStatsUpdated(Call call, CallStats stats) {
        }

        @Override
        public void onTmmbrReceived(Call call, int streamIndex, int tmmbr) {
        }

        @Override
        public void onAckProcessing(Call call, Headers ack, boolean isReceived) {
        }

        @Override
        public void onInfoMessageReceived(Call call, InfoMessage message) {
        }

        @Override
        public void onRemoteRecording(Call call, boolean recording) {
        }

        @Override
        public void onAudioDeviceChanged(Call call, AudioDevice audioDevice) {
        }

        @Override
        public void onNextVideoFrameDecoded(Call call) {
        }

        @Override
        public void onVideoDisplayErrorOccurred(Call call, int errorCode) {
        }

        @Override
        public void onEncryptionChanged(Call call, boolean on, String authenticationToken) {
        }

        @Override
        public void onSendMasterKeyChanged(Call call, String sendMasterKey) {
        }

        @Override
        public void onReceiveMasterKeyChanged(Call call, String receiveMasterKey) {
        }

        @Override
        public void onSnapshotTaken(Call call, String filePath) {
        }

        @Override
        public void onCameraNotWorking(Call call, String cameraName) {
        }

        @Override
        public void onGoclearAckSent(Call call) {
        }
    }
}
