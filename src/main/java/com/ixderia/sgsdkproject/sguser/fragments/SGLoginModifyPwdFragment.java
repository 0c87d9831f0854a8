/*
 * Final step of password recovery. It receives the account, phone number and verified SMS code as
 * arguments. When the confirm button is tapped, it sends them with the trimmed new password
 * through SGSDKManager.findBackPassword. On success it pushes a fresh fast-login screen, and on
 * failure it shows the server message; a progress dialog covers the request and is dismissed in
 * both callbacks.
 */
package com.ixderia.sgsdkproject.sguser.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.ixderia.sgsdkproject.sgsdk.SGHttpSimpleListener;
import com.ixderia.sgsdkproject.sgsdk.SGSDKManager;
import com.ixderia.sgsdkproject.sgtool.DialogFactory;

/**
 *
 * 修改密码
 */
public class SGLoginModifyPwdFragment extends SGLoginBaseFragment{

    public String TAG = "SGLoginModifyPwdFragment";
    /**
     * Argument keys shared by newInstance and onCreate; they are mutable statics, so both must
     * read the same values.
     */
    public static String USER_NAME = "userName";
    public static String VERIFY_CODE = "verifyCode";
    public static String MOBILE = "mobile";
    private EditText newPwd;
    private String userName;
    private String verifyCode;
    private String mobile;

    /**
     * The parameter order is userName, mobile, verifyCode, which differs from the order of the
     * arguments passed to findBackPassword.
     */
    public static SGLoginModifyPwdFragment newInstance(String userName,String mobile,String verifyCode) {
        SGLoginModifyPwdFragment sgLoginModifyPwdFragment =  new SGLoginModifyPwdFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(USER_NAME, userName);
        bundle.putSerializable(MOBILE, mobile);
        bundle.putSerializable(VERIFY_CODE, verifyCode);
        sgLoginModifyPwdFragment.setArguments(bundle);
        return sgLoginModifyPwdFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fields stay null when the fragment was created without arguments.
        if(getArguments() != null)
        {
            userName = (String) getArguments().getSerializable(USER_NAME);
            verifyCode = (String) getArguments().getSerializable(VERIFY_CODE);
            mobile = (String) getArguments().getSerializable(MOBILE);
        }
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState)
    {
        newPwd = (EditText)view.findViewById(getResources().getIdentifier("sg_new_pwd","id", getActivity().getPackageName()));
        Button modifySure = (Button)view.findViewById(getResources().getIdentifier("sg_modify_login","id", getActivity().getPackageName()));
        modifySure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogFactory.showDialog(getActivity());
                findBackPassword();
            }
        });
    }

    /**
     * 修改密码
     */
    private void findBackPassword(){
        // The argument order here is account, new password, phone, code. The new password is
        // trimmed but not checked locally, so an empty one is sent as it is.
        SGSDKManager.findBackPassword(userName, newPwd.getText().toString().trim(), mobile, verifyCode, new SGHttpSimpleListener() {
            @Override
            public void onRequestSuccess(int status, String result)
            {
                DialogFactory.dismissDialog();
                // Navigation is skipped if the fragment was detached while waiting; the new login
                // fragment pre-fills from the values saved in preferences, not from the changed
                // password.
                if (isAdded()) {
                    addFragment(SGFastLoginFragment.newInstance());
                }
            }

            @Override
            public void onRequestFail(int code, String errorMsg)
            {
                DialogFactory.dismissDialog();
                if (isAdded()) {
                    Toast.makeText(getActivity(),errorMsg,Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return getResources().getIdentifier("sg_login_modify_pwd_layout", "layout", getActivity().getPackageName());
    }
}
