package org.ixvimex.mac.shop.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks images through the system picker and turns the returned Uris into files for upload.
 */
public class MatisseUtils {
    /**
     * A maxCount above 1 only allows picking several images. No upper limit is passed to the
     * picker, so more than maxCount may come back.
     */
    public static void pickImage(Activity activity, int maxCount, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxCount > 1);
        activity.startActivityForResult(intent, requestCode);
    }

    public static List<Uri> getImages(Intent data) {
        List<Uri> uris = new ArrayList<>();
        // A multi-select result arrives as ClipData and a single pick as the data Uri. With
        // neither, the list is empty rather than null.
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                uris.add(clipData.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }

    /**
     * A file Uri is used in place; other Uris are copied into the cache directory. Returns null when
     * the content cannot be read.
     */
    public static File getFile(Uri uri, Context context) {
        if ("file".equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        File file;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            // Every call makes a new uniquely named file in the cache directory with a .jpg
            // suffix, whatever the image's real format.
            file = File.createTempFile("pick", ".jpg", context.getCacheDir());
            OutputStream out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int n;
            // Copies in 8 KB chunks until the stream reports its end.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            out.close();
        } catch (IOException e) {
            return null;
        }
        return file;
    }
}
