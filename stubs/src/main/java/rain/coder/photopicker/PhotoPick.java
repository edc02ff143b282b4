// Stand-in for PhotoPick (rain.coder.photopicker, PhotoPicker library): keeps the app context and
// the toolbar colour resource the picker screens would use.
package rain.coder.photopicker;

import android.content.Context;

public class PhotoPick {
    static Context appContext;
    static int toolbarColor;

    public static void init(Context context, int toolbarColor) {
        PhotoPick.appContext = context.getApplicationContext();
        PhotoPick.toolbarColor = toolbarColor;
    }
}
