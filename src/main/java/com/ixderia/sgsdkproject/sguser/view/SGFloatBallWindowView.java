/*
 * Shows a draggable floating ball that follows the finger, snaps to a screen edge when released
 * and, on a tap, opens a SGFloatPopupWindow of shortcuts beside it. Touch events record the finger
 * position in both screen and view coordinates, and updateViewPosition turns these into the
 * WindowManager layout params. Those params come from setParams, which must be called before any
 * touch arrives. The screen's two diagonals split it into four regions, and the region picks both
 * the edge the ball snaps to and the side the popup opens on. A tap also swaps the ball image, and
 * a background thread restores sgtool_btn_home two seconds later through the handler.
 */
package com.ixderia.sgsdkproject.sguser.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.lang.reflect.Field;

public class SGFloatBallWindowView extends LinearLayout {
    Context context;
    /**
     * 记录小悬浮窗的宽度
     */
    public static int viewWidth;

    /**
     * 记录小悬浮窗的高度
     */
    public static int viewHeight;

    /**
     * 记录系统状态栏的高度
     */
    private static int statusBarHeight;

    /**
     * Image inside small_window_layout whose background switches between sgtool_btn_home_move and
     * sgtool_btn_home.
     */
    private ImageView img;

    /**
     * 用于更新小悬浮窗的位置
     */
    private WindowManager windowManager;

    /**
     * 小悬浮窗的参数
     */
    private WindowManager.LayoutParams mParams;

    /**
     * 记录当前手指位置在屏幕上的横坐标值
     */
    private float xInScreen;

    /**
     * 记录当前手指位置在屏幕上的纵坐标值
     */
    private float yInScreen;

    /**
     * 记录手指按下时在屏幕上的横坐标的值
     */
    private float xDownInScreen;

    /**
     * 记录手指按下时在屏幕上的纵坐标的值
     */
    private float yDownInScreen;

    /**
     * 记录手指按下时在小悬浮窗的View上的横坐标的值
     */
    private float xInView;

    /**
     * 记录手指按下时在小悬浮窗的View上的纵坐标的值
     */
    private float yInView;

    /**
     * Built once in the constructor around popupView and reused on every tap.
     */
    private SGFloatPopupWindow window;
    private LinearLayout sg_popup;
    View popupView;
    LayoutInflater inflater;

    /**
     * All layouts, ids and drawables are resolved by name through getIdentifier at run time. The
     * popup content is inflated once, and sg_popup is the LinearLayout whose orientation the show
     * methods change before they measure it.
     */
    public SGFloatBallWindowView(Context context) {
        super(context);
        this.context = context;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        LayoutInflater.from(context).inflate(getResources().getIdentifier("sg_float_ball_window_view", "layout", context.getPackageName()), this);
        View view = findViewById(getResources().getIdentifier("small_window_layout", "id", context.getPackageName()));
        // These are the sizes declared in the layout's params, not measured sizes, and being
        // static they hold whatever the last constructed instance set.
        viewWidth = view.getLayoutParams().width;
        viewHeight = view.getLayoutParams().height;

        inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        popupView=inflater.inflate(getResources().getIdentifier("sg_float_ppw_layout", "layout", context.getPackageName()), null);
        sg_popup = (LinearLayout) popupView.findViewById(getResources().getIdentifier("sg_popup", "id", context.getPackageName()));
        window = new SGFloatPopupWindow(context, popupView);
        img = (ImageView) view.findViewById(getResources().getIdentifier("percent", "id", context.getPackageName()));
    }

