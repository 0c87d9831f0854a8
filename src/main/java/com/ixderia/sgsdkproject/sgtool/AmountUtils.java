package com.ixderia.sgsdkproject.sgtool;

import java.math.BigDecimal;

/**
 * 金额换算
 */
public class AmountUtils {

	/**
	 * 元转分，如 "6.5" 转为 "650"
	 */
	public static String changeY2F(String pAmount) {
		return new BigDecimal(pAmount).movePointRight(2).toBigInteger().toString();
	}
}
