/*
 * Thin, language-free holder for an SDK GDPR statement that exposes its id, its preference and the
 * statement itself, with no way to change the preference.
 */
package com.norbero.callmefive.CallMeSdkWrapper;

import com.norbero.callmesdk.interfaces.IGDPRStatement;

public class GDPRStatementItem {
    private final IGDPRStatement statement;
    public GDPRStatementItem(IGDPRStatement statement){
        this.statement = statement;
    }
    public String getId() {
        return statement.getId();
    }
    public IGDPRStatement.Preference getPreference() {
        return statement.getPreference();
    }

    public IGDPRStatement getRawData(){
        return this.statement;
    }
}
