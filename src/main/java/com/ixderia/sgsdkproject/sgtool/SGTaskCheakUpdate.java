/*
 * Background task that sends app, device and carrier fields to mURL as a signed JSON request. It
 * decrypts the reply with mAESKey and returns the reply's update URL when the code is 2000. The
 * constructor only stores the URL, keys and context. execute must pass the app key and the version
 * as the first two parameters. Every other outcome that is handled yields null, and that value
 * becomes the task's result.
 */
package com.ixderia.sgsdkproject.sgtool;

import android.content.Context;
import android.os.AsyncTask;

import org.json.JSONObject;

/**
 * 检查游戏要更新
 *
 */
public class SGTaskCheakUpdate extends AsyncTask<String, String, String> {

	private String mURL = null;
	private String mAESKey = null;
	private String mHttpKey = null;
	private Context mContext = null;

	public SGTaskCheakUpdate(Context context, String Url, String HttpKey,
			String AESKey) {
		mURL = Url;
		mAESKey = AESKey;
		mContext = context;
		mHttpKey = HttpKey;
	}

	protected String doInBackground(String... params) {
		String url = null;
		// The task stops here before gathering any device data when the AES key or the URL is
		// null.
		if (mAESKey == null || mURL == null) {
			return null;
		}
		Context context = mContext;
		SGTreeMap hashMap = new SGTreeMap();
		// params[0] and params[1] are read outside the try block. Executing with fewer than two
		// strings throws instead of returning null.
		hashMap.putString("appkey", params[0]);
		hashMap.putString("version", params[1]); 
		hashMap.putString("package", context.getPackageName());
		hashMap.putString("appver", DeviceUtil.getVersionName(context));
		hashMap.putString("channel", DeviceUtil.getChannel(context));
		hashMap.putString("imei", DeviceUtil.getIMEI(context));
		hashMap.putString("imsi", DeviceUtil.getImsi(context));
		hashMap.putString("iccid", DeviceUtil.getICCID(context));
		hashMap.putString("androidver", DeviceUtil.getSDKVersion(context));
		hashMap.putString("model", DeviceUtil.getModel());
		hashMap.putString("carrier", SGOperator.getOperator(context));
		hashMap.putString("mobile", DeviceUtil.getNativePhoneNumber(context));
		hashMap.putString("screen",
				DeviceUtil.getScreenResolution(context));
		// The timestamp is the current time in milliseconds as a decimal string, so every request
		// carries a different value.
		hashMap.putString("timestamp", "" + System.currentTimeMillis());
		// The signature is computed before "sig" is put into the map. It therefore covers every
		// other field but not itself.
		String sign = MD5Utils.getMD5WithKey(hashMap, mHttpKey);
		hashMap.putString("sig", sign);
		JSONObject data = new JSONObject(hashMap);
		SGLog.d("CheakUpdate", data.toString());
		SGLog.d("CheakUpdate", "adress_Http = " + mURL);
		try {
			byte[] result = SGStreamTools.SendRequest(
					mURL,
					data.toString().getBytes("utf-8"));

			if (result == null) {
				return null;
			}
			// The whole reply body is treated as ciphertext and is decrypted with the raw bytes of
			// mAESKey before it is parsed as JSON.
			String resultString = AES.decrypt(result,
					mAESKey.getBytes());
			if (resultString == null) {
				return null;
			}
			JSONObject dataObject = new JSONObject(resultString);
			int code = dataObject.optInt("code");
			String codemsg = dataObject.optString("codemsg");
			// optInt gives 0 when "code" is absent, so such a reply goes to the logging branch.
			// Example: {"code":2000,"updateurl":"u"} returns "u". If "updateurl" is missing, an
			// empty string is returned instead of null.
			if (2000 == code) {
				String version = dataObject.optString("version");  
				String updateurl = dataObject.optString("updateurl");  
				SGLog.d("CheakUpdate", "version= " + version);
				SGLog.d("CheakUpdate", "updateurl= " + updateurl);
				return updateurl;
			}
			else
			{
				SGLog.d("CheakUpdate", codemsg);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// url is never assigned, so every path that reaches this line returns null.
		return url;
	}
}
