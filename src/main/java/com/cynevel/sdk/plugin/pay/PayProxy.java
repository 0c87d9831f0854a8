/*
 * Routes a purchase to one of several payment plugins keyed by integer type (201, 202, 203),
 * chooses the type per product and from earlier failures, and falls back to another plugin when
 * one fails. init must run first: it fills the plugin map from PluginFactory and loads the
 * per-product "payData" settings. pay shows a loading dialog, picks a type with getPayType and
 * hands off to payByPayType. payByPayType runs the plugin on the UI thread behind a wrapping
 * callback that forwards results, may retry with another plugin, reports analytics and closes the
 * dialog. The singleton's failure and first-pay flags persist across calls and steer later
 * choices.
 */
package com.cynevel.sdk.plugin.pay;

import android.app.Activity;

import com.cynevel.sdk.SGProxy;
import com.cynevel.sdk.callback.SdkServerConfigRequestCallback;
import com.cynevel.sdk.common.DataBundle;
import com.cynevel.sdk.common.ISDKCallBack;
import com.cynevel.sdk.plugin.PluginFactory;
import com.cynevel.sdk.utils.HandlerUtils;
import com.cynevel.sdk.utils.LoadingDialogMrg;
import com.cynevel.sdk.utils.OperatorUtils;
import com.cynevel.sdk.utils.SGDebug;
import com.cynevel.sdk.utils.json.KJSONObject;
import com.cynevel.sdk.vo.VoSdkServerConfig;
import com.ixderia.analytics.SGAgent;
import com.ixderia.sgsdkproject.sgtool.DeviceUtil;

import java.util.HashMap;
import java.util.Map;

public class PayProxy {
	/**
	 * Eagerly created singleton, so every field below is shared by all pay calls for the life of
	 * the process.
	 */
	private static final PayProxy instance = new PayProxy();
	// plugin types: 201 channel pay, 202 SMS pay, 203 snow pay
	private Map<Integer, IPayPlugin> mPayPluginMap;
	private Activity mActivity;
	/**
	 * Stays null when the SDK params are missing, and then getFixedPay returns null for every
	 * product.
	 */
	private KJSONObject mPayDataJSON ;
	private String mOperator;
	
	/**
	 * Set after an SMS (202) attempt fails with any code but 303; nothing here resets it, so it
	 * keeps steering getPayType away from SMS.
	 */
	private boolean isSMSPayFail=false;
	private boolean isSnowPayFail=false;
	/**
	 * Cleared only when getPayType reaches the server-config branch; a product with a FixedPay
	 * value or an earlier SMS failure leaves it true.
	 */
	private boolean isFristPay=true;
	private boolean isBusy=false;
	/**
	 * Five seconds, in milliseconds.
	 */
	private static final long BUSY_TIME_INTERVAL = 5*1000;
	public static PayProxy getInstance() {
		return instance;
	}

	private PayProxy() {
	}

	public void init() {
		mActivity = SGProxy.getInstance().getActivity();
		SGProxy.getInstance().setSdkServerConfigRequestCallback(mSdkServerConfigRequestCallback);	
		mOperator=OperatorUtils.getOperator(mActivity);
		mPayPluginMap = new HashMap<Integer, IPayPlugin>();
		// Each plugin is stored only if the factory returns non-null, so isSupportPayPlugin
		// reflects which plugins actually initialised.
		IPayPlugin channelPayPlugin = (IPayPlugin) PluginFactory.getInstance().initPlugin(201);
		if(channelPayPlugin != null){
      mPayPluginMap.put(201, channelPayPlugin);
    }

		IPayPlugin smsPayPlugin = (IPayPlugin) PluginFactory.getInstance().initPlugin(202);
		if(smsPayPlugin != null){
      mPayPluginMap.put(202, smsPayPlugin);
    }

		if (channelPayPlugin != null){
			SGDebug.i(this, "channelPayPlugin 成功初始化:" + channelPayPlugin.getClass().getName());
		}
		
		if (smsPayPlugin != null) {
			SGDebug.i(this, "smsPayPlugin 成功初始化:" + smsPayPlugin.getClass().getName());
		}
		
		KJSONObject aKJSONObject=SGProxy.getInstance().getSDKParamsJSON(mActivity);
		
		if(aKJSONObject!=null) {
			mPayDataJSON = aKJSONObject.getJSONObject("payData");
		}
	}
	
