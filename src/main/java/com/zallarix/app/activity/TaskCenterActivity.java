/*
 * Shows a task center screen: a seven-day sign-in strip and a task list that switches between two
 * tabs, both filled from one TaskCenterInfoModel that the presenter delivers. initViews builds the
 * placeholder sign-in days, the adapters and the tabs, then asks the presenter for data.
 * getInfoSucceed writes signed state and reward text into the shared signs list and stores both
 * task lists, and toggleList puts whichever list the current tab index picks into the task
 * adapter. Signing in goes through presenter.sign, and signSucceed reloads the whole info. Once a
 * task button has been tapped, the opened flag makes every later onResume reload the info as well.
 */
package com.zallarix.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.zallarix.app.MainActivity;
import com.zallarix.app.R;
import com.zallarix.app.controllers.TaskCenterController;
import com.zallarix.app.entity.TaskCenterInfoModel;
import com.zallarix.app.entity.TaskSignInfoModel;
import com.zallarix.app.entity.event.MainTabChange;
import com.zallarix.app.fragment.GoldCoinDetailFragment;
import com.zallarix.app.mvp.BasePresenterActivity;
import com.zallarix.app.presenters.TaskCenterPresenter;
import com.zallarix.app.view.CustomActionBar;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The presenter must already be set when initViews runs, because initViews ends by calling
 * getTaskCenterInfo on it.
 */
public class TaskCenterActivity extends BasePresenterActivity<TaskCenterPresenter> implements TaskCenterController.IInfoView {

    @BindView(R.id.custom_bar)
    CustomActionBar customBar;

    /**
     * Starts the screen with no extras; everything it shows is fetched after it opens.
     */
    public static void startAct(Context context) {
        Intent intent = new Intent(context, TaskCenterActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.tv_value)
    TextView tvValue;

    @BindView(R.id.tv_sign)
    TextView tvSign;

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    List<Fragment> fragments = new ArrayList<>();

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.rv_task)
    RecyclerView rvTask;

    /**
     * Shows the seven entries of signs; getInfoSucceed edits those same objects in place, so
     * notifyDataSetChanged is enough to refresh it.
     */
    SignAdapter adapter;
    TaskAdapter taskAdapter;

    /**
     * Tab titles in tab order: toggleList maps position 0 to newUserTasks and position 1 to
     * dayTasks.
     */
    ArrayList<String> titles = new ArrayList<>(Arrays.asList("新手任务", "每日任务"));
    /**
     * Exactly seven entries, Monday first, created once in initViews; getInfoSucceed indexes them
     * by day number minus one, so the size and order must not change.
     */
    List<TaskSignInfoModel> signs = new ArrayList<>();
    /**
     * These start empty so toggleList can run before any data arrives; getInfoSucceed replaces
     * them with the model's own list references.
     */
    List<TaskCenterInfoModel.TaskInfoModel> dayTasks = new ArrayList<>();
    List<TaskCenterInfoModel.TaskInfoModel> newUserTasks = new ArrayList<>();

    @Override
    protected int getContentViewId() {
        return R.layout.activity_task_center_layout;
    }

