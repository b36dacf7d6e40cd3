/*
 * Stand-in for linphone's SDK (org.linphone.core), which is not served. Written from the SDK's
 * callers; only the members they use.
 *
 * Callbacks of one Call (Call.addListener). The SDK's CallReceiver implements exactly these 17.
 * Without media the stand-in reports state changes, DTMF, INFO, audio-device changes and the
 * first decoded video frame (after Call.requestNotifyNextVideoFrameDecoded); the other callbacks
 * are never called.
 */
package org.linphone.core;

public interface CallListener {
    void onStateChanged(Call call, Call.State state, String message);

    void onTransferStateChanged(Call call, Call.State state);

    void onStatsUpdated(Call call, CallStats stats);

    void onTmmbrReceived(Call call, int streamIndex, int tmmbr);

    void onAckProcessing(Call call, Headers ack, boolean isReceived);

    void onInfoMessageReceived(Call call, InfoMessage message);

    void onRemoteRecording(Call call, boolean recording);

    void onAudioDeviceChanged(Call call, AudioDevice audioDevice);

    void onNextVideoFrameDecoded(Call call);

    void onVideoDisplayErrorOccurred(Call call, int errorCode);

    void onEncryptionChanged(Call call, boolean on, String authenticationToken);

    void onSendMasterKeyChanged(Call call, String sendMasterKey);

    void onReceiveMasterKeyChanged(Call call, String receiveMasterKey);

    void onSnapshotTaken(Call call, String filePath);

    void onDtmfReceived(Call call, int dtmf);

    void onCameraNotWorking(Call call, String cameraName);

    void onGoclearAckSent(Call call);
}
