/*
 * Turns SMS Retriever broadcasts into one-time codes for the listener set by init. onReceive
 * checks the action and the status: on success the message text goes to deliverMessage, or, when
 * only a consent intent came, requestConsent launches it and delivers the shared message from its
 * result. A timeout is forwarded as onOTPTimeOut. deliverMessage extracts the code with
 * OTP_PATTERN, so the listener is reached by two paths: the broadcast itself or the consent
 * result.
 */
package com.norbero.callmefive.utility;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.IntentCompat;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Receives the SMS Retriever broadcast started by startSmsUserConsent and passes the one-time
 * code of the SMS to the listener. With user consent the broadcast carries an intent that asks
 * the user to share the message; it is started from the activity the receiver is registered on.
 */
public class SMSBroadcastReceiver extends BroadcastReceiver {

    public interface OTPReceiveListener {
        void onOTPReceived(String otp);

        void onOTPTimeOut();
    }

    /**
     * Registry key of the consent launcher; it is unregistered after each answer, so the next
     * consent can register under the same key.
     */
    private static final String CONSENT_RESULT_KEY = "SMS_USER_CONSENT";

    /**
     * The first run of at least four digits in the message is taken as the code.
     */
    private static final Pattern OTP_PATTERN = Pattern.compile("\\d{4,}");

    /**
     * Null until init; without a listener, codes and timeouts are dropped.
     */
    private OTPReceiveListener otpReceiveListener;

    public void init(OTPReceiveListener otpReceiveListener) {
        this.otpReceiveListener = otpReceiveListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action is ignored.
        if (!SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
            return;
        }
        Bundle extras = intent.getExtras();
        // Without extras there is no status, and the broadcast is ignored.
        Status status = extras != null ? IntentCompat.getParcelableExtra(intent, SmsRetriever.EXTRA_STATUS, Status.class) : null;
        if (status == null) {
            return;
        }

        switch (status.getStatusCode()) {
            case CommonStatusCodes.SUCCESS:
                String message = extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE);
                // A message in the extras is handled at once; otherwise the broadcast carries the
                // consent intent, and the code arrives only after the user agrees.
                if (message != null) {
                    deliverMessage(message);
                } else {
                    Intent consentIntent = IntentCompat.getParcelableExtra(intent, SmsRetriever.EXTRA_CONSENT_INTENT, Intent.class);
                    requestConsent(context, consentIntent);
                }
                break;
            case CommonStatusCodes.TIMEOUT:
                ClientLogger.getLogger().debug(ClientLoggerTags.FALLBACK_TEL, "SMS retriever timed out");
                if (otpReceiveListener != null) {
                    otpReceiveListener.onOTPTimeOut();
                }
                break;
            default:
                // Other status codes are only logged; the listener hears nothing.
                ClientLogger.getLogger().warning(ClientLoggerTags.FALLBACK_TEL, "SMS retriever status " + status.getStatusCode());
                break;
        }
    }

    /**
     * The consent screen answers through a launcher registered on the activity's result
     * registry, which allows registering at any time; it is released after the answer.
     */
    private void requestConsent(Context context, Intent consentIntent) {
        // The launcher needs the result registry of a ComponentActivity, so a broadcast delivered
        // to any other context cannot ask for consent.
        if (consentIntent == null || !(context instanceof ComponentActivity)) {
            ClientLogger.getLogger().warning(ClientLoggerTags.FALLBACK_TEL, "SMS consent cannot be requested from this context");
            return;
        }
        ComponentActivity activity = (ComponentActivity) context;
        // The callback must refer to the launcher that register returns, so the holder is created
        // before registering and filled after.
        AtomicReference<ActivityResultLauncher<Intent>> launcher = new AtomicReference<>();
        launcher.set(activity.getActivityResultRegistry().register(
                CONSENT_RESULT_KEY,
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    // Unregistering first frees the key whatever the answer, refusals included.
                    launcher.get().unregister();
                    if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                        String message = result.getData().getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE);
                        if (message != null) {
                            deliverMessage(message);
                        }
                    } else {
                        ClientLogger.getLogger().debug(ClientLoggerTags.FALLBACK_TEL, "SMS consent denied");
                    }
                }));
        // launch runs right after register; the answer comes back to the callback above.
        launcher.get().launch(consentIntent);
    }

    private void deliverMessage(String message) {
        Matcher matcher = OTP_PATTERN.matcher(message);
        // find takes the first run of four or more digits and group returns all of it, not only
        // four digits.
        if (matcher.find() && otpReceiveListener != null) {
            otpReceiveListener.onOTPReceived(matcher.group());
        }
    }
}
