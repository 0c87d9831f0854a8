package com.ixderia.sgsdkproject.sguser.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.ixderia.sgsdkproject.sgsdk.SGHttpSimpleListener;
import com.ixderia.sgsdkproject.sgsdk.SGSDKManager;
import com.ixderia.sgsdkproject.sgtool.DialogFactory;
import com.ixderia.sgsdkproject.sguser.activities.SGLoginAppActivity;
import com.ixderia.sgsdkproject.sguser.bean.SGFastLoginBean;

/**
 *
 * 一键注册：服务端生成账号和密码，展示给玩家后进入游戏
 */
public class SGRegisterLoginFragment extends SGLoginBaseFragment implements View.OnClickListener {

    private TextView mAccount;
    private TextView mPassword;
    private Button mEnterGame;
    private boolean isRegistered = false;

    public static SGRegisterLoginFragment newInstance() {
        return new SGRegisterLoginFragment();
    }

    @Override
    protected int getLayoutId() {
        return getResources().getIdentifier("sg_register_login_fragment_layout", "layout", getActivity().getPackageName());
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mAccount = (TextView) view.findViewById(getResources().getIdentifier("sg_register_account", "id", getActivity().getPackageName()));
        mPassword = (TextView) view.findViewById(getResources().getIdentifier("sg_register_password", "id", getActivity().getPackageName()));
        mEnterGame = (Button) view.findViewById(getResources().getIdentifier("sg_register_enter_game", "id", getActivity().getPackageName()));
        mEnterGame.setOnClickListener(this);
        view.findViewById(getResources().getIdentifier("sg_register_protocol", "id", getActivity().getPackageName())).setOnClickListener(this);
        view.findViewById(getResources().getIdentifier("sg_back", "id", getActivity().getPackageName())).setOnClickListener(this);
        showAccount();
    }

    /**
     * 新账号注册好后显示出来，才能进入游戏
     */
    private void showAccount() {
        mAccount.setText(isRegistered ? SGFastLoginBean.getUsername() : "");
        mPassword.setText(isRegistered ? SGFastLoginBean.getPwd() : "");
        mEnterGame.setEnabled(isRegistered);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 界面重建时保留本页面和已注册的账号，不再注册新账号
        setRetainInstance(true);
        DialogFactory.showDialog(getActivity());
        SGSDKManager.registerLogin(new SGHttpSimpleListener() {
            @Override
            public void onRequestSuccess(int code, String mid) {
                DialogFactory.dismissDialog();
                isRegistered = true;
                if (getView() != null) {
                    showAccount();
                }
            }

            @Override
            public void onRequestFail(int code, String errorMsg) {
                DialogFactory.dismissDialog();
                if (isAdded()) {
                    Toast.makeText(getActivity(), errorMsg, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == getResources().getIdentifier("sg_register_enter_game", "id", getActivity().getPackageName())) {
            // 记住新账号，下次快速登录时填好
            getActivity().getSharedPreferences("user_info", Context.MODE_PRIVATE).edit()
                    .putString("account_value", SGFastLoginBean.getUsername())
                    .putString("pwd_value", SGFastLoginBean.getPwd()).commit();
            ((SGLoginAppActivity) getActivity()).getLoginCallBack().loginSuccess(SGFastLoginBean.getMid());
            getActivity().finish();
        } else if (id == getResources().getIdentifier("sg_register_protocol", "id", getActivity().getPackageName())) {
            addFragment(SGProtocolFragment.newInstance());
        } else if (id == getResources().getIdentifier("sg_back", "id", getActivity().getPackageName())) {
            removeFragment();
        }
    }
}
