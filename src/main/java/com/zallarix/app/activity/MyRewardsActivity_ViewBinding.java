/*
 * Binds MyRewardsActivity to its layout. The constructor finds each view under a root view, stores
 * it in the activity's fields, and attaches debouncing click listeners that all forward to
 * target.onClick. unbind reverses this once: it clears the fields and listeners and drops the
 * target. The activity's content must be set before construction, and unbind must not be called
 * twice.
 */
package com.zallarix.app.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallarix.app.R;
import com.zallarix.app.view.CustomActionBar;

public class MyRewardsActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind uses this to detect a second call.
   */
  private MyRewardsActivity target;

  /**
   * The clickable views are kept here so unbind can detach their listeners even though some, such
   * as the confirm button, have no field in the activity.
   */
  private View aliLayoutView;
  private View weichatLayoutView;
  private View bankCardLayoutView;
  private View btnConfirmView;
  private View bandAliTvView;
  private View bandWeichatView;
  private View bandBankCardView;

  public MyRewardsActivity_ViewBinding(MyRewardsActivity target) {
    // Uses the window's decor view as the root, so the content view must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  public MyRewardsActivity_ViewBinding(final MyRewardsActivity target, View source) {
    this.target = target;

    View view;
    // Each view is required: Butter Knife throws if the id is missing or the view has the wrong
    // type, and it puts the quoted description in the error message.
    target.customBar = Utils.findRequiredViewAsType(source, R.id.custom_bar, "field 'customBar'", CustomActionBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.balanceTv = Utils.findRequiredViewAsType(source, R.id.balance_tv, "field 'balanceTv'", AppCompatTextView.class);
    target.todayRewardsTv = Utils.findRequiredViewAsType(source, R.id.todayRewards_tv, "field 'todayRewardsTv'", AppCompatTextView.class);
    target.aliAcountTv = Utils.findRequiredViewAsType(source, R.id.ali_acount_tv, "field 'aliAcountTv'", AppCompatTextView.class);
    target.weiChatAcountTv = Utils.findRequiredViewAsType(source, R.id.weichat_acount_tv, "field 'weiChatAcountTv'", AppCompatTextView.class);
    target.bankCardAcountTv = Utils.findRequiredViewAsType(source, R.id.bankcard_acount_tv, "field 'bankCardAcountTv'", AppCompatTextView.class);
    // The three payout rows are both stored as fields and wired to onClick, which is why their
    // description names both.
    view = Utils.findRequiredView(source, R.id.ali_layout, "field 'aliLayout' and method 'onClick'");
    target.aliLayout = Utils.castView(view, R.id.ali_layout, "field 'aliLayout'", ConstraintLayout.class);
    aliLayoutView = view;
    // The debouncing listener collapses rapid repeated taps, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.weichat_layout, "field 'weichatLayout' and method 'onClick'");
    target.weichatLayout = Utils.castView(view, R.id.weichat_layout, "field 'weichatLayout'", ConstraintLayout.class);
    weichatLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bankcard_layout, "field 'bankCardLayout' and method 'onClick'");
    target.bankCardLayout = Utils.castView(view, R.id.bankcard_layout, "field 'bankCardLayout'", ConstraintLayout.class);
    bankCardLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rewardsDescTv = Utils.findRequiredViewAsType(source, R.id.rewards_desc_tv, "field 'rewardsDescTv'", AppCompatTextView.class);
    // The confirm and bind buttons only get listeners; the activity keeps no field for them.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.band_ali_tv, "method 'onClick'");
    bandAliTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.band_weichat, "method 'onClick'");
    bandWeichatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.band_bank_card, "method 'onClick'");
    bandBankCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyRewardsActivity target = this.target;
    // A second unbind fails fast instead of clearing fields on an activity that is already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the view tree.
    target.customBar = null;
    target.recyclerView = null;
    target.balanceTv = null;
    target.todayRewardsTv = null;
    target.aliAcountTv = null;
    target.weiChatAcountTv = null;
    target.bankCardAcountTv = null;
    target.aliLayout = null;
    target.weichatLayout = null;
    target.bankCardLayout = null;
    target.rewardsDescTv = null;

    // Removing each listener stops the views from holding the activity through the anonymous
    // listener classes.
    aliLayoutView.setOnClickListener(null);
    aliLayoutView = null;
    weichatLayoutView.setOnClickListener(null);
    weichatLayoutView = null;
    bankCardLayoutView.setOnClickListener(null);
    bankCardLayoutView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    bandAliTvView.setOnClickListener(null);
    bandAliTvView = null;
    bandWeichatView.setOnClickListener(null);
    bandWeichatView = null;
    bandBankCardView.setOnClickListener(null);
    bandBankCardView = null;
  }
}
