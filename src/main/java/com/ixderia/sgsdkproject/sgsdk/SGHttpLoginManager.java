package com.ixderia.sgsdkproject.sgsdk;

import android.telephony.SmsManager;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.ixderia.sgsdkproject.sgapp.SGAppUtils;
import com.ixderia.sgsdkproject.sgtool.MD5Utils;
import com.ixderia.sgsdkproject.sgtool.SGLogUtils;
import com.ixderia.sgsdkproject.sgtool.SGTreeMap;
import com.ixderia.sgsdkproject.sgtool.net.IJsonObjectHttpListener;
import com.ixderia.sgsdkproject.sgtool.net.VolleyRequest;
import com.ixderia.sgsdkproject.sguser.bean.SGFastLoginBean;
import com.ixderia.sgsdkproject.sguser.bean.SGInitAppKey;
import com.ixderia.sgsdkproject.sguser.bean.SGInitConfigurationDataBean;
import com.ixderia.sgsdkproject.sguser.bean.SGRetCodeBean;
import com.ixderia.sgsdkproject.sguser.httpmanager.SGURLManager;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 账号服务器请求：参数按键名排序后用 MD5Utils 签名，POST 到 SGURLManager 的接口地址，
 * 返回 code 为 2000 时填好 bean 后回调成功，否则回调失败
 */
public class SGHttpLoginManager {
    private static final String TAG = SGHttpLoginManager.class.getSimpleName();
    public static final int CODE_SUCCESS = 2000;

    public static class Factory {
        private static SGHttpLoginManager instance;

        public static synchronized SGHttpLoginManager create() {
            if (instance == null) {
                instance = new SGHttpLoginManager();
            }
            return instance;
        }
    }

    /**
     * 处理成功返回的 data，返回回调给游戏的 mid
     */
    private interface DataHandler {
        String handle(JSONObject data) throws Exception;
    }

