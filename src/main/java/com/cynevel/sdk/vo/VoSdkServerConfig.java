/*
 * Holds server-driven SDK settings, starting from built-in defaults. The constructor and
 * updateDataFromServer both go through setData, which passes each field's current value as the
 * getter default. A missing or unreadable key therefore keeps the value already held, and an
 * update changes only what the server sends.
 */
package com.cynevel.sdk.vo;

import com.cynevel.sdk.SGProxy;
import com.cynevel.sdk.utils.SGDebug;
import com.cynevel.sdk.utils.json.KJSONObject;
import com.ixderia.sgsdkproject.sgtool.DeviceUtil;

public class VoSdkServerConfig {
	
	private String nChangeYd = "jd";
	private String nChangeDx = "ayx";
	private String releaseStatus = "0";
	private boolean n2Confirm = true;
	private boolean nChannelPay = false;
	private boolean isSnowPayOpen = false;
	private boolean isSnowPayFirst = false;
	private boolean isWoshop1C = false;
	
	
	public VoSdkServerConfig(KJSONObject pDataJson){
		setData(pDataJson);
	}
	
	/**
	 * A null object leaves every field unchanged.
	 */
	private void setData(KJSONObject pDataJson){
		if(pDataJson != null){
			nChangeYd = pDataJson.getString("nChangeYd",nChangeYd);
			nChangeDx = pDataJson.getString("nChangeDx",nChangeDx);
			releaseStatus = pDataJson.getString("is_release_status",releaseStatus);
			n2Confirm = pDataJson.getBoolean("adm_reconfirm", n2Confirm);
			// The boolean adm_reconfirm becomes 1 or 0 and serves as the default for
			// is_adm_reconfirm, so the integer key wins when present. For example, adm_reconfirm
			// true with is_adm_reconfirm 0 gives false.
			int defaultAdmReconfirm = 0;
			if(n2Confirm){
				defaultAdmReconfirm = 1;
			}
			//is_adm_reconfirm 优先于 adm_reconfirm：1 开启二次确认，0 关闭
			int is_adm_reconfirm = pDataJson.getInt("is_adm_reconfirm", defaultAdmReconfirm);
			// Only 1 and 0 change the flag; another code such as 2 keeps the value from
			// adm_reconfirm.
			if(1 == is_adm_reconfirm){
				n2Confirm = true;
			}else if(0 == is_adm_reconfirm){
				n2Confirm = false;
			}
			SGDebug.v(this,"n2Confirm="+n2Confirm);
			nChannelPay = pDataJson.getBoolean("nChannelPay", nChannelPay);

			// The three integer switches follow the same rule: 1 sets the flag, 0 clears it, and
			// any other number keeps it.
			int snowPayOpenCode = pDataJson.getInt("is_snow_pay_open", isSnowPayOpen ? 1 : 0);
			if(1 == snowPayOpenCode){
				isSnowPayOpen = true;
			}else if(0 == snowPayOpenCode){
				isSnowPayOpen = false;
			}
			int snowPayFirst = pDataJson.getInt("is_snow_pay_first", isSnowPayFirst ? 1 : 0);
			if(1 == snowPayFirst){
				isSnowPayFirst = true;
			}else if(0 == snowPayFirst){
				isSnowPayFirst = false;
			}
			int woShop1C = pDataJson.getInt("is_woshop_oneconfirm", isWoshop1C ? 1 : 0); //is_woshop_oneconfirm ： 1 ： woshop 使用1C通道 ， 0： woshop使用2c通道
			if (1 == woShop1C){
				isWoshop1C = true;
			}else if (0 == woShop1C){
				isWoshop1C = false;
			}
		}
	}
	
	//用服务器下发的配置更新本地数据
	public void updateDataFromServer(KJSONObject pDataJsonServer){
		setData(pDataJsonServer);
	}
	
	
	/**
	 * When the channel for the SGProxy activity is "mm", the field itself is overwritten. The
	 * value then persists across later server updates that omit nChangeYd.
	 */
	public String getnChangeYd() {
		if("mm".equals(DeviceUtil.getUmengChannel(SGProxy.getInstance().getActivity()))){
			nChangeYd = "mm";
		}
		return nChangeYd;
	}


	public String getnChangeDx() {
		return nChangeDx;
	}


	public String getReleaseStatus() {
		return releaseStatus;
	}

	public boolean isN2Confirm() {
		return n2Confirm;
	}


	public boolean isnChannelPay() {
		return nChannelPay;
	}

	public boolean isSnowPayOpen() {
		return isSnowPayOpen;
	}

	public boolean isSnowPayFirst() {
		return isSnowPayFirst;
	}

	public boolean isWoshop1C() {
		return isWoshop1C;
	}
}
