package com.bradavan.socket.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.bradavan.socket.R;

/**
 * A choice in a list of options: setChecked shows the selected or unselected mark at its right.
 */
public class SelectTextView extends TextView {

    public SelectTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setChecked(boolean checked) {
        setCompoundDrawablesWithIntrinsicBounds(0, 0, checked ? R.mipmap.sel : R.mipmap.no_sel, 0);
    }
}
