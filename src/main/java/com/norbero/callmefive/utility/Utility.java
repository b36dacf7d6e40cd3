/*
 * Android UI helpers: converting dp to pixels with the display density, and appending an inline
 * drawable to a piece of text.
 */
package com.norbero.callmefive.utility;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import androidx.core.content.res.ResourcesCompat;

public class Utility {

    public static int dpToPx(Context context, Integer dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Truncates toward zero, so 3 dp at density 2.75 gives 8.25, returned as 8. A null dp
        // throws when it is unboxed.
        return (int) ((float) dp * density);
    }

    public static SpannableString joinStringWithImage(Context context, String text, int drawable){

        // Three spaces are appended and the span covers exactly those three characters, so the
        // image replaces that padding after the text. If the drawable is null, the padding stays
        // as plain spaces.
        text += "   ";
        SpannableString ss = new SpannableString(text);
        Drawable d = ResourcesCompat.getDrawable(context.getResources(),drawable, null);
        if(d != null){
            d.setBounds(0, 0, d.getIntrinsicWidth(),d.getIntrinsicHeight());
            ss.setSpan(new ImageSpan(d,ImageSpan.ALIGN_BASELINE), text.length()-3, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        return ss;


    }
}
