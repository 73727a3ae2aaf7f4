/*
 * Stand-in for PictureSelector 2.x (not served): the picking is done by the system's image picker.
 * obtainMultipleResult copies each picked picture into the app's cache dir, so the app can read it
 * as a file, and adds it to the pictures already selected, up to the request's maximum.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {

    // The request whose result is awaited; the result Intent carries only the picked Uris.
    static PictureSelectionModel lastRequest;

    final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this, mimeType);
    }

    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        PictureSelectionModel request = lastRequest;
        if (request == null) {
            return result;
        }
        if (request.selectionMedia != null) {
            result.addAll(request.selectionMedia);
        }
        List<Uri> uris = new ArrayList<>();
        if (data != null && data.getClipData() != null) {
            ClipData clip = data.getClipData();
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data != null && data.getData() != null) {
            uris.add(data.getData());
        }
        Context context = request.selector.activity.getApplicationContext();
        for (int i = 0; i < uris.size() && result.size() < request.maxSelectNum; i++) {
            File file = copyToCache(context, uris.get(i), i);
            // A picture that cannot be read is left out.
            if (file != null) {
                result.add(new LocalMedia(file.getAbsolutePath()));
            }
        }
        return result;
    }

    private static File copyToCache(Context context, Uri uri, int index) {
        ContentResolver resolver = context.getContentResolver();
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(resolver.getType(uri));
        if (extension == null) {
            extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
        }
        if (extension == null || extension.isEmpty()) {
            extension = "jpg";
        }
        File file = new File(context.getCacheDir(), "picture_" + System.currentTimeMillis() + "_" + index + "." + extension);
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                throw new IOException("no content at " + uri);
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return file;
        } catch (IOException | SecurityException e) {
            file.delete();
            return null;
        }
    }
}
