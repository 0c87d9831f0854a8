/*
 * Password recovery screen. The account field is pre-filled from the fragment arguments. "Get
 * code" requests an SMS code for the account and phone number and starts a 60-second countdown on
 * the button. "Sure" verifies the entered code, then pushes SGLoginModifyPwdFragment with the
 * account, phone and code. Back removes this fragment, and the customer-service link pushes
 * another one; failure toasts from network callbacks use the activity kept from onAttach.
 */
package com.ixderia.sgsdkproject.sguser.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ixderia.sgsdkproject.sgsdk.SGHttpSimpleListener;
import com.ixderia.sgsdkproject.sgsdk.SGSDKManager;
import com.ixderia.sgsdkproject.sgtool.DialogFactory;

/**
 *
 * 找回密码
 */
public class SGForgetPwdFragment extends SGLoginBaseFragment implements View.OnClickListener{

    /**
     * Argument key for the pre-filled account; the value is stored as a Serializable String.
     */
    public static final String ACCOUNT_INFO = "SGForgetPwdFragment";
    private EditText codeNumEdit;
    private TextView getCode;
    private EditText phoneNumEdit;
    private EditText accountEdit;
    private String account;
    /**
     * Kept from onAttach so that failure toasts have a context.
     */
    private Activity activity;

    public static SGForgetPwdFragment newInstance(String account) {
        SGForgetPwdFragment sgForgetPwdFragment = new SGForgetPwdFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ACCOUNT_INFO,account);
        sgForgetPwdFragment.setArguments(bundle);
        return  sgForgetPwdFragment;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        TextView customerService = (TextView) view.findViewById(getResources().getIdentifier("sg_contact_customer_service_text", "id", getActivity().getPackageName()));
        getCode = (TextView)view.findViewById(getResources().getIdentifier("sg_get_code", "id", getActivity().getPackageName()));
        accountEdit = (EditText)view.findViewById(getResources().getIdentifier("sg_input_account","id", getActivity().getPackageName()));
        // This field holds the phone number despite its resource name; its trimmed text is sent
        // both when requesting and when verifying the code.
        phoneNumEdit = (EditText)view.findViewById(getResources().getIdentifier("sguser_input_password","id", getActivity().getPackageName()));
        Button back = (Button)view.findViewById(getResources().getIdentifier("sg_back", "id", getActivity().getPackageName()));
        Button sure = (Button)view.findViewById(getResources().getIdentifier("sg_sure","id", getActivity().getPackageName()));
        codeNumEdit = (EditText)view.findViewById(getResources().getIdentifier("sg_verification_code","id", getActivity().getPackageName()));

        getCode.setOnClickListener(this);
        customerService.setOnClickListener(this);
        back.setOnClickListener(this);
        sure.setOnClickListener(this);

        // account was read from the arguments in onCreate, which runs before the view is built; it
        // stays null if no arguments were set.
        accountEdit.setText(account);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments() != null)
        {
            account = (String) getArguments().getSerializable(ACCOUNT_INFO);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
                if(id == getResources().getIdentifier("sg_contact_customer_service_text", "id", getActivity().getPackageName())) {
                    addFragment(SGConnectionCustomerServiceFragment.newInstance());
                } else if(id == getResources().getIdentifier("sg_get_code", "id", getActivity().getPackageName())) {
                    getPhoneCodeFind();
                } else if(id == getResources().getIdentifier("sg_back", "id", getActivity().getPackageName())) {
                    removeFragment();
                } else if(id == getResources().getIdentifier("sg_sure", "id", getActivity().getPackageName())) {
                    String codeSms = String.valueOf(codeNumEdit.getText());
                    // Only an empty code is rejected locally; any other checks are left to the
                    // verify request.
                    if (TextUtils.isEmpty(codeSms)) {
                        Toast.makeText(getActivity(),"短信验证码不能为空",Toast.LENGTH_SHORT).show();
                    }
                    else {
                        DialogFactory.showDialog(getActivity());
                        verifyCodeSMS(codeSms);
                    }

                }


    }

    @Override
    protected int getLayoutId() {
        return getResources().getIdentifier("sg_forget_pwd_fragment_layout", "layout", getActivity().getPackageName());
    }

    /**
     * 获取验证码（找回密码）
     */
    private void getPhoneCodeFind() {
        // The button is disabled before the request, so repeated taps cannot send several
        // requests; success keeps it disabled through the countdown, and failure re-enables it.
        getCode.setEnabled(false);
        SGSDKManager.getPhoneCodeFind(accountEdit.getText().toString(),
                phoneNumEdit.getText().toString().trim(),
                new SGHttpSimpleListener() {
                    @Override
                    public void onRequestSuccess(int status, String result) {
                        // 60000 ms in total with a 1000 ms interval gives about one tick per
                        // second for one minute.
                        SGCountTimer sgCountTimer = new SGCountTimer(60000,1000);
                        sgCountTimer.start();
                    }

                    @Override
                    public void onRequestFail(int code, String errorMsg) {
                        getCode.setEnabled(true);
                        Toast.makeText(activity,errorMsg,Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 校验短信验证码
     */
    private void verifyCodeSMS(final String codeSms) {

        // Sends the phone number, the fixed "3" argument and the typed code; the progress dialog
        // shown in onClick is dismissed in both callbacks.
        SGSDKManager.smsCodeVerify(phoneNumEdit.getText().toString().trim(),"3", codeSms, new SGHttpSimpleListener() {
            @Override
            public void onRequestSuccess(int status, String result) {
                DialogFactory.dismissDialog();
                // The request may finish after the user has left this screen; in that case no
                // fragment is added.
                if (isAdded()) {
                    addFragment(SGLoginModifyPwdFragment.newInstance(accountEdit.getText().toString(),phoneNumEdit.getText().toString().trim(),codeSms));
                }
            }

            @Override
            public void onRequestFail(int code, String errorMsg) {
                DialogFactory.dismissDialog();
                Toast.makeText(activity,errorMsg,Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        this.activity = activity;

    }

    /**
     * Countdown that keeps the get-code button disabled and shows the remaining seconds, then
     * re-enables the button when it ends.
     */
    class SGCountTimer extends CountDownTimer {

        /**
         *
         * @param millisInFuture 毫秒数
         * @param countDownInterval 倒计时间隔
         */
        public SGCountTimer(long millisInFuture,long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {
            // getResources needs an attached fragment, so ticks after detachment are ignored.
            if(isAdded())
            {
                getCode.setEnabled(false);
                getCode.setBackgroundResource(getResources().getIdentifier("colorGray","color", getActivity().getPackageName()));
                // Remaining milliseconds go through integer division, so 45500 shows as 45.
                getCode.setText("再次获取("+l/1000+")");
            }
        }

        @Override
        public void onFinish() {
            if(isAdded())
            {
                // Restores the original label and blue background so that another code can be
                // requested.
                getCode.setEnabled(true);
                getCode.setBackgroundResource(getResources().getIdentifier("colorBlue","color", getActivity().getPackageName()));
                getCode.setText("获取验证码");
            }
        }
    }
}
