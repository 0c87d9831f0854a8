package com.ixderia.sgsdkproject.sguser.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.WindowManager;

/**
 * 悬浮球窗口：显示在屏幕边上，点击弹出客服、论坛、账户中心
 */
public class SGFloatBallWindowManager {
    private static SGFloatBallWindowView smallWindow;

    public static void createFloatWindow(Context context) {
        if (smallWindow != null) {
            return;
        }
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        smallWindow = new SGFloatBallWindowView(context);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                SGFloatBallWindowView.viewWidth, SGFloatBallWindowView.viewHeight,
                WindowManager.LayoutParams.TYPE_APPLICATION, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.RGBA_8888);
        params.gravity = Gravity.LEFT | Gravity.TOP;
        smallWindow.setParams(params);
        windowManager.addView(smallWindow, params);
    }

    public static void removeFloatWindow(Context context) {
        if (smallWindow != null) {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            windowManager.removeView(smallWindow);
            smallWindow = null;
        }
    }
}
