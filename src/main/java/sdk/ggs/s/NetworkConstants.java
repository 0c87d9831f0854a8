/*
 * Compile-time constants: SDK version, config and analysis endpoints, a public IP-lookup URL, and
 * a one-character key named for XOR.
 */
package sdk.ggs.s;

public class NetworkConstants {
    public static final String SDK_VERSION_NUM = "3.0";

    public static final String ADS_CONTROL_URL = "http://api.adconfig.example/api.php?s=/index/g3config";
    public static final String ADS_ADV_ANALYSIS_URL = "http://uc.adanalysis.example/api.php?s=Source/advAnalysis";

    public static final String URL_IP_TAOBAO = "http://ip.taobao.com/service/getIpInfo.php?ip=myip";
    public static final String ADS_ADV_XOR_KEY = "2";
}
