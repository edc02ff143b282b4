// Stand-in for Umeng share's UMImage (com.umeng.umsdk:share-core): an image to share. Its thumbnail
// would go to the platform app only, so it is not kept.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {
    public final Bitmap bitmap;

    public UMImage(Context context, Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setThumb(UMImage thumb) {
    }
}
