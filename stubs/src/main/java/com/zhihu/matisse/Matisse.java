// Stand-in for Matisse's com.zhihu.matisse.Matisse: picks images through the system picker instead of
// Matisse's own gallery. from(activity).choose(...)...forResult(code) starts the picker; in
// onActivityResult, obtainResult(data) gives the picked Uris, less those a filter turns down.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.ClipData;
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
    /** The selection last sent to the picker; its filters and limit apply to the result. */
    static SelectionCreator lastSelection;

    final Activity activity;

    private Matisse(Activity activity) {
        this.activity = activity;
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes, boolean mediaTypeExclusive) {
        return new SelectionCreator(this, mimeTypes);
    }

    /** The picked Uris (one from getData, several from ClipData); empty when nothing was picked. */
    public static List<Uri> obtainResult(Intent data) {
        List<Uri> uris = new ArrayList<>();
        if (data == null) {
            return uris;
        }
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        SelectionCreator selection = lastSelection;
        if (selection == null) {
            return uris;
        }
        List<Uri> accepted = new ArrayList<>();
        for (Uri uri : uris) {
            if (accepted.size() == selection.maxSelectable) {
                break;
            }
            Item item = new Item(selection.context, uri);
            IncapableCause cause = null;
            for (Filter filter : selection.filters) {
                cause = filter.filter(selection.context, item);
                if (cause != null) {
                    Toast.makeText(selection.context, cause.getMessage(), Toast.LENGTH_SHORT).show();
                    break;
                }
            }
            if (cause == null) {
                accepted.add(uri);
            }
        }
        return accepted;
    }
}
