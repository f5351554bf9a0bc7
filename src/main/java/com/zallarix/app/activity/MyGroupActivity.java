/*
 * One's team: the totals (team/getMyTeamInfo), for all days or a chosen date (the title bar's
 * right text), and the direct (type 1) and indirect (type 2) members on two MyGroupFragment pages.
 */
package com.zallarix.app.activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;

import com.google.android.material.tabs.TabLayout;
import com.zallarix.app.R;
import com.zallarix.app.controllers.MyGroupController;
import com.zallarix.app.entity.MyGroupInfoModel;
import com.zallarix.app.fragment.MyGroupFragment;
import com.zallarix.app.mvp.BasePresenterActivity;
import com.zallarix.app.presenters.MyGroupPresenter;
import com.zallarix.app.view.CustomActionBar;

import java.util.Calendar;
import java.util.Locale;

/**
 * Both pages are created by the first info reply and not before. That reply adds both fragments to
 * fl_content and hides the one that doesn't match the selected tab. Every reply after that, from
 * the start or from the date picker, is pushed into both pages along with its date. The tab
 * listener and the reply handler share pages, and the listener does nothing while pages are still
 * null.
 */
public class MyGroupActivity extends BasePresenterActivity<MyGroupPresenter> implements MyGroupController.IInfoView {
    /**
     * Index 0 is the direct page (type 1) and index 1 the indirect page (type 2); both are null
     * until the first successful reply.
     */
    private final MyGroupFragment[] pages = new MyGroupFragment[2];
    private CustomActionBar customBar;
    private TabLayout tabLayout;

    public static void startAct(Context context) {
        context.startActivity(new Intent(context, MyGroupActivity.class));
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_my_group_layout;
    }

    @Override
    protected void initViews() {
        customBar = findViewById(R.id.custom_bar);
        customBar.setTitleText("我的团队");
        customBar.addFunction(CustomActionBar.FUNCTION_RIGHT_TEXT);
        customBar.setRightText("选择日期");
        customBar.setOnActionBarClickListerner(function -> {
            if (function != CustomActionBar.FUNCTION_RIGHT_TEXT) {
                return false;
            }
            Calendar today = Calendar.getInstance();
            // DatePickerDialog's month starts at 0, hence the + 1: month 2, day 5 gives "-03-05".
            new DatePickerDialog(this, (view, year, month, day) ->
                    presenter.getMyGroupInfo(String.format(Locale.US, "%d-%02d-%02d", year, month + 1, day)),
                    today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)).show();
            // Only the right text is handled here.
            return true;
        });
        tabLayout = findViewById(R.id.tab_layout);
        tabLayout.addTab(tabLayout.newTab().setText("直推"));
        tabLayout.addTab(tabLayout.newTab().setText("间接"));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // Tabs can be tapped before the first reply has created the pages, so switching
                // waits until they exist; 1 - position picks the other page.
                if (pages[0] != null) {
                    getSupportFragmentManager().beginTransaction().show(pages[position]).hide(pages[1 - position]).commit();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    protected void initDatas() {
        // With a null date the request is for the totals over all days.
        presenter.getMyGroupInfo(null);
    }

    @Override
    public void getInfoSucceed(MyGroupInfoModel model, boolean hasDate, String date) {
        // A null model is ignored, and the pages keep what they had.
        if (model == null) {
            return;
        }
        if (hasDate) {
            // The chosen date takes the place of 选择日期 in the title bar.
            customBar.setRightText(date);
        }
        if (pages[0] == null) {
            // The first tab added is selected automatically, so normally page 0 is shown and page
            // 1 hidden.
            int shown = tabLayout.getSelectedTabPosition();
            for (int i = 0; i < 2; i++) {
                // The type is the index plus 1, matching the tab order.
                pages[i] = MyGroupFragment.newInstance(i + 1, model);
            }
            getSupportFragmentManager().beginTransaction().add(R.id.fl_content, pages[0]).add(R.id.fl_content, pages[1])
                    .hide(pages[1 - shown]).commit();
        }
        // before a page's views exist this only keeps the date for its first load
        for (MyGroupFragment page : pages) {
            page.setData(model, date);
        }
    }

    @Override
    public void getInfoFailed(boolean hasDate) {
    }

    @Override
    protected MyGroupPresenter setPresenter() {
        return new MyGroupPresenter(this, null);
    }
}
