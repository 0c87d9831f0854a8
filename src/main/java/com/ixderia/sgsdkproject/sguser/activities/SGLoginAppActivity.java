package com.ixderia.sgsdkproject.sguser.activities;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;

import com.ixderia.sgsdkproject.sgtool.SGLogUtils;
import com.ixderia.sgsdkproject.sguser.fragments.SGLoginBaseFragment;
import com.ixderia.sgsdkproject.sguser.interfaces.SGLoginCallBack;

/**
 * 登录界面：依次显示登录流程的各个 fragment，第一个由子类给出
 */
public abstract class SGLoginAppActivity extends FragmentActivity {
    private static final String TAG = "SGLoginAppActivity";

    public abstract SGLoginBaseFragment getFirstFragment();

    /**
     * 登录结果回调，没有指定时只记日志（账号已记在 SGFastLoginBean）
     */
    public SGLoginCallBack getLoginCallBack() {
        return new SGLoginCallBack() {
            @Override
            public void loginSuccess(String resultStr) {
                SGLogUtils.d(TAG, "loginSuccess " + resultStr);
            }

            @Override
            public void loginFail(String errorCode, String errorMsg) {
                SGLogUtils.d(TAG, "loginFail " + errorMsg);
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            addFragment(getFirstFragment());
        }
    }

    /**
     * 显示下一个页面，返回时回到当前页面
     */
    public void addFragment(SGLoginBaseFragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment)
                .addToBackStack(null).commit();
    }

    /**
     * 回到上一个页面，没有时关闭登录界面
     */
    public void removeFragment() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        removeFragment();
    }
}
