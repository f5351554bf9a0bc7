/*
 * Shows report option strings as a multi-select list. setSelectValue toggles a value in mSelects
 * and rebinds the list. Each row's select_statu view is marked selected when the row's text is in
 * that list. getSelects joins the chosen values into one string.
 */
package com.zallarix.app.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import cn.xjc_soft.lib_utils.LibCollections;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.zallarix.app.R;

import java.util.ArrayList;
import java.util.List;

public class ReportItemAdapter extends BaseQuickAdapter<String, QuickViewHolder> {

    /**
     * Holds the chosen values in the order they were first tapped. Matching is by string equality,
     * so two rows with the same text select and deselect together.
     */
    private List<String> mSelects = new ArrayList<>();

    @Override
    protected void onBindViewHolder(QuickViewHolder quickViewHolder, int i, String value) {
        AppCompatTextView selectView = quickViewHolder.getView(R.id.select_statu);
        selectView.setSelected(mSelects.contains(value));
        quickViewHolder.setText(R.id.opt_tv, value);
    }

    @Override
    protected QuickViewHolder onCreateViewHolder(Context context, ViewGroup viewGroup, int i) {
        return new QuickViewHolder(R.layout.adapter_report_opt_layout, viewGroup);
    }


    public void setSelectValue(String value) {
        if (mSelects.contains(value)) {
            mSelects.remove(value);
        } else {
            mSelects.add(value);
        }
        // Rebinds every row so the selected marks repaint, since any row whose text matches the
        // toggled value must change.
        notifyDataSetChanged();
    }

    public String getSelects() {
        String reulst = "";
        if (LibCollections.isEmpty(mSelects)) {
            return reulst;
        }
        for (String str : mSelects) {
            // Every value is followed by a comma, the last one included: selecting "A" then "B"
            // gives "A,B,", and no selection gives "".
            reulst = reulst + str + ",";
        }
        return reulst;
    }

}
