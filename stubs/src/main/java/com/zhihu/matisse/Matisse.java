// Stand-in for Matisse's com.zhihu.matisse.Matisse: picks an image through the system picker instead
// of Matisse's own gallery. from(activity).choose(...)...forResult(code) starts the picker; in
// onActivityResult, obtainResult(data) gives the picked Uri, unless a filter turns it down.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class Matisse {
    /** The selection last sent to the picker; its filters apply to the result. */
    static SelectionCreator lastSelection;

    final Activity activity;

    private Matisse(Activity activity) {
        this.activity = activity;
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes, boolean mediaTypeExclusive) {
        // mediaTypeExclusive is ignored here; Matisse uses it to keep images and videos from being
        // picked together.
        return new SelectionCreator(this, mimeTypes);
    }

    /**
     * The picked Uri, as a list of one; empty when nothing was picked (a cancelled pick gives no
     * data) or a filter turned it down, whose message is then shown.
     */
    public static List<Uri> obtainResult(Intent data) {
        List<Uri> uris = new ArrayList<>();
        if (data == null) {
            return uris;
        }
        SelectionCreator selection = lastSelection;
        Item item = new Item(selection.context, data.getData());
        for (Filter filter : selection.filters) {
            IncapableCause cause = filter.filter(selection.context, item);
            if (cause != null) {
                Toast.makeText(selection.context, cause.getMessage(), Toast.LENGTH_SHORT).show();
                return uris;
            }
        }
        uris.add(data.getData());
        return uris;
    }
}
