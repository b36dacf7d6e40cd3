/*
 * Holds the data-binding state of the app settings screen: the long-ringtone switch, and the
 * CallMe ID switch with its text and visibility. loadData must run first. It stores the Context
 * that the channel rebuild needs, reads the saved ringtone flag and the ID service status, and
 * fetches the ID asynchronously. Toggling the ringtone saves the flag and replaces the
 * incoming-call notification channel with one that plays the chosen sound. Toggling the ID asks
 * the SDK to enable or disable it and re-reads the status when the SDK answers.
 */
package com.norbero.callmefive.viewmodels;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.Context;
import android.media.AudioAttributes;
import android.net.Uri;
import android.view.View;
import android.widget.CompoundButton;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableField;

import com.norbero.callmefive.CallMeSdkWrapper.CallMeRepository;
import com.norbero.callmefive.CallMeSdkWrapper.CallMeSdkAdapter;
import com.norbero.callmefive.R;
import com.norbero.callmefive.utility.ClientLogger;
import com.norbero.callmesdk.errors.external.base.CallMeSDKError;
import com.norbero.callmesdk.interfaces.ICallMeIDService;

import java.io.File;

public class AppSettingsMainViewModel extends BaseObservable {


    /**
     * Null until loadData runs. replaceIncomingCallNotificationChannel dereferences it, so a
     * ringtone toggle before loadData throws a NullPointerException.
     */
    private Context context = null;

    public final ObservableField<Boolean> longRingtoneChecked;
    public final ObservableField<Boolean> useSipIdChecked;
    public final ObservableField<Boolean> useSipIdEnabled;
    public final ObservableField<Float> sipIdLayoutAlpha;
    public final ObservableField<String> sipIdTxt;
    public final ObservableField<Integer> sipIdVisibility;

    public AppSettingsMainViewModel(){
        super();
        longRingtoneChecked = new ObservableField<>();
        useSipIdChecked = new ObservableField<>();
        useSipIdEnabled = new ObservableField<>(true);
        sipIdLayoutAlpha = new ObservableField<>(1.0f);
        sipIdTxt = new ObservableField<>();
        sipIdVisibility = new ObservableField<>(View.GONE);

    }

    public void loadData(Context ctx){
        context = ctx;
        boolean longRingtoneEnabled = CallMeRepository.getInstance().persistentDataRepository.getLongRingtoneEnabled();
        longRingtoneChecked.set(longRingtoneEnabled);
        updateSipIdCheckedValue();
        // The ID arrives in a callback. On failure only a log entry is written, and sipIdTxt keeps
        // its previous value.
        CallMeSdkAdapter.getSdk().getCallMeIDService().getSipID(resultSipID -> {
            if(resultSipID.isSuccess()) {
                sipIdTxt.set(String.format(ctx.getString(R.string.Settings_Advanced_Your_CallMe_ID),resultSipID.getData()));
            } else {
                CallMeSDKError callMeSDKError = resultSipID.getError();
                ClientLogger.getLogger().error("APP_SETTINGS_MAIN_VIEW_MODEL", "Failed to get sip id " + callMeSDKError);
            }
        });
    }

    public void onLongRingtoneCheckedChanged(CompoundButton buttonView, boolean isChecked){
        CallMeRepository.getInstance().persistentDataRepository.setLongRingtoneEnabled(isChecked);
        // Android does not let an app change a channel's sound after creating it, so the whole
        // channel is replaced.
        replaceIncomingCallNotificationChannel(isChecked ? R.raw.ring_long_notification : R.raw.ring_notification);
    }

    public void updateSipIdCheckedValue(){
        ICallMeIDService callMeIDService = CallMeSdkAdapter.getSdk().getCallMeIDService();
        boolean sipIdStatus = callMeIDService.getStatus();
        // Enabled state and alpha are reset to full on each call. The switch follows the service
        // status, and the ID row is shown only while the service is on.
        useSipIdEnabled.set(true);
        sipIdLayoutAlpha.set(1.0f);
        useSipIdChecked.set(sipIdStatus);
        sipIdVisibility.set(sipIdStatus ? View.VISIBLE : View.GONE);
    }

    public void onUseSipIdCheckedChanged(CompoundButton buttonView, boolean isChecked){
        ICallMeIDService callMeIDService = CallMeSdkAdapter.getSdk().getCallMeIDService();
        if (isChecked){
            // Both callbacks ignore the result and re-read the status, so a failed enable or
            // disable puts the switch back to the service's real state.
            callMeIDService.enable(result -> {
                updateSipIdCheckedValue();
            });
        } else {
            callMeIDService.disable(result -> {
                updateSipIdCheckedValue();
            });
        }
    }

    private void replaceIncomingCallNotificationChannel(Integer newSoundId) {
        String channelName = context.getString(R.string.Notification_Channel_Name_Incoming_Call);
        String channelDescription = context.getString(R.string.Notification_Channel_Name_Incoming_Call);
        // Read before deletion so it can be raised below. For example, a stored index of 3 becomes
        // 4.
        int channelIndexSuffix = CallMeRepository.getInstance().persistentDataRepository.getIncomingCallNotificationIndex();
        String oldChannelId = CallMeRepository.getInstance().persistentDataRepository.getIncomingCallNotificationChannelId(context);

        NotificationManager notificationManager = context.getApplicationContext().getSystemService(NotificationManager.class);
        // Removes the channel that still carries the previous sound.
        notificationManager.deleteNotificationChannel(oldChannelId);
        ClientLogger.getLogger().debug("APP_SETTINGS_MAIN_VIEW_MODEL", "delete notification channel id = " + oldChannelId);

        channelIndexSuffix++;
        // Saved before the id is read again, so that read reflects the new index.
        CallMeRepository.getInstance().persistentDataRepository.setIncomingCallNotificationIndex(channelIndexSuffix);
        // The new id carries the new index, so the channel is not the deleted one brought back.
        String channelId = CallMeRepository.getInstance().persistentDataRepository.getIncomingCallNotificationChannelId(context);
        // IMPORTANCE_HIGH lets incoming-call notifications make sound and appear as heads-up
        // notifications.
        NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
        ClientLogger.getLogger().debug("APP_SETTINGS_MAIN_VIEW_MODEL", "create new notification channel id = " + channelId);
        if (newSoundId != null) {
            channel.setSound(Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + File.pathSeparator + File.separator + File.separator + context.getApplicationContext().getPackageName() + File.separator + newSoundId), new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build());
        }

        channel.setDescription(channelDescription);
        // Badge, public lock-screen visibility and vibration are set the same way on every rebuilt
        // channel.
        channel.setShowBadge(true);
        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        channel.enableVibration(true);
        notificationManager.createNotificationChannel(channel);
    }
}
