package com.belletra.gui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Stand-in for the maker's GUI widget: a plain LinearLayout.
 */
public class LinearLayout2 extends LinearLayout {

	public LinearLayout2(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
