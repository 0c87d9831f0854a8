package com.cynevel.sdk.game.order;

public class OrderEventUtils {

	public static final String URL_ORDER_EVENT = "http://uc.sdk-platform.example/api.php?s=OrderEvent/index&nickname=";

	/**
	 * 发生支付事件时向服务端发送支付订单信息的URL
	 *
	 * @param pUrlNickname 与服务端通信的昵称，默认为appKey
	 */
	public static String getOrderUrl(String pUrlNickname) {
		return URL_ORDER_EVENT + pUrlNickname;
	}
}
