/*
 * Stand-in for com.budiyev.android.codescanner.CodeScannerView of the code-scanner library
 * (com.budiyev.android:code-scanner), which is not served. The library draws the camera preview
 * and a frame here; the stand-in has no camera, so the view stays an empty container.
 */
package com.budiyev.android.codescanner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The view a CodeScanner previews into; usable from layout XML.
 */
public class CodeScannerView extends FrameLayout {

    /**
     * The library also has a Context-only constructor; this stub does not.
     */
    public CodeScannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
