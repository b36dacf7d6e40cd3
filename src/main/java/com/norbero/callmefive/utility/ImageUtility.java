/*
 * Produces a rounded, centre-cropped copy of a bitmap, sized to an ImageView's width.
 * getResizedBitmap scales the image so that its shorter side equals the view width, and
 * roundedImage draws the result through a rounded-square mask on a square bitmap of that width.
 */
package com.norbero.callmefive.utility;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.widget.ImageView;

public class ImageUtility {

    public static Bitmap roundedImage(Bitmap image, ImageView img) {
        try {
            // The view must already be laid out. A width of zero makes bitmap creation throw, and
            // the catch below turns that into a null result.
            int width = img.getWidth();

            image = getResizedBitmap(image, width);

            //The view for the rectangle
            Bitmap output = Bitmap.createBitmap(width,
                width, Bitmap.Config.ARGB_8888);
            //the canvas for the round, then the bitmap with the round-cropped image
            Canvas canvas = new Canvas(output);

            final Paint paint = new Paint();
            final Rect rect = new Rect(0, 0, width, width);
            final RectF rectF = new RectF(rect);
            final float roundPx = img.getWidth();

            paint.setAntiAlias(true);
            canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

            // SRC_IN keeps image pixels only where the rounded shape was drawn, so the corners
            // stay transparent.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            int left = 0;
            int top = 0;

            if (rect.width() != image.getWidth()) {
                // A negative offset centres the overflow: a 150x100 scaled image in a 100-pixel
                // square gets left = -25, so 25 pixels are cropped on each side.
                left = (rect.width() - image.getWidth()) / 2;
            }

            if (rect.height() != image.getHeight()) {
                top =  (rect.height() - image.getHeight()) / 2;
            }

            // The whole scaled image is drawn unscaled at the centring offset.
            canvas.drawBitmap(image, left, top, paint);

            return output;
        } catch (Exception e) {
            ClientLogger.getLogger().error(ClientLoggerTags.IMAGE_UTILITY_TAG, "Unable to create rounded image: " + e.getMessage());
            return null;
        }
    }

    public static Bitmap getResizedBitmap(Bitmap bm, int imageViewWidth) {

        // scale so that the shorter side matches the view width, keeping the aspect ratio
        float imageAspectRatio = (float) bm.getWidth() / bm.getHeight();
        int height;
        int width;
        // Example with a view width of 100: a 200x400 image has ratio 0.5, which gives width 100
        // and height 200. A 400x200 image gives height 100 and width 200.
        if (imageAspectRatio < 1) {
            height = (int) (imageViewWidth / imageAspectRatio);
            width = imageViewWidth;
        } else {
            height = imageViewWidth;
            width = (int) (imageViewWidth * imageAspectRatio);
        }

        return Bitmap.createScaledBitmap(bm, width, height, true);
    }

}
