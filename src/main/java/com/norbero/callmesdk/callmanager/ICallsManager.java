/*
 * Contract for managing calls by UUID: registering and unregistering them, feeding events in,
 * attaching a video view, and telling separate listeners about SIP-side and app-side actions per
 * call.
 */
package com.norbero.callmesdk.callmanager;

import android.view.TextureView;

import java.util.UUID;

public interface ICallsManager
{
    interface ICallsManagerSipListener
    {
        void onSipAction(UUID callUuid, SipAction sipAction);
    }

    interface ICallsManagerAppListener
    {
        void onAppAction(UUID callUuid, AppAction appAction);
    }

    UUID getUuidFromPosition(int position);
    void addSipActionListener(ICallsManagerSipListener listener);
    void addAppActionListener(ICallsManagerAppListener listener);
    boolean insertEvent(CMEvent event);
    UUID register();
    boolean unregister(UUID callUuid);
    boolean setVideoReceiver(UUID callUuid, TextureView textureView);
}
