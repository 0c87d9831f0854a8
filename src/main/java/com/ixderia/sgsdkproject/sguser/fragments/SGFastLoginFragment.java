/*
 * Quick-login screen of the login activity. It pre-fills the account and password from the
 * "user_info" shared preferences. It lets the user pick an earlier account from a drop-down popup,
 * built from a serialized list in a private file. It sends the credentials through
 * SGSDKManager.fastLogin. On success it stores the account in preferences, and the password only
 * when the remember box is checked; it also appends the pair to the file, reports the mid to the
 * activity's login callback and finishes the activity. The register and forgot-password controls
 * push other fragments through addFragment, and onCreate depends on the activity saved earlier in
 * onAttach.
 */
package com.ixderia.sgsdkproject.sguser.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.ixderia.sgsdkproject.sgsdk.SGHttpSimpleListener;
import com.ixderia.sgsdkproject.sgsdk.SGSDKManager;
import com.ixderia.sgsdkproject.sgtool.DialogFactory;
import com.ixderia.sgsdkproject.sgtool.SGLogUtils;
import com.ixderia.sgsdkproject.sguser.activities.SGLoginAppActivity;
import com.ixderia.sgsdkproject.sguser.adapter.SGLoginInfoAdapter;
import com.ixderia.sgsdkproject.sguser.bean.SGFastLoginBean;
import com.ixderia.sgsdkproject.sguser.interfaces.SGLoginCallBack;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *
 * 快速登录页面
 */
public class SGFastLoginFragment extends SGLoginBaseFragment implements View.OnClickListener {