    private void setImgBackground() {
        img.setBackgroundResource(getResources().getIdentifier("sgtool_btn_home_move", "drawable", context.getPackageName()));
        // The wait runs off the UI thread. The image change is handed back through handler,
        // because the view may only be touched on the thread that owns it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(2 * 1000);
                    Message message = handler.obtainMessage(0);
                    message.sendToTarget();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * The Handler is built without a Looper argument, so it posts to the looper of the thread
     * constructing this view. Only message 0 is handled.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    img.setBackgroundResource(getResources().getIdentifier("sgtool_btn_home", "drawable", context.getPackageName()));
                    break;
            }
        }
    };

    /**
     * Returns true for every event so that, after ACTION_DOWN, this view keeps receiving MOVE and
     * UP.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 手指按下时记录必要数据,纵坐标的值都需要减去状态栏高度
                xInView = event.getX();
                yInView = event.getY();
                // xInView and yInView are the finger's offset inside the ball. The down point is
                // stored twice so that ACTION_UP can tell whether any move changed it.
                xDownInScreen = event.getRawX();
                yDownInScreen = event.getRawY() - getStatusBarHeight();
                xInScreen = event.getRawX();
                yInScreen = event.getRawY() - getStatusBarHeight();
                break;
            case MotionEvent.ACTION_MOVE:
                xInScreen = event.getRawX();
                yInScreen = event.getRawY() - getStatusBarHeight();
                updateViewPosition();
                break;
            case MotionEvent.ACTION_UP:
                WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
                // Example: with a 1080 by 1920 display and a 72 px status bar, x is 1080 and y is
                // 1848. The two region bounds are then the main diagonal 1848/1080*xInScreen and
                // the anti-diagonal -1848/1080*xInScreen + 1848.
                float x = wm.getDefaultDisplay().getWidth();
                float y = wm.getDefaultDisplay().getHeight() - getStatusBarHeight();
                // 如果手指离开屏幕时，xDownInScreen和xInScreen相等，且yDownInScreen和yInScreen相等，则视为触发了单击事件。
                if (xDownInScreen == xInScreen && yDownInScreen == yInScreen) {
                    setImgBackground();
                    // The popup opens away from the nearest edge. Near the right edge it opens to
                    // the left of the ball, near the left edge to the right, in the top region
                    // below the ball and in the bottom region above it.
                    if (yInScreen <= y / x * xInScreen && yInScreen >= -y / x * xInScreen + y) {
                        showRightPopupWindow();
                    } else if (yInScreen > y / x * xInScreen && yInScreen < -y / x * xInScreen + y) {
                        showLeftPopupWindow();
                    } else if (yInScreen <= y / x * xInScreen && yInScreen < -y / x * xInScreen + y) {
                        showDownPopupWindow();
                    } else if (yInScreen > y / x * xInScreen && yInScreen >= -y / x * xInScreen + y) {
                        showUPPopupWindow();
                    }

                    img.setBackgroundResource(getResources().getIdentifier("sgtool_btn_home_move", "drawable", context.getPackageName()));
                }

                // 根据手指离开屏幕时所在的区域（以屏幕两条对角线划分），贴到对应的屏幕边缘
                if (yInScreen <= y / x * xInScreen && yInScreen >= -y / x * xInScreen + y) {
                    //去右边
                    xInScreen = x;
                    updateViewPosition();
                } else if (yInScreen > y / x * xInScreen && yInScreen < -y / x * xInScreen + y) {
                    //去左边
                    xInScreen = 0;
                    updateViewPosition();
                } else if (yInScreen <= y / x * xInScreen && yInScreen < -y / x * xInScreen + y) {
                    //去上面
                    yInScreen = getStatusBarHeight();
                    updateViewPosition();
                } else if (yInScreen > y / x * xInScreen && yInScreen >= -y / x * xInScreen + y) {
                    //去下面
                    yInScreen = y;
                    updateViewPosition();
                }
                break;
        }

        return true;
    }

    private void showLeftPopupWindow() {
        sg_popup.setOrientation(LinearLayout.HORIZONTAL);
        // measure(0, 0) passes UNSPECIFIED specs, so the content takes its wrap-content size for
        // the orientation just set. Only this left-edge case needs no popup size, because the
        // popup starts at the ball's right edge.
        popupView.measure(0, 0);
        int[] location = new int[2];
        getLocationOnScreen(location);
        window.showAtLocation(this, Gravity.NO_GRAVITY, location[0] + getWidth(), location[1]);
    }

    private void showRightPopupWindow() {
        sg_popup.setOrientation(LinearLayout.HORIZONTAL);
        popupView.measure(0, 0);
        int popupWidth = popupView.getMeasuredWidth();
        int[] location = new int[2];
        getLocationOnScreen(location);
        // Placing the popup at the ball's left x minus its measured width makes it end flush with
        // the ball's left edge.
        window.showAtLocation(this, Gravity.NO_GRAVITY, location[0] - popupWidth, location[1]);
    }

    private void showUPPopupWindow() {
        sg_popup.setOrientation(LinearLayout.VERTICAL);
        // 先测量弹窗内容，得到包裹内容时的宽高
        popupView.measure(0, 0);
        int popupWidth = popupView.getMeasuredWidth();
        int height = popupView.getMeasuredHeight();
        int[] location = new int[2];
        getLocationOnScreen(location);
        // Centres the popup horizontally on the ball and puts its bottom at the ball's top.
        window.showAtLocation(this, Gravity.NO_GRAVITY, location[0] + getWidth() / 2 - popupWidth / 2, location[1] - height);
    }

    private void showDownPopupWindow() {
        sg_popup.setOrientation(LinearLayout.VERTICAL);
        // Anchored to this view, so the popup hangs below the ball starting at its left edge.
        window.showAsDropDown(this);
    }

    /**
     * 将小悬浮窗的参数传入，用于更新小悬浮窗的位置。
     *
     * @param params 小悬浮窗的参数
     */
    public void setParams(WindowManager.LayoutParams params) {
        mParams = params;
    }

    /**
     * 更新小悬浮窗在屏幕中的位置。
     */
    private void updateViewPosition() {
        // Subtracting the in-view offset keeps the grabbed point under the finger. Example: rawX
        // 500 with the finger 20 px into the ball gives mParams.x 480. mParams must already be set
        // by setParams.
        mParams.x = (int) (xInScreen - xInView);
        mParams.y = (int) (yInScreen - yInView);
        windowManager.updateViewLayout(this, mParams);
    }

    /**
     * 用于获取状态栏的高度。
     *
     * @return 返回状态栏高度的像素值。
     */
    private int getStatusBarHeight() {
        // Zero means not yet resolved, and the static cache is shared by every instance. If the
        // reflective lookup of the internal dimen fails, the value stays zero and the lookup is
        // retried on each call.
        if (statusBarHeight == 0) {
            try {
                Class<?> c = Class.forName("com.android.internal.R$dimen");
                Object o = c.newInstance();
                Field field = c.getField("status_bar_height");
                int x = (Integer) field.get(o);
                statusBarHeight = getResources().getDimensionPixelSize(x);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return statusBarHeight;
    }

}
