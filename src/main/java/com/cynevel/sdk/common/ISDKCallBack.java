package com.cynevel.sdk.common;

/**
 * SDK通用回调（本渠道的支付插件不查询未知订单，不回调）
 */
public interface ISDKCallBack {
}
