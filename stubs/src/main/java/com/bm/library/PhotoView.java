// Stand-in for PhotoView (com.bm.library, bm-photoview): the app only uses it as an ImageView.
package com.bm.library;

import android.content.Context;
import android.widget.ImageView;

/**
 * No zoom gestures, unlike PhotoView.
 */
public class PhotoView extends ImageView {

    public PhotoView(Context context) {
        super(context);
    }
}
