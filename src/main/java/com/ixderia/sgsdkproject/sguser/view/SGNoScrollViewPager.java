package com.ixderia.sgsdkproject.sguser.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 不随手指滑动翻页的 ViewPager，只由底部菜单切换页面
 */
public class SGNoScrollViewPager extends ViewPager {

    public SGNoScrollViewPager(Context context) {
        super(context);
    }

    public SGNoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }
}
