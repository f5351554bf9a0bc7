/*
 * Binds MyGroupFragment's four total text views, its refresh layout and its list to the layout's
 * views by id, and clears those fields again in unbind. No listeners are installed, so unbind only
 * nulls fields, and it throws if called a second time.
 */
package com.zallarix.app.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallarix.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyGroupFragment_ViewBinding implements Unbinder {
  private MyGroupFragment target;

  /**
   * Each lookup is required, so a layout missing one of these ids, or holding a different widget
   * type under one, fails here instead of leaving a null field.
   */
  public MyGroupFragment_ViewBinding(MyGroupFragment target, View source) {
    this.target = target;

    target.tvValue1 = Utils.findRequiredViewAsType(source, R.id.tv_value_1, "field 'tvValue1'", TextView.class);
    target.tvValue2 = Utils.findRequiredViewAsType(source, R.id.tv_value_2, "field 'tvValue2'", TextView.class);
    target.tvValue12 = Utils.findRequiredViewAsType(source, R.id.tv_value_1_2, "field 'tvValue12'", TextView.class);
    target.tvValue22 = Utils.findRequiredViewAsType(source, R.id.tv_value_2_2, "field 'tvValue22'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyGroupFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvValue1 = null;
    target.tvValue2 = null;
    target.tvValue12 = null;
    target.tvValue22 = null;
    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
