package com.ixderia.sgsdkproject.sguser.fragments.gameserivce.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.ixderia.sgsdkproject.sguser.bean.SGFastLoginBean;

/**
 * 账户中心首页：账号与绑定的手机，进入修改密码、绑定或解绑手机
 *
 */
public class SGUserAccountFragment extends Fragment implements View.OnClickListener {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View accountView = inflater.inflate(getResources().getIdentifier(
				"sg_user_account_fragment_layout", "layout", getActivity().getPackageName()), container, false);
		TextView account = (TextView) accountView.findViewById(getResources().getIdentifier(
				"user_account", "id", getActivity().getPackageName()));
		TextView phone = (TextView) accountView.findViewById(getResources().getIdentifier(
				"user_phone", "id", getActivity().getPackageName()));
		Button modifyPwd = (Button) accountView.findViewById(getResources().getIdentifier(
				"sg_account_modify_pwd", "id", getActivity().getPackageName()));
		Button bandingPhone = (Button) accountView.findViewById(getResources().getIdentifier(
				"sg_account_banding_phone", "id", getActivity().getPackageName()));

		account.setText(SGFastLoginBean.getUsername());
		boolean hasPhone = !TextUtils.isEmpty(SGFastLoginBean.getMobile());
		phone.setText(hasPhone ? SGFastLoginBean.getMobile() : "未绑定");
		bandingPhone.setText(hasPhone ? "解绑手机" : "绑定手机");
		modifyPwd.setOnClickListener(this);
		bandingPhone.setOnClickListener(this);
		return accountView;
	}

	@Override
	public void onClick(View v) {
		SGUserAccountFatherFragment father = (SGUserAccountFatherFragment) getParentFragment();
		if (v.getId() == getResources().getIdentifier("sg_account_modify_pwd", "id", getActivity().getPackageName())) {
			father.setModifyFragment();
		} else if (v.getId() == getResources().getIdentifier("sg_account_banding_phone", "id",
				getActivity().getPackageName())) {
			father.setBandingPhoneFragment();
		}
	}
}
