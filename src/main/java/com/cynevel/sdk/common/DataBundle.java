package com.cynevel.sdk.common;

/**
 * 插件与游戏之间传递的自定义数据（本渠道的支付插件不带自定义数据）
 */
public class DataBundle {
}
