/*
 * Turns each after-text-changed event into one call on a shared listener, tagged with the integer
 * source id fixed at construction, so one listener can tell several sources apart.
 */
package com.norbero.callmefive.generated.callback;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class AfterTextChanged implements TextViewBindingAdapter.AfterTextChanged {
    final AfterTextChanged.Listener mListener;

    /**
     * Fixed per instance and passed with every event, together with the edited text.
     */
    final int mSourceId;
    public AfterTextChanged(AfterTextChanged.Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }
    @Override
    public void afterTextChanged(android.text.Editable editable) {
        mListener._internalCallbackAfterTextChanged(mSourceId, editable);
    }
    public interface Listener {
        void _internalCallbackAfterTextChanged(int sourceId , android.text.Editable callbackArg_0);
    }
}