    /**
     * Name of the app-private file that holds the serialized list of account maps; saveData writes
     * it and initData reads it back.
     */
    public static final String FILE_NAME = "loginAccount.txt";
    public static final String TAG = "SGFastLoginFragment";
    private EditText mInputAccount;
    private EditText mInputPassword;
    private CheckBox mRememberPassword;
    private ImageView moreAccount;
    private LinearLayout linearLayout;
    /**
     * Every saved account entry, oldest first, as loaded from FILE_NAME; each map has "userName"
     * and "userPwd" keys, and the password is empty when remember was unchecked at save time.
     */
    private List<Map<String, String>> mList = new ArrayList<>();
    /**
     * Newest-first copy of mList with duplicates removed, which backs the popup list; it is filled
     * only once, when the popup is constructed.
     */
    private List<Map<String, String>> mListAccount = new ArrayList<>();
    /**
     * Set once the popup has been built, so later clicks reuse it instead of appending to
     * mListAccount again.
     */
    private boolean mInitPopup;
    private SGAccountPopupWindow mPopup;
    /**
     * Tracks whether the popup is on screen; it is set when the popup is shown and cleared by the
     * popup's dismiss listener.
     */
    private boolean mShowing;
    private SharedPreferences preferences;
    /**
     * Account and password read from preferences in onCreate and used to pre-fill the inputs in
     * initView; they are empty strings when nothing was stored.
     */
    private String accountMsg;
    private String pwdMsg;
    private SGLoginAppActivity loginActivity;
    private SGLoginCallBack loginCallBack;

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        // The cast requires the host to be SGLoginAppActivity; any other host throws
        // ClassCastException here.
        loginActivity = (SGLoginAppActivity) activity;
    }

    public static SGFastLoginFragment newInstance() {
        return new SGFastLoginFragment();

    }

    @Override
    protected void initView(final View view, Bundle savedInstanceState) {

        // Views are found by resource name through getIdentifier at runtime, so the layout must
        // contain views with exactly these ids; an unknown name yields 0, and findViewById then
        // returns null.
        Button mOneKeyRegister = (Button) view.findViewById(getResources().getIdentifier("sgser_one_key_register","id",getActivity().getPackageName()));
        mInputAccount = (EditText) view.findViewById(getResources().getIdentifier("sg_input_account","id",getActivity().getPackageName()));
        mInputPassword = (EditText) view.findViewById(getResources().getIdentifier("sg_input_password","id", getActivity().getPackageName()));
        TextView mForgetPassword = (TextView) view.findViewById(getResources().getIdentifier("sg_forget_password","id", getActivity().getPackageName()));
        Button mFastLogin = (Button) view.findViewById(getResources().getIdentifier("sg_fast_login","id", getActivity().getPackageName()));
        mRememberPassword = (CheckBox) view.findViewById(getResources().getIdentifier("sg_remember_pass_world","id", getActivity().getPackageName()));
        moreAccount = (ImageView) view.findViewById(getResources().getIdentifier("sg_login_more_account","id", getActivity().getPackageName()));
        linearLayout = (LinearLayout) view.findViewById(getResources().getIdentifier("sg_account_ll_layout","id", getActivity().getPackageName()));

        FrameLayout frameLayout = (FrameLayout) view.findViewById(getResources().getIdentifier("sg_login_more_account_ranger","id",getActivity().getPackageName()));

        //一键注册
        mOneKeyRegister.setOnClickListener(this);
        mForgetPassword.setOnClickListener(this);

        mFastLogin.setOnClickListener(this);
        // The frame around the arrow icon, not the icon itself, receives clicks for the account
        // drop-down.
        frameLayout.setOnClickListener(this);

        // 添加默认值
        mRememberPassword.setChecked(true);
        mInputAccount.setText(accountMsg);
        mInputPassword.setText(pwdMsg);
        String text = mInputAccount.getText().toString();
        // Moves the cursor to the end of the pre-filled account text.
        mInputAccount.setSelection(text.length());
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // onCreate runs before initView, so the saved values are ready when the inputs are filled.
        preferences = getActivity().getSharedPreferences("user_info", Context.MODE_PRIVATE);
        accountMsg = preferences.getString("account_value", "");
        pwdMsg = preferences.getString("pwd_value", "");
        // loginActivity was set in onAttach, which the fragment lifecycle runs before onCreate.
        loginCallBack = loginActivity.getLoginCallBack();
    }

    /**
     *
     * 初始化数据
     */
    private void initData()
    {
        // Replaces mList with the list deserialized from FILE_NAME. Any failure, such as the file
        // not existing yet on first use, is only logged and leaves mList as it was, so callers
        // still see the previous or empty list.
        ObjectInputStream objectInputStream = null;
        FileInputStream fis = null;
        try {
            fis = loginActivity.openFileInput(FILE_NAME);
            objectInputStream = new ObjectInputStream(fis);
            mList = (List<Map<String, String>>) objectInputStream.readObject();
        }
        catch (Exception e) {
            SGLogUtils.d(TAG, "Exception     " + e.toString());
        }
        finally {
            try {
                // Closing the object stream also closes the underlying file stream; fis is closed
                // directly only when the object stream was never created.
                if (objectInputStream != null) {
                    objectInputStream.close();
                } else if (fis != null) {
                    fis.close();
                }
            }
            catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected int getLayoutId()
    {
        return getResources().getIdentifier("sg_fast_login_fragment_layout", "layout", getActivity().getPackageName());
    }

    @Override
    public void onClick(View v) {

        // Ids are compared against getIdentifier lookups rather than compile-time constants, so
        // each branch resolves its name again on every click.
        int id = v.getId();

                if (id == getResources().getIdentifier("sgser_one_key_register", "id", getActivity().getPackageName())) {
                    addFragment(SGRegisterLoginFragment.newInstance());
                } else if (id == getResources().getIdentifier("sg_forget_password", "id", getActivity().getPackageName())) {
                    // The current account text is handed to the forgot-password screen to pre-fill
                    // its account field.
                    addFragment(SGForgetPwdFragment.newInstance(mInputAccount.getText().toString()));

                } else if (id == getResources().getIdentifier("sg_login_more_account_ranger", "id", getActivity().getPackageName())) {
                    // The file is reloaded on each click, but the popup is built from it only the
                    // first time the list is non-empty, so accounts saved later in this fragment's
                    // lifetime do not appear in it.
                    initData();
                    if (mList != null && mList.size() > 0 && !mInitPopup) {
                        SGLogUtils.d(TAG, "onClick     " + mList.size());
                        mInitPopup = true;
                        initPopup();
                    }
                    if (mPopup != null) {
                        // Clicking while the popup is shown dismisses it; the dismiss listener set
                        // in initPopup then restores the icon and clears mShowing.
                        if (!mShowing) {
                            moreAccount.setImageResource(getResources().getIdentifier("sg_login_more_num_show", "drawable", getActivity().getPackageName()));
                            // Anchored to the account row so the list drops down directly under
                            // the input.
                            mPopup.showAsDropDown(linearLayout);
                            mShowing = true;
                        } else {
                            mPopup.dismiss();
                        }
                    }
                } else if (id == getResources().getIdentifier("sg_fast_login", "id", getActivity().getPackageName())) {
                    // The progress dialog is shown before the request and is dismissed in both
                    // listener callbacks.
                    DialogFactory.showDialog(getActivity());
                    fastLogin();
                }


    }

    /**
     * Drop-down that lists remembered accounts; choosing one fills both inputs and closes the
     * popup. It reads mList and appends to mListAccount of the enclosing fragment.
     */
    private class SGAccountPopupWindow extends PopupWindow {
        private ListView mListView;

        public SGAccountPopupWindow(Context context) {
            super(context);
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(getResources().getIdentifier("sg_save_more_account_ppw_layout", "layout", getActivity().getPackageName()), null);
            // 按最近登录的顺序排列
            for (int i=0; i< mList.size(); i++)
            {
                // saveData appends, so mList is oldest first; reading it backwards puts the most
                // recent login at the top.
                mListAccount.add(mList.get(mList.size()-1-i));
            }
            // 去掉重复的账号
            for(int i=0; i<mListAccount.size(); i++)
            {
                // For each entry, later entries with the same userName are removed. The scan runs
                // from the end, so a removal does not shift indexes still to be visited, and the
                // first (most recent) copy is kept. Example: the reversed list [b, c, b, a]
                // becomes [b, c, a].
                for(int k =mListAccount.size()-1; k >i; k--)
                {
                    String str = mListAccount.get(i).get("userName");
                    String str1 = mListAccount.get(k).get("userName");
                    if(str.equals(str1))
                    {
                        mListAccount.remove(k);
                    }
                }
            }
            SGLoginInfoAdapter adapter = new SGLoginInfoAdapter(getActivity(), mListAccount);
            mListView = (ListView) view.findViewById(getResources().getIdentifier("sg_account_show_list", "id", getActivity().getPackageName()));
            mListView.setAdapter(adapter);
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
            {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    mInputAccount.setText(mListAccount.get(position).get("userName"));
                    // The stored password may be empty if remember was unchecked when that entry
                    // was saved.
                    mInputPassword.setText(mListAccount.get(position).get("userPwd"));
                    dismiss();
                }
            });
            setContentView(view);
            // Being focusable with a non-null background lets a touch outside the popup or the
            // back key dismiss it.
            setFocusable(true);
            setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     *
     * 初始化popupwindow
     */
    private void initPopup()
    {
        mPopup = new SGAccountPopupWindow(getActivity());
        // The width copies the account row as measured at click time, so the popup lines up with
        // it.
        mPopup.setWidth(linearLayout.getWidth());
        if (mListAccount.size() <= 3)
        {
            mPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        else if (mListAccount.size() > 3)
        {
            // More than three accounts caps the height at three input-field heights, and the list
            // scrolls; for example, five entries with a 120 px field give a 360 px popup.
            mPopup.setHeight(mInputAccount.getHeight() * 3);
        }
        mPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                moreAccount.setImageResource(getResources().getIdentifier("sg_login_more_num", "drawable", getActivity().getPackageName()));
                mShowing = false;
            }
        });
    }

    /**
     *
     * 快速登录
     */
    private void fastLogin()
    {
        // The password is trimmed, but the account is sent exactly as typed.
        SGSDKManager.fastLogin(mInputAccount.getText().toString(), mInputPassword.getText().toString().trim(), new SGHttpSimpleListener() {
            @Override
            public void onRequestSuccess(int status, String result) {
                DialogFactory.dismissDialog();
                // Success is reported to the host before anything is stored locally.
                loginCallBack.loginSuccess(SGFastLoginBean.getMid());
                preferences = loginActivity.getSharedPreferences("user_info", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("account_value", mInputAccount.getText().toString());
                // saveData appends this account to FILE_NAME whatever the remember box says; only
                // the stored password depends on it.
                saveData();
                // The activity is finished before the editor is committed; the edits below are
                // still written by commit afterwards.
                loginActivity.finish();
                if (mRememberPassword.isChecked()) {
                    editor.putString("pwd_value", mInputPassword.getText().toString().trim());
                } else {
                    editor.putString("pwd_value", "");

                }
                // commit writes synchronously, storing the account and either the trimmed password
                // or an empty string.
                editor.commit();
            }

            @Override
            public void onRequestFail(int code, String errorMsg) {
                DialogFactory.dismissDialog();
                // Failure passes an empty first argument and the server message to the callback
                // and also shows the message as a toast; the screen stays open for another
                // attempt.
                loginCallBack.loginFail("" ,errorMsg);
                Toast.makeText(loginActivity,errorMsg,Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     *
     * 保存数据到本地
     */
    private void saveData()
    {
        // Builds one map with the typed account and, only when remember is checked, the trimmed
        // password; otherwise the password is an empty string.
        String name = mInputAccount.getText().toString();
        String pwd =  mRememberPassword.isChecked() ? mInputPassword.getText().toString().trim() : "";
        Map<String,String> map = new HashMap<>();
        map.put("userName",name);
        map.put("userPwd",pwd);
        // Reloads the file first, so the new entry is appended to what is on disk rather than
        // replacing it; duplicates build up and are removed only when the popup is built.
        initData();
        mList.add(map);
        SGLogUtils.d(TAG, "saveData     " + mList.size());
        ObjectOutputStream objectOutputStream = null;
        try
        {
            // MODE_PRIVATE replaces the file, which then holds the whole list each time.
            FileOutputStream fos = loginActivity.openFileOutput(FILE_NAME, Context.MODE_PRIVATE);
            objectOutputStream = new ObjectOutputStream(fos);
            objectOutputStream.writeObject(mList);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally {
            try {
                if (objectOutputStream != null) {
                    // Closing the object stream flushes it and also closes fos.
                    objectOutputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }
}
