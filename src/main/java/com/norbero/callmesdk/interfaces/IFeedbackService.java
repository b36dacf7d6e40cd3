package com.norbero.callmesdk.interfaces;

/**
 * This service allows to interact with the feedback from the app.
 */
public interface IFeedbackService {
    /**
     * This method allows to send the feedback to the server.
     */
    public void sendFeedback(final String category,
                             final String subject,
                             final boolean attachDiagnosticLog,
                             final String message,
                             final String replyTo,
                             final String appVersion,
                             final String androidVersion,
                             final String phoneModel,
                             final String locale,
                             Completion<Void> completion);
}
