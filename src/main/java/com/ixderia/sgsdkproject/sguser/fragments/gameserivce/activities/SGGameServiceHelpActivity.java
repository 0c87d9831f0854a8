/*
 * Hosts a help screen with three pages, customer service, game forum and account center, in a
 * ViewPager switched by a RadioGroup, under a title bar with back and close buttons. onCreate
 * keeps a fixed order: window feature, layout, view lookup, fragment list, adapter, tab listener,
 * and then the page chosen by the index extra from actionStart. Page changes go through
 * changeTabContext, which sets the page, the tab and the title. Public methods let other code hide
 * or show the title bar and get the account fragment.
 */
package com.ixderia.sgsdkproject.sguser.fragments.gameserivce.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixderia.sgsdkproject.sguser.adapter.SGGameServiceHelpAdapter;
import com.ixderia.sgsdkproject.sguser.fragments.gameserivce.fragments.SGCustomerServiceFragment;
import com.ixderia.sgsdkproject.sguser.fragments.gameserivce.fragments.SGGameForum;
import com.ixderia.sgsdkproject.sguser.fragments.gameserivce.fragments.SGUserAccountFatherFragment;
import com.ixderia.sgsdkproject.sguser.view.SGNoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 *  SDK开发
 *  帮助界面
 */

public class SGGameServiceHelpActivity extends FragmentActivity implements View.OnClickListener {


    private RadioGroup menuTab;
    private SGNoScrollViewPager mViewPager;
    /**
     * The order of this list sets the page index: 0 is customer service, 1 the forum and 2 the
     * account center, which matches the cases in changeTabContext.
     */
    List<Fragment> fragments;
    private ImageView close,back;
    private  TextView textShow,titleName;
    private  SGUserAccountFatherFragment userAccountFragment;
    private RelativeLayout container;



    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // requestWindowFeature has to come before setContentView, because Android throws if a
        // window feature is requested after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);


        setContentView( getResources().getIdentifier("activity_sggame_servie_help","layout",getPackageName()));

        initView();
        initData();

        setAdapter();

        setTabMenu();


