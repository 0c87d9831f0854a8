/*
 * Connects native code to the SDK's Java account, SMS and reporting requests. Most public methods
 * take an integer callback id from the native side and wrap it in an SGHttpSimpleListener. They
 * then run local checks such as account emptiness, password or phone completeness and network
 * availability, and hand the request to the manager returned by
 * SGHttpLoginManager.Factory.create(). Outcomes go back through requestSuccess and requestFail,
 * which call sgHandler1 on a freshly started thread, while sentMessage and getAddresses answer
 * through SGJniSDKManager instead. Most methods read the context that init stores with
 * SGAppUtils.setAppContext, so init is expected to have run first.
 */
package com.ixderia.sgsdkproject.sgsdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ixderia.sgsdkproject.sgapp.SGAppUtils;
import com.ixderia.sgsdkproject.sgapp.SGVolleyQueue;
import com.ixderia.sgsdkproject.sgtool.DeviceUtil;
import com.ixderia.sgsdkproject.sgtool.SGLogUtils;
import com.ixderia.sgsdkproject.sgtool.SGLoginUtils;
import com.ixderia.sgsdkproject.sgtool.UNetworkUtils;
import com.ixderia.sgsdkproject.sguser.bean.SGFastLoginBean;
import com.ixderia.sgsdkproject.sguser.bean.SGInitAppKey;
import com.ixderia.sgsdkproject.sguser.bean.SGRetCodeBean;
import com.ixderia.sgsdkproject.sguser.fragments.gameserivce.activities.SGForumActivity;
import com.ixderia.sgsdkproject.sguser.httpmanager.SGURLManager;

import java.util.Collections;
import java.util.List;

public class SGSDKManagerJNI {

    /**
     * Log tag for SGLogUtils, taken from the simple class name so it follows a rename of the
     * class.
     */
    private static final String TAG = SGSDKManagerJNI.class.getSimpleName();
    /**
     * for Debug
     * @param debug
     */
    public static void setDebug(boolean debug){
        // A true flag passes "stg" and false passes "prd" to SGURLManager.initURLMgr; what that
        // string changes is decided there, not in this class.
        SGURLManager.initURLMgr(debug ? "stg" : "prd");
    }

    /**
     * 注册快速登陆账号
     * @param mobile
     * @param smscode_request
     * @param smscode_auth
     * @param cb
     */
    public static void registerLogin(String mobile, String smscode_request, String smscode_auth, final int cb){


        // The listener shape most callback-id methods here share: success forwards the server's
        // mid, failure forwards an empty mid, and both end in a new-thread call to sgHandler1, so
        // the native callback is not run on the caller's stack even when a local check fails
        // synchronously.
        SGHttpSimpleListener simpleListener = new SGHttpSimpleListener() {
            @Override
            public void onRequestSuccess(int code, String mid) {
                requestSuccess(cb, mid, code, "");
            }

            @Override
            public void onRequestFail(int code, String errorMsg) {
                requestFail(cb, "", code, errorMsg);
            }
        };

        if(UNetworkUtils.isNetworkAvailable(SGAppUtils.getAppContext())){
            // A generated account from SGLoginUtils.randomGenerateAccount is sent with the mobile
            // and smscode_request; the fourth and fifth arguments are fixed at "" and "1".
            SGHttpLoginManager.Factory.create().registerLogin(SGLoginUtils.randomGenerateAccount(), mobile, smscode_request, "", "1", simpleListener);
        }
        else{
            SGLogUtils.d(TAG, "初始化失败 " + "网络连接失败，请检查网络设置");
            // Without a network no request is made and the failure is reported with code -1, which
            // requestFail turns into sgHandler1(cb, "-1", -1, message).
            simpleListener.onRequestFail(-1, "网络连接失败，请检查网络设置");
        }

    }

