package com.norbero.callmesdk.internalinterfaces;

import com.norbero.callmesdk.models.pushnotifications.Notification;

public interface INotificationParser<N, I> {
    interface Completion<I> {
        void onResult(I inviteRequestPrivate, Notification pushModel);
    }

    void parseNotification(N notification, Completion<I> completion);
}
