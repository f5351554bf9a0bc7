/*
 * Fetches a team summary and paged team member lists from the server and submits level changes for
 * members, sending each result to one of three view interfaces. The info and list views are fixed
 * at construction, while the level view is set later through setSetLevelView and must be set
 * before setLevelInfo replies can reach anyone. Every request builds a parameter map, sends it
 * through HttpUtils and handles the reply in a TextCallBack, which moves to the UI thread with
 * ThreadUtils before touching a view. Failures show the server's message as a toast, or fixed
 * fallback text when that message is empty.
 */
package com.zallarix.app.presenters;

import android.text.TextUtils;

import cn.xjc_soft.lib_utils.ThreadUtils;

import com.zallarix.app.controllers.MyGroupController;
import com.zallarix.app.entity.BaseBean;
import com.zallarix.app.entity.MyGroupInfoModel;
import com.zallarix.app.entity.MyGroupListInfoModel;
import com.zallarix.app.utils.FromJsonUtils;
import com.zallarix.app.utils.LogUtil;
import com.zallarix.app.utils.ResultData;
import com.zallarix.app.utils.net.GsonUtils;
import com.zallarix.app.utils.net.HttpUtils;
import com.zallarix.app.utils.net.TextCallBack;
import com.hjq.toast.Toaster;

import java.util.HashMap;
import java.util.List;

public class MyGroupPresenter implements MyGroupController.Presenter {
    private final MyGroupController.IInfoView infoIView;
    private final MyGroupController.IGroupListView listView;
    private MyGroupController.ISetLevelView setLevelView;
    int type = 0;

    public MyGroupPresenter(MyGroupController.IInfoView iView, MyGroupController.IGroupListView listView) {
        this.infoIView = iView;
        this.listView = listView;
    }

    @Override
    public void onCreate() {

    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Optional receiver for setLevelInfo results; while it is null, level replies are still parsed
     * but nobody is told.
     */
    public void setSetLevelView(MyGroupController.ISetLevelView setLevelView) {
        this.setLevelView = setLevelView;
    }


    /**
     * A null date leaves the "date" parameter out and tells the view false, meaning a summary with
     * no date; a non-null date is sent, and the view gets true along with the same string.
     */
    public void getMyGroupInfo(String date) {
        HashMap<String, Object> map = new HashMap<>();
        if (date != null) {
            map.put("date", date);
        }
        HttpUtils.get("https://api.app-server.example/zallarix/appapi/team/getMyTeamInfo", map, new TextCallBack() {

            @Override
            protected void onSuccess(String result) {
                LogUtil.e("响应结果", "==========" + result);
                ResultData data = FromJsonUtils.fromJson(result, MyGroupInfoModel.class);
                // The null check runs on the network callback thread, and the view call itself is
                // posted to the UI thread.
                if (infoIView != null) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            infoIView.getInfoSucceed((MyGroupInfoModel) data.getData(), date != null, date);
                        }
                    });
                }
            }