    /**
     * 获取短信验证码
     * @param mobile
     * @param mType
     *  0、1:获取手机验证码,4:新绑定发送短信,5、6:换绑手机发送短信
     * @param cb
     *  callbackID
     */
    public static void getSMSCode(String mobile, int mType,final int cb){

        SGHttpSimpleListener simpleListener = new SGHttpSimpleListener() {
            @Override
            public void onRequestSuccess(int code, String mid) {
                // The server's mid is discarded and the fixed string "2000" is reported as mid, so
                // native code receives "2000" together with whatever code the request returned.
                requestSuccess(cb, "2000", code, "");
            }

            @Override
            public void onRequestFail(int code, String errorMsg) {
                requestFail(cb, "", code, errorMsg);
            }
        };

        // Types 0 and 1 go through getPhoneCode, which also checks the phone number; type 4 and
        // types 5 and 6 skip that phone check and only test the network.
        if(0 == mType || 1 == mType){
            getPhoneCode(mobile, simpleListener);
        }
        else if (4 == mType) {
            getPhoneRegisterSms(mobile, simpleListener);
        }
        else if (5 == mType || 6 == mType) {
            // The numeric type is sent as text, so mType 6 reaches the manager as "6".
            getOldToNewPhoneSms(Integer.toString(mType), mobile, simpleListener);
        }
    }


    public static native void nativeInit(String appKey);

    /**
     * Implemented in native code; init calls it with the caller's context before any Java helper
     * is set up.
     */
    public static native void nativeSetContext(Context context);

    /**
     * 初始化sdk相关信息
     * @param appKey
     */
    public static void init(Context context, String appKey) {
        SGLogUtils.d(TAG, "init");

        nativeSetContext(context);

        SGAppUtils.setAppContext(context);
        SGVolleyQueue.init(context);
        SGInitAppKey.setAppkey(appKey);

        // Only the server-side init call depends on the network; the context, request queue and
        // app key are stored even offline, and an offline start is only logged, with no retry
        // here.
        if(UNetworkUtils.isNetworkAvailable(SGAppUtils.getAppContext())){
            SGHttpLoginManager.Factory.create().init(appKey);
        }
        else{
            SGLogUtils.d(TAG, "初始化失败 " + "网络连接失败，请检查网络设置");
        }

        SGLogUtils.d(TAG, "init ok");
    }

    /**
     * 快速登录
     * @param account
     *  用户账号
     * @param pwd
     *  账号密码
     */
    public static void fastLogin(String account,String pwd,final int cb){

        SGHttpSimpleListener simpleListener = new SGHttpSimpleListener() {
            @Override
            public void onRequestSuccess(int code, String mid) {
                requestSuccess(cb, mid, code, "");
            }

            @Override
            public void onRequestFail(int code, String errorMsg) {
                requestFail(cb, "", code, errorMsg);
            }
        };

        // Checks run in a fixed order, empty account, then password, then network, and the first
        // failure stops the method, so an empty account with no network reports the account
        // message rather than the network one.
        if(TextUtils.isEmpty(account)){
            simpleListener.onRequestFail(-1, "账号不能为空");
            return;
        }
        // The listener is handed to checkCompleteForPsw; when it returns false this method returns
        // without any further report of its own.
        if(!(SGLoginUtils.checkCompleteForPsw(pwd,simpleListener))){
            return;
        }
        if(!(UNetworkUtils.isNetworkAvailable(SGAppUtils.getAppContext()))){
            simpleListener.onRequestFail(-1, "网络连接失败，请检查网络设置");
            return;
        }
        SGHttpLoginManager.Factory.create().fastLogin(account, pwd, simpleListener);
    }

