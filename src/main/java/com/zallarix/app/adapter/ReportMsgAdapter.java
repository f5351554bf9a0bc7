/*
 * Shows report messages, one card per ReportMessageInfo, with the date, reporter id and nickname,
 * reason, extra text and a nested image strip. The comma-joined fileUrl is split into paths for a
 * PicRvAdapter built on each bind. Tapping an image opens DischargedPicBrowserActivity with all of
 * that report's images and the tapped position.
 */
package com.zallarix.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.zallarix.app.R;
import com.zallarix.app.activity.DischargedPicBrowserActivity;
import com.zallarix.app.entity.DiaplayPicInfo;
import com.zallarix.app.entity.ReportMessageInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ReportMsgAdapter extends BaseQuickAdapter<ReportMessageInfo, QuickViewHolder> {

    @Override
    protected void onBindViewHolder(QuickViewHolder quickViewHolder, int position, ReportMessageInfo item) {
        quickViewHolder.setText(R.id.tv_year, item.getYear());
        quickViewHolder.setText(R.id.tv_date, item.getDay());
        quickViewHolder.setText(R.id.report_user_id_tv, "举报人ID:" + item.getUserId()+"");
        quickViewHolder.setText(R.id.report_user_name_tv,"举报人昵称:"+item.getUserName());
        quickViewHolder.setText(R.id.report_resen_tv, "举报原因:" + item.getReportType());
        quickViewHolder.setText(R.id.report_desc_tv, "补充说明:" + item.getReportDetail());
        RecyclerView rvImages = quickViewHolder.getView(R.id.rv_images);
        // Without fileUrl the strip gets an empty list and shows no images; "a.jpg,b.jpg" gives
        // two entries.
        List<String> imagePaths = new ArrayList<>();
        if (!TextUtils.isEmpty(item.getFileUrl())) {
            imagePaths = Arrays.asList(item.getFileUrl().split(","));
        }
        PicRvAdapter picRvAdapter = new PicRvAdapter(imagePaths);
        rvImages.setAdapter(picRvAdapter);
        // A lambda can capture only an effectively final local, and imagePaths may be reassigned
        // above, so the same list is held in this final reference for the click handler.
        List<String> finalImgPaths = imagePaths;
        picRvAdapter.setOnItemClickListener((quickAdapter, view, i) -> {
            ArrayList<DiaplayPicInfo> picInfos = new ArrayList<>();
            for (String str : finalImgPaths) {
                DiaplayPicInfo picInfo = new DiaplayPicInfo(str);
                picInfos.add(picInfo);
            }
            // i is the tapped position in the strip, which equals its index in picInfos because
            // both follow the order of finalImgPaths.
            DischargedPicBrowserActivity.start(getContext(), picInfos, i);
        });
    }

    @Override
    protected QuickViewHolder onCreateViewHolder(Context context, ViewGroup viewGroup, int i) {
        return new QuickViewHolder(R.layout.adapter_report_message_layout, viewGroup);
    }
}
