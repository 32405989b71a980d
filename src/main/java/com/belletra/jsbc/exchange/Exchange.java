/*
 * Shows a dialog with one text field for a redemption code and checks the code with
 * RedeemServer.redeem when the positive button is pressed. The dialog is built once in the
 * constructor and is dismissed only after a successful redeem.
 */
package com.belletra.jsbc.exchange;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.belletra.server.RedeemServer;

/**
 * 兑换码对话框
 */
public class Exchange {

	private Activity mActivity;
	private EditText mCode;
	private AlertDialog mDialog;

	public Exchange(Activity activity) {
		mActivity = activity;
		mCode = new EditText(activity);
		mCode.setHint("请输入兑换码");
		mDialog = new AlertDialog.Builder(activity).setTitle("兑换码").setView(mCode)
				.setPositiveButton("兑换", null).setNegativeButton("取消", null).create();
	}

	public void show() {
		// The button listener is replaced only after show(), because AlertDialog creates its
		// buttons when shown; the replacement listener also bypasses the default dismiss-on-click.
		mDialog.show();
		// 兑换失败时对话框不关闭
		mDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				exchange(mCode.getText().toString().trim());
			}
		});
	}

	private void exchange(String code) {
		// The caller trims the input, so whitespace-only text also lands in this branch.
		if (code.length() == 0) {
			Toast.makeText(mActivity, "请输入兑换码", Toast.LENGTH_SHORT).show();
		} else if (RedeemServer.redeem(code)) {
			Toast.makeText(mActivity, "兑换成功", Toast.LENGTH_SHORT).show();
			mDialog.dismiss();
		} else {
			Toast.makeText(mActivity, "兑换码无效", Toast.LENGTH_SHORT).show();
		}
	}
}
