// Stand-in for com.zyp.cardview.YcCardView: a card with rounded corners and a shadow, here an
// androidx CardView.
package com.zyp.cardview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

public class YcCardView extends CardView {
    public YcCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
