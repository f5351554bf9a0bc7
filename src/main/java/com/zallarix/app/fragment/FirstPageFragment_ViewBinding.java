/*
 * Binds FirstPageFragment to its layout: stores the bound views in the fragment's fields and
 * routes debounced taps on the search text and the fate-pairing button to onClick. unbind clears
 * those fields, detaches the listeners and throws if called a second time.
 */
package com.zallarix.app.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallarix.app.R;
import com.zallarix.app.view.AttachReButton;
import com.google.android.material.tabs.TabLayout;

/**
 * Tied to the fragment's view lifecycle: the constructor needs the inflated layout, since every
 * lookup throws when a required id is missing, and unbind runs once when those views are dropped.
 * It keeps its own references to the two clickable views so it can detach their listeners later.
 * Because it writes the fragment's fields directly from another class, those fields cannot be
 * private.
 */
public class FirstPageFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target is what makes a second unbind throw.
   */
  private FirstPageFragment target;

  private View fatePeiduiRlView;

  private View searchTvView;

  public FirstPageFragment_ViewBinding(final FirstPageFragment target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click, and its description names both in any
    // missing-view error.
    view = Utils.findRequiredView(source, R.id.fate_peidui_rl, "field 'mFatePeiduiRl' and method 'onClick'");
    target.mFatePeiduiRl = Utils.castView(view, R.id.fate_peidui_rl, "field 'mFatePeiduiRl'", AttachReButton.class);
    fatePeiduiRlView = view;
    // Taps arriving before the debounce resets are ignored, so a quick double tap reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTopGuideRv = Utils.findRequiredViewAsType(source, R.id.top_guide_rv, "field 'mTopGuideRv'", RecyclerView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.cl_rwzx = Utils.findRequiredViewAsType(source, R.id.cl_rwzx, "field 'cl_rwzx'", ImageView.class);
    // cl_jfdh is kept as a plain View, while the other four shortcuts are cast to ImageView and
    // throw if the layout gives them another type.
    target.cl_jfdh = Utils.findRequiredView(source, R.id.cl_jfdh, "field 'cl_jfdh'");
    target.cl_hyzx = Utils.findRequiredViewAsType(source, R.id.cl_hyzx, "field 'cl_hyzx'", ImageView.class);
    target.cl_fzpzn = Utils.findRequiredViewAsType(source, R.id.cl_fzpzn, "field 'cl_fzpzn'", ImageView.class);
    target.item_peidui = Utils.findRequiredViewAsType(source, R.id.item_peidui, "field 'item_peidui'", ImageView.class);
    // The search text gets no field; only its click is bound.
    view = Utils.findRequiredView(source, R.id.search_tv, "method 'onClick'");
    searchTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FirstPageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind hits the guard above.
    this.target = null;

    target.mFatePeiduiRl = null;
    target.mTopGuideRv = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.cl_rwzx = null;
    target.cl_jfdh = null;
    target.cl_hyzx = null;
    target.cl_fzpzn = null;
    target.item_peidui = null;

    // Detaching the listeners stops the views from holding the fragment through these callbacks.
    fatePeiduiRlView.setOnClickListener(null);
    fatePeiduiRlView = null;
    searchTvView.setOnClickListener(null);
    searchTvView = null;
  }
}