            @Override
            protected void onFailure(ResponseException error) {
                LogUtil.e("响应结果", "==========" + error.toString());
                ThreadUtils.runOnUiThread(() -> {
                    String msg = "获取商城信息失败～";
                    // The server's error text is preferred; the fixed text is shown only when
                    // getMsg() is null or empty.
                    if (!TextUtils.isEmpty(error.getMsg())) {
                        msg = error.getMsg();
                    }
                    Toaster.show(msg);
                    if (infoIView != null) {
                        infoIView.getInfoFailed(date != null);
                    }
                });
            }
        });
    }


    /**
     * Always asks for the first page of 20 rows and marks it as a first load. canHelpProgress is
     * sent as the "type" query value and id as "userId".
     */
    public void search(String keyWord, int canHelpProgress, String id) {
        getMyGroupList(keyWord, canHelpProgress, id, 1, 20, true, false, false);
    }

    /**
     * The three flags isFirst, isRef and isLoadMore are never sent to the server. They are only
     * handed back to the view so it can decide whether to replace, refresh or append rows. The
     * type parameter hides the field of the same name.
     */
    public void getMyGroupList(String keyword, int type, String userId, int pageNo, int pageSize, boolean isFirst, boolean isRef, boolean isLoadMore) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("keyword", keyword);//查询关键字
        map.put("type", type);//查询类型
        map.put("userId", userId);//用户id
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        HttpUtils.getResult("https://api.app-server.example/zallarix/appapi/team/getTeamList", map, new TextCallBack() {

            @Override
            protected void onSuccess(String result) {
                LogUtil.e("响应结果", "==========" + result);
                ResultData data = FromJsonUtils.fromJson(result, MyGroupListInfoModel.class);
                if (listView != null) {
                    // The parsed data is cast to a raw List, so the element type is whatever
                    // FromJsonUtils built for MyGroupListInfoModel.
                    ThreadUtils.runOnUiThread(() -> listView.getGroupListSucceed((List) data.getData(), isFirst, isRef, isLoadMore));
                }
            }

            @Override
            protected void onFailure(ResponseException error) {
                LogUtil.e("响应结果", "==========" + error.toString());
                ThreadUtils.runOnUiThread(() -> {
                    String msg = "获取团队信息～";
                    if (!TextUtils.isEmpty(error.getMsg())) {
                        msg = error.getMsg();
                    }
                    Toaster.show(msg);
                    if (listView != null) {
                        listView.getGroupListFailed(isFirst, isRef, isLoadMore);
                    }

                });
            }
        });
    }

    /**
     * Same as the overload above, except it also puts "date" into the map, even when date is null.
     */
    public void getMyGroupList(String keyword, int type, String userId, String date, int pageNo, int pageSize, boolean isFirst, boolean isRef, boolean isLoadMore) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("keyword", keyword);//查询关键字
        map.put("type", type);//查询类型
        map.put("userId", userId);//用户id
        map.put("date", date);// 查询日期
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        HttpUtils.getResult("https://api.app-server.example/zallarix/appapi/team/getTeamList", map, new TextCallBack() {

            @Override
            protected void onSuccess(String result) {
                LogUtil.e("响应结果", "==========" + result);
                ResultData data = FromJsonUtils.fromJson(result, MyGroupListInfoModel.class);
                if (listView != null) {
                    ThreadUtils.runOnUiThread(() -> listView.getGroupListSucceed((List) data.getData(), isFirst, isRef, isLoadMore));
                }
            }

            @Override
            protected void onFailure(ResponseException error) {
                LogUtil.e("响应结果", "==========" + error.toString());
                ThreadUtils.runOnUiThread(() -> {
                    String msg = "获取团队信息～";
                    if (!TextUtils.isEmpty(error.getMsg())) {
                        msg = error.getMsg();
                    }
                    Toaster.show(msg);
                    if (listView != null) {
                        listView.getGroupListFailed(isFirst, isRef, isLoadMore);
                    }

                });
            }
        });
    }

    /**
     * level must be a decimal integer string, because after a 200 reply it is read with
     * Integer.parseInt. index is not sent; it is only returned to the view so it can update that
     * row, e.g. setLevelInfo(id, "3", 5) leads to setLevelSucceed(5, 3).
     */
    public void setLevelInfo(String id, String level, int index) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("dbnLevel", level);
        map.put("userId", id);
        HttpUtils.get("https://api.app-server.example/zallarix/appapi/team/settingDbnLevel", map, new TextCallBack() {
            @Override
            protected void onSuccess(String result) {
                LogUtil.e("响应结果", "==========" + result);
                BaseBean data = GsonUtils.JsonToBean(result, BaseBean.class);
                // Any code other than 200 counts as a failure. The toast is raised here, before
                // moving to the UI thread.
                if (200 != data.getCode()) {
                    Toaster.show(data.getMessage());
                    if (setLevelView != null) {
                        ThreadUtils.runOnUiThread(() -> setLevelView.setLevelFailed());
                    }
                } else {
                    if (setLevelView != null) {
                        int levelValue = Integer.parseInt(level);
                        ThreadUtils.runOnUiThread(() -> setLevelView.setLevelSucceed(index, levelValue));
                    }
                }
            }

            @Override
            protected void onFailure(ResponseException error) {
                // Transport failures only log and notify the view. Unlike the other requests, they
                // show no toast.
                LogUtil.e("响应结果", "==========" + error.toString());
                if (setLevelView != null) {
                    ThreadUtils.runOnUiThread(() -> setLevelView.setLevelFailed());
                }
            }
        });
    }

    @Override
    public void destroy() {

    }
}
