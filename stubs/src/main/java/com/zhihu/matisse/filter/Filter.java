// Stand-in for Matisse's com.zhihu.matisse.filter.Filter: a rule that may turn down a picked item.
// A subclass names the types it looks at (constraintTypes) and answers filter() with null to accept
// an item or an IncapableCause, whose message is shown, to turn it down.
package com.zhihu.matisse.filter;

import android.content.Context;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.util.Set;

public abstract class Filter {
    /** One kilo, for sizes in bytes: 5 * K * K is 5 MB. */
    public static final int K = 1024;

    protected abstract Set<MimeType> constraintTypes();

    public abstract IncapableCause filter(Context context, Item item);

    /** Whether item is of one of constraintTypes(), so that this filter is to judge it. */
    protected boolean needFiltering(Context context, Item item) {
        for (MimeType type : constraintTypes()) {
            if (type.toString().equals(item.mimeType)) {
                return true;
            }
        }
        return false;
    }
}
