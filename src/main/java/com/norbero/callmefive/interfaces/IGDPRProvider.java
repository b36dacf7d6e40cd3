/*
 * Contract for collecting GDPR consent: callers set a Preference for the statement at each
 * position, and LiveData reports whether the data is filled and which Error group applies after
 * checkDataGDPR.
 */
package com.norbero.callmefive.interfaces;

import androidx.lifecycle.LiveData;

import com.norbero.callmefive.CallMeSdkWrapper.GDPRStatementAdapter;
import com.norbero.callmesdk.interfaces.IGDPRStatement;

import java.util.ArrayList;

public interface IGDPRProvider {

    enum Error {
        MANDATORY,
        OPTIONAL,
        ALL,
        NONE
    }

    void checkDataGDPR();
    ArrayList<GDPRStatementAdapter> getGDPRLocalItems();
    LiveData<Boolean> getIsDataGDPRFilled();
    LiveData<Error> getErrorMandatoryStatement();
    void setPreferenceItem(int position, IGDPRStatement.Preference preference);
}
