/*
 * Holds names of preference files and keys, and provides generic helpers that pick the
 * SharedPreferences method from the runtime class of a value. It also reads a preferences file
 * back as raw XML text. setValue and getValue handle only String, Integer, Boolean, Long and
 * Float. Values of any other class are not written, and reading them yields null. A key written
 * with setValue should be read with a default of the same class. getValue uses that default's
 * class to choose the typed getter, and a mismatch throws.
 */
package com.ixderia.sgsdkproject.sgtool;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.ixderia.sgsdkproject.sgapp.SGAppUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

@SuppressLint("SdCardPath")
public class USharedPreferencesUtils {	 
    
	
	public static final String NAME_LOGO_PICTURE = "logo_picture";
	
	/* 设置中SharedPreferences  */
	public static final String NAME_SET_SP = "set_sp";
	
	/* 更新SharedPreferences  */
	public static final String NAME_UPDATE_APP = "update_app";
	
	/* 再次设置中SharedPreferences  */
	public static final String NAME_DETAILEDSET_SP = "detailed_set_sp";
	
	/* 搜医生页面记录的提问SharedPreferences  */
	public static final String NAME_EXPERT="expert_data_";
	
	/* 朋友圈评论  */
	public static final String NAME_FRIEND_CIRLCE = "friend_circle_";

	/** 用户信息SharedPreferences*/
	public static final String NAME_USER_INFO="user_info_";
	
	/** 登录/注册手势没有输入正确错误的次数 */
	public static final String NAME_GESTURE_ERROR="gesture_error_";
	
	/** 朋友圈首次 发布朋友圈后提示*/
	public static final String KEY_FRIEND_CIELCE_FIRST_PUBLISH = "first_publish";
	
	/** 设置文字大小 */
	public static final String NAME_TEXT_SIZE="text_size_";
	
	/** 调整文字大小 */
	public static final String KEY_TEXTSIZE="textsize";
	
	/** 第一次登录时间*/
	public static final String KEY_FIRSTLOGIN="firstLogin";
	
	/** 纪录是不是第一次打开联系人 */
	public static final String KEY_FRIST_OPEN_CONTACTTAB = "openContactTab";
	
	/** 联系人每次启动的时候，界面加载不能出现userconut为0的现象*/
	public static final String KEY_OPEN_CONTACTCOUNT = "opencount";
	
	/** 用户信息SharedPreferences里面的AlertFlag*/
	public static final String KEY_ALERT_FLAG="AlertFlag";
	
	/** 用户信息对象的存储键 */
	public static final String KEY_USER_ACCOUNT_INFO = "account_info";
	
	/** 是否需要校验 */
	public static final String KEY_NEED_VALIDATE = "needValidate";
	
	/** 上次检查更新的时间 */
	public static final String KEY_LAST_UPDATE_TIME = "LastUpdateTime";

	/** 最新版本code */
	public static final String KEY_LATEST_VERSION_CODE = "LocalLatestVersionCode";
	
	/** 需要清除数据的版本 */
	public static final String KEY_NEED_CLEAR_DATA_VERSION_CODE = "NeedClearDataVersionCode";
	
	/** 发一条信息就把KEY_ZTCUSTOMER设置为true，删除聊天记录时设为false  */
	public static final String KEY_ZTCUSTOMER = "key_ztcustomer";
	
	/* 发现页面相关的SP*/
     /** 发现页面总数据包*/
    public static final String KEY_EXPERT_FRISTPAGE_DATA="key_expert_fristpage_data";

	/* 使用指导是否显示的SP*/
	/** 本地首页fragment的总数据*/
	public static final String KEY_CUSTOM_HOME_PAGE = "customPage";
	/** 判断是否存储了首页数据*/
	public static final String KEY_CUSTOM_HOME_PAGE_IS_SET = "customPage_is_set";

	/** 是否显示使用指导*/
	public static final String KEY_IS_SELECT_CANCEL = "openCancel";
	
