package com.ixderia.slithersg;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.ixderia.sgsdkproject.sgtool.UNetworkUtils;

/**
 * 网络监听：断网时在游戏界面弹出网络设置对话框
 */
public class NetCheckReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		HelloLua game = HelloLua.instance;
		if (game != null && !game.isNetworkConnected(context)) {
			Log.e("netrecv", "network lost");
			UNetworkUtils.OpenNetworkSetting(game);
		}
	}
}
