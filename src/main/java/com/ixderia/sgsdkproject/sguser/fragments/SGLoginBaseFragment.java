package com.ixderia.sgsdkproject.sguser.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixderia.sgsdkproject.sguser.activities.SGLoginAppActivity;

/**
 * 登录流程页面的基类：子类给出布局并初始化控件
 */
public abstract class SGLoginBaseFragment extends Fragment {

    protected abstract int getLayoutId();

    protected abstract void initView(View view, Bundle savedInstanceState);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        initView(view, savedInstanceState);
        return view;
    }

    protected void addFragment(SGLoginBaseFragment fragment) {
        ((SGLoginAppActivity) getActivity()).addFragment(fragment);
    }

    protected void removeFragment() {
        ((SGLoginAppActivity) getActivity()).removeFragment();
    }
}