	/** 录音，震动 sp主键*/
	public static final String KEY_SET_SP_VOICE  = "voice";
	/**
	 * The stored key text is "virate". Readers must use this constant, because retyping the name
	 * as a correctly spelled word would reach a different key.
	 */
	public static final String KEY_SET_SP_VIBRATE  = "virate";
	
	
	/* 注册 是否显示 */
	/** 自动加好友*/
	public static final  String  KEY_AUTOADDFRIEND = "autoAddFriend";
	/** 自动同意好友*/
	public static final  String  KEY_AUTOAGREEFRIEND = "autoAgreeFriend";
    /** 是否显示 设置头像 SP KEY键*/
	public static final  String  KEY_SHOW_SETHEADIMAGE_FLAG = "set_headimage_flag";
	
	/* 通讯录 */
	/** 通讯录 */
	public static final  String  KEY_UPLOADTIME= "uploadtime";
	
	
	/* 通知提示 默认值 初始化 */
	/** 通知提示  主键*/
	public static final String KEY_ISNOTYFYNEWMSG="notyfy_new_msg";
	
	/** 详细设置 */
	public static final String KEY_HID_XIANGQING="hid_xiangqing";
	
	/** 登录界面 logo */
	public static final String KEY_LOGO_LOGIN="Logo_Login";
	/**
	 * The _CONTROL key differs from KEY_LOGO_LOGIN only in its text, so the two values are kept
	 * under separate keys in the same file.
	 */
	public static final String KEY_LOGO_LOGIN_CONTROL="Logo_login_enroll";
	
	/** 加载界面 logo */
	public static final String KEY_LOGO_LOADING="Logo_Loading";
	public static final String KEY_LOGO_LOADING_CONTROL="Logo_loading_enroll";
	
	/** 寻找添加朋友 发过来的消息 显示 */
	public static final String KEY_ADD_CHAT_PRESSED_FLAG="add_chat_pressed_flag";
	public static final String KEY_ADD_CHAT_PRESSED_HEAD_FLAG="add_chat_pressed_head_flag";
	/**
	 * This constant names a preferences file rather than a key, even though it sits among the key
	 * constants.
	 */
	public static final String NAME_ADD_CHAT="add_chat_";
	
	/** 寻找添加朋友 显示朋友圈的最新一篇文章 */
	public static final String KEY_FRIEND_CIELCE_NEW_ARTICLE = "new_article";
	public static final String KEY_FRIEND_CIELCE_NEW_ARTICLES_USERNAME = "new_article_username";
	public static final String KEY_FRIEND_CIELCE_NEW_ARTICLES_ID = "new_articles_id";

	/** 存储  Rongyun token  */
	public static final String KEY_RYM_ENABLE = "rym_enable";

	/** 在一个sp中设置多个boolean数据，
	 * 因为会根据shared_prefs下的name来找sp，
	 * 所以把他们设置在一起，方便设置setting默认的值。
	 */
	/** 声音 字体是否显示*/

	public static final boolean DEFVALUE_SP_XIANGQING = false;
	/**
	 * All these boolean defaults are false, so a setting that was never saved reads as off.
	 */
	public static final boolean DEFVALUE_SP_VOIVE = false;
	public static final boolean DEFVALUE_SP_VIBRATE = false;
	/** 对手机通知的默认值 */
	public static final boolean DEFVALUE_SP_ISNOTYFYNEWMSG = false;
	
	/** 保存logo的缓存 */
	public static final String KEY_LOGO_COMPART = ",sampleuser";
	
	
	
	
	public USharedPreferencesUtils(){}
	
