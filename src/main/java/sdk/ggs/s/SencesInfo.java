/*
 * Five public String fields, all starting null; no methods or validation.
 */
package sdk.ggs.s;

/**
 * 场景数据类
 */
public class SencesInfo {
    public String sencesName;
    public String adTypeName;
    public String adTypeId;
    public String seat;
    public String incentivedPrice;
}
