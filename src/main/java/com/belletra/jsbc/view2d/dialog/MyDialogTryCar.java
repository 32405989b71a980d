/*
 * Builds a test-drive dialog through its nested Builder: set a listener with setTryButton, then
 * create() makes a titled dialog whose only content is one button. Pressing the button first
 * dismisses the dialog and then calls the listener with BUTTON_POSITIVE.
 */
package com.belletra.jsbc.view2d.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

/**
 * 试驾提示对话框
 */
public class MyDialogTryCar extends Dialog {

	public MyDialogTryCar(Context context) {
		super(context);
	}

	public static class Builder {

		private Context mContext;
		private DialogInterface.OnClickListener mTryButtonListener;

		public Builder(Context context) {
			mContext = context;
		}

		public Builder setTryButton(DialogInterface.OnClickListener listener) {
			mTryButtonListener = listener;
			return this;
		}

		public MyDialogTryCar create() {
			final MyDialogTryCar dialog = new MyDialogTryCar(mContext);
			dialog.setTitle("获得新车试驾卡");
			Button button = new Button(mContext);
			button.setText("立即试驾");
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					// The listener is read at click time, so a setTryButton call made after
					// create() still takes effect.
					mTryButtonListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
				}
			});
			dialog.setContentView(button);
			return dialog;
		}
	}
}
