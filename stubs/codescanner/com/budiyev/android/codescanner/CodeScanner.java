/*
 * Stand-in for com.budiyev.android.codescanner.CodeScanner of the code-scanner library
 * (com.budiyev.android:code-scanner), which is not served. The library decodes camera frames; the
 * camera is a device, so here the "preview" reads a QR image from the PNG file named by the
 * system property codescanner.image and decodes it with zxing, as the library does with a frame.
 * Like the library's single scan mode, a preview delivers one result and then stops decoding
 * until startPreview is called again.
 */
package com.budiyev.android.codescanner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.io.File;
import java.util.EnumMap;
import java.util.Map;

/**
 * Decodes codes while the preview is active and passes each result to the decode callback on the
 * main looper.
 */
public class CodeScanner {

    /**
     * System property holding the path of the image the stand-in camera "sees".
     */
    public static final String IMAGE_PROPERTY = "codescanner.image";

    /**
     * How often the image is read again while no code has been found, like successive frames.
     */
    private static final long FRAME_INTERVAL_MS = 200;

    private final Context context;
    private final CodeScannerView view;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Object lock = new Object();

    @Nullable
    private volatile DecodeCallback decodeCallback;
    @Nullable
    private Thread decoderThread;
    /**
     * Incremented on every start and stop, so a decoder of an earlier preview never delivers.
     */
    private int previewGeneration = 0;
    private boolean previewActive = false;

    public CodeScanner(@NonNull Context context, @NonNull CodeScannerView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * The library also takes an ErrorCallback for camera and decoding failures; this stub has
     * none, so a failure only means that no result arrives.
     */
    public void setDecodeCallback(@Nullable DecodeCallback decodeCallback) {
        this.decodeCallback = decodeCallback;
    }

    /**
     * Starts decoding; does nothing while a preview is already active.
     */
    public void startPreview() {
        synchronized (lock) {
            if (previewActive) {
                return;
            }
            previewActive = true;
            final int generation = ++previewGeneration;
            decoderThread = new Thread(() -> decodeLoop(generation), "cs-decoder");
            decoderThread.setDaemon(true);
            decoderThread.start();
        }
    }

    public void stopPreview() {
        synchronized (lock) {
            previewActive = false;
            previewGeneration++;
            if (decoderThread != null) {
                decoderThread.interrupt();
                decoderThread = null;
            }
        }
    }

    /**
     * The stand-in holds no camera; releasing stops the preview, which startPreview can open
     * again.
     */
    public void releaseResources() {
        stopPreview();
    }

    private boolean isCurrent(int generation) {
        synchronized (lock) {
            return previewActive && previewGeneration == generation;
        }
    }

    private void decodeLoop(int generation) {
        while (isCurrent(generation)) {
            Result result = decodeImage();
            if (result != null) {
                synchronized (lock) {
                    if (previewGeneration != generation) {
                        return;
                    }
                    // One result per preview, as in single scan mode.
                    previewActive = false;
                    decoderThread = null;
                }
                // The library calls onDecoded on its own decoder thread, so apps usually switch to
                // the UI thread themselves; this stub posts the call to the main looper instead.
                mainHandler.post(() -> {
                    DecodeCallback callback = decodeCallback;
                    if (callback != null) {
                        callback.onDecoded(result);
                    }
                });
                return;
            }
            try {
                Thread.sleep(FRAME_INTERVAL_MS);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /**
     * Returns null when no image is named, it cannot be read, or it holds no code.
     */
    @Nullable
    private Result decodeImage() {
        String path = System.getProperty(IMAGE_PROPERTY);
        if (path == null || path.isEmpty() || !new File(path).isFile()) {
            return null;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        bitmap.recycle();

        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        MultiFormatReader reader = new MultiFormatReader();
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        try {
            return reader.decode(image, hints);
        } catch (ReaderException e) {
            // The finder misses some codes drawn edge to edge with no noise; read those as a
            // whole-image code.
            hints.put(DecodeHintType.PURE_BARCODE, Boolean.TRUE);
            try {
                return reader.decode(image, hints);
            } catch (ReaderException again) {
                return null;
            }
        }
    }
}