	/**
	 * @param spName 名字
	 * @param value  值
	 */
	public static boolean setValue(Context ctx,String spName,String key,Object value){
			boolean status = false;
			
			final SharedPreferences spf = ctx.getSharedPreferences(spName, Context.MODE_PRIVATE);
			// value must not be null, because the simple name of its runtime class picks the put
			// method and a null throws NullPointerException before anything is written. Example: 5
			// gives "Integer" and putInt, and 5L gives "Long" and putLong. A Double matches no
			// branch, so commit() saves nothing new.
			String type = value.getClass().getSimpleName();
			final Editor editor = spf.edit();
			if(null!=spf){
				if(type.equals("String"))
					editor.putString(key, (String)value);
				else if(type.equals("Integer"))
					editor.putInt(key, (Integer) value);
				else if(type.equals("Boolean"))
					editor.putBoolean(key, (Boolean) value);
				else if(type.equals("Long"))
					editor.putLong(key, (Long) value);
				else if (type.equals("Float"))
					editor.putFloat(key,(Float) value);
				
				// commit() writes synchronously, and its result becomes the return value.
				status = editor.commit();
			}
			return status;
	}
	
	/**
	 * @param spName sp 文件名
	 * @param key 键值
	 * @param defValue 默认值，同时也决定了返回值的类型
	 */
	@SuppressLint("WorldWriteableFiles")
	public static Object getValue(Context ctx,String spName,String key,Object defValue){
		final SharedPreferences spf = ctx.getSharedPreferences(spName, Context.MODE_PRIVATE);
		// defValue supplies the default, and its class name picks the getter, so it must not be
		// null. Example: a default of 0 calls getInt and returns an Integer. Passing 0L for a key
		// stored as an int makes getLong throw ClassCastException.
		String type = defValue.getClass().getSimpleName();
		if(null!=spf){
			if(type.equals("String"))
				return spf.getString(key, (String)defValue);
			else if(type.equals("Integer"))
				return spf.getInt(key, (Integer)defValue);
			else if(type.equals("Boolean"))
				return spf.getBoolean(key, (Boolean)defValue);
			else if(type.equals("Long"))
				return spf.getLong(key, (Long)defValue);
			else if (type.equals("Float"))
				return spf.getFloat(key,(Float)defValue);
		}
		// This line is reached for a default of any other class, such as Double. Callers that cast
		// the result must handle null.
		return null;
	}
	
	
	 /******************************************************************************
     * 读取    SharedPreferences    文件转换成   xml
     * @param name
     ******************************************************************************/
    @SuppressLint("SdCardPath")
	public static String SharedPreferencesTransfromXmlString(String name) 
    {
	
		   // Android keeps each preferences file as name.xml under shared_prefs in the app's data
		   // directory. Writes made with apply() may not be on disk yet, so the text read here can
		   // lag behind the values in memory.
		   final String vPathString = SGAppUtils.getAppContext().getApplicationInfo().dataDir + "/shared_prefs/"+ name + ".xml";
		   File tFile = new File(vPathString);
		   FileInputStream tFileInputStream = null;
		   
		   try 
		   {
       
     	         // A missing file makes this constructor throw FileNotFoundException. The catch
     	         // below handles it, and the method then returns null.
     	         tFileInputStream = new FileInputStream(tFile);
     	         if(null == tFileInputStream)
     	         {
     	        	 return null;
     	         }
     	         
					final BufferedReader tBufferedReader = new BufferedReader( new InputStreamReader(tFileInputStream) );
					final StringBuffer tStringBuffer = new StringBuffer();
				    String sTempOneLine;  
				  
			
				    // readLine drops line terminators, so the lines are joined with no separator.
				    // Any line break inside a stored multi-line string value is lost as well.
				    while( (sTempOneLine = tBufferedReader.readLine()) != null ) 
				    {  
				    	tStringBuffer.append(sTempOneLine); 
				    }  
			
				    // Returning here still runs the finally block, which closes the file stream
				    // that the reader wraps.
				    return tStringBuffer.toString();

		   } 
		   catch (Exception e) 
		   { 
			e.printStackTrace();
		   }
		   finally
		   {
		       try 
		       {
 		    	if(tFileInputStream != null)
		    	{
		    		tFileInputStream.close();
		    	}
 		       } 
		       catch (IOException e) 
		       {
				e.printStackTrace();
			   }
		   }
		   

		   
		   // This line is reached after an exception, so null means the file was missing or could
		   // not be read.
		   return null;
		   
   }
}
