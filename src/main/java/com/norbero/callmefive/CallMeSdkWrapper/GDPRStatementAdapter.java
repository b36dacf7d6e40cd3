/*
 * Wraps an SDK GDPR statement with a fixed Language, so title, content and url are read in that
 * language. Id, kind and preference pass straight through, and mark writes to the wrapped
 * statement, so every holder of that statement sees the change.
 */
package com.norbero.callmefive.CallMeSdkWrapper;

import com.norbero.callmesdk.interfaces.IGDPRStatement;
import com.norbero.callmesdk.interfaces.Language;

public class GDPRStatementAdapter {
    private final IGDPRStatement statement;
    private final Language language;
    public GDPRStatementAdapter(IGDPRStatement statement, Language language){
        this.statement = statement;
        this.language = language;
    }
    public String getId() {
        return statement.getId();
    }
    /**
     * True only for Kind.MANDATORY; GDPRManagerService uses it as a stream filter.
     */
    public Boolean isMandatory(){
        return statement.getKind() == IGDPRStatement.Kind.MANDATORY;
    }
    public String getTitle(){
           return statement.getTitle(this.language);
    }

    public String getContent () {
           return statement.getContent(this.language);
    }

    public String getUrl () {
           return statement.getUrl(this.language);
    }

    public IGDPRStatement.Preference getPreference() {
        return statement.getPreference();
    }

    public void mark(IGDPRStatement.Preference preference) {
        statement.mark(preference);
    }

    public Language getLanguage() {
        return language;
    }

    public IGDPRStatement getStatement(){
        return statement;
    }
}
