/*
 * Gives every CallListener callback an empty body, so a subclass overrides only the call events it
 * handles.
 */
package com.norbero.callmesdk.linphone;

import org.linphone.core.AudioDevice;
import org.linphone.core.Call;
import org.linphone.core.CallListener;
import org.linphone.core.CallStats;
import org.linphone.core.Headers;
import org.linphone.core.InfoMessage;

/**
 * Abstract although no method is abstract, so it can only be used through a subclass. Every event
 * it does not override is silently ignored, including state changes, DTMF, encryption and master
 * key changes, and audio device switches.
 */
public abstract class CallReceiver implements CallListener {
	@Override
	public void onStateChanged(Call call, Call.State state, String message) { }

	@Override
	public void onTransferStateChanged(Call call, Call.State transfer_state) { }

	@Override
	public void onStatsUpdated(Call call, CallStats cstats) { }


	@Override
	public void onTmmbrReceived(Call call, int streamIndex, int index) { }

	@Override
	public void onAckProcessing(Call call, Headers ack, boolean status_tx) { }

	@Override
	public void onInfoMessageReceived(Call call, InfoMessage im) { }


	@Override
	public void onRemoteRecording(Call call, boolean recording) { }


	@Override
	public void onAudioDeviceChanged(Call call, AudioDevice audioDevice) { }

	@Override
	public void onNextVideoFrameDecoded(Call call) {}

	@Override
	public void onVideoDisplayErrorOccurred(Call call, int errorCode) {}

	@Override
	public void onEncryptionChanged(Call call, boolean status, String string) { }

	@Override
	public void onSendMasterKeyChanged(Call call, String key) {}

	@Override
	public void onReceiveMasterKeyChanged(Call call, String key) { }

	@Override
	public void onSnapshotTaken(Call call, String snapshot_path) {}

	@Override
	public void onDtmfReceived(Call call, int dtmf) { }

	@Override
	public void onCameraNotWorking(Call call, String cameraName) {}

	@Override
	public void onGoclearAckSent(Call call) { }
}
