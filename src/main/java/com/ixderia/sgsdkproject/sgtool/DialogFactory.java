package com.ixderia.sgsdkproject.sgtool;

import android.content.Context;

/**
 * 请求期间的等待对话框，即 SGProgressDialog
 */
public class DialogFactory {

	public static void showDialog(Context context) {
		SGProgressDialog.ShowProgressDialog(context, "正在加载...");
	}

	public static void dismissDialog() {
		SGProgressDialog.DismissProgressDialog();
	}
}