	private com.cynevel.sdk.callback.SdkServerConfigRequestCallback mSdkServerConfigRequestCallback = new SdkServerConfigRequestCallback() {
		
		@Override
		public void onCallback(VoSdkServerConfig pVoSdkServerConfig) {
			// Logs the snow-pay flag and posts a task to the UI thread; the flag is not stored,
			// and getPayType reads the server config itself.
			if(pVoSdkServerConfig!=null){
				boolean aIsSnowPayOpen=pVoSdkServerConfig.isSnowPayOpen();
				SGDebug.print_d("isSnowPayOpen = "+aIsSnowPayOpen);
				SGProxy.getInstance().runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						System.out.println("csj in...");
						if(!"mm".equals(DeviceUtil.getUmengChannel(mActivity))){
						}
					}
				});
				
			}
		}
	};

	public void pay(final  Activity pActivity,final PayParams pPayParams,final IPayCallBack pPayCallBack) {
		SGDebug.d("SGPay--->pay");
		LoadingDialogMrg.getInstance().buildLoadingDialog("正在处理...");
		if(SGProxy.getInstance().isAutoAnAnalytics()){		// Agent
			SGAgent.onPayBeginEvent(pPayParams.getProductId(), "");
		}
		
		// The timer clears isBusy and closes the dialog after five seconds even if the plugin has
		// not answered yet.
		isBusy=true;
		HandlerUtils.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				isBusy=false;
				SGDebug.print_d("isBusy = false");
				LoadingDialogMrg.getInstance().cancelLoadingDialog();
			}
		}, BUSY_TIME_INTERVAL);
		
		// If getPayType throws, the exception is only printed and SMS pay (202) is attempted.
		int aPayType = 202;

		try
		{
			aPayType = getPayType(pActivity, pPayParams.getProductId());
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		payByPayType(pActivity, pPayParams, pPayCallBack, aPayType);
	}
	
	private void payByPayType(final Activity pActivity,final PayParams pPayParams,final IPayCallBack pPayCallBack , int aPayType)
	{
		// A null plugin, for example type 203 when it was never registered, fails at once with
		// code 104 on the calling thread.
		final IPayPlugin mPayPlugin = getPayPlugin(aPayType);
        
		if (mPayPlugin != null) 
		{
			SGProxy.getInstance().runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					// Stamps the params with the plugin's own type so the wrapping onFail knows
					// which plugin failed and can choose a fallback.
					pPayParams.setPayPluginType(mPayPlugin.getPayPluginType());
					mPayPlugin.pay(pActivity, pPayParams, getPayCallBack(pPayCallBack));
				}
			});
		} 
		else 
		{
			SGDebug.print_w(this, "payPlugin 未成功初始化");
			if (pPayCallBack != null) {
				pPayCallBack.onFail(104, "payPlugin 未成功初始化", pPayParams);
			}
			LoadingDialogMrg.getInstance().cancelLoadingDialog();
		}	
	}
	private IPayCallBack getPayCallBack(final IPayCallBack pPayCallBack){
		return new IPayCallBack() {
			@Override
			public void onSuccess(int resultCode, String sucessInfo, PayParams pPayParams) {
				if (pPayCallBack != null) {
					pPayCallBack.onSuccess(resultCode, sucessInfo, pPayParams);
					
					// Only callers that implement IPaySuperCallBack get a server-side PayCheckMgr
					// verification, and it runs after their onSuccess.
					if(pPayCallBack instanceof IPaySuperCallBack){
						IPaySuperCallBack pPaySuperCallBack=(IPaySuperCallBack) pPayCallBack;
						payCheck(pPayParams, pPaySuperCallBack);
					}
				}
				
				if(SGProxy.getInstance().isAutoAnAnalytics()){		// Agent
					
					// A price such as "600" is reported as 600; a non-numeric or null price throws
					// NumberFormatException here and is reported as 0.
					int price=0;
					try {
						price = Integer.valueOf(pPayParams.getPrice());
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
				    SGAgent.onPaySuccEvent(price , pPayParams.getProductId() , pPayParams.getPayType());
				    SGAgent.onPayEndEvent(1, pPayParams.getProductId(), pPayParams.getPayType());
				}
				LoadingDialogMrg.getInstance().cancelLoadingDialog();
			}
			
			@Override
			public void onFail(int errorCode, String failInfo, PayParams pPayParams) {
				
				// Code 303 never triggers a fallback and is recorded as end state 3 instead of 2.
				// Example: SMS fails with code 500 for a product without FixedPay while 201 is
				// loaded, so channel pay is retried and the caller is not told of the SMS failure.
				if (202 == pPayParams.getPayPluginType()) {
					if (errorCode != 303) {
					    isSMSPayFail=true;
						SGDebug.w("PayProxy>>> SMS pay Fail, isSMSPayFail = true");
					    if(isSupportPayPlugin(201)){
							String aFixedpay=getFixedPay(pPayParams.getProductId());
							// The retry is skipped only when the product is pinned to "sms".
							if(aFixedpay==null||(aFixedpay!=null&&!"sms".equalsIgnoreCase(aFixedpay))){
								SGDebug.v("PayProxy>>> SMS pay Fail ,Try channel pay !");	
								payByPayType(mActivity, pPayParams, pPayCallBack, 201);
								return;
							}
							else{
								SGDebug.w("PayProxy>>> aFixedpay: " + aFixedpay);
							}
						}else{
							SGDebug.w("PayProxy>>> do not support channel pay: " +isSupportPayPlugin(201));
						}
					}
				} else if (203 == pPayParams.getPayPluginType()
					&& errorCode != 303) {
						// Code 307 from snow pay falls back to channel pay unless the product is
						// pinned to "sms", and falls back to SMS pay only when channel is not
						// loaded; a pinned product with channel loaded just reports the failure.
						if (errorCode == 307) {
							if (isSupportPayPlugin(201)) {
								String aFixedpay = getFixedPay(pPayParams.getProductId());
								if (aFixedpay != null && "sms".equalsIgnoreCase(aFixedpay)) {
									// pass
								} else {
									SGDebug.print_w("PayProxy>>> NO snowPayType ,Try channel pay !");
									payByPayType(mActivity, pPayParams, pPayCallBack, 201);
									return;
								}
							} else if (isSupportPayPlugin(202)) {
								SGDebug.print_w("PayProxy>>> NO snowPayType ,Try sms pay !");
								payByPayType(mActivity, pPayParams, pPayCallBack, 202);
								return;
							}
						} else {
                            isSnowPayFail=true;
							SGDebug.w("PayProxy>>> Snow pay Fail, isSnowPayFail = true");
                        }
                }
				
				// Reached only when no fallback was started; a fallback attempt reports through a
				// fresh wrapper from its own payByPayType call.
				if (pPayCallBack != null) {
					pPayCallBack.onFail(errorCode, failInfo, pPayParams);
				}
				
				if(SGProxy.getInstance().isAutoAnAnalytics()){		// Agent
					if(errorCode==303){
						SGAgent.onPayEndEvent(3, pPayParams.getProductId() , pPayParams.getPayType());
					}else{
						SGAgent.onPayEndEvent(2, pPayParams.getProductId() , pPayParams.getPayType());
					}
				}
				LoadingDialogMrg.getInstance().cancelLoadingDialog();
			}
		};
	}
	
	/**
	 * Returns the product's "FixedPay" string, or null when there is no payData, no entry for the
	 * product, or no such key.
	 */
	private String getFixedPay(String pProductId)
	{
		String aFixedPay=null;
		if(mPayDataJSON!=null){
			KJSONObject productDataJSON = mPayDataJSON.getJSONObject(pProductId);
			if(productDataJSON!=null){
				aFixedPay=productDataJSON.getString("FixedPay");
			}
		}
		
		return aFixedPay; 
	}
	
	/**
	 * Example with 201 and 202 loaded, a first pay, no FixedPay, no SMS failure, and a server
	 * config with channel pay and snow-first both off: the result is 202 and isFristPay is
	 * cleared, so every later call returns 201.
	 */
	private int getPayType(Activity pActivity, String pProductId) throws Exception{
		int aPayType = 202;
		if(isSupportPayPlugin(202)&&isSupportPayPlugin(201))
		{
			//首次支付
			if(isFristPay){	
				String aFixedpay=getFixedPay(pProductId);
				if(aFixedpay!=null){
					if("channel".equalsIgnoreCase(aFixedpay)){
						return 201;
					}
					
					else if("sms".equalsIgnoreCase(aFixedpay)||"jd".equalsIgnoreCase(aFixedpay)){
						return 202;
					}
				}
			
				// After an SMS failure, snow pay is chosen if it is loaded and has not failed,
				// otherwise channel; isFristPay stays true, so the next call decides again.
				if(isSMSPayFail){
					if(isSupportPayPlugin(203)&&!isSnowPayFail){
						aPayType = 203;
					}else{
						aPayType = 201;
					}
				}else{
					VoSdkServerConfig aVoServerConfig=SGProxy.getInstance().getVoSdkServerConfig(pActivity);
					// A null server config leaves the default 202.
					if(aVoServerConfig!=null){
						boolean isDefaultChannelPay=aVoServerConfig.isnChannelPay();
						if(isDefaultChannelPay){
							aPayType = 201;
						}else{
							aPayType = 202;
						}
						
						if(isSupportPayPlugin(203)){
							if(aVoServerConfig.isSnowPayFirst()){
								aPayType = 203;
							}
						}
					}
					
                    isFristPay=false;
				}
			
			}else{
				//再次支付
				aPayType = 201;
			}
			
		}else if(isSupportPayPlugin(202)){
			// With only SMS loaded, a product pinned to "sms" or "jd" keeps 202; otherwise a
			// loaded snow plugin replaces it when the server config puts snow first.
			aPayType = 202;
			String aFixedpay=getFixedPay(pProductId);
			if(aFixedpay!=null&&("sms".equalsIgnoreCase(aFixedpay)||"jd".equalsIgnoreCase(aFixedpay))){
				aPayType = 202;
			}else if(isSMSPayFail){
				// When snow pay has already failed, it is still chosen if the server config puts
				// snow first.
				if(isSupportPayPlugin(203)&&!isSnowPayFail){
					aPayType = 203;
				}else if(isSupportPayPlugin(203)){
					VoSdkServerConfig aVoServerConfig=SGProxy.getInstance().getVoSdkServerConfig(pActivity);
					if(aVoServerConfig!=null){
						if(aVoServerConfig.isSnowPayFirst()){
							aPayType = 203;
						}
					}
				}
			}else if(isSupportPayPlugin(203)){
				VoSdkServerConfig aVoServerConfig=SGProxy.getInstance().getVoSdkServerConfig(pActivity);
				if(aVoServerConfig!=null){
					if(aVoServerConfig.isSnowPayFirst()){
						aPayType = 203;
						}
					}
				}
			}
		else if(isSupportPayPlugin(201))
		{
            // With only channel loaded, the result is 201 unless the product is not pinned to
            // "channel", snow is loaded and the server config puts snow first.
            aPayType = 201;
			String aFixedpay=getFixedPay(pProductId);
			if(aFixedpay!=null&&"channel".equalsIgnoreCase(aFixedpay)){
				aPayType = 201;
			}else if(isSupportPayPlugin(203)){
				VoSdkServerConfig aVoServerConfig=SGProxy.getInstance().getVoSdkServerConfig(pActivity);
				if(aVoServerConfig!=null){
					if(aVoServerConfig.isSnowPayFirst()){
						aPayType = 203;
					}
				}
			}
		}
		// When neither 201 nor 202 is loaded, 202 is returned, and payByPayType then fails with
		// code 104.
		return aPayType;
	}
	
	private IPayPlugin getPayPlugin(Integer pType)
	{
		return mPayPluginMap.get(pType);
	}
	
	public boolean isSupportPayPlugin(int type){
		return mPayPluginMap.containsKey(type);
	}
	
	/**
	 * Returns null when the requested plugin is not loaded.
	 */
	public DataBundle getCustomData(Integer pPayType)
	{
		DataBundle mDataBundle = null;
		IPayPlugin payPlugin = getPayPlugin(pPayType);
		if (payPlugin != null)
		{
			mDataBundle = payPlugin.getCustomData();
		}

		return mDataBundle;
	}
	
    private void payCheck(final PayParams pPayParams,final IPaySuperCallBack pPaySuperCallBack){
    	SGProxy.getInstance().runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				// A new PayCheckMgr is built for each success, using the activity stored by init
				// rather than the one passed to pay.
				PayCheckMgr aPayCheckMgr=new PayCheckMgr(mActivity,pPayParams, pPaySuperCallBack);
				aPayCheckMgr.check();
			}
		});
    }
	
	public void checkUnknownPay(DataBundle ExtData, ISDKCallBack pCallBack) {
		// Unknown payments are checked only through the channel plugin; if it is not loaded,
		// pCallBack is never called.
		IPayPlugin payPlugin = getPayPlugin(201);
		if (payPlugin != null) {
			payPlugin.checkUnknownPay(ExtData, pCallBack);
		}
	}
}
