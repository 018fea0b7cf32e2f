package org.ixvimex.mac.shop.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

/**
 * Shrinks a picked photo before upload.
 */
public class BastiGallery {
    private static final int MAX_SIDE = 1280;

    /**
     * Decodes the file at path, sampled down by powers of two until its longer side is at most
     * MAX_SIDE.
     */
    public static Bitmap getimage(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Example: a 4000x3000 photo: 4000/2 = 2000 > 1280, and 4000/4 = 1000, so sample is 4. If
        // the bounds cannot be read, the sizes are -1, the loop does not run and the second decode
        // returns null.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    public static byte[] Bitmap2Bytes(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG at quality 80, so any transparency is lost.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return out.toByteArray();
    }
}
