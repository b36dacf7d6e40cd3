/*
 * Rejects inserted text that contains any surrogate, non-spacing-mark or other-symbol character.
 */
package com.norbero.callmefive.utility;

import android.text.InputFilter;
import android.text.Spanned;

public class EmojiFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        for (int index = start; index < end; index++) {

            final int type = Character.getType(source.charAt(index));

            if (type == Character.SURROGATE || type == Character.NON_SPACING_MARK || type == Character.OTHER_SYMBOL) {
                return "";
            }

        }

        // Returning null accepts the insertion unchanged, while the empty string above discards
        // the whole insertion, not just the offending character.
        return null;
    }

}
