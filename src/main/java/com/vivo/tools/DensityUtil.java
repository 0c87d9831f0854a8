package com.vivo.tools;

import android.content.Context;

public class DensityUtil {

    /**
     * dp 转 px
     */
    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
