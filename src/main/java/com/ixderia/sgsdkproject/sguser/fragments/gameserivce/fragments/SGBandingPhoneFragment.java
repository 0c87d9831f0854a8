/*
 * Lets a logged-in user bind a phone number to the account, or unbind the one already bound, using
 * an SMS code. The fragment reads the username at creation and shows it. It checks the phone field
 * before asking the SDK to send a code, and a successful send starts a 60-second countdown that
 * disables and relabels the code button each second. The confirm button chooses bind or unbind
 * from the mobile stored in SGFastLoginBean, and both paths show a progress dialog that each
 * callback dismisses. On success the host activity's father fragment switches back to the account
 * page.
 */
package com.ixderia.sgsdkproject.sguser.fragments.gameserivce.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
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
import com.ixderia.sgsdkproject.sguser.bean.SGFastLoginBean;
import com.ixderia.sgsdkproject.sguser.fragments.gameserivce.activities.SGGameServiceHelpActivity;

import java.lang.reflect.Field;

/**
 * 登录成功后绑定手机页面
 *
 */
public class SGBandingPhoneFragment extends Fragment implements View.OnClickListener {
	/**
	 * Code-request button; the countdown timer also writes to it, so it must be assigned in
	 * onCreateView before any timer starts.
	 */
	TextView getCode;
	private String userName;
	/**
	 * Null until the first successful code request; a new timer is assigned on each later success.
	 */
	private SGCountTimer countTimer;

	private EditText editPhone,editCode;

