/*
 * Lets a logged-in user change the password. It shows the account name and current password,
 * checks the new password typed, and sends the change through SGSDKManager. The old password sent
 * with the request comes from the "user_info" SharedPreferences entry read in onCreate, while the
 * displayed password comes from SGFastLoginBean. A progress dialog spans the request and is
 * dismissed in both callbacks, and on success the host activity's father fragment shows the
 * account page again.
 */
package com.ixderia.sgsdkproject.sguser.fragments.gameserivce.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ixderia.sgsdkproject.sgsdk.SGHttpSimpleListener;
import com.ixderia.sgsdkproject.sgsdk.SGSDKManager;
import com.ixderia.sgsdkproject.sgtool.DialogFactory;
import com.ixderia.sgsdkproject.sgtool.SGLogUtils;
import com.ixderia.sgsdkproject.sguser.bean.SGFastLoginBean;
import com.ixderia.sgsdkproject.sguser.fragments.gameserivce.activities.SGGameServiceHelpActivity;

/**
 * 登录成功后修改密码页面
 *
 */

public class SGModifyPwdFragment extends Fragment implements View.OnClickListener {

    /**
     * userPwd is the old password sent to the server; it is read once in onCreate and is empty
     * when no "pwd_value" was saved.
     */
    private String userName, userPwd;
    /**
     * Opened in onCreate, which runs before onCreateView, where it is read again for logging.
     */
    private SharedPreferences preferences;

    private EditText sg_new_pwd;

    private SGGameServiceHelpActivity gameServiceHelpActivity;

    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // This cast throws ClassCastException unless the host is SGGameServiceHelpActivity.
        gameServiceHelpActivity = (SGGameServiceHelpActivity) activity;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs an attached activity, which is available in onCreate because onAttach has already
        // run.
        preferences = getActivity().getSharedPreferences("user_info", Context.MODE_PRIVATE);
        userName = SGFastLoginBean.getUsername();
        userPwd = preferences.getString("pwd_value", "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View modifyPwdView = inflater.inflate(getResources().getIdentifier(
                "sg_modify_pwd_fragment_layout", "layout", getActivity().getPackageName()), container, false);
        // 账号名
        TextView user_account = (TextView) modifyPwdView.findViewById(getResources().getIdentifier(
                "user_account", "id", getActivity().getPackageName()));
        // 密码
        TextView user_psw = (TextView) modifyPwdView.findViewById(getResources().getIdentifier(
                "user_psw", "id", getActivity().getPackageName()));

        Button sureModifyPwd = (Button) modifyPwdView.findViewById(getResources()
                .getIdentifier("sg_sure_modify_pwd", "id", getActivity().getPackageName()));
        sg_new_pwd = (EditText) modifyPwdView.findViewById(getResources()
                .getIdentifier("sg_new_pwd", "id", getActivity().getPackageName()));
        user_account.setText(SGFastLoginBean.getUsername());

        // Debug log showing the cached username next to the "account_value" preference, which is
        // empty when that key is absent.
        SGLogUtils.d("SGModifyPwdFragment", userName + "--<" + "name" + "====>" + preferences.getString("account_value", ""));

        // Shows the password held by SGFastLoginBean, which is a different source from the
        // preference value sent as the old password.
        user_psw.setText(SGFastLoginBean.getPwd());

        sureModifyPwd.setOnClickListener(this);

        return modifyPwdView;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == getResources().getIdentifier("sg_sure_modify_pwd",
                "id", getActivity().getPackageName())) {
            // The dialog and request start only after validation, so a rejected password just
            // shows the toast.
            if (checkCompleteForPsw()) {
                DialogFactory.showDialog(getActivity());
                modifyPassword();
            }
        }
    }

    /**
     * The trimmed input must be 6 to 20 characters inclusive. For example, "abc12" (5) and any
     * 21-character value are rejected, "abc123" is accepted, and an empty or all-space entry gets
     * its own toast.
     */
    private boolean checkCompleteForPsw(){
        boolean flag=false;
        String pwd=sg_new_pwd.getText().toString().trim();
        if (TextUtils.isEmpty(pwd)) {
            Toast.makeText(getActivity(), "密码不能为空", Toast.LENGTH_SHORT).show();
        } else if (6 > pwd.length() || 20 < pwd.length()) {
            Toast.makeText(getActivity(), "请设置密码长度在6~20之间", Toast.LENGTH_SHORT).show();
        } else {
            flag = true;
        }
        return  flag;
    }

    private void modifyPassword(){
        // Sends the new password trimmed, matching the value that checkCompleteForPsw validated.
        SGSDKManager.modifyPassword(userPwd,
                String.valueOf(sg_new_pwd.getText()).trim(),
                new SGHttpSimpleListener(){
                    @Override
                    public void onRequestSuccess(int code, String msg) {
                        DialogFactory.dismissDialog();
                        gameServiceHelpActivity.getFatherFragment().showAccountFragment();
                        Toast.makeText(gameServiceHelpActivity, "密码修改成功", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onRequestFail(int code, String errMsg) {
                        DialogFactory.dismissDialog();
                        Toast.makeText(gameServiceHelpActivity, errMsg, Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
