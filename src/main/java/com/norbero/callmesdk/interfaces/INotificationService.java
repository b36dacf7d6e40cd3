/*
 * Registers and unregisters a push token, and turns a notification's string data map into an
 * INotification, with separate foreground and background paths plus processPendingNotifications.
 */
package com.norbero.callmesdk.interfaces;

import java.util.Map;

public interface INotificationService {
    void registerForPush(String token, Completion<Void> completion);
    void unregisterFromPush(Completion<Void> completion);
    void elaborateNotificationWhileForeground(Map<String, String> data, Completion<INotification> completion);
    void elaborateNotificationWhileBackground(Map<String, String> data, Completion<INotification> completion);
    void processPendingNotifications();
}