	private SGGameServiceHelpActivity gameServiceHelpActivity;

	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host must be SGGameServiceHelpActivity, or this cast throws ClassCastException on
		// attach.
		gameServiceHelpActivity = (SGGameServiceHelpActivity) activity;
	}

	public void onDetach() {
		super.onDetach();
		try {
			// 通过反射将mChildFragmentManager置空
			Field mChildFragmentManager = Fragment.class
					.getDeclaredField("mChildFragmentManager");
			// If the support Fragment class has no field of that name, the NoSuchFieldException is
			// rethrown unchecked and detaching fails.
			mChildFragmentManager.setAccessible(true);
			mChildFragmentManager.set(this, null);
		} catch (NoSuchFieldException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Read once here, so a username changed later in SGFastLoginBean is not shown until the
		// fragment is recreated.
		userName = SGFastLoginBean.getUsername();
	}

	public void onDestroy() {
		super.onDestroy();
		// Stops the timer so its callbacks no longer touch the button after destruction; the null
		// check covers the case where no code was ever requested.
		if (countTimer != null) {
			countTimer.cancel();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// Layouts and views are looked up by resource name in the host app's package, so those
		// names must exist there; getIdentifier returns 0 for an unknown name.
		View bandingPhoneView = inflater.inflate(getResources().getIdentifier(
				"sg_banding_phone_fragment_layout", "layout",
				getActivity().getPackageName()), container, false);
		// 账号名
		TextView user_account = (TextView) bandingPhoneView.findViewById(getResources().getIdentifier(
				"user_account", "id", getActivity().getPackageName()));
		
		editPhone = (EditText) bandingPhoneView.findViewById(getResources().getIdentifier(
				 "sg_edit_phone","id", getActivity().getPackageName()));
		editCode = (EditText) bandingPhoneView.findViewById(getResources().getIdentifier(
				 "sg_edit_code","id", getActivity().getPackageName()));
		
		Button bandingPhone = (Button) bandingPhoneView.findViewById(getResources().getIdentifier(
				 "sg_sure_banding_phone","id", getActivity().getPackageName()));
		getCode = (TextView) bandingPhoneView.findViewById(getResources().getIdentifier(
				 "sg_sure_banding_phone_get_code","id", getActivity().getPackageName()));
		bandingPhone.setOnClickListener(this);
		getCode.setOnClickListener(this);
		user_account.setText(userName);
		return bandingPhoneView;
	}

	/**
	 * Returns true only for a trimmed number of exactly 11 characters whose first character is 1,
	 * and shows a toast for each failure. For example, "13800000000" passes, while "23800000000"
	 * and the 10-character "1380000000" are rejected.
	 */
	private boolean checkCompleteForPhone() {
		boolean flag = false;
		String phoneNum=String.valueOf(editPhone.getText()).trim();
		if (TextUtils.isEmpty(phoneNum)) {
			Toast.makeText(getActivity(), "手机号不能为空", Toast.LENGTH_SHORT).show();
		} else if (11 != phoneNum.length() || !phoneNum.startsWith("1")) {
			Toast.makeText(getActivity(), "请输入正确的手机号", Toast.LENGTH_SHORT).show();
		} else {
			flag = true;
		}
		return flag;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == getResources().getIdentifier(
				 "sg_sure_banding_phone","id", getActivity().getPackageName())) {
			// Shown before either request and dismissed in both callbacks of whichever request
			// runs.
			DialogFactory.showDialog(getActivity());
			// 已绑定手机则解绑，否则绑定
			if (SGFastLoginBean.getMobile() == null || SGFastLoginBean.getMobile().equals("")){
				bandingPhone();
			} else {
				unBandingPhone();
			}
		} else if (v.getId() == getResources().getIdentifier(
				 "sg_sure_banding_phone_get_code","id", getActivity().getPackageName())) {
			// The dialog is shown only after validation passes, so an invalid number produces just
			// the toast and no request.
			if (checkCompleteForPhone()) {
				DialogFactory.showDialog(getActivity());
				getSmsCode();
			}
		}
	}

	private void bandingPhone() {
		SGSDKManager.bandingPhone(editPhone.getText().toString(),
				String.valueOf(editCode.getText()),
				new SGHttpSimpleListener(){
					@Override
					public void onRequestSuccess(int code, String msg) {
						DialogFactory.dismissDialog();
						// Returns to the account page through the activity's father fragment,
						// which replaces this fragment in the shared container.
						gameServiceHelpActivity.getFatherFragment().showAccountFragment();
						Toast.makeText(gameServiceHelpActivity, "手机绑定成功", Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onRequestFail(int code, String errMsg) {
						DialogFactory.dismissDialog();
						Toast.makeText(gameServiceHelpActivity, errMsg, Toast.LENGTH_SHORT).show();
					}
				});
	}

	private void unBandingPhone() {
		// Unbinding sends the same two fields as binding and also returns to the account page on
		// success.
		SGSDKManager.unBandingPhone(String.valueOf(editPhone.getText()),
				String.valueOf(editCode.getText()),
				new SGHttpSimpleListener(){
					@Override
					public void onRequestSuccess(int code, String msg) {
						DialogFactory.dismissDialog();
						gameServiceHelpActivity.getFatherFragment().showAccountFragment();
						Toast.makeText(gameServiceHelpActivity, "解绑成功", Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onRequestFail(int code, String errMsg) {
						DialogFactory.dismissDialog();
						Toast.makeText(gameServiceHelpActivity, errMsg, Toast.LENGTH_SHORT).show();
					}
				});
	}

	/**
	 * Sends the trimmed number. On success it starts a new timer, and on failure it shows the
	 * server's message.
	 */
	private void getSmsCode(){
		SGSDKManager.getPhoneCode(editPhone.getText().toString().trim(),
				new SGHttpSimpleListener(){
					@Override
					public void onRequestSuccess(int code, String msg) {
						DialogFactory.dismissDialog();
						// 60 * 1000 = 60000 ms in total, with a tick every 1000 ms.
						countTimer = new SGCountTimer(60 * 1000, 1000);
						countTimer.start();
					}

					@Override
					public void onRequestFail(int code, String errMsg) {
						DialogFactory.dismissDialog();
						Toast.makeText(gameServiceHelpActivity, errMsg, Toast.LENGTH_SHORT).show();
					}
				});
	}

	/**
	 * An inner, non-static class, so its callbacks can reach getCode and isAdded() of the
	 * enclosing fragment.
	 */
	class SGCountTimer extends CountDownTimer {
		public SGCountTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			// Re-enabled before the isAdded check, so the button becomes usable again even when
			// the styling is skipped.
			getCode.setEnabled(true);
			// isAdded() guards getResources() and getActivity(), which need the fragment attached
			// to an activity.
			if(isAdded()){
				getCode.setTextColor(getResources().getColor(
						getResources().getIdentifier(
								"colorBlue", "color",
								getActivity().getPackageName())));
				getCode.setBackgroundResource(getResources().getIdentifier(
						"sg_get_code_shape", "drawable",
						getActivity().getPackageName()));
				getCode.setText("获取验证码");
			}
		}

		@Override
		public void onTick(long millisUntilFinished) {
			getCode.setEnabled(false);
			if(isAdded()){
				getCode.setTextColor(getResources().getColor(
						getResources().getIdentifier(
								"colorWrite", "color", getActivity().getPackageName())));
				getCode.setBackgroundResource(getResources().getIdentifier(
						"sg_get_code_enter_shape",
						"drawable",
						getActivity().getPackageName()));
				// Integer division truncates: 42500 ms remaining shows as 42.
				getCode.setText("再次获取(" + millisUntilFinished / 1000 + ")");
			}
		}
	}
}
