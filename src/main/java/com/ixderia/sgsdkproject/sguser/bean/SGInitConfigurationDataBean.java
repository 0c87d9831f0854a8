/*
 * Stores configuration values in static fields, one getter and setter pair per field, shared by
 * every caller in the process. Values come in through the setters. The customer-service fragment
 * reads helpData_contact to fill its text view. Nothing here validates, copies or resets a value,
 * so each getter returns exactly what its setter last received.
 */
package com.ixderia.sgsdkproject.sguser.bean;

public class SGInitConfigurationDataBean {
    /**
     * String fields start as null, so a getter called before its setter returns null.
     */
    private static String addData_sns_url;
    private static String addData_wx_pay_url;
    /**
     * SGConnectionCustomerServiceFragment shows this value as its page text, so it must be set
     * before that fragment's view is built to show anything.
     */
    private static String helpData_contact;

    /**
     * The int fields default to 0, so a value never set cannot be told apart from a stored 0.
     */
    private static int addData_preload;
    private static int addData_ads_banners_adid;
    private static int addData_ads_banners_adnettype;
    /**
     * This key and the inters and videos values are kept as plain strings; any structure inside
     * them is not parsed here.
     */
    private static String addData_ads_banners_key;
    private static int addData_ads_banners_weight;
    private static String addData_ads_inters;
    private static String addData_ads_videos;
    /**
     * The two sences_banner1 ints are stored and returned unchanged, like the banner fields above.
     */
    private static int addData_sences_banner1_adtype;
    private static int addData_sences_banner1_seat;

    public static String getAddData_sns_url () {
        return addData_sns_url;
    }

    public static void setAddData_sns_url (String addData_sns_url) {
        SGInitConfigurationDataBean.addData_sns_url = addData_sns_url;
    }

    public static String getAddData_wx_pay_url () {
        return addData_wx_pay_url;
    }

    public static void setAddData_wx_pay_url (String addData_wx_pay_url) {
        SGInitConfigurationDataBean.addData_wx_pay_url = addData_wx_pay_url;
    }

    public static String getHelpData_contact () {
        return helpData_contact;
    }

    public static void setHelpData_contact (String helpData_contact) {
        SGInitConfigurationDataBean.helpData_contact = helpData_contact;
    }

    public static int getAddData_preload () {
        return addData_preload;
    }

    public static void setAddData_preload (int addData_preload) {
        SGInitConfigurationDataBean.addData_preload = addData_preload;
    }

    public static int getAddData_ads_banners_adid () {
        return addData_ads_banners_adid;
    }

    public static void setAddData_ads_banners_adid (int addData_ads_banners_adid) {
        SGInitConfigurationDataBean.addData_ads_banners_adid = addData_ads_banners_adid;
    }

    public static int getAddData_ads_banners_adnettype () {
        return addData_ads_banners_adnettype;
    }

    public static void setAddData_ads_banners_adnettype (int addData_ads_banners_adnettype) {
        SGInitConfigurationDataBean.addData_ads_banners_adnettype = addData_ads_banners_adnettype;
    }

    public static String getAddData_ads_banners_key () {
        return addData_ads_banners_key;
    }

    public static void setAddData_ads_banners_key (String addData_ads_banners_key) {
        SGInitConfigurationDataBean.addData_ads_banners_key = addData_ads_banners_key;
    }

    public static int getAddData_ads_banners_weight () {
        return addData_ads_banners_weight;
    }

    public static void setAddData_ads_banners_weight (int addData_ads_banners_weight) {
        SGInitConfigurationDataBean.addData_ads_banners_weight = addData_ads_banners_weight;
    }

    public static String getAddData_ads_inters () {
        return addData_ads_inters;
    }

    public static void setAddData_ads_inters (String addData_ads_inters) {
        SGInitConfigurationDataBean.addData_ads_inters = addData_ads_inters;
    }

    public static String getAddData_ads_videos () {
        return addData_ads_videos;
    }

    public static void setAddData_ads_videos (String addData_ads_videos) {
        SGInitConfigurationDataBean.addData_ads_videos = addData_ads_videos;
    }

    public static int getAddData_sences_banner1_adtype () {
        return addData_sences_banner1_adtype;
    }

    public static void setAddData_sences_banner1_adtype (int addData_sences_banner1_adtype) {
        SGInitConfigurationDataBean.addData_sences_banner1_adtype = addData_sences_banner1_adtype;
    }

    public static int getAddData_sences_banner1_seat () {
        return addData_sences_banner1_seat;
    }

    public static void setAddData_sences_banner1_seat (int addData_sences_banner1_seat) {
        SGInitConfigurationDataBean.addData_sences_banner1_seat = addData_sences_banner1_seat;
    }
}
