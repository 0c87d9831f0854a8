/*
 * Holds remote switches for popups, button style, ad state and promotional features, starting from
 * the defaults set on the fields. The constructor registers a callback with the SGProxy singleton,
 * then reads the JSON that SGProxy already holds. Both paths feed setData, which overwrites only
 * the keys present, so later callbacks update this same instance and the getters return the
 * current values.
 */
package com.ixderia.slithersg;

import com.cynevel.sdk.SGProxy;
import com.cynevel.sdk.common.CpServerConfigRequestCallback;
import com.cynevel.sdk.utils.SGDebug;
import com.cynevel.sdk.utils.json.KJSONObject;

/**
 * This is CP 远程配置
 */
public class VoCpServerConfig {

    /**
     * These defaults last until a config JSON supplies the matching key, because setData passes
     * each current value as the fallback.
     */
    private int nButton = 3;            //button样式，(1:ads, 2:视频广告, 3:钻石替换广告)
    private boolean nWord = false;      //文字色彩，（0:没有头顶文字色彩，1:有头顶文字色彩）
    private boolean nPlayPop = false;   //是否出现开局界面，（0：不弹出，1：弹出）
    private boolean nStartPop = false; //开始弹层，（0:不弹出，1：弹出）
    private boolean nSuccessPop = false; //成功弹层，（0:不弹出，1：弹出）
    private boolean nFailPop = false; //失败弹层，（0:不弹出，1：弹出）
    private boolean nGoldPop = false; //金币弹层，（0:不弹出，1：弹出）
    private boolean nGamePop = false; //游戏内出现弹框（0:不弹出，1：弹出）
    private boolean nEnergyPop = false; //体力不足提示出现弹框（0:不弹出，1：弹出）
    private boolean nPword = false; //是否直接显示头顶用户名，(0:不显示，1:显示)
    private boolean nDiaPop = false; //钻石兑换弹框（0:不弹出，1：弹出）
    private boolean nRoleGiftPop = false; //皮肤致敬弹框（0:不弹出，1：弹出）
    private int ads = 0;                //根据包名判断是否开启广告，（0:开启，1:关闭）

    private boolean isShowGZH = false;    //公众号二维码
    private boolean isShowGzhBtn = false; //是否显示公众号领取按钮
    private boolean isDiscountShop = false; //商店内部打折弹框
    private boolean isPromotion = false; //全局推荐打骨
    private boolean isShowWXApplet = false; //小程序开关

    /**
     * SGProxy calls this when it delivers new config; a null payload is logged but ignored, so the
     * current values stay in effect.
     */
    private CpServerConfigRequestCallback mCpServerConfigRequestCallback = new CpServerConfigRequestCallback() {
        @Override
        public void onCallback(KJSONObject pDataJSON) {
            SGDebug.i(self, "CpServerConfigRequestCallback >>> " + pDataJSON);
            if (pDataJSON != null) {
                self.setData(pDataJSON);
            }
        }
    };

    /**
     * Refers to this instance inside the anonymous callback. It is assigned before the constructor
     * body runs, so it is already set when the callback is registered.
     */
    private VoCpServerConfig self = this;

    public VoCpServerConfig() {
        // Registering before reading the stored JSON means config delivered after this point still
        // reaches setData and is not lost.
        SGProxy.getInstance().setCpServerConfigRequestCallback(mCpServerConfigRequestCallback);
        KJSONObject pDataJson = SGProxy.getInstance().getCpServerConfigJSON();
        SGDebug.v(self, "VoCpServerConfig()构造函数 pDataJson >>> " + pDataJson);
        setData(pDataJson);
    }


