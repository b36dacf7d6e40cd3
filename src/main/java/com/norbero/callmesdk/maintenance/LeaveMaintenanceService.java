/*
 * Sends the leave-maintenance command through the query service in two ways. Given a Place, it
 * forwards the command directly and passes the query service's error through unchanged. Given a
 * device uid and a group, it validates both and loads the group's destination channel, then its
 * maintenance channel, from the remote loader. It then builds an outgoing account and a locked
 * maintenance account and sends the command with the group and both accounts. In this second path
 * each loader or query failure is reported as UNSPECIFIED, and every branch calls the caller's
 * completion once.
 */
package com.norbero.callmesdk.maintenance;

import android.text.TextUtils;

import com.norbero.callmesdk.callmequery.CallMeCommand;
import com.norbero.callmesdk.callmequery.protocols.IQueryService;
import com.norbero.callmesdk.channel.IRemoteChannelLoader;
import com.norbero.callmesdk.errors.internal.InternalCommonError;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.errors.internal.codes.InternalCommonErrorCode;
import com.norbero.callmesdk.interfaces.Completion;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.interfaces.IPlace;
import com.norbero.callmesdk.internalinterfaces.Result;
import com.norbero.callmesdk.logging.SdkLogger;
import com.norbero.callmesdk.models.places.Channel;
import com.norbero.callmesdk.places.Account;
import com.norbero.callmesdk.places.Place;

import java.util.ArrayList;
import java.util.List;

public class LeaveMaintenanceService implements ILeaveMaintenanceService {

    private final IQueryService queryService;
    private final IRemoteChannelLoader remoteChannelLoader;
    /**
     * Realm copied into each Account built for the group-based command.
     */
    private final String realm;
    private final ILogger logger;

    public LeaveMaintenanceService(IQueryService queryService, IRemoteChannelLoader remoteChannelLoader, String realm){
        this.queryService = queryService;
        this.remoteChannelLoader = remoteChannelLoader;
        this.realm = realm;
        this.logger = SdkLogger.getInstance();
    }

    @Override
    public void leaveMaintenance(Place place, Completion<Void> completion){
        logger.debug("LEAVE_MAINTENANCE", "Leaving maintenance with place...");

        CallMeCommand.Kind kind = new CallMeCommand.Kind(CallMeCommand.Kind.Type.LEAVE_MAINTENANCE);

        // The query-service completion is adapted to the public Completion by wrapping the outcome
        // in a Result; the Void payload is ignored.
        queryService.executeCommand(kind, place, new com.norbero.callmesdk.callmequery.protocols.Completion<>() {
            @Override
            public void onSuccess(Void data) {
                completion.onResult(Result.success());
            }

            @Override
            public void onFailure(InternalSDKError error) {
                completion.onResult(Result.error(error));
            }
        });
    }

    @Override
    public void leaveMaintenance(String uid, IPlace.Model.Group group, Completion<Void> completion) {
        logger.debug("LEAVE_MAINTENANCE", "Leaving maintenance with uid and group...");

        // A null or empty uid fails at once with INVALID_DATA, before any remote load.
        if (TextUtils.isEmpty(uid)){
            completion.onResult(Result.error(new InternalCommonError(InternalCommonErrorCode.INVALID_DATA)));
            return;
        }

        Integer destinationChannel = group.getDestinationChannel();
        Integer maintenanceChannel = group.getMaintenanceChannel();

        // Both channel numbers are needed because both accounts are built from loaded channels; a
        // group missing either one is reported as UNSUPPORTED_GROUP.
        if (destinationChannel == null || maintenanceChannel == null){
            completion.onResult(Result.error(new InternalCommonError(InternalCommonErrorCode.UNSUPPORTED_GROUP)));
            return;
        }

        // The loads are chained, not parallel: the maintenance load starts only after the
        // destination channel arrives, and the destination channel reaches the inner callback
        // through getMaintenanceChannel's parameter.
        remoteChannelLoader.get(destinationChannel, uid, new IRemoteChannelLoader.Completion() {
            @Override
            public void onSuccess(Channel channelDestination) {
                getMaintenanceChannel(channelDestination);
            }

            @Override
            public void onFailure(InternalSDKError error) {
                // The loader's error is replaced by UNSPECIFIED, so callers cannot tell which step
                // failed.
                completion.onResult(Result.error(new InternalCommonError(InternalCommonErrorCode.UNSPECIFIED)));
            }

            private void getMaintenanceChannel(Channel channelDestination){
                remoteChannelLoader.get(maintenanceChannel, uid, new IRemoteChannelLoader.Completion() {
                    @Override
                    public void onSuccess(Channel channelMaintenance) {
                        Account accountDestination = new Account(channelDestination, realm, "", Account.Direction.OUTGOING);
                        // Only the maintenance account is created with the LOCKED state; the
                        // destination account uses the constructor without a state argument.
                        Account accountMaintenance = new Account(channelMaintenance, realm, "", Account.Direction.MAINTENANCE, Account.AccountState.LOCKED);

                        CallMeCommand.Kind kind = new CallMeCommand.Kind(CallMeCommand.Kind.Type.LEAVE_MAINTENANCE);
                        // Accounts are passed in destination-then-maintenance order.
                        ArrayList<Account> accounts = new ArrayList<>(List.of(
                             accountDestination, accountMaintenance
                        ));

                        queryService.executeCommand(kind, group, accounts, new com.norbero.callmesdk.callmequery.protocols.Completion<>() {
                            @Override
                            public void onSuccess(Void data) {
                                completion.onResult(Result.success());
                            }

                            @Override
                            public void onFailure(InternalSDKError error) {
                                completion.onResult(Result.error(new InternalCommonError(InternalCommonErrorCode.UNSPECIFIED)));
                            }
                        });
                    }

                    @Override
                    public void onFailure(InternalSDKError error) {
                        completion.onResult(Result.error(new InternalCommonError(InternalCommonErrorCode.UNSPECIFIED)));
                    }
                });
            }
        });

    }

}