    /**
     * 使用本地保存的账号密码登录
     */
    public static void autoLogin(final int cb){
        SGHttpSimpleListener simpleListener = new SGHttpSimpleListener() {
            @Override
            public void onRequestSuccess(int code, String mid) {
                requestSuccess(cb, mid, code, "");
            }

            @Override
            public void onRequestFail(int code, String errorMsg) {
                requestFail(cb, "", code, errorMsg);
            }
        };

        // Credentials come from the private "user_info" preferences; a missing key yields "", and
        // unlike fastLogin no emptiness or password check runs before the request is sent.
        SharedPreferences info = SGAppUtils.getAppContext().getSharedPreferences("user_info", Context.MODE_PRIVATE);
        String account = info.getString("account_value", "");
        String pwd = info.getString("pwd_value", "");

        if(!(UNetworkUtils.isNetworkAvailable(SGAppUtils.getAppContext()))){
            simpleListener.onRequestFail(-1, "网络连接失败，请检查网络设置");
            return;
        }
        SGHttpLoginManager.Factory.create().fastLogin(account, pwd, simpleListener);
    }


    /**
     * 修改密码
     * @param oldpassword
     *  旧密码
     * @param newpassword
     *  新密码
     */
    public static void modifyPassword(String oldpassword,String newpassword,final int cb){

        SGHttpSimpleListener simpleListener = new SGHttpSimpleListener() {
            @Override
            public void onRequestSuccess(int code, String mid) {
                requestSuccess(cb, mid, code, "");
            }

            @Override
            public void onRequestFail(int code, String errorMsg) {
                requestFail(cb, "", code, errorMsg);
            }
        };

        // Both passwords go through the same completeness check; the old one is tested first, so
        // if both fail only the old password's check is reached.
        if(!(SGLoginUtils.checkCompleteForPsw(oldpassword, simpleListener))){
            return;
        }
        if(!(SGLoginUtils.checkCompleteForPsw(newpassword,  simpleListener))){
            return;
        }
        if(!(UNetworkUtils.isNetworkAvailable(SGAppUtils.getAppContext()))){
            simpleListener.onRequestFail(-1,  "网络连接失败，请检查网络设置");
            return;
        }
        SGHttpLoginManager.Factory.create().modifyPassword(oldpassword, newpassword, simpleListener);
    }


    /**
     * 获取手机验证码
     * @param mobile
     *  手机
     */
    public static void getPhoneCode(String mobile, final SGHttpSimpleListener simpleListener){
        // Takes a Java listener rather than a callback id, which lets getSMSCode reuse it; the
        // phone check runs before the network check.
        if(!(SGLoginUtils.checkCompleteForPhone(mobile, simpleListener))){
            return;
        }
        if(!(UNetworkUtils.isNetworkAvailable(SGAppUtils.getAppContext()))){
            simpleListener.onRequestFail(-1, "网络连接失败，请检查网络设置");
            return;
        }
        SGHttpLoginManager.Factory.create().getPhoneCode(mobile, simpleListener);
    }

    /**
     * 找回密码时获取手机验证码
     * @param preMobile
     *  账号
     * @param mobile
     *  手机
     */
    public static void getPhoneCodeFind(String preMobile, String mobile, final int cb){

        SGHttpSimpleListener simpleListener = new SGHttpSimpleListener() {
            @Override
            public void onRequestSuccess(int code, String mid) {
                // As in getSMSCode, success reports the fixed mid "2000" instead of the server's
                // value.
                requestSuccess(cb, "2000", code, "");
            }

            @Override
            public void onRequestFail(int code, String errorMsg) {
                requestFail(cb, "", code, errorMsg);
            }
        };

        // Only the new mobile is checked locally; preMobile is passed to the manager as given.
        if(!(SGLoginUtils.checkCompleteForPhone(mobile, simpleListener))){
            return;
        }
        if(!(UNetworkUtils.isNetworkAvailable(SGAppUtils.getAppContext()))){
            simpleListener.onRequestFail(-1, "网络连接失败，请检查网络设置");
            return;
        }
        SGHttpLoginManager.Factory.create().getPhoneCodeFind(preMobile, mobile, simpleListener);
    }

