/*
 * Holds one return code in a static field, null until setRetCode runs.
 */
package com.ixderia.sgsdkproject.sguser.bean;

public class SGRetCodeBean {
    private static String retCode;

    public static String getRetCode() {
        return retCode;
    }

    public static void setRetCode(String retCode) {
        SGRetCodeBean.retCode = retCode;
    }
}