    private static SGTreeMap params(String... keyValues) {
        SGTreeMap params = new SGTreeMap();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            params.putString(keyValues[i], keyValues[i + 1]);
        }
        return params;
    }

    private void post(final String name, SGTreeMap params, final SGHttpSimpleListener listener,
            final DataHandler handler) {
        params.putString("appkey", SGInitAppKey.getAppkey());
        params.put("sig", MD5Utils.getMD5String(params));
        VolleyRequest.sendPostJsonObjectRequest(SGAppUtils.getAppContext(), SGURLManager.getURL(name), params,
                new IJsonObjectHttpListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        SGLogUtils.d(TAG, name + " response = " + response);
                        int code = response == null ? -1 : response.optInt("code", -1);
                        if (code != CODE_SUCCESS) {
                            fail(listener, code, response == null ? "" : response.optString("msg"));
                            return;
                        }
                        String mid = "";
                        try {
                            JSONObject data = response.optJSONObject("data");
                            if (handler != null) {
                                mid = handler.handle(data == null ? new JSONObject() : data);
                            }
                        } catch (Exception e) {
                            fail(listener, -1, "返回的数据有误");
                            return;
                        }
                        if (listener != null) {
                            listener.onRequestSuccess(code, mid);
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        SGLogUtils.d(TAG, name + " error = " + error);
                        fail(listener, -1, "网络请求失败，请稍后再试");
                    }
                });
    }

    private static void fail(SGHttpSimpleListener listener, int code, String msg) {
        if (listener != null) {
            listener.onRequestFail(code, msg);
        }
    }

    /**
     * 登录成功：记下账号信息
     */
    private static final DataHandler LOGIN = new DataHandler() {
        @Override
        public String handle(JSONObject data) {
            SGFastLoginBean.setMid(data.optString("mid"));
            SGFastLoginBean.setUsername(data.optString("username"));
            SGFastLoginBean.setPwd(data.optString("pwd"));
            SGFastLoginBean.setMobile(data.optString("mobile"));
            return SGFastLoginBean.getMid();
        }
    };

    /**
     * 验证码校验成功：记下校验凭证
     */
    private static final DataHandler RET_CODE = new DataHandler() {
        @Override
        public String handle(JSONObject data) {
            SGRetCodeBean.setRetCode(data.optString("retcode"));
            return SGRetCodeBean.getRetCode();
        }
    };

    /**
     * 初始化：取回配置
     */
    public void init(String appKey) {
        post("INIT", params(), null, new DataHandler() {
            @Override
            public String handle(JSONObject data) {
                JSONObject addData = data.optJSONObject("addData");
                if (addData != null) {
                    SGInitConfigurationDataBean.setAddData_sns_url(addData.optString("sns_url"));
                    SGInitConfigurationDataBean.setAddData_wx_pay_url(addData.optString("wx_pay_url"));
                    SGInitConfigurationDataBean.setAddData_preload(addData.optInt("preload"));
                    JSONObject ads = addData.optJSONObject("ads");
                    if (ads != null) {
                        JSONObject banners = ads.optJSONObject("banners");
                        if (banners != null) {
                            SGInitConfigurationDataBean.setAddData_ads_banners_adid(banners.optInt("adid"));
                            SGInitConfigurationDataBean.setAddData_ads_banners_adnettype(banners.optInt("adnettype"));
                            SGInitConfigurationDataBean.setAddData_ads_banners_key(banners.optString("key"));
                            SGInitConfigurationDataBean.setAddData_ads_banners_weight(banners.optInt("weight"));
                        }
                        SGInitConfigurationDataBean.setAddData_ads_inters(ads.optString("inters"));
                        SGInitConfigurationDataBean.setAddData_ads_videos(ads.optString("videos"));
                    }
                    JSONObject sences = addData.optJSONObject("sences");
                    JSONObject banner1 = sences == null ? null : sences.optJSONObject("banner1");
                    if (banner1 != null) {
                        SGInitConfigurationDataBean.setAddData_sences_banner1_adtype(banner1.optInt("adtype"));
                        SGInitConfigurationDataBean.setAddData_sences_banner1_seat(banner1.optInt("seat"));
                    }
                }
                JSONObject helpData = data.optJSONObject("helpData");
                if (helpData != null) {
                    SGInitConfigurationDataBean.setHelpData_contact(helpData.optString("contact"));
                }
                return "";
            }
        });
    }

    /**
     * 注册并登录，密码为空时由服务端生成
     */
    public void registerLogin(String username, String mobile, String code, String pwd, String type,
            SGHttpSimpleListener listener) {
        post("REGISTER_LOGIN", params("username", username, "mobile", mobile, "code", code, "pwd", pwd, "type", type),
                listener, LOGIN);
    }

    public void fastLogin(String username, String pwd, SGHttpSimpleListener listener) {
        post("FAST_LOGIN", params("username", username, "pwd", pwd), listener, LOGIN);
    }

    /**
     * 游客登录，游客账号由服务端生成
     */
    public void visitorLogin(String guestUsername, SGHttpSimpleListener listener) {
        post("VISITOR_LOGIN", params("username", guestUsername), listener, new DataHandler() {
            @Override
            public String handle(JSONObject data) throws Exception {
                String mid = LOGIN.handle(data);
                SGFastLoginBean.setGuestUsername(SGFastLoginBean.getUsername());
                SGFastLoginBean.setGuestPwd(SGFastLoginBean.getPwd());
                return mid;
            }
        });
    }

    public void modifyPassword(String oldpassword, final String newpassword, SGHttpSimpleListener listener) {
        post("MODIFY_PASSWORD", params("mid", SGFastLoginBean.getMid(), "oldpwd", oldpassword, "newpwd", newpassword),
                listener, new DataHandler() {
                    @Override
                    public String handle(JSONObject data) {
                        SGFastLoginBean.setPwd(newpassword);
                        return SGFastLoginBean.getMid();
                    }
                });
    }

    public void getPhoneCode(String mobile, SGHttpSimpleListener listener) {
        post("GET_PHONE_CODE", params("mobile", mobile), listener, null);
    }

    public void getPhoneCodeFind(String username, String mobile, SGHttpSimpleListener listener) {
        post("GET_PHONE_CODE_FIND", params("username", username, "mobile", mobile), listener, null);
    }

    public void getPhoneRegisterSms(String mobile, SGHttpSimpleListener listener) {
        post("GET_PHONE_REGISTER_SMS", params("mid", SGFastLoginBean.getMid(), "mobile", mobile), listener, null);
    }

    public void getOldToNewPhoneSms(String type, String mobile, SGHttpSimpleListener listener) {
        post("GET_OLD_TO_NEW_PHONE_SMS", params("mid", SGFastLoginBean.getMid(), "type", type, "mobile", mobile),
                listener, null);
    }

    public void smsCodeVerify(String mobile, String type, String code, SGHttpSimpleListener listener) {
        post("SMS_CODE_VERIFY", params("mobile", mobile, "type", type, "code", code), listener, RET_CODE);
    }

    public void authOldMobile(String code, String mobile, SGHttpSimpleListener listener) {
        post("AUTH_OLD_MOBILE", params("mid", SGFastLoginBean.getMid(), "mobile", mobile, "code", code), listener,
                RET_CODE);
    }

    public void authNewMobile(final String mobile, String code, SGHttpSimpleListener listener) {
        post("AUTH_NEW_MOBILE", params("mid", SGFastLoginBean.getMid(), "mobile", mobile, "code", code), listener,
                bindMobile(mobile));
    }

    public void bandingPhone(String mobile, String code, SGHttpSimpleListener listener) {
        post("BANDING_PHONE", params("mid", SGFastLoginBean.getMid(), "mobile", mobile, "code", code), listener,
                bindMobile(mobile));
    }

    public void unBandingPhone(String mobile, String code, SGHttpSimpleListener listener) {
        post("UNBANDING_PHONE", params("mid", SGFastLoginBean.getMid(), "mobile", mobile, "code", code), listener,
                bindMobile(""));
    }

    /**
     * 绑定、换绑或解绑成功：记下账号现在的手机号
     */
    private static DataHandler bindMobile(final String mobile) {
        return new DataHandler() {
            @Override
            public String handle(JSONObject data) {
                SGFastLoginBean.setMobile(mobile);
                return "";
            }
        };
    }

    public void findBackPassword(String username, String newpwd, String mobile, String code,
            SGHttpSimpleListener listener) {
        post("FIND_BACK_PASSWORD", params("username", username, "newpwd", newpwd, "mobile", mobile, "code", code),
                listener, new DataHandler() {
                    @Override
                    public String handle(JSONObject data) {
                        return data.optString("mid");
                    }
                });
    }

    /**
     * 上报角色信息，不回调
     */
    public void upReportData(String sid, String uid, String rolename, String slv) {
        post("UP_REPORT_DATA", params("mid", SGFastLoginBean.getMid(), "sid", sid, "uid", uid, "rolename", rolename,
                "slv", slv), null, null);
    }

    public void gameForum(SGHttpSimpleListener listener) {
        post("GAME_FORUM", params("mid", SGFastLoginBean.getMid(), "username", SGFastLoginBean.getUsername()),
                listener, null);
    }

    public void adDataStatistics(String adid, String adurl, SGHttpSimpleListener listener) {
        post("AD_DATA_STATISTICS", params("adid", adid, "adurl", adurl), listener, null);
    }

    /**
     * 用手机短信把消息发给各号码
     *
     * @return 是否发出
     */
    public boolean sentMessage(Object[] mobiles, String message, SGHttpSimpleListener listener) {
        if (mobiles == null || mobiles.length == 0 || TextUtils.isEmpty(message)) {
            fail(listener, -1, "号码或短信内容为空");
            return false;
        }
        try {
            SmsManager smsManager = SmsManager.getDefault();
            for (Object mobile : mobiles) {
                smsManager.sendTextMessage(String.valueOf(mobile), null, message, null, null);
            }
        } catch (Exception e) {
            fail(listener, -1, "短信发送失败");
            return false;
        }
        if (listener != null) {
            listener.onRequestSuccess(CODE_SUCCESS, "");
        }
        return true;
    }

    /**
     * 通讯录里的手机号到服务端查对应的mid，回调 {手机号, mid} 的数组
     */
    public boolean getAddresses(final SGGetMidFromMobilesListener listener) {
        List<String> mobiles = SGSDKManagerJNI.getContactInfo();
        final Object[][] addressbook = new Object[1][];
        addressbook[0] = new Object[0];
        post("GET_MID_FROM_MOBILES", params("mobiles", TextUtils.join(",", mobiles)), new SGHttpSimpleListener() {
            @Override
            public void onRequestSuccess(int code, String mid) {
                listener.onRequestSuccess(addressbook[0], code, "");
            }

            @Override
            public void onRequestFail(int code, String errorMsg) {
                listener.onRequestFail(addressbook[0], code, errorMsg);
            }
        }, new DataHandler() {
            @Override
            public String handle(JSONObject data) throws Exception {
                JSONArray list = data.optJSONArray("list");
                int count = list == null ? 0 : list.length();
                Object[] found = new Object[count];
                for (int i = 0; i < count; i++) {
                    JSONObject item = list.getJSONObject(i);
                    found[i] = new String[] { item.getString("mobile"), item.getString("mid") };
                }
                addressbook[0] = found;
                return "";
            }
        });
        return true;
    }
}