    /**
     * 绑定手机
     * @param mobile
     *  手机号
     * @param code
     *  验证码
     */
    public static void bandingPhone(String mobile, String code, final int cb){

        SGHttpSimpleListener simpleListener = new SGHttpSimpleListener() {
            @Override
            public void onRequestSuccess(int code, String mid) {
                requestSuccess(cb, "2000", code, "");
            }

            @Override
            public void onRequestFail(int code, String errorMsg) {
                requestFail(cb, "", code, errorMsg);
            }
        };

        // Only the mobile is validated locally; the verification code goes to the manager
        // unchecked.
        if(!(SGLoginUtils.checkCompleteForPhone(mobile, simpleListener))){
            return;
        }
        if(!(UNetworkUtils.isNetworkAvailable(SGAppUtils.getAppContext()))){
            simpleListener.onRequestFail(-1, "网络连接失败，请检查网络设置");
            return;
        }
        SGHttpLoginManager.Factory.create().bandingPhone(mobile, code, simpleListener);
    }

    /**
     * 解绑手机
     * @param mobile
     *  手机号
     * @param code
     *  验证码
     */
    public static void unBandingPhone(String mobile, String code, final int cb){

        SGHttpSimpleListener simpleListener = new SGHttpSimpleListener() {
            @Override
            public void onRequestSuccess(int code, String mid) {
                requestSuccess(cb, "2000", code, "");
            }

            @Override
            public void onRequestFail(int code, String errorMsg) {
                requestFail(cb, "", code, errorMsg);
            }
        };

        if(!(SGLoginUtils.checkCompleteForPhone(mobile, simpleListener))){
            return;
        }
        if(!(UNetworkUtils.isNetworkAvailable(SGAppUtils.getAppContext()))){
            simpleListener.onRequestFail(-1, "网络连接失败，请检查网络设置");
            return;
        }
        SGHttpLoginManager.Factory.create().unBandingPhone(mobile, code, simpleListener);
    }

    /**
     * 找回登录密码
     * @param preMobile
     *  账号
     * @param mobile
     *  手机号
     * @param code
     *  验证码
     * @param newpwd
     *  新密码
     */
    public static void findBackPassword(String preMobile, String mobile, String code, String newpwd, final int cb){

        SGHttpSimpleListener simpleListener = new SGHttpSimpleListener() {
            @Override
            public void onRequestSuccess(int code, String mid) {
                requestSuccess(cb, mid, code, "");
            }

            @Override
            public void onRequestFail(int code, String errorMsg) {
                requestFail(cb, "", code, errorMsg);
            }
        };

        // The phone is checked before the new password, and both before the network.
        if(!(SGLoginUtils.checkCompleteForPhone(mobile, simpleListener))){
            return;
        }
        if(!(SGLoginUtils.checkCompleteForPsw(newpwd, simpleListener))){
            return;
        }
        if(!(UNetworkUtils.isNetworkAvailable(SGAppUtils.getAppContext()))){
            simpleListener.onRequestFail(-1, "网络连接失败，请检查网络设置");
            return;
        }
        // The manager takes the arguments in a different order from this method: preMobile,
        // newpwd, mobile, code. Keep that order when editing either side.
        SGHttpLoginManager.Factory.create().findBackPassword(preMobile, newpwd, mobile, code, simpleListener);
    }

    /**
     * 上报玩家信息
     * @param uid
     *   玩家ID
     * @param rolename
     *   玩家名称
     * @param sid
     *   区ID
     * @param slv
     *   玩家等级
     */
    public static void upReportData(String uid,String rolename,String sid,String slv){
        // There is no callback here: without a network it only logs and returns, and the request
        // itself reports nothing back to native code.
        if(!(UNetworkUtils.isNetworkAvailable(SGAppUtils.getAppContext()))){
            SGLogUtils.d(TAG,"网络连接失败，请检查网络设置");
            return;
        }

        // The zone id goes first, ahead of uid, rolename and level, unlike this method's own
        // parameter order.
        SGHttpLoginManager.Factory.create().upReportData(sid, uid, rolename, slv);
    }


