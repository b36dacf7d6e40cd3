/*
 * Starts with session cookies, stops or resets, each reporting through a completion callback.
 */
package com.norbero.callmesdk.interfaces;

import java.net.HttpCookie;
import java.util.List;

public interface ILifecycleManager {
    void start(List<HttpCookie> cookies, Completion<Void> completion);
    void stop(Completion<Void> completion);
    void reset(Completion<Void> completion);
}
