package standin;

import com.ixderia.sgsdkproject.sgsdk.SGHttpLoginManager;
import com.ixderia.sgsdkproject.sguser.httpmanager.SGURLManager;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * Stand-in for the SG account server (SGURLManager's URLs, a sign-in service not rebuilt here): it keeps
 * accounts and the SMS codes it sends, so a wrong password or a wrong code is refused. Tests read the
 * code "sent" to a mobile with codeFor.
 */
public final class AccountServer {

    private static final class Account {
        String mid;
        String username;
        String pwd;
        String mobile = "";
    }

    private static final Map<String, Account> ACCOUNTS = new HashMap<String, Account>();
    private static final Map<String, String> CODES = new HashMap<String, String>();
    private static final Random RANDOM = new Random();
    private static int nextMid = 200001;

    private AccountServer() {
    }

    static void register() {
        StandInServer.Route route = new StandInServer.Route() {
            @Override
            public String answer(String url, String body) throws Exception {
                String action = url.substring(url.lastIndexOf('/') + 1);
                synchronized (AccountServer.class) {
                    return handle(action, new JSONObject(body)).toString();
                }
            }
        };
        StandInServer.route(SGURLManager.HOST_PRD, route);
        StandInServer.route(SGURLManager.HOST_STG, route);
    }

    /** The SMS code last sent to this mobile. */
    public static synchronized String codeFor(String mobile) {
        return CODES.get(mobile);
    }

    public static synchronized void clear() {
        ACCOUNTS.clear();
        CODES.clear();
    }

    private static JSONObject ok(JSONObject data) throws Exception {
        return new JSONObject().put("code", SGHttpLoginManager.CODE_SUCCESS).put("msg", "ok").put("data", data);
    }

    private static JSONObject refuse(int code, String msg) throws Exception {
        return new JSONObject().put("code", code).put("msg", msg);
    }

    private static JSONObject accountData(Account account) throws Exception {
        return new JSONObject().put("mid", account.mid).put("username", account.username).put("pwd", account.pwd)
                .put("mobile", account.mobile);
    }

    private static Account byMid(String mid) {
        for (Account account : ACCOUNTS.values()) {
            if (account.mid.equals(mid)) {
                return account;
            }
        }
        return null;
    }

    private static Account create(String username, String pwd) {
        Account account = new Account();
        account.mid = String.valueOf(nextMid++);
        account.username = username;
        account.pwd = pwd.isEmpty() ? String.valueOf(100000 + RANDOM.nextInt(900000)) : pwd;
        ACCOUNTS.put(username, account);
        return account;
    }

    private static boolean codeOk(JSONObject request) {
        String code = CODES.get(request.optString("mobile"));
        return code != null && code.equals(request.optString("code"));
    }

    private static JSONObject handle(String action, JSONObject request) throws Exception {
        Account account = byMid(request.optString("mid"));
        String mobile = request.optString("mobile");
        switch (action) {
        case "INIT":
            return ok(new JSONObject()
                    .put("addData", new JSONObject().put("sns_url", "http://sns.gamevendor.example/")
                            .put("wx_pay_url", "http://pay.gamevendor.example/wx").put("preload", 1)
                            .put("ads", new JSONObject().put("banners", new JSONObject().put("adid", 1)
                                    .put("adnettype", 38).put("key", "banners_38").put("weight", 10))
                                    .put("inters", "inters_38").put("videos", "videos_38"))
                            .put("sences", new JSONObject().put("banner1",
                                    new JSONObject().put("adtype", 1).put("seat", 1))))
                    .put("helpData", new JSONObject().put("contact", "客服QQ：800000000")));
        case "GET_PHONE_CODE":
        case "GET_PHONE_REGISTER_SMS":
        case "GET_OLD_TO_NEW_PHONE_SMS":
            CODES.put(mobile, String.valueOf(100000 + RANDOM.nextInt(900000)));
            return ok(new JSONObject());
        case "GET_PHONE_CODE_FIND":
            if (!ACCOUNTS.containsKey(request.optString("username"))) {
                return refuse(4004, "账号不存在");
            }
            CODES.put(mobile, String.valueOf(100000 + RANDOM.nextInt(900000)));
            return ok(new JSONObject());
        case "REGISTER_LOGIN":
            if (!mobile.isEmpty() && !codeOk(request)) {
                return refuse(4003, "验证码错误");
            }
            if (ACCOUNTS.containsKey(request.optString("username"))) {
                return refuse(4005, "账号已存在");
            }
            Account created = create(request.optString("username"), request.optString("pwd"));
            created.mobile = mobile;
            return ok(accountData(created));
        case "VISITOR_LOGIN":
            String guest = request.optString("username");
            Account visitor = ACCOUNTS.get(guest);
            return ok(accountData(visitor != null ? visitor : create("guest" + nextMid, "")));
        case "FAST_LOGIN":
            Account login = ACCOUNTS.get(request.optString("username"));
            if (login == null || !login.pwd.equals(request.optString("pwd"))) {
                return refuse(4002, "账号或密码错误");
            }
            return ok(accountData(login).put("token", UUID.randomUUID().toString()));
        case "MODIFY_PASSWORD":
            if (account == null || !account.pwd.equals(request.optString("oldpwd"))) {
                return refuse(4002, "原密码错误");
            }
            account.pwd = request.optString("newpwd");
            return ok(new JSONObject());
        case "SMS_CODE_VERIFY":
        case "AUTH_OLD_MOBILE":
            if (!codeOk(request)) {
                return refuse(4003, "验证码错误");
            }
            return ok(new JSONObject().put("retcode", UUID.randomUUID().toString()));
        case "BANDING_PHONE":
        case "AUTH_NEW_MOBILE":
            if (account == null || !codeOk(request)) {
                return refuse(4003, "验证码错误");
            }
            account.mobile = mobile;
            return ok(new JSONObject());
        case "UNBANDING_PHONE":
            if (account == null || !codeOk(request) || !mobile.equals(account.mobile)) {
                return refuse(4003, "验证码错误");
            }
            account.mobile = "";
            return ok(new JSONObject());
        case "FIND_BACK_PASSWORD":
            Account lost = ACCOUNTS.get(request.optString("username"));
            if (lost == null || !codeOk(request)) {
                return refuse(4003, "验证码错误");
            }
            lost.pwd = request.optString("newpwd");
            return ok(new JSONObject().put("mid", lost.mid));
        case "GET_MID_FROM_MOBILES":
            JSONArray list = new JSONArray();
            for (String wanted : request.optString("mobiles").split(",")) {
                for (Account known : ACCOUNTS.values()) {
                    if (!wanted.isEmpty() && wanted.equals(known.mobile)) {
                        list.put(new JSONObject().put("mobile", wanted).put("mid", known.mid));
                    }
                }
            }
            return ok(new JSONObject().put("list", list));
        case "UP_REPORT_DATA":
        case "GAME_FORUM":
        case "AD_DATA_STATISTICS":
            return ok(new JSONObject());
        default:
            return refuse(4040, "unknown action " + action);
        }
    }
}