    @Override
    protected void initViews() {
        customBar.setTitleText("任务中心");
        // 8 is the action bar's back button
        customBar.setOnActionBarClickListerner(function -> {
            if (function == CustomActionBar.FUNCTION_BACK) {
                finish();
                return true;
            }
            return false;
        });
        // Builds the seven sign-in slots before data arrives; they carry only a title until
        // getInfoSucceed sets signed state and reward text.
        String[] week = {"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};
        for (int i = 1; i <= 7; i++) {
            TaskSignInfoModel infoModel = new TaskSignInfoModel();
            infoModel.setTitle(week[i - 1]);
            signs.add(infoModel);
        }
        adapter = new SignAdapter();
        adapter.setItems(signs);
        recyclerView.setAdapter(adapter);

        taskAdapter = new TaskAdapter();
        taskAdapter.addOnItemChildClickListener(R.id.tv_status, (adapter, view, position) -> {
            // Set before the completion check, so tapping even a finished task makes every later
            // onResume refetch.
            opened = true;
            TaskCenterInfoModel.TaskInfoModel item = adapter.getItem(position);
            if (TextUtils.equals("1", item.getIsComplete()))
                return;
            String taskName = item.getTaskName();
            // Routing matches substrings of the task name from the model; the first matching
            // branch wins, and a name matching none of them does nothing.
            if (taskName.contains("完善个人资料") || taskName.contains("语音签名"))
                ImproveInformationUI.start(getThisActivity());
            else if (taskName.contains("真人认证"))
                MyAuthenticationUI.start(getThisActivity());
            else if (taskName.contains("首发动态") || taskName.contains("发布动态"))
                MineDynamicReleaseUI.startAct(getThisActivity());
            else if (taskName.contains("首次搭讪") || taskName.contains("私信聊天") || taskName.contains("语音通话") || taskName.contains("视频通话") || taskName.contains("搭讪二十次")) {
                // Posts tab index 0 on the EventBus before starting MainActivity.
                EventBus.getDefault().post(new MainTabChange(0));
                MainActivity.start(getThisActivity());
            }
        });
        rvTask.setAdapter(taskAdapter);


        // Tab 0 is styled as selected by hand here because addTab selects the first tab added, and
        // the selection listener is only registered after the loop.
        for (int i = 0; i < titles.size(); i++) {
            View view = getLayoutInflater().inflate(R.layout.tab_layout_item_view1, null);
            TextView tvTitle = view.findViewById(R.id.tv_title);
            ImageView ivIndicator = view.findViewById(R.id.iv_indicator);
            if (tvTitle != null) {
                tvTitle.setText(titles.get(i));
                toggleTextStyle(tvTitle, i == 0);
            }

            if (ivIndicator != null) {
                if (i == 0) ivIndicator.setVisibility(View.VISIBLE);
            }

            TabLayout.Tab tab = tabLayout.newTab();
            tab.setCustomView(view);
            tabLayout.addTab(tab);
            fragments.add(GoldCoinDetailFragment.newInstance(i + 1));
        }

        // Since it is added after the tabs, the initial selection of tab 0 never reaches
        // toggleList; the default index of 0 covers that case.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Every tab was given a custom view in the loop above, so getCustomView is not
                // null here.
                toggleTextStyle(tab.getCustomView(), true);
                toggleList(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                toggleTextStyle(tab.getCustomView(), false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // First fetch; the result comes back through getInfoSucceed or getInfoFailed.
        presenter.getTaskCenterInfo();
    }

    @Override
    protected void initDatas() {

    }

    /**
     * Stays false until a task button is tapped and is never cleared afterwards.
     */
    private boolean opened = false;

    @Override
    protected void onResume() {
        super.onResume();
        if (opened)
            presenter.getTaskCenterInfo();
    }

    @OnClick({R.id.tv_sign})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_sign:
                // tv_sign becomes selected once today's slot is reported signed, so later taps do
                // nothing; the dialog shown here is dismissed in signSucceed or signFailed.
                if (view.isSelected())
                    return;
                showProgressDialog(R.string.app_loadding);
                presenter.sign();
                break;
        }
    }

    /**
     * A selected title grows from 15 to 18 and its indicator shows; INVISIBLE rather than GONE
     * keeps the indicator's space so the tab keeps its size.
     */
    private void toggleTextStyle(View view, boolean select) {
        TextView tvTitle = view.findViewById(R.id.tv_title);
        ImageView ivIndicator = view.findViewById(R.id.iv_indicator);
        if (tvTitle != null) {
            tvTitle.setSelected(select);
            tvTitle.setTextSize(select ? 18 : 15);
        }
        if (ivIndicator != null) {
            ivIndicator.setVisibility(select ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Tab position last passed to toggleList, so a refresh in getInfoSucceed keeps showing the tab
     * the user is on.
     */
    int index = 0;
    TaskCenterInfoModel model;

    @Override
    public void getInfoSucceed(TaskCenterInfoModel model) {
        this.model = model;

        // Appending an empty string turns the balance into a String before it is shown.
        tvValue.setText(model.getIntegralBalance() + "");

        // day of week with Monday = 1 ... Sunday = 7
        int day = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
        // With Calendar's Sunday = 1 to Saturday = 7, Sunday gives (1 + 5) % 7 + 1 = 7, Monday (2
        // + 5) % 7 + 1 = 1 and Saturday (7 + 5) % 7 + 1 = 6; the loop reads keys day1 to day7 from
        // the weekly map, and text "1" means signed.
        for (int i = 1; i <= 7; i++) {
            boolean isSign = TextUtils.equals("1", model.getWeeklySignVo().get("day" + i).toString());
            TaskSignInfoModel signInfoModel = signs.get(i - 1);
            signInfoModel.setSigned(isSign);

            // Each slot is reset to the default reward first and only today's signed slot is
            // relabelled, so earlier signed days keep the reward text and differ only in selected
            // state.
            signInfoModel.setReward("积分+10");
            if (day == i && isSign) {
                signInfoModel.setReward("已签到");
                tvSign.setText("已签到");
                tvSign.setSelected(true);
            }
        }
        adapter.notifyDataSetChanged();
        Handler mHandler = new Handler();
        // Scrolls to today's slot after one second; on a Wednesday day is 3, so position 2 is
        // shown.
        mHandler.postDelayed(() -> recyclerView.scrollToPosition(day - 1), 1000);

        dayTasks = model.getEverydayTask();
        newUserTasks = model.getNewcomerRewards();

        // Re-applies the current tab so the adapter switches to the freshly stored list.
        toggleList(index);
    }

    private void toggleList(int position) {
        index = position;
        // Position 0 shows newUserTasks; every other position falls through to dayTasks.
        if (position == 0) {
            taskAdapter.setItems(newUserTasks);
        } else
            taskAdapter.setItems(dayTasks);
        taskAdapter.notifyDataSetChanged();
    }

    @Override
    public void getInfoFailed() {

    }

    @Override
    public void signSucceed() {
        // Reloads instead of patching locally, so tv_sign and today's slot take their signed state
        // from the returned weekly map.
        presenter.getTaskCenterInfo();
        dismissProgressDialog();
    }

    @Override
    public void signFailed() {
        dismissProgressDialog();
    }

    /**
     * Selected state marks the days not yet signed: the row and both texts are selected when
     * isSigned is false.
     */
    static class SignAdapter extends BaseQuickAdapter<TaskSignInfoModel, QuickViewHolder> {

        @Override
        protected void onBindViewHolder(QuickViewHolder quickViewHolder, int position, TaskSignInfoModel taskSignInfoModel) {
            quickViewHolder.setText(R.id.tv_value, taskSignInfoModel.getReward());
            quickViewHolder.setText(R.id.tv_date, taskSignInfoModel.getTitle());
            quickViewHolder.itemView.setSelected(!taskSignInfoModel.isSigned());
            quickViewHolder.getView(R.id.tv_value).setSelected(!taskSignInfoModel.isSigned());
            quickViewHolder.getView(R.id.tv_date).setSelected(!taskSignInfoModel.isSigned());
            quickViewHolder.setImageResource(R.id.iv_icon, R.mipmap.jifen);
        }

        @NonNull
        @Override
        protected QuickViewHolder onCreateViewHolder(Context context, ViewGroup viewGroup, int viewType) {
            return new QuickViewHolder(R.layout.adapter_task_center_sign_layout, viewGroup);
        }
    }

    /**
     * The status button is selected while the task is incomplete, the same "1" check the click
     * handler uses to ignore finished tasks.
     */
    static class TaskAdapter extends BaseQuickAdapter<TaskCenterInfoModel.TaskInfoModel, QuickViewHolder> {

        @Override
        protected void onBindViewHolder(QuickViewHolder quickViewHolder, int position, TaskCenterInfoModel.TaskInfoModel taskInfoModel) {
            quickViewHolder.setText(R.id.tv_title, taskInfoModel.getTaskName());
            quickViewHolder.setText(R.id.tv_reward, "+ " + taskInfoModel.getAddIntegral());
            quickViewHolder.setText(R.id.tv_desc, taskInfoModel.getReachCondition());
            boolean completed = TextUtils.equals("1", taskInfoModel.getIsComplete());
            quickViewHolder.setText(R.id.tv_status, completed ? "已完成" : "去完成");
            quickViewHolder.getView(R.id.tv_status).setSelected(!completed);
        }

        @NonNull
        @Override
        protected QuickViewHolder onCreateViewHolder(Context context, ViewGroup viewGroup, int viewType) {
            return new QuickViewHolder(R.layout.adapter_task_item_layout, viewGroup);
        }
    }

    @Override
    protected TaskCenterPresenter setPresenter() {
        // Passes this activity as the view, which the presenter calls back through the IInfoView
        // methods.
        return new TaskCenterPresenter(this);
    }

    @Override
    public FragmentActivity context() {
        return this;
    }
}
