/*
 * Data-binding observable with no fields or methods of its own.
 */
package com.norbero.callmefive.viewmodels;

import androidx.databinding.BaseObservable;

public class NewPlaceConfigQualityViewModel extends BaseObservable {
}
