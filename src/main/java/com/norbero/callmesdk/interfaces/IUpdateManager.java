/*
 * Subscribes or unsubscribes an IUpdateManagerListener for a given set of push notification
 * Topics.
 */
package com.norbero.callmesdk.interfaces;

import com.norbero.callmesdk.models.pushnotifications.Topic;

import java.util.Set;

public interface IUpdateManager {
    void addListener(IUpdateManagerListener listener, Set<Topic> topics);
    void removeListener(IUpdateManagerListener listener, Set<Topic> topics);
}
