package sdk.ggs.update;

import android.content.Context;

import com.ixderia.sgsdkproject.sgtool.FileUtils;
import com.ixderia.sgsdkproject.sgtool.SGDex;
import com.ixderia.sgsdkproject.sgtool.SGLog;
import com.ixderia.sgsdkproject.sgtool.SGTaskDownload;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

import sdk.ggs.s.AnalyseConstant;

public final class SGAdsDamDex {
	private static final String mUpdateUrl = "http://updates.example/api.php?s=index/getDownloadUrl";
	private static Context mContext = null;

	private static Map<String, SGDownloadCallBack> mCallBackMap = new HashMap<String, SGDownloadCallBack>();
	public static void init(Context context) {
		mContext = context;
	}
	
	public static void setPluginInstallCallBack(String sdkname , SGDownloadCallBack callback) {
		mCallBackMap.put(sdkname, callback);
	}
	
	public static void checkUpdate(String sdkname , String vername , String md5Key , String aesKey)
	{
		new SGAdsTaskCheakUpdate(mContext, mUpdateUrl, md5Key, aesKey)
		{
			@Override
			protected void onPostExecute(String[] strlist)
			{
				if(strlist == null || strlist.length < 2)
				{
					SGLog.e(AnalyseConstant.SGADSLOGTAG, "SGAdsDamDex.checkUpdate().onPostExecute() , strlist is null or size < 2");
					return;
				}
				
				String downloadURL = strlist[0];
				String md5Value = strlist[1];
				
				if(downloadURL == null || downloadURL.equals("") || md5Value == null || md5Value.equals(""))
				{
					SGLog.e(AnalyseConstant.SGADSLOGTAG, "SGAdsDamDex.checkUpdate().onPostExecute() , downloadURL is null or md5Value is null");
					return;
				}
				
				// the plugin is kept in the app's private "dex" directory under its download file name
				String fileName = downloadURL.substring(downloadURL.lastIndexOf("/") + 1);
				final String storeFilePath = mContext.getDir("dex", 0) + "/" + fileName;
				
				File file = new File(storeFilePath);
				if(true == file.isFile() && file.exists())
				{
					if(true == checkMD5(mContext,storeFilePath,md5Value))
					{
						SGLog.i(AnalyseConstant.SGADSLOGTAG, "SGAdsDamDex.checkUpdate().onPostExecute() , plugin is exist , install direct");
						install(mContext, sdkname, storeFilePath);
					}
					else
					{
						SGLog.i(AnalyseConstant.SGADSLOGTAG, "SGAdsDamDex.checkUpdate().onPostExecute() , plugin exist but md5 wrong , download");
						FileUtils.deleteFolder(storeFilePath);
						UpdateDex(mContext, sdkname, downloadURL, storeFilePath, md5Value);
					}
				}
				else
				{
					SGLog.i(AnalyseConstant.SGADSLOGTAG, "SGAdsDamDex.checkUpdate().onPostExecute() , plugin is not exist , download");
					UpdateDex(mContext, sdkname, downloadURL, storeFilePath, md5Value);
				}
				
				super.onPostExecute(strlist);
			}
		}.execute(sdkname,vername);
	}
	
	public static void install(Context context,String pluginName,String filepath)
	{
		try
		{
			SGDownloadCallBack pluginCallBack = mCallBackMap.get(pluginName);
			if(pluginCallBack == null)
			{
				SGLog.e(AnalyseConstant.SGADSLOGTAG, "SGAdsDamDex.install failed , plugin is not in map , plugin name is "+pluginName);
			}
			else
			{
				SGDex.install(context, filepath);
				if(pluginCallBack != null)
					pluginCallBack.onSuccess(0, filepath.substring(filepath.lastIndexOf("/") + 1));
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
			SGLog.e(AnalyseConstant.SGADSLOGTAG, "SGAdsDamDex.install() exception , errmsg is "+ sb.toString());
			notifyFail(pluginName, filepath);
		}
	}
	
	public static boolean checkMD5(Context context , String storePath , String md5str)
	{
		FileInputStream fis = null;
		try
		{
            File file = new File(storePath);
            if(false == file.isFile() || !file.exists())
            {
            	return false;
            }
            
            fis = new FileInputStream(file);
            MessageDigest md = MessageDigest.getInstance("MD5");
            
    		byte[] buffer = new byte[1024];
    		int length = -1;
    		while((length = fis.read(buffer, 0, 1024)) != -1)
    		{
    			md.update(buffer, 0, length);
    		}
    		
    		String strFileMD5 = String.format("%032x", new BigInteger(1,md.digest()));
    		if(strFileMD5.equals(md5str))
    		{
    			return true;
    		}
    		
    		return false;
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
			SGLog.e(AnalyseConstant.SGADSLOGTAG, "SGAdsDamDex.checkMD5() exception , errmsg is "+ sb.toString());
		}
		finally
		{
			try
			{
				if(fis != null)
					fis.close();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
		
		return false;
	}
	
	private static void UpdateDex(final Context context ,final String pluginName,String updateURL,final String path,final String md5Str)
	{
		new SGTaskDownload(updateURL,path)
		{
			@Override
		    protected void onPostExecute(String updateURL) {
				if(updateURL.equals("downloaderror"))
				{
					SGLog.w(AnalyseConstant.SGADSLOGTAG, "SGAdsDamDex.UpdateDex() , download plugin fail , please check reason");
					notifyFail(pluginName, path);
				}
				else
				{
					SGLog.i(AnalyseConstant.SGADSLOGTAG, "SGAdsDamDex.UpdateDex() , download plugin success");
					if(true != checkMD5(context,path,md5Str))
					{
						SGLog.w(AnalyseConstant.SGADSLOGTAG, "SGAdsDamDex.UpdateDex() failed , md5 not right");
						notifyFail(pluginName, path);
					}
					else
					{
						install(context,pluginName,path);
						super.onPostExecute(updateURL);
					}
				}
			}
		}.execute();
	}

	private static void notifyFail(String pluginName, String filepath)
	{
		SGDownloadCallBack pluginCallBack = mCallBackMap.get(pluginName);
		if(pluginCallBack != null)
			pluginCallBack.onFail(0, filepath.substring(filepath.lastIndexOf("/") + 1));
	}


}
