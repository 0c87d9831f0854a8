package com.ixderia.sgsdkproject.sgsdk;

/**
 * 账号请求的结果回调
 */
public interface SGHttpSimpleListener {

    /**
     * @param code 服务端返回码，成功为2000
     * @param mid  用户id，或请求返回的数据
     */
    void onRequestSuccess(int code, String mid);

    void onRequestFail(int code, String errorMsg);
}
