/*
 * The launcher screen: four tabs, 首页 / 动态 / 消息 / 我的, under one content area. Each tab's
 * fragment is made the first time the tab is chosen and then shown or hidden. A MainTabChange on
 * the EventBus switches the tab. On creation it loads the VIP types.
 */
package com.zallarix.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zallarix.app.controllers.GeneralSettingController;
import com.zallarix.app.entity.BaseBean;
import com.zallarix.app.entity.GeneralSettingInfo;
import com.zallarix.app.entity.SimiInfo;
import com.zallarix.app.entity.WebBeanInfo;
import com.zallarix.app.entity.event.MainTabChange;
import com.zallarix.app.fragment.CommunityFragment;
import com.zallarix.app.fragment.FirstPageFragment;
import com.zallarix.app.fragment.MessageFragment;
import com.zallarix.app.fragment.MineFragment;
import com.zallarix.app.presenters.GeneralSettingPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Hosts the four tab fragments in R.id.main_content. Each fragment is tagged "tab" plus its index,
 * so switchTab can find it again, including fragments the fragment manager restores when the
 * activity is recreated.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Tab button ids in tab order. A position in this array is the index that switchTab, newTab
     * and MainTabChange all use, so newTab's cases must follow the same order.
     */
    private static final int[] TABS = {R.id.tab_home, R.id.tab_community, R.id.tab_message, R.id.tab_mine};

    public static void start(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // With CLEAR_TOP and SINGLE_TOP together, an existing MainActivity is brought to the front
        // and the activities above it are closed, instead of a second instance being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        for (int i = 0; i < TABS.length; i++) {
            // Copies i into an effectively final local, so each click listener captures its own
            // index.
            int index = i;
            findViewById(TABS[i]).setOnClickListener(v -> switchTab(index));
        }
        switchTab(0);
        // Registered here and unregistered in onDestroy. A MainTabChange posted while registered
        // switches the tab through onMainTabChange.
        EventBus.getDefault().register(this);
        // The VIP types (XYApplication.vipTypeModelList) that the lists and the 我的 tab style by.
        new GeneralSettingPresenter(new GeneralSettingController.View() {
            @Override
            public void showGeneralSetting(GeneralSettingInfo info) {
            }

            @Override
            public void getSimiInfo(SimiInfo info) {
            }

            @Override
            public void showDeleteCallback(BaseBean bean) {
            }

            @Override
            public void showWebInfo(WebBeanInfo info) {
            }

            @Override
            public void showLogoutCallback(BaseBean bean) {
            }
        }).getVipInfo();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * MAIN mode delivers the event on the UI thread, which the fragment transaction and the button
     * selection need.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainTabChange(MainTabChange event) {
        switchTab(event.getIndex());
    }

    /**
     * Any index outside 0 to 3 gets a plain empty Fragment.
     */
    private Fragment newTab(int index) {
        switch (index) {
            case 0:
                return new FirstPageFragment();
            case 1:
                return new CommunityFragment();
            case 2:
                return new MessageFragment();
            case 3:
                return new MineFragment();
            default:
                return new Fragment();
        }
    }

    private void switchTab(int index) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // For example, switchTab(2) right after start: tab0 exists and is hidden, tab1 and tab3
        // are null and skipped, and tab2 is null, so a MessageFragment is added as "tab2"; only
        // tab_message ends up selected. An out-of-range index hides every fragment and selects no
        // button.
        for (int i = 0; i < TABS.length; i++) {
            Fragment fragment = manager.findFragmentByTag("tab" + i);
            if (i == index && fragment == null) {
                transaction.add(R.id.main_content, newTab(i), "tab" + i);
            } else if (i == index) {
                transaction.show(fragment);
            } else if (fragment != null) {
                transaction.hide(fragment);
            }
            findViewById(TABS[i]).setSelected(i == index);
        }
        // This commit still runs after the activity's state has been saved, for example when an
        // event arrives in the background, but such a change can be lost if the activity is later
        // restored.
        transaction.commitAllowingStateLoss();
    }
}
