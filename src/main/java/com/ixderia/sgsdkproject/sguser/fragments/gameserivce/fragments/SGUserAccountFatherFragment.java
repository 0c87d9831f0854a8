/*
 * Hosts the account-service pages as child fragments in one container and switches between the
 * account overview, password change and phone binding. onCreateView finds the title views, wires
 * the back button and shows the overview. Each switch method replaces the child in
 * "sg_user_account_container" and toggles the inner title bar: it is shown for the two editing
 * pages, and hidden for the overview while the activity is asked to show its own title bar. Child
 * pages reach these methods through the activity's getFatherFragment.
 */
package com.ixderia.sgsdkproject.sguser.fragments.gameserivce.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixderia.sgsdkproject.sguser.fragments.gameserivce.activities.SGGameServiceHelpActivity;

/**
 * 这个是用来装接下来显示的是哪个Fragment
 *
 */
public class SGUserAccountFatherFragment extends Fragment implements View.OnClickListener{
	// 顶部显示标题
	private TextView textShow;
	// 返回按钮
	private ImageView back;

	/**
	 * Set in onAttach; the cast requires the host to be SGGameServiceHelpActivity.
	 */
	private SGGameServiceHelpActivity gameServiceHelpActivity;

	private TextView titleName;
	private ImageView close;
	private RelativeLayout titleContainer;
	
	
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		gameServiceHelpActivity = (SGGameServiceHelpActivity) activity;
	}
	
	/**
	 * Exposes the host activity already cast to its concrete type.
	 */
	public SGGameServiceHelpActivity getAccountActivity() {
		return gameServiceHelpActivity;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// 解析fragment布局
		View userAccountFatherView = inflater.inflate(getResources()
				.getIdentifier("sg_user_account_father_fragment_layout",
						"layout", getActivity().getPackageName()), null);

		textShow = (TextView) userAccountFatherView.findViewById(getResources().getIdentifier(
				"sg_text_show", "id", getActivity().getPackageName()));
		// 返回
		back = (ImageView) userAccountFatherView.findViewById(getResources().getIdentifier(
				"sg_game_service_back", "id", getActivity().getPackageName()));

		titleName = (TextView) userAccountFatherView.findViewById(getResources().getIdentifier(
				"sg_title_text", "id", getActivity().getPackageName()));
		close = (ImageView) userAccountFatherView.findViewById(getResources().getIdentifier(
				"sg_game_service_close", "id", getActivity().getPackageName()));
		titleContainer = (RelativeLayout) userAccountFatherView.findViewById(getResources().getIdentifier(
				"sg_title_bar_container", "id", getActivity().getPackageName()));
		
		// The overview shows this layout's text and back icon while its own title and close icon
		// stay hidden.
		textShow.setVisibility(View.VISIBLE);
		// 显示返回
		back.setVisibility(View.VISIBLE);
		
		titleName.setVisibility(View.GONE);
		close.setVisibility(View.GONE);
		
		back.setOnClickListener(this);
		
		// Called last, after titleContainer is assigned, because showAccountFragment dereferences
		// it.
		showAccountFragment();
		return userAccountFatherView;
	}
	
	
	
	/**
	 * 展示用户账号信息
	 * 
	 */
	public void showAccountFragment() {
	    // Each switch method uses titleContainer and getActivity(), so it must run only after
	    // onCreateView and while attached. A new child is created on each call and committed
	    // without a back stack, so the system back key does not step between pages; the back icon
	    // does that.
	    titleContainer.setVisibility(View.GONE);
		gameServiceHelpActivity.showTitleBar();
		FragmentManager fragmentManager = this.getChildFragmentManager();
		FragmentTransaction fTransaction = fragmentManager.beginTransaction();
		SGUserAccountFragment userAccountFragment = new SGUserAccountFragment();
		fTransaction.replace(getResources().getIdentifier(
				"sg_user_account_container", "id", getActivity().getPackageName()),
				userAccountFragment);
		// commit() is asynchronous: the new child appears once the transaction runs on the main
		// thread.
		fTransaction.commit();
	}

	
	/**
	 * 设置修改密码页面的出现
	 */
	public void setModifyFragment() {
		// Shows the inner title bar, then replaces the current child with a fresh password page.
		titleContainer.setVisibility(View.VISIBLE);
		FragmentManager fragmentManager = this.getChildFragmentManager();
		FragmentTransaction fTransaction = fragmentManager.beginTransaction();
		SGModifyPwdFragment modifyPwdFragment = new SGModifyPwdFragment();
		fTransaction.replace(getResources().getIdentifier(
				"sg_user_account_container", "id", getActivity().getPackageName()),
				modifyPwdFragment).commit();
	}

	/**
	 * 设置绑定手机
	 */
	public void setBandingPhoneFragment() {
		// Same pattern as setModifyFragment, but with a fresh phone-binding page.
		titleContainer.setVisibility(View.VISIBLE);
		FragmentManager fragmentManager = this.getChildFragmentManager();
		FragmentTransaction fTransaction = fragmentManager.beginTransaction();
		SGBandingPhoneFragment phoneFragment = new SGBandingPhoneFragment();
		fTransaction
				.replace(
						getResources().getIdentifier(
								"sg_user_account_container", "id",
								getActivity().getPackageName()), phoneFragment)
				.commit();
	}
	
	@Override
	public void onClick(View v) {
		// Back from either editing page returns to the overview; if the overview is already shown,
		// it is replaced with a new instance.
		if (v.getId() == getResources().getIdentifier("sg_game_service_back",
				"id", getActivity().getPackageName())) {
			showAccountFragment();
		}
	}
}
