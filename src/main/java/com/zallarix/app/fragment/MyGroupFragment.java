/*
 * Shows one group level under the user in data: direct when type is 1, indirect otherwise. The
 * screen has four total counts and a paged member list with pull-to-refresh. newInstance packs
 * type and the MyGroupInfoModel into the arguments, and setPresenter reads them back. initViews
 * then fills the totals, wires the list and dialogs, and asks the presenter for the first page.
 * Results come back through getGroupListSucceed/Failed, which update list, page and the refresh
 * widget, and through setLevelSucceed/Failed after a member's level is changed in the wheel
 * dialog.
 */
package com.zallarix.app.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.zallarix.app.R;
import com.zallarix.app.activity.MyMoreGroupActivity;
import com.zallarix.app.adapter.MyGroupMoreAdapter;
import com.zallarix.app.controllers.MyGroupController;
import com.zallarix.app.dialog.BottomSignWheelViewDialog;
import com.zallarix.app.entity.MyGroupInfoModel;
import com.zallarix.app.entity.MyGroupListInfoModel;
import com.zallarix.app.entity.PickerBean;
import com.zallarix.app.mvp.BasePresenterFragment;
import com.zallarix.app.presenters.MyGroupPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的群组 直推和间接详情
 */
public class MyGroupFragment extends BasePresenterFragment<MyGroupPresenter> implements MyGroupController.IGroupListView, MyGroupController.ISetLevelView {
    /**
     * Argument keys shared by newInstance, which writes them, and setPresenter, which reads them.
     */
    private static final String KEY_TO_COMMUNITY_TYPE = "_KEY_TO_COMMUNITY_TYPE_";
    private static final String KEY_TO_COMMUNITY_DATA = "_KEY_TO_COMMUNITY_DATA_";

    @BindView(R.id.tv_value_1)
    TextView tvValue1;
    @BindView(R.id.tv_value_2)
    TextView tvValue2;

    @BindView(R.id.tv_value_1_2)
    TextView tvValue12;
    @BindView(R.id.tv_value_2_2)
    TextView tvValue22;

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    MyGroupMoreAdapter adapter;

    /**
     * Picks the direct (1) or indirect (any other value) figures and is passed to the adapter, the
     * presenter and every list request; stays 1 when no arguments were set.
     */
    int type = 1;
    MyGroupInfoModel data;
    /**
     * Next page for load more. A successful refresh resets it to 1, and it advances only when a
     * full page arrives.
     */
    int page = 1;
    int pageSize = 15;
    String date = null;

    /**
     * The same list object is handed to the adapter, so the positions given by the child-click
     * callback index into it directly.
     */
    List<MyGroupListInfoModel> list = new ArrayList<>();

    public static MyGroupFragment newInstance(int type, MyGroupInfoModel data) {
        Bundle args = new Bundle();
        MyGroupFragment fragment = new MyGroupFragment();
        args.putInt(KEY_TO_COMMUNITY_TYPE, type);
        args.putParcelable(KEY_TO_COMMUNITY_DATA, data);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Ignores null data. The text views are null-checked because they are null before binding and
     * after unbind. autoRefresh then runs the refresh listener, which reloads page 1 with the new
     * date.
     */
    public void setData(MyGroupInfoModel data, String date) {
        if (data == null) {
            return;
        }
        this.data = data;
        this.date = date;
        if (type == 1) {
            if (tvValue1 != null) {
                tvValue1.setText(data.getTotalSocializeNum() + "");
                tvValue12.setText(data.getAlltotalSocializeNum() + "");
            }
            if (tvValue2 != null) {
                tvValue2.setText(data.getTotalRechargeNum() + "");
                tvValue22.setText(data.getAlltotalRechargeNum() + "");
            }
        } else {
            if (tvValue1 != null) {
                tvValue1.setText(data.getTotalIndirectSocialNum() + "");
                tvValue12.setText(data.getAlltotalIndirectSocialNum() + "");
            }
            if (tvValue2 != null) {
                tvValue2.setText(data.getTotalIndirectRechargeNum() + "");
                tvValue22.setText(data.getAlltotalIndirectRechargeNum() + "");
            }

        }
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_my_group_layout;
    }

    @Override
    public void initViews(View rootView) {
        // Relies on setPresenter having already read data from the arguments; data is used here
        // without a null check.
        adapter = new MyGroupMoreAdapter(type, data.getDbnLevel(), data.getUserId());
        if (type == 1) {
            tvValue1.setText(data.getTotalSocializeNum() + "");
            tvValue2.setText(data.getTotalRechargeNum() + "");

            tvValue12.setText(data.getAlltotalSocializeNum() + "");
            tvValue22.setText(data.getAlltotalRechargeNum() + "");

        } else {
            tvValue1.setText(data.getTotalIndirectSocialNum() + "");
            tvValue2.setText(data.getTotalIndirectRechargeNum() + "");

            tvValue12.setText(data.getAlltotalIndirectSocialNum() + "");
            tvValue22.setText(data.getAlltotalIndirectRechargeNum() + "");
        }

        recyclerView.setAdapter(adapter);
        adapter.setItemAnimation(BaseQuickAdapter.AnimationType.SlideInRight);
        View emptyView = getLayoutInflater().inflate(R.layout.community_empty_layout, null);
        adapter.setStateView(emptyView);//空页面
        adapter.setStateViewEnable(true);


        ClassicsHeader header = new ClassicsHeader(context());
        header.setProgressDrawable(ContextCompat.getDrawable(context(), R.drawable.pull_refresh_view_refresh_custom));
        header.setArrowDrawable(ContextCompat.getDrawable(context(), R.drawable.pull_refresh_view_refresh_custom));
        header.setEnableLastTime(false);
        refreshLayout.setRefreshHeader(header);
        // A pull always asks for page 1 with the refresh flag set; getGroupListSucceed then resets
        // page.
        refreshLayout.setOnRefreshListener(layout -> {
            if (date != null) {
                presenter.getMyGroupList("", type, data.getUserId(), date, 1, pageSize, false, true, false);
            } else {
                presenter.getMyGroupList("", type, data.getUserId(), 1, pageSize, false, true, false);
            }
        });
        // Load more asks for the current page, which getGroupListSucceed has already moved past
        // the last full page.
        refreshLayout.setOnLoadMoreListener(layout -> {
            if (date != null) {
                presenter.getMyGroupList("", type, data.getUserId(), date, page, pageSize, false, false, true);
            } else {
                presenter.getMyGroupList("", type, data.getUserId(), page, pageSize, false, false, true);
            }
        });
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            MyGroupListInfoModel model = adapter1.getItem(position);
            // Tapping the row of the user this screen belongs to does nothing. Tapping any other
            // member opens MyMoreGroupActivity for that member with the same type.
            if (TextUtils.equals(data.getUserId(), model.getUserId())) {
                return;
            }
            MyMoreGroupActivity.startAct(getActivity(), type, model);
        });

