// Stand-in for Matisse's com.zhihu.matisse.internal.entity.Item: what a filter learns of a picked
// file, read from its Uri: MIME type, size in bytes, and pixel width and height (0 when unknown).
package com.zhihu.matisse.internal.entity;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;

public class Item {
    public final Uri uri;
    public final String mimeType;
    public final long size;
    public final int width;
    public final int height;

    public Item(Context context, Uri uri) {
        this.uri = uri;
        ContentResolver resolver = context.getContentResolver();
        String type = resolver.getType(uri);
        if (type == null && uri.getLastPathSegment() != null) {
            type = URLConnection.guessContentTypeFromName(uri.getLastPathSegment());
        }
        mimeType = type;
        long length = 0;
        try (AssetFileDescriptor fd = resolver.openAssetFileDescriptor(uri, "r")) {
            if (fd != null) {
                length = fd.getLength();
            }
        } catch (IOException | RuntimeException e) {
            // An unreadable file counts as size 0.
        }
        size = length;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = resolver.openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (IOException | RuntimeException e) {
            // Left at 0 x 0 when the file cannot be read.
        }
        width = Math.max(options.outWidth, 0);
        height = Math.max(options.outHeight, 0);
    }
}