    /**
     * 验证码验证 登录绑定手机的
     * @param mobile
     *  手机号
     * @param code
     *  验证码
     * @param mType
     *  验证类型
     */
    public static void getAuthCode(String mobile, String code ,int mType, final int cb){

        SGHttpSimpleListener simpleListener = new SGHttpSimpleListener() {
            @Override
            public void onRequestSuccess(int code, String mid) {
                // The mid reported on success is read from SGRetCodeBean.getRetCode() at the
                // moment the callback fires, not taken from the listener's mid argument.
                requestSuccess(cb, SGRetCodeBean.getRetCode(), code, "");
            }

            @Override
            public void onRequestFail(int code, String errorMsg) {
                requestFail(cb, "", code, errorMsg);
            }
        };

        // The network is tested before the type is inspected, so both branches sit behind this
        // single check; authOldMobile then tests it again on its own.
        if(!(UNetworkUtils.isNetworkAvailable(SGAppUtils.getAppContext()))){
            simpleListener.onRequestFail(-1, "网络连接失败，请检查网络设置");
            return;
        }

        if(5 == mType) {
            // Type 5 goes to authOldMobile, which takes the code before the mobile; any other type
            // is sent to smsCodeVerify as text, so mType 4 becomes "4".
            authOldMobile(code, mobile, simpleListener);
        }
        else {
            SGHttpLoginManager.Factory.create().smsCodeVerify(mobile, Integer.toString(mType), code, simpleListener);
        }
    }

    /**
     * 验证码验证
     * @param mobile
     *  手机号
     * @param code
     *  验证码
     */
    public static void getAuthCodeReg(String mobile, String code, final int cb){

        SGHttpSimpleListener simpleListener = new SGHttpSimpleListener() {
            @Override
            public void onRequestSuccess(int code, String mid) {
                requestSuccess(cb, SGRetCodeBean.getRetCode(), code, "");
            }

            @Override
            public void onRequestFail(int code, String errorMsg) {
                requestFail(cb, "", code, errorMsg);
            }
        };

        if(!(UNetworkUtils.isNetworkAvailable(SGAppUtils.getAppContext()))){
            simpleListener.onRequestFail(-1, "网络连接失败，请检查网络设置");
            return;
        }
        // Same verification as getAuthCode with the type fixed at "4", and the same SGRetCodeBean
        // value reported on success.
        SGHttpLoginManager.Factory.create().smsCodeVerify(mobile, "4", code, simpleListener);
    }

    /**
     * 校验短信验证码
     * @param mobile
     *  手机号
     * @param code
     *  验证码
     */
    public static void smsCodeVerify(String mobile, String code, final int cb){

        SGHttpSimpleListener simpleListener = new SGHttpSimpleListener() {
            @Override
            public void onRequestSuccess(int code, String mid) {
                requestSuccess(cb, SGRetCodeBean.getRetCode(), code, "");
            }

            @Override
            public void onRequestFail(int code, String errorMsg) {
                requestFail(cb, "", code, errorMsg);
            }
        };

        if(!(UNetworkUtils.isNetworkAvailable(SGAppUtils.getAppContext()))){
            simpleListener.onRequestFail(-1, "网络连接失败，请检查网络设置");
            return;
        }
        // Same verification again with the type fixed at "3"; the success mid also comes from
        // SGRetCodeBean.
        SGHttpLoginManager.Factory.create().smsCodeVerify(mobile, "3",  code, simpleListener);
    }

    /**
     * 玩家论坛登录
     */
    public static void gameForum(SGHttpSimpleListener simpleListener){
        // The caller supplies its own listener, so a network failure reaches it directly on the
        // calling thread instead of going through sgHandler1.
        if(!(UNetworkUtils.isNetworkAvailable(SGAppUtils.getAppContext()))){
            simpleListener.onRequestFail(-1, "网络连接失败，请检查网络设置");
            return;
        }
        SGHttpLoginManager.Factory.create().gameForum(simpleListener);
    }

    /**
     * 显示官方论坛
     */
    public static void showGameForum(){
        // Starts the forum screen with the stored application context; no network check is made
        // first.
        SGForumActivity.actionStart(SGAppUtils.getAppContext());
    }

