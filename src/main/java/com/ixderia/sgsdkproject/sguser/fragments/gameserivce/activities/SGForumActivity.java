/*
 * Hosts two pages, customer service and the game forum, in a ViewPager subclass that is switched
 * by a RadioGroup tab bar. onCreate looks up the views by resource name, builds the fragment list
 * and its adapter, installs the tab listener, then opens the forum page. Tab checks and
 * changeTabContext drive each other: a tab click selects the matching page and title, and
 * changeTabContext checks the matching tab. The close button finishes the activity.
 */
package com.ixderia.sgsdkproject.sguser.fragments.gameserivce.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ixderia.sgsdkproject.sguser.adapter.SGGameServiceHelpAdapter;
import com.ixderia.sgsdkproject.sguser.fragments.gameserivce.fragments.SGCustomerServiceFragment;
import com.ixderia.sgsdkproject.sguser.fragments.gameserivce.fragments.SGGameForum;
import com.ixderia.sgsdkproject.sguser.view.SGNoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * SDK开发
 * 论坛展示界面
 */
public class SGForumActivity extends FragmentActivity implements View.OnClickListener{


    private RadioGroup  menuTab;
    private SGNoScrollViewPager mViewPager;
    private TextView titleName;
    /**
     * The order of this list sets the page index: 0 is customer service and 1 is the forum, which
     * matches the cases in changeTabContext.
     */
    List<Fragment> fragments ;



    public static void actionStart(Context context){
        Intent intent = new Intent(context,SGForumActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(getResources().getIdentifier("activity_sgforum","layout",getPackageName()));

        titleName = (TextView) findViewById(getResources().getIdentifier("sg_title_text","id",getPackageName()));

        findViewById(getResources().getIdentifier("sg_game_service_close","id",getPackageName())).setOnClickListener(this);

        mViewPager = (SGNoScrollViewPager) findViewById(getResources().getIdentifier("sg_game_forum_container","id",getPackageName()));
        menuTab = (RadioGroup) findViewById(getResources().getIdentifier("sg_game_tab","id",getPackageName()));


        // initData must run before changeTabContext(1), so that the pager already has its adapter
        // when the forum page is selected.
        initData();

        setTabMenu();
        changeTabContext(1);
    }

    private void initData() {
        fragments = new ArrayList<Fragment>();


        SGCustomerServiceFragment customerServiceFragment = new SGCustomerServiceFragment();
        SGGameForum gameForum = new SGGameForum();


        fragments.add(customerServiceFragment);
        fragments.add(gameForum);

        SGGameServiceHelpAdapter gameServiceHelpAdapter = new SGGameServiceHelpAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(gameServiceHelpAdapter);
    }


    private void setTabMenu() {
        // This listener and changeTabContext call each other. RadioGroup.check does nothing when
        // the ID is already checked, so the second round stops the loop. Checked IDs that match
        // neither tab are ignored.
        menuTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                        if (checkedId == getResources().getIdentifier("sg_game_tab_service","id",getPackageName())) {
                            changeTabContext(0);
                            titleName.setText("联系客服");
                        }else if(checkedId == getResources().getIdentifier("sg_game_tab_forum","id",getPackageName())){
                            changeTabContext(1);
                            titleName.setText("游戏论坛");
                        }
            }
        });
    }



    /**
     * Index 0 shows customer service and 1 the forum. Any other index still goes to
     * setCurrentItem, but it leaves the title and the tab unchanged.
     */
    private void changeTabContext(int index) {
        mViewPager.setCurrentItem(index);
        switch (index) {
            case 0:
                titleName.setText("联系客服");
                menuTab.check(getResources().getIdentifier("sg_game_tab_service","id",getPackageName()));
                break;
            case 1:
                titleName.setText("游戏论坛");
                menuTab.check(getResources().getIdentifier("sg_game_tab_forum","id",getPackageName()));
                break;

            default:
                break;
        }
    }




    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The click is routed by comparing the view's ID against the close button's ID, which is
        // looked up by name. Other views that use this listener do nothing.
        if(id == getResources().getIdentifier("sg_game_service_close","id",getPackageName())){
            finish();
        }
    }
}
