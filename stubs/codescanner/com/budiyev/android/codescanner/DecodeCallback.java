/*
 * Stand-in for com.budiyev.android.codescanner.DecodeCallback of the code-scanner library
 * (com.budiyev.android:code-scanner), which is not served. Same name and signature as the library.
 */
package com.budiyev.android.codescanner;

import androidx.annotation.NonNull;

import com.google.zxing.Result;

/**
 * Receives the code decoded by a CodeScanner.
 */
public interface DecodeCallback {
    void onDecoded(@NonNull Result result);
}
