/*
 * Callback contract for a permission request: it supplies the request code and permissions, then
 * receives success or failure.
 */
package com.cynevel.sdk.utils;

public interface PermissionInterface {

    /**
     * 申请权限的请求码
     */
    int getPermissionsRequestCode();

    /**
     * 设置需要请求的权限
     * */
    String[] getPermissions();

    void requestPermissionsSuccess();

    void requestPermissionsFail();

}
