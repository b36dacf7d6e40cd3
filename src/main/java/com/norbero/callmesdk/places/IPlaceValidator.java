/*
 * Checks an IPlace and reports a Place back; there is no failure callback.
 */
package com.norbero.callmesdk.places;

import com.norbero.callmesdk.interfaces.IPlace;

public interface IPlaceValidator {

    void validate(IPlace place, Completion completion);

    interface Completion {

        void onResult(Place place);
    }
}
