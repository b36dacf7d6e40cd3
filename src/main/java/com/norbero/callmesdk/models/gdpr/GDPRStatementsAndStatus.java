/*
 * Bundles a list of consent statements with one overall status, either given directly or derived
 * from the most urgent statement.
 */
package com.norbero.callmesdk.models.gdpr;

import com.norbero.callmesdk.interfaces.IGDPRManager;

import java.util.ArrayList;
import java.util.Comparator;

public final class GDPRStatementsAndStatus
{
    public final ArrayList<GDPRStatement> statements;
    private IGDPRManager.GDPRStatus status;

    public GDPRStatementsAndStatus(ArrayList<GDPRStatement> statements, IGDPRManager.GDPRStatus status)
    {
        this.statements = statements;
        this.status = status;
    }

    public GDPRStatementsAndStatus(ArrayList<GDPRStatement> statements)
    {
        this.statements = statements;
        // The status is computed once, here, so statements marked later do not update it unless a
        // new instance is built.
        this.evaluateStatus();
    }

    private void evaluateStatus()
    {
        // The statement whose status has the highest getPriority wins, and its getStatus is called
        // again to produce the result. An empty list gives OK, and a null list throws
        // NullPointerException.
        this.status = statements.stream()
            .max(Comparator.comparing(gdprStatement -> gdprStatement.getStatus().getPriority()))
            .map(GDPRStatement::getStatus)
            .orElse(new IGDPRManager.GDPRStatus(IGDPRManager.GDPRStatus.Status.OK));
    }

    public IGDPRManager.GDPRStatus getStatus()
    {
        return status;
    }
}