    /**
     * 广告数据统计
     * @param adid
     *  类型
     * @param adurl
     *  数据
     */
    public static void adDataStatistics(String adid,String adurl, SGHttpSimpleListener simpleListener){
        // As with gameForum, the caller's listener receives the -1 network failure synchronously.
        if(!(UNetworkUtils.isNetworkAvailable(SGAppUtils.getAppContext()))){
            simpleListener.onRequestFail(-1, "网络连接失败，请检查网络设置");
            return;
        }
        SGHttpLoginManager.Factory.create().adDataStatistics(adid, adurl, simpleListener);
    }

    /**
     * 游客登录
     * @param cb
     */
    public static void visitorLogin(final int cb){
        SGHttpSimpleListener simpleListener = new SGHttpSimpleListener() {
            @Override
            public void onRequestSuccess(int code, String mid) {
                requestSuccess(cb, mid, code, "");
            }

            @Override
            public void onRequestFail(int code, String errorMsg) {
                requestFail(cb, "", code, errorMsg);
            }
        };

        if(!(UNetworkUtils.isNetworkAvailable(SGAppUtils.getAppContext()))){
            simpleListener.onRequestFail(-1, "网络连接失败，请检查网络设置");
            return;
        }
        // Visitor login always sends an empty string as the first argument.
        SGHttpLoginManager.Factory.create().visitorLogin("", simpleListener);
    }

    /**
     * 新绑定发送短信
     * @param mobile
     *  手机号
     */
    public static void getPhoneRegisterSms(String mobile, SGHttpSimpleListener simpleListener){
        // No phone check here, only the network test, which is all getSMSCode type 4 gets before
        // the request.
        if(!(UNetworkUtils.isNetworkAvailable(SGAppUtils.getAppContext()))){
            simpleListener.onRequestFail(-1, "网络连接失败，请检查网络设置");
            return;
        }
        SGHttpLoginManager.Factory.create().getPhoneRegisterSms(mobile, simpleListener);
    }

    /**
     * Network-checked pass-through used by getSMSCode for types 5 and 6; mtype arrives already
     * converted to text.
     */
    public static void getOldToNewPhoneSms(String mtype, String mobile, SGHttpSimpleListener simpleListener){
        if(!(UNetworkUtils.isNetworkAvailable(SGAppUtils.getAppContext()))){
            simpleListener.onRequestFail(-1, "网络连接失败，请检查网络设置");
            return;
        }
        SGHttpLoginManager.Factory.create().getOldToNewPhoneSms(mtype, mobile, simpleListener);
    }

    /**
     * Parameter order is code then mobile, which getAuthCode follows when mType is 5.
     */
    public static void authOldMobile(String code, String mobile, SGHttpSimpleListener simpleListener){
        if(!(UNetworkUtils.isNetworkAvailable(SGAppUtils.getAppContext()))){
            simpleListener.onRequestFail(-1, "网络连接失败，请检查网络设置");
            return;
        }
        SGHttpLoginManager.Factory.create().authOldMobile(code, mobile, simpleListener);
    }

    public static void authNewMobile(String mobile, String code, String uMobile, String uCode, final int cb){
        SGHttpSimpleListener simpleListener = new SGHttpSimpleListener() {
            @Override
            public void onRequestSuccess(int code, String mid) {
                // Success reports the fixed mid "2000" rather than the server's value.
                requestSuccess(cb, "2000", code, "");
            }

            @Override
            public void onRequestFail(int code, String errorMsg) {
                requestFail(cb, "", code, errorMsg);
            }
        };

        if(!(UNetworkUtils.isNetworkAvailable(SGAppUtils.getAppContext()))){
            simpleListener.onRequestFail(-1, "网络连接失败，请检查网络设置");
            return;
        }
        SGHttpLoginManager.Factory.create().authNewMobile(mobile, code, simpleListener);
    }

