// Stand-in for PhotoPick (rain.coder.photopicker, PhotoPicker library): the app only initialises it
// and opens none of its picker screens, so there is nothing to keep.
package rain.coder.photopicker;

import android.content.Context;

public class PhotoPick {

    public static void init(Context context, int toolbarColor) {
    }
}
