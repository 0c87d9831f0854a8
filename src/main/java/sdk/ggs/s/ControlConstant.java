/*
 * Holds a single mutable static string key, with no behaviour.
 */
package sdk.ggs.s;

public class ControlConstant {
    public static String IS_REPORT_SDK_DATE = "is_report_sdkdate";
}
