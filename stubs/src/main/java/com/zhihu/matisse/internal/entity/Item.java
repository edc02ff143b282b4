// Stand-in for Matisse's com.zhihu.matisse.internal.entity.Item: what a filter learns of a picked
// file, read from its Uri: MIME type, size in bytes, and pixel width and height (-1 when it does not
// decode as an image). An unreadable file counts as size 0 and -1 x -1.
package com.zhihu.matisse.internal.entity;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;

public class Item {
    public final String mimeType;
    public final long size;
    public final int width;
    public final int height;

    public Item(Context context, Uri uri) {
        ContentResolver resolver = context.getContentResolver();
        String type = resolver.getType(uri);
        // A file Uri has no provider to name its type; its name does.
        mimeType = type != null ? type : URLConnection.guessContentTypeFromName(uri.getLastPathSegment());
        long length = 0;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try {
            try (InputStream in = resolver.openInputStream(uri)) {
                byte[] buffer = new byte[8192];
                for (int read; (read = in.read(buffer)) != -1; ) {
                    length += read;
                }
            }
            try (InputStream in = resolver.openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
        } catch (IOException e) {
            // Left at the values for an unreadable file.
        }
        size = length;
        width = options.outWidth;
        height = options.outHeight;
    }
}
