/*
 * Fetches broker information for a place through the query service, either directly or wrapped in
 * an on-demand account session. getInfo builds a BrokerInfoQuery and reads the optional on-demand
 * account from its command. With no account, standardExecution sends the query straight to the
 * query service. With an account, onDemandExecution hands that same standard query to the
 * on-demand account service as its block, so that service can do its account handling before and
 * after the query runs.
 */
package com.norbero.callmesdk.brokers.loader;

import com.norbero.callmesdk.brokers.models.BrokerInfo;
import com.norbero.callmesdk.brokers.ondemandservice.IOnDemandAccountService;
import com.norbero.callmesdk.brokers.query.BrokerInfoQuery;
import com.norbero.callmesdk.callmequery.protocols.IQueryService;
import com.norbero.callmesdk.errors.internal.InternalCommonError;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.errors.internal.codes.InternalCommonErrorCode;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.internalinterfaces.IGetBrokerInfoService;
import com.norbero.callmesdk.logging.SdkLogger;
import com.norbero.callmesdk.places.Account;
import com.norbero.callmesdk.places.Place;

public final class GetBrokerInfoService implements IGetBrokerInfoService {
    private final IQueryService queryService;
    private final IOnDemandAccountService onDemandAccountService;
    private final ILogger logger;

    public GetBrokerInfoService(IQueryService queryService, IOnDemandAccountService onDemandAccountService) {
        this.queryService = queryService;
        this.onDemandAccountService = onDemandAccountService;
        // The logger comes from the shared SdkLogger instance and is not passed in like the two
        // services.
        logger = SdkLogger.getInstance();
    }

    @Override
    public void getInfo(Place place, Completion completion) {
        logger.debug("BROKER_CLIENT", "Getting broker info for place: " + place);
        final BrokerInfoQuery query;
        final Account onDemand;
        // Building the query and reading its command can both throw. Any such error, including
        // UNSUPPORTED_PLACE for an unhandled model group, reaches the caller as INVALID_PLACE, and
        // the original error is not passed on.
        try {
            query = new BrokerInfoQuery(place);
            onDemand = query.getCommand().getOnDemand();
        } catch (final InternalSDKError error) {
            logger.error("BROKER_CLIENT", "Temporary error while getting broker info for place: " + place);
            completion.onFailure(new InternalCommonError(InternalCommonErrorCode.INVALID_PLACE));
            return;
        }
        // A non-null on-demand account selects the wrapped path; null sends the query directly.
        if (onDemand != null) {
            onDemandExecution(query, onDemand, place, completion);
        } else {
            standardExecution(query, place, completion);
        }
    }

    private void standardExecution(BrokerInfoQuery query, Place place, Completion completion) {
        logger.debug("BROKER_CLIENT", "Performing standard execution...");
        // Adapts the query service's generic Completion<BrokerInfo> to this service's Completion,
        // passing results and errors through unchanged.
        queryService.retrieveData(query, place, new com.norbero.callmesdk.callmequery.protocols.Completion<BrokerInfo>() {
            @Override
            public void onSuccess(final BrokerInfo result) {
                completion.onSuccess(result);
            }

            @Override
            public void onFailure(final InternalSDKError error) {
                completion.onFailure(error);
            }
        });
    }

    private void onDemandExecution(final BrokerInfoQuery query, final Account onDemand, final Place place, final Completion completion) {
        logger.debug("BROKER_CLIENT", "Performing onDemand execution...");
        // The lambda is the ServiceBlock. When the on-demand service runs it, it performs the
        // standard query and reports to serviceCompletion. The on-demand service then finishes its
        // own account handling, and only after that does the FinalCompletion below forward the
        // outcome to the caller.
        onDemandAccountService.execute(
                onDemand,
                (IOnDemandAccountService.ServiceCompletion<BrokerInfo> serviceCompletion) -> standardExecution(query, place, new Completion() {
                    @Override
                    public void onSuccess(final BrokerInfo result) {
                        logger.debug("BROKER_CLIENT", "Service completion OnDemand execution successful");
                        serviceCompletion.onSuccess(result);
                    }

                    @Override
                    public void onFailure(final InternalSDKError error) {
                        logger.error("BROKER_CLIENT", "Service completion OnDemand execution failed");
                        serviceCompletion.onFailure(error);
                    }
                }),
                new IOnDemandAccountService.FinalCompletion<BrokerInfo>() {
                    @Override
                    public void onSuccess(final BrokerInfo result) {
                        logger.debug("BROKER_CLIENT", "Final completion OnDemand execution successful");
                        completion.onSuccess(result);
                    }

                    @Override
                    public void onFailure(final InternalSDKError error) {
                        logger.error("BROKER_CLIENT", "Final completion OnDemand execution failed");
                        completion.onFailure(error);
                    }
                }
        );
    }
}
