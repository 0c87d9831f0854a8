/*
 * Membership test that walks the array calling each element's equals with pElement, returning
 * false for a null or empty array or when no element matches.
 */
package com.cynevel.sdk.utils;

public class Arrays {
    /**
     * 判断指定数组中是否包含有指定的元素对象
     *
     * @param pArray   指定的数组对象
     * @param pElement 指定的元素对象
     * @return boolean
     */
    public static boolean contain(Object[] pArray, Object pElement) {
        if (pArray == null || pArray.length == 0) {
            return false;
        }
        for (Object ele : pArray) {
            if (ele.equals(pElement)) {
                return true;
            }
        }
        return false;
    }
}