    /**
     * jni调用发送短信的接口
     * @param mobiles
     * @param message
     * @param cb
     * @return
     */
    public static boolean sentMessage(Object[] mobiles, String message, final int cb){

        // A callback id of 0 is rejected: nothing is sent and false is returned.
        if (cb == 0){
            return false;
        }
        // Unlike the other callback listeners, both outcomes call SGJniSDKManager.nativeSGHandler0
        // with only the id and code, directly on whatever thread the listener runs on, with no new
        // thread and no mid or message.
        SGHttpSimpleListener simpleListener = new SGHttpSimpleListener() {
            @Override
            public void onRequestSuccess(int code, String mid) {
                SGJniSDKManager.nativeSGHandler0(cb, code);
            }

            @Override
            public void onRequestFail(int code, String errorMsg) {
                SGJniSDKManager.nativeSGHandler0(cb, code);
            }
        };

        // The boolean result comes straight from the manager's sentMessage.
        return SGHttpLoginManager.Factory.create().sentMessage(mobiles, message, simpleListener);
    }

    /**
     * jni 获取手机通讯录，返回address和mid对应的数组
     * @param cb
     * @return
     */
    public static boolean getAddresses(final int cb){

        // As in sentMessage, an id of 0 returns false and starts no request.
        if (cb == 0){
            return false;
        }

        // Both outcomes pass the address array, code and message to nativeSGHandlerAddresses
        // unchanged, so the native side gets the same call shape for success and failure.
        SGGetMidFromMobilesListener getMidListener = new SGGetMidFromMobilesListener() {
            @Override
            public void onRequestSuccess(Object[] addressbook, int code, String msg) {
                SGJniSDKManager.nativeSGHandlerAddresses(cb, addressbook, code, msg);
            }

            @Override
            public void onRequestFail(Object[] addressbook, int code, String msg) {
                SGJniSDKManager.nativeSGHandlerAddresses(cb, addressbook, code, msg);
            }
        };

        return SGHttpLoginManager.Factory.create().getAddresses(getMidListener);
    }

    /**
     * jni 获取从登陆成功的账号里面返回的手机号
     * @return
     */
    public static String getMobile(){
        // Returns whatever SGFastLoginBean currently holds; nothing here refreshes it.
        return SGFastLoginBean.getMobile();
    }

    /**
     * jni 获取手机imei
     * @return
     */
    public static String getImei(){
        // The IMEI lookup uses the application context of the context stored by init.
        return DeviceUtil.getIMEI(SGAppUtils.getAppContext().getApplicationContext());
    }

    ////////////////////////////////////////////////////////////////////////
    //获取通讯录信息，当前始终返回空列表

    public static List<String> getContactInfo() {
        // Collections.emptyList is immutable, so a caller that tries to add to the result gets an
        // UnsupportedOperationException.
        return Collections.emptyList();
    }


    //////////////////////////////////////////////////////////////////////////////
    //JNI方法

    public static native void sgHandler1(int cb, String mid, int code, String msg);

    /**
     * Each success starts a new thread that calls sgHandler1 with an empty message.
     */
    private static void requestSuccess(final int cb, final String mid, final int code, final String msg)
    {
        // One new thread per callback means several results can reach native code in any order;
        // nothing here puts them in sequence.
        new Thread(new Runnable() {
            public void run() {

                // A null or empty mid is replaced by the code as text: code 200 with mid "" sends
                // sgHandler1(cb, "200", 200, ""), while mid "u123" is sent unchanged.
                if( null == mid || "".equals(mid) ) {
                    sgHandler1(cb, String.valueOf(code), code, "");
                }
                else {
                    sgHandler1(cb, mid, code, "");
                }
            }
        }).start();
    }

    private static void requestFail(final int cb, final String mid, final int code, final String msg)
    {
        new Thread(new Runnable() {
            public void run() {
                // Failure always sends the code as text in the mid slot plus the message, so
                // requestFail(cb, "", -1, msg) becomes sgHandler1(cb, "-1", -1, msg) on a new
                // thread.
                sgHandler1(cb, String.valueOf(code), code, msg);
            }
        }).start();
    }

}
