/*
 * Place operations, each answered through a Completion: get and update return the whole list, add
 * turns a PIN into a new place, and the others act on one given place.
 */
package com.norbero.callmesdk.interfaces;

import java.util.ArrayList;

public interface IPlaceService {
    void get(Completion<ArrayList<IPlace>> completion);
    void update(Completion<ArrayList<IPlace>> completion);
    void add(String pin, Completion<IPlace> completion);
    void rename(IPlace place, String newName, Completion<Void> completion);
    void remove(IPlace place, Completion<Void> completion);
    void enable(IPlace place, Completion<Void> completion);
    void disable(IPlace place, Completion<Void> completion);
    /**
     * Deprecated; updateBootstrapInfoResult takes the same place but completes with an
     * IBootstrapInfoResult instead of an IPlace.
     */
    @Deprecated
    void updateBootstrapInfo(IPlace place, Completion<IPlace> completion);
    void updateBootstrapInfoResult(IPlace place, Completion<IBootstrapInfoResult> completion);
}