        // When the extra is missing the value is 0, so the customer service page opens by default.
        int index = getIntent().getIntExtra("index",0);
        changeTabContext(index);

    }

    public static void actionStart(Context context,int index){
        Intent intent = new Intent(context,SGGameServiceHelpActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets this activity be started from a Context that is not an
        // Activity, such as the application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("index", index);
        context.startActivity(intent);

    }


    /**
     * @desc 切换页面的时候，设置ViewPager条目
     */
    public void changeTabContext(int index) {
        // Like the tab listener, this calls menuTab.check. The listener fires only when the
        // checked ID changes, so the calls between the two stop after one round. Indices outside 0
        // to 2 skip the switch and leave the title and the tab as they were.
        getViewPager().setCurrentItem(index);
        switch (index) {
            case 0:
                setTitleShow("联系客服");
                menuTab.check(  getResources().getIdentifier("sguser_help_radio_button_service","id",getPackageName()));
                break;
            case 1:
                setTitleShow("游戏论坛");
                menuTab.check(getResources().getIdentifier("sguser_help_radio_button_forum","id",getPackageName()));
                break;
            case 2:
                setTitleShow("账户中心");
                menuTab.check(getResources().getIdentifier("sguser_help_radio_button_account","id",getPackageName()));
                break;
            default:
                break;
        }

    }


    public ViewPager getViewPager() {
        // Looks the pager up again by the same ID when the field has not yet been set by initView
        // or initData.
        if (mViewPager == null) {
            return (ViewPager) findViewById(getResources().getIdentifier("sg_service_help_view_pager","id",getPackageName()));
        } else {
            return mViewPager;
        }
    }

    /**
     * Each title change puts the bar into title mode: the extra text and the back arrow are
     * hidden, and the title and the close button are shown.
     */
    public void setTitleShow(String titleShow) {
        textShow.setVisibility(View.GONE);
        back.setVisibility(View.GONE);
        titleName.setVisibility(View.VISIBLE);
        this.titleName.setText(titleShow);
        this.close.setVisibility(View.VISIBLE);
    }

    /**
     * Works like the String version, but the text comes from a string resource; an unknown ID
     * makes getString throw.
     */
    public void setTitleShow(int titleShowId) {
        textShow.setVisibility(View.GONE);
        back.setVisibility(View.GONE);
        titleName.setVisibility(View.VISIBLE);
        this.titleName.setText(getResources()
                .getString(titleShowId));
        this.close.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the whole title bar container. showTitleBar undoes this and is called on every tab
     * change, so a hidden bar comes back when the user picks a tab.
     */
    public void setBackState(){
        this.container.setVisibility(View.GONE);
    }
    public void showTitleBar(){
        this.container.setVisibility(View.VISIBLE);
    }

    private void initView() {
        back = (ImageView) findViewById(getResources().getIdentifier("sg_game_service_back","id",getPackageName()));
        // The null checks let a layout without these buttons still load. The other views found
        // here are used later without checks.
        if (back != null) {
            back.setOnClickListener(this);
        }
        textShow = (TextView) findViewById(getResources().getIdentifier("sg_text_show","id",getPackageName()));
        titleName = (TextView) findViewById(getResources().getIdentifier("sg_title_text","id",getPackageName()));
        close = (ImageView) findViewById(getResources().getIdentifier("sg_game_service_close","id",getPackageName()));
        if (close != null) {
            close.setOnClickListener(this);
        }
        mViewPager = (SGNoScrollViewPager) findViewById(getResources().getIdentifier("sg_service_help_view_pager","id",getPackageName()));
        menuTab = (RadioGroup) findViewById(getResources().getIdentifier("sguser_help_radio_group","id",getPackageName()));
        container = (RelativeLayout) findViewById(getResources().getIdentifier("sg_title_bar_container","id",getPackageName()));
    }


    private void setTabMenu() {

        menuTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == getResources()
                      .getIdentifier("sguser_help_radio_button_service","id",getPackageName())) {
                    showTitleBar();
                    changeTabContext(0);
                    setTitleShow("联系客服");
                } else if (checkedId == getResources()
                      .getIdentifier("sguser_help_radio_button_forum","id",getPackageName())) {
                    showTitleBar();
                    changeTabContext(1);
                    setTitleShow("游戏论坛");
                }else if (checkedId == getResources()
                      .getIdentifier("sguser_help_radio_button_account","id",getPackageName())) {
                    showTitleBar();

                    changeTabContext(2);
                    setTitleShow("账户中心");
                }

            }
        });
    }

    private void initData() {
        // Repeats the lookup from initView, so mViewPager is also set when initData runs on its
        // own.
        mViewPager = (SGNoScrollViewPager) findViewById(getResources().getIdentifier("sg_service_help_view_pager","id",getPackageName()));
        fragments = new ArrayList<Fragment>();


        SGCustomerServiceFragment customerServiceFragment = new SGCustomerServiceFragment();
        SGGameForum gameForum = new SGGameForum();
        // Kept in a field so that getFatherFragment hands out this same instance; before initData
        // runs it returns null.
        userAccountFragment = new  SGUserAccountFatherFragment();

        fragments.add(customerServiceFragment);
        fragments.add(gameForum);
        fragments.add(userAccountFragment);
    }

    public SGUserAccountFatherFragment getFatherFragment(){
        return userAccountFragment;
    }


    private void setAdapter() {
        SGGameServiceHelpAdapter gameServiceHelpAdapter = new SGGameServiceHelpAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(gameServiceHelpAdapter);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Back and close both finish the activity. The IDs are compared against names resolved at
        // runtime.
        if (id == getResources().getIdentifier("sg_game_service_back","id",getPackageName())) {
            finish();
        } else if (id == getResources().getIdentifier("sg_game_service_close","id",getPackageName())) {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            // With exactly one fragment on the back stack, the back key closes the whole activity
            // instead of popping that fragment. Any other count, or any other key, gets the
            // default handling.
            if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
                finish();
                return true;
            }

        }
        return super.onKeyDown(keyCode, event);
    }
}
