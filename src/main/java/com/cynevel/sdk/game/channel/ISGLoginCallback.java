package com.cynevel.sdk.game.channel;

/**
 * 渠道token登录SDK服务端的结果回调
 */
public interface ISGLoginCallback {

	/**
	 * @param isLoginSucc 是否登录成功
	 * @param pVoSGLoginData 服务端分配的用户信息，失败时为null
	 * @param msg 结果说明
	 */
	public void onCallback(boolean isLoginSucc, VoSGLoginData pVoSGLoginData, String msg);
}
