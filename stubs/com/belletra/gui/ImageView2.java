package com.belletra.gui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stand-in for the maker's GUI widget: a plain ImageView.
 */
public class ImageView2 extends ImageView {

	public ImageView2(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
