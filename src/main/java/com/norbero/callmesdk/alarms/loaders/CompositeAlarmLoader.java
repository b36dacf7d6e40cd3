/*
 * Serves alarms to SDK callers by reading them from a local IAlarmLoader and refreshing them
 * through a remote one. get asks only the local loader. update first checks that the place
 * declares SUPPORTS_ALARMS_REQUESTS, then delegates to the remote loader's update. Both turn the
 * loader's two callbacks into one Result for the caller's Completion and copy the alarms into a
 * new list.
 */
package com.norbero.callmesdk.alarms.loaders;

import com.norbero.callmesdk.alarms.Alarm;
import com.norbero.callmesdk.errors.internal.InternalCommonError;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.errors.internal.codes.InternalCommonErrorCode;
import com.norbero.callmesdk.interfaces.Completion;
import com.norbero.callmesdk.interfaces.IAlarm;
import com.norbero.callmesdk.interfaces.IAlarmService;
import com.norbero.callmesdk.interfaces.ICapability;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.interfaces.IPlace;
import com.norbero.callmesdk.internalinterfaces.IAlarmLoader;
import com.norbero.callmesdk.internalinterfaces.Result;
import com.norbero.callmesdk.logging.SdkLogger;
import com.norbero.callmesdk.places.Place;
import com.norbero.callmesdk.utility.SetCapabilityUtils;

import java.util.ArrayList;

/// Composite repository for alarms loading which composes two strategies, one to provide local
/// contents and a second one to provide remote contents.
final public class CompositeAlarmLoader implements IAlarmService {

final private IAlarmLoader local;
final private IAlarmLoader remote;
final private ILogger logger;

    /**
     * This is the only way to build an instance, since the constructor is private.
     */
    public static CompositeAlarmLoader create(IAlarmLoader local, IAlarmLoader remote) {
        return new CompositeAlarmLoader(local, remote);
    }
 
    /// Initializes the composite repository with a local and a remote storage providers.
    /// \param local Storage provider for local content retrieval.
    /// \param remote Storage provider for remote content retrieval.
    private CompositeAlarmLoader(IAlarmLoader local, IAlarmLoader remote) {
        this.local = local;
        this.remote = remote;
        this.logger = SdkLogger.getInstance();
    }

    @Override
    public void get(IPlace place, Completion<ArrayList<IAlarm>> completion) {
        // Reads only the local loader and never contacts the remote one.
        this.local.get(place, new IAlarmLoader.Completion() {
            @Override
            public void onSuccess(ArrayList<Alarm> alarms) {
                // Copying into a new list lets the ArrayList of Alarm be handed out as an
                // ArrayList of IAlarm.
                completion.onResult(Result.success(new ArrayList<>(alarms)));
            }

            @Override
            public void onFailure(InternalSDKError error) {
                completion.onResult(Result.error(error));
            }
        });
    }

    @Override
    public void update(IPlace place, Completion<ArrayList<IAlarm>> completion) {
        // The cast requires a concrete Place, which getCapabilities needs.
        final Place p = (Place)place;

        // A place without the alarms capability fails at once with UNSUPPORTED_PLACE, and the
        // remote loader is not called.
        if (!SetCapabilityUtils.supports(p.getCapabilities(), ICapability.Kind.SUPPORTS_ALARMS_REQUESTS)) {
            this.logger.warning("ALARMS", "Cannot update alarms since this place does not support them");
            completion.onResult(
                Result.error(new InternalCommonError(InternalCommonErrorCode.UNSUPPORTED_PLACE))
            );
        }
        else {
            // The remote update's outcome is forwarded as a Result; the local loader is not
            // consulted here.
            this.remote.update(p, new IAlarmLoader.Completion() {
            @Override
            public void onSuccess(ArrayList<Alarm> alarms) {
                completion.onResult(Result.success(new ArrayList<>(alarms)));
            }

            @Override
            public void onFailure(InternalSDKError error) {
                completion.onResult(Result.error(error));
            }
        });
   	    }
    }
}
