package sdk.ggs.update;

import android.content.Context;
import android.os.AsyncTask;

import com.ixderia.sgsdkproject.sgtool.AES;
import com.ixderia.sgsdkproject.sgtool.DeviceUtil;
import com.ixderia.sgsdkproject.sgtool.MD5Utils;
import com.ixderia.sgsdkproject.sgtool.SGLog;
import com.ixderia.sgsdkproject.sgtool.SGStreamTools;
import com.ixderia.sgsdkproject.sgtool.SGTreeMap;

import org.json.JSONObject;

import sdk.ggs.s.AnalyseConstant;

public class SGAdsTaskCheakUpdate extends AsyncTask<String, String, String[]>
{
	private String mURL = null;
	private String mAESKey = null;
	private String mMD5Key = null;
	private Context mContext = null;
	
	public SGAdsTaskCheakUpdate(Context context , String url , String md5key , String aesKey)
	{
		this.mContext = context;
		this.mURL = url;
		this.mMD5Key = md5key;
		this.mAESKey = aesKey;
	}
	
	@Override
	protected String[] doInBackground(String... params)
	{
		String[] ss;
		if(this.mAESKey == null || this.mURL == null)
		{
			return null;
		}
		
		Context context = this.mContext;

		SGTreeMap map = new SGTreeMap();
		map.putString("apptoken", DeviceUtil.getAppToken(context));
		map.putString("typename", params[0]);
		map.putString("appver", params[1]);
		map.putString("sig", MD5Utils.getMD5WithKey(map, mMD5Key));
		
		final JSONObject object = new JSONObject(map);

		try 
		{
			byte[] res = SGStreamTools.SendRequest(mURL, object.toString());
			if(res == null)
			{
				return null;
			}

			String response = AES.decrypt(res, mAESKey.getBytes());
			if(response == null)
			{
				return null;
			}

			JSONObject dataObject = new JSONObject(response);
			int code = dataObject.optInt("code");
			String codemsg = dataObject.optString("codemsg");
			if (2000 == code)
			{
				String updateurl = dataObject.optString("updateurl");
				String md5value = dataObject.optString("pluginmd5");
				
				ss =  new String[]{updateurl,md5value};
				return ss;
			}
			else 
			{
				SGLog.d(AnalyseConstant.SGADSLOGTAG, "check update failed , codemsg is "+codemsg);
			}	
		}
		catch (Exception e) 
		{
			StackTraceElement[] traces = e.getStackTrace();
			StringBuilder sb = new StringBuilder();
	        for(StackTraceElement trace : traces)
	        {
	        	sb.append(trace.toString());
	        	sb.append("\n");
	        }
			SGLog.e(AnalyseConstant.SGADSLOGTAG, "SGAdsTaskCheakUpdate.doInBackground() exception , errmsg is "+sb.toString());
		}

		return null;
	}
}
