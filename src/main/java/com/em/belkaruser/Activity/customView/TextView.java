package com.em.belkaruser.Activity.customView;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The TextView that the layouts use.
 */
public class TextView extends android.widget.TextView {

    public TextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
