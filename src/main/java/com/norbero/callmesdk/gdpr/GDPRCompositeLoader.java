/*
 * Builds the combined GDPR result by chaining two asynchronous loaders: the full statement list is
 * fetched first, and only after it succeeds are the user's saved choices fetched. The choices are
 * then matched onto the statements by id. A failure of the first load, or any failure of the
 * second load other than unauthorized, is passed straight to the caller. An unauthorized second
 * load still succeeds, returning the unmarked statements with an OK status.
 */
package com.norbero.callmesdk.gdpr;

import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.errors.internal.codes.InternalCommonErrorCode;
import com.norbero.callmesdk.gdpr.internainterfaces.IGDPRLoader;
import com.norbero.callmesdk.interfaces.IGDPRManager;
import com.norbero.callmesdk.interfaces.IGDPRStatement;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.logging.SdkLogger;
import com.norbero.callmesdk.models.gdpr.GDPRStatement;
import com.norbero.callmesdk.models.gdpr.GDPRStatementWithUserChoice;
import com.norbero.callmesdk.models.gdpr.GDPRStatementsAndStatus;

import java.util.ArrayList;
import java.util.Optional;
import java.util.stream.Collectors;

public class GDPRCompositeLoader implements IGDPRLoader<GDPRStatementsAndStatus> {
    private final IGDPRLoader<ArrayList<GDPRStatement>> gdprLoader;
    private final IGDPRLoader<ArrayList<GDPRStatementWithUserChoice>> userGdprLoader;
    private final ILogger logger;

    public GDPRCompositeLoader(IGDPRLoader<ArrayList<GDPRStatement>> gdprLoader, IGDPRLoader<ArrayList<GDPRStatementWithUserChoice>> userGdprLoader) {
        this.gdprLoader = gdprLoader;
        this.userGdprLoader = userGdprLoader;
        this.logger = SdkLogger.getInstance();
    }

    /**
     * Calls the completion exactly once per path: a failed statement load ends here, and a
     * successful one hands off to userGDPRLoader, which makes the final call.
     */
    public void load(IGDPRLoader.Completion<GDPRStatementsAndStatus> completion) {
        this.logger.debug("SECURITY_SERVICE_TAG", "Loading GDPR...");
        this.gdprLoader.load(new IGDPRLoader.Completion<ArrayList<GDPRStatement>>() {
            public void onSuccess(ArrayList<GDPRStatement> all) {
                GDPRCompositeLoader.this.logger.info("SECURITY_SERVICE_TAG", "Cloud GDPR loaded");
                GDPRCompositeLoader.this.userGDPRLoader(all, completion);
            }

            public void onFailure(InternalSDKError error) {
                GDPRCompositeLoader.this.logger.error("SECURITY_SERVICE_TAG", "Cloud GDPR fails to load");
                completion.onFailure(error);
            }
        });
    }

    /**
     * Called only from the first loader's success callback, so `all` is always the already-loaded
     * statement list that the user choices are applied to.
     */
    private void userGDPRLoader(final ArrayList<GDPRStatement> all, final IGDPRLoader.Completion<GDPRStatementsAndStatus> completion) {
        this.userGdprLoader.load(new IGDPRLoader.Completion<ArrayList<GDPRStatementWithUserChoice>>() {
            public void onSuccess(ArrayList<GDPRStatementWithUserChoice> userPreferences) {
                GDPRCompositeLoader.this.logger.info("SECURITY_SERVICE_TAG", "User GDPR loaded");
                GDPRStatementsAndStatus status = GDPRCompositeLoader.this.evaluate(all, userPreferences);
                completion.onSuccess(status);
            }

            public void onFailure(InternalSDKError error) {
                // Lack of authorization is not treated as a failure. The caller receives every
                // statement unmarked and an explicit OK status, instead of a status computed from
                // choices.
                if (error.getCode().equals(InternalCommonErrorCode.UNAUTHORIZED)) {
                    GDPRCompositeLoader.this.logger.error("SECURITY_SERVICE_TAG", "User GDPR fails to load, unauthorized");
                    completion.onSuccess(new GDPRStatementsAndStatus(all, new IGDPRManager.GDPRStatus(IGDPRManager.GDPRStatus.Status.OK)));
                } else {
                    GDPRCompositeLoader.this.logger.error("SECURITY_SERVICE_TAG", "User GDPR fails to load");
                    completion.onFailure(error);
                }
            }
        });
    }

    /**
     * Each statement is compared with every user choice, so the cost is statements × choices. When
     * several choices share an id, findFirst keeps the earliest one. Statements are marked in
     * place, so the objects in `statements` are changed too. The returned list is new, but it
     * holds those same instances.
     */
    private GDPRStatementsAndStatus evaluate(ArrayList<GDPRStatement> statements, ArrayList<GDPRStatementWithUserChoice> userStatuses) {
        ArrayList<GDPRStatement> evaluated = (ArrayList<GDPRStatement>) statements.stream().map((statement) -> {
            Optional<GDPRStatementWithUserChoice> optionalST = userStatuses.stream().filter((choice) -> choice.id.equals(statement.getId())).findFirst();
            // A choice whose preference is null leaves the statement unmarked, and so does a
            // statement with no matching choice at all.
            if (optionalST.isPresent() && optionalST.get().preference != null) {
                statement.mark(IGDPRStatement.Preference.fromValue(optionalST.get().preference));
            }

            return statement;
        }).collect(Collectors.toCollection(() -> {
            return new ArrayList();
        }));
        return new GDPRStatementsAndStatus(evaluated);
    }
}