    /**
     * Applies a config object field by field; nothing changes when the argument is null.
     */
    private void setData(KJSONObject pDataJson) {
        if (pDataJson != null) {
            try {
                // Each opt call falls back to the field's current value, so an absent key changes
                // nothing; for example, JSON without nButton leaves it at 3.
                this.nButton = pDataJson.optInt("nButton", this.nButton);
                this.nWord = pDataJson.optBoolean("nWord", this.nWord);
                this.nPlayPop = pDataJson.optBoolean("nPlayPop", this.nPlayPop);
                this.nStartPop = pDataJson.optBoolean("nStartPop", this.nStartPop);
                this.nSuccessPop = pDataJson.optBoolean("nSuccessPop", this.nSuccessPop);
                this.nFailPop = pDataJson.optBoolean("nFailPop", this.nFailPop);
                this.nGoldPop = pDataJson.optBoolean("nGoldPop", this.nGoldPop);
                this.nGamePop = pDataJson.optBoolean("nGamePop", this.nGamePop);
                this.nEnergyPop = pDataJson.optBoolean("nEnergyPop", this.nEnergyPop);
                this.nPword = pDataJson.optBoolean("nPword", this.nPword);
                this.nDiaPop = pDataJson.optBoolean("nDiaPop", this.nDiaPop);
                this.nRoleGiftPop = pDataJson.optBoolean("nRoleGiftPop", this.nRoleGiftPop);
                this.ads = pDataJson.optInt("ads", this.ads);
                // These five flags arrive as integer codes: 1 sets true, 0 sets false, and any
                // other number, such as 2, leaves the flag as it was. The fallback turns the
                // current flag into 1 or 0, so a missing key also keeps it.
                int isShowGZHCode = pDataJson.optInt("is_show_gzh", this.isShowGZH ? 1 : 0);
                if (isShowGZHCode == 1) {
                    this.isShowGZH = true;
                } else if (isShowGZHCode == 0) {
                    this.isShowGZH = false;
                }

                int isShowGZHCodeBtn = pDataJson.optInt("is_gzh_btn", this.isShowGzhBtn ? 1 : 0);
                if (isShowGZHCodeBtn == 1) {
                    this.isShowGzhBtn = true;
                } else if (isShowGZHCodeBtn == 0) {
                    this.isShowGzhBtn = false;
                }

                int is_discount_shop = pDataJson.optInt("is_discount_shop", this.isDiscountShop ? 1 : 0);
                if (is_discount_shop == 1) {
                    this.isDiscountShop = true;
                } else if (is_discount_shop == 0) {
                    this.isDiscountShop = false;
                }

                int is_promotion = pDataJson.optInt("is_promotion", this.isPromotion ? 1 : 0);
                if (is_promotion == 1) {
                    this.isPromotion = true;
                } else if (is_promotion == 0) {
                    this.isPromotion = false;
                }

                int is_xcx_switch = pDataJson.optInt("is_xcx_switch", this.isShowWXApplet ? 1 : 0);
                if (is_xcx_switch == 1) {
                    this.isShowWXApplet = true;
                } else if (is_xcx_switch == 0) {
                    this.isShowWXApplet = false;
                }
            } catch (Exception e) {
                // The exception is only printed. Fields assigned before the failing key keep their
                // new values, so a partial update can remain.
                e.printStackTrace();
            }
        }
    }

    public int getnButton() {
        return nButton;
    }

    public boolean isnWord() {
        return nWord;
    }

    public boolean isnPlayPop() {
        return nPlayPop;
    }

    public boolean isnStartPop() {
        return nStartPop;
    }

    public boolean isnSuccessPop() {
        return nSuccessPop;
    }

    public boolean isnFailPop() {
        return nFailPop;
    }

    public boolean isnGoldPop() {
        return nGoldPop;
    }

    public boolean isnGamePop() {
        return nGamePop;
    }

    public boolean isnEnergyPop() {
        return nEnergyPop;
    }

    public boolean isnPword() {
        return nPword;
    }

    public boolean isnDiaPop() {
        return nDiaPop;
    }

    public boolean isnRoleGiftPop() {
        return nRoleGiftPop;
    }

    /**
     * Returns the raw code from the ads key, not a boolean like the is_* flags.
     */
    public int getAds() {
        return ads;
    }

    public boolean isShowGZH() {
        return isShowGZH;
    }

    public boolean isShowGzhBtn() {
        return isShowGzhBtn;
    }

    public boolean isDiscountShop() {
        return isDiscountShop;
    }

    public boolean isPromotion() {
        return isPromotion;
    }

    /**
     * Backed by the is_xcx_switch key, not by a key named after this getter.
     */
    public boolean isShowWXApplet() {
        return isShowWXApplet;
    }
}
