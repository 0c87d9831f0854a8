/*
 * Holds one ad source's settings in public mutable fields and orders instances by weight for
 * sorting.
 */
package sdk.ggs.s;

import sdk.ggs.p.SGAdsPlugin;

public class AdsInfo implements Comparable<AdsInfo> {
    public String adTypeName = "";
    public String adnettype = "";
    public String key = "";
    public int weight = 1;

    public SGAdsPlugin adsPluginObj = null;

    public boolean bIsReport = false;

    public int nDayLimit = 5;

    public int clickRate = 0;

    /**
     * 从大到小排列
     */
    @Override
    public int compareTo(AdsInfo adsInfo) {
        // Weight 5 against weight 2 returns -1, so 5 sorts first.
        if (this.weight > adsInfo.weight) {
            return -1;
        }
        if (this.weight == adsInfo.weight) {
            return 0;
        }
        return 1;
    }

}