        adapter.addOnItemChildClickListener(R.id.tv_set_level, (adapter1, view, position) -> {
            // The dialog does not open when the member is marked logged off or already has a level
            // set ("1" in either field). It also stays closed when the adapter offers no levels
            // for this pair of own level and member level.
            MyGroupListInfoModel model = list.get(position);
            if (TextUtils.equals("1", model.getIsLogOff())) {
                return;
            }
            if (TextUtils.equals("1", model.getIsSettingsLevel())) {
                return;
            }
            BottomSignWheelViewDialog bottomSignWheelViewDialog = new BottomSignWheelViewDialog(getContext());
            int dbnLevelSelf = data.getDbnLevel();
            int dbnLevel = model.getDbnLevel();
            List<PickerBean> beans = adapter.getLevelList(dbnLevelSelf, dbnLevel);
            if (beans.isEmpty()) {
                return;
            }
            // The chosen key is sent with the row position so setLevelSucceed can update that row.
            // The progress dialog stays up until one of the level callbacks dismisses it.
            bottomSignWheelViewDialog.setOnDialogCallbackListener(bean -> {
                showProgressDialog(R.string.app_loadding);
                presenter.setLevelInfo(model.getUserId(), bean.getKey(), position);
            });
            bottomSignWheelViewDialog.show();
            bottomSignWheelViewDialog.setNewDatas(beans);
        });


        // The first load uses the destroy flag, so getGroupListSucceed replaces the list without
        // touching the refresh widget. Both branches ask for page 1, also when the view is
        // created again.
        page = 1;
        if (date != null) {
            presenter.getMyGroupList("", type, data.getUserId(), date, 1, pageSize, true, true, false);
        } else {
            presenter.getMyGroupList("", type, data.getUserId(), page, pageSize, true, true, false);
        }
    }

    @Override
    public void getGroupListSucceed(List<MyGroupListInfoModel> list, boolean isDestroy, boolean isRefresh, boolean isLoadMore) {
        if (isDestroy) {
            this.list = list;
            adapter.setStateViewEnable(true);
        } else if (isRefresh) {
            this.page = 1;
            this.list = list;
            refreshLayout.finishRefresh();
        } else if (isLoadMore) {
            this.list.addAll(list);
            refreshLayout.finishLoadMore();
        }
        if (list.size() >= pageSize) {
            this.page += 1;
            refreshLayout.setEnableLoadMore(true);
        } else {
            refreshLayout.setEnableLoadMore(false);
        }
        this.adapter.setItems(this.list);
        adapter.notifyDataSetChanged();

    }

    @Override
    public void getGroupListFailed(boolean isDestroy, boolean isRefresh, boolean isLoadMore) {
        if (isRefresh) {
            refreshLayout.finishRefresh();
        } else if (isLoadMore) {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    protected MyGroupPresenter setPresenter() {
        Bundle args = getArguments();
        if (args != null) {
            type = args.getInt(KEY_TO_COMMUNITY_TYPE);
            data = args.getParcelable(KEY_TO_COMMUNITY_DATA);
        }
        MyGroupPresenter presenter = new MyGroupPresenter(null, this);
        presenter.setType(type);
        presenter.setSetLevelView(this);
        return presenter;
    }

    @Override
    public FragmentActivity context() {
        return getActivity();
    }

    @Override
    public void setLevelSucceed(int position, int level) {
        // Records the new level and marks the member as already set, so the tv_set_level handler
        // ignores later taps on this row. The progress dialog is dismissed even when the row no
        // longer exists.
        MyGroupListInfoModel model = adapter.getItem(position);
        if (model != null) {
            model.setDbnLevel(level);
            model.setIsSettingsLevel("1");
            adapter.notifyItemChanged(position);
        }
        dismissProgressDialog();
    }

    @Override
    public void setLevelFailed() {
        dismissProgressDialog();
    }
}
