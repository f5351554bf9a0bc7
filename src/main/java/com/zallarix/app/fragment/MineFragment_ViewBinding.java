/*
 * Connects a MineFragment to the views of its inflated layout and sends taps on fifteen of those
 * views to the fragment's single onClick handler. The constructor looks up each view by id in the
 * source view. It casts the views the fragment keeps into the fragment's fields, and gives each
 * clickable view a debouncing listener, storing that view in a private field here. unbind reverses
 * both steps: it nulls the fragment's fields and detaches every stored listener. Build this once
 * after the layout exists, and call unbind at most once afterwards.
 */
package com.zallarix.app.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallarix.app.R;
import com.gongwen.marqueen.SimpleMarqueeView;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Holds the fragment only between construction and unbind; a null target means the bindings are
 * already cleared.
 */
public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * Clickable views are kept here as well as in the fragment, because many of them (the invite
   * image, edit and copy texts, gold coin and credit areas and others) are bound only for clicks
   * and have no fragment field, yet unbind still has to remove their listeners.
   */
  private View userHeadRivView;

  private View visitorMeLayoutView;

  private View vMineCredits1View;

  private View inviteView;

  private View editTvView;

  private View copyTvView;

  private View vMineCreditsView;

  private View myRewardsStvView;

  private View vGoldCoinView;

  private View vGoldCoin2View;

  private View userCenterLayoutView;

  private View vipLayoutView;

  private View myloveLayoutView;

  private View callPhoneView;

  private View linearLayout2View;

  /**
   * Every lookup is required, so a layout without one of these ids fails here with an exception
   * naming the missing field or method, instead of leaving a null field to fail later. The
   * fragment's fields are assigned directly, so they must be visible from this package.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // Reused by every block that needs both a cast and a listener; each block stores the view
    // before the next lookup overwrites it.
    View view;
    view = Utils.findRequiredView(source, R.id.user_head_riv, "field 'mUserHeadRiv' and method 'onClick'");
    // castView checks that the view under this id really is a RoundedImageView. If it is another
    // widget type, binding fails here with a message naming the field.
    target.mUserHeadRiv = Utils.castView(view, R.id.user_head_riv, "field 'mUserHeadRiv'", RoundedImageView.class);
    userHeadRivView = view;
    // DebouncingOnClickListener drops a click that arrives before the re-enable step posted to the
    // main thread by the previous click has run, so a quick double tap calls onClick once. The
    // tapped view is passed on so onClick can tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views bound only as fields get no listener and are not stored here; unbind just nulls them
    // on the fragment.
    target.iv_txk = Utils.findRequiredViewAsType(source, R.id.iv_txk, "field 'iv_txk'", ImageView.class);
    target.mUserNameTv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'mUserNameTv'", AppCompatTextView.class);
    target.mRecommendRv = Utils.findRequiredViewAsType(source, R.id.mine_rv, "field 'mRecommendRv'", RecyclerView.class);
    target.mOptionRv = Utils.findRequiredViewAsType(source, R.id.option_rv, "field 'mOptionRv'", RecyclerView.class);
    target.mUserIdTv = Utils.findRequiredViewAsType(source, R.id.user_id_tv, "field 'mUserIdTv'", AppCompatTextView.class);
    target.mIsRealTv = Utils.findRequiredViewAsType(source, R.id.user_isreal_tv, "field 'mIsRealTv'", AppCompatTextView.class);
    target.mIsNameTv = Utils.findRequiredViewAsType(source, R.id.user_isname_tv, "field 'mIsNameTv'", AppCompatTextView.class);
    target.mIsPhoneTv = Utils.findRequiredViewAsType(source, R.id.user_isphone_tv, "field 'mIsPhoneTv'", AppCompatTextView.class);
    target.mUserGoldNumTv = Utils.findRequiredViewAsType(source, R.id.user_gold_num_tv, "field 'mUserGoldNumTv'", TextView.class);
    target.mSimpleMarqueeView = Utils.findRequiredViewAsType(source, R.id.marquee_view, "field 'mSimpleMarqueeView'", SimpleMarqueeView.class);
    target.mMyLikeNumTv = Utils.findRequiredViewAsType(source, R.id.my_like_num_tv, "field 'mMyLikeNumTv'", TextView.class);
    target.mLookMeNumTv = Utils.findRequiredViewAsType(source, R.id.lookme_num_tv, "field 'mLookMeNumTv'", AppCompatTextView.class);
    // The visitor layout is both a fragment field, typed ConstraintLayout, and a click target, so
    // it goes through the same find, cast, store and listen steps as the head image.
    view = Utils.findRequiredView(source, R.id.visitor_me_layout, "field 'mVisitorMeLl' and method 'onClick'");
    target.mVisitorMeLl = Utils.castView(view, R.id.visitor_me_layout, "field 'mVisitorMeLl'", ConstraintLayout.class);
    visitorMeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mVipTv = Utils.findRequiredViewAsType(source, R.id.vip_tv, "field 'mVipTv'", ImageView.class);
    target.mVipIconTv = Utils.findRequiredViewAsType(source, R.id.vip_icon, "field 'mVipIconTv'", AppCompatTextView.class);
    target.mVipOpenTv = Utils.findRequiredViewAsType(source, R.id.open_vip, "field 'mVipOpenTv'", AppCompatTextView.class);
    target.v_mine_zuanshi = Utils.findRequiredViewAsType(source, R.id.v_mine_zuanshi, "field 'v_mine_zuanshi'", LinearLayout.class);
    // Distinct from v_mine_credits further down, which is bound for clicks only and never reaches
    // a fragment field.
    view = Utils.findRequiredView(source, R.id.v_mine_credits1, "field 'v_mine_credits1' and method 'onClick'");
    target.v_mine_credits1 = Utils.castView(view, R.id.v_mine_credits1, "field 'v_mine_credits1'", ConstraintLayout.class);
    vMineCredits1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCredits1 = Utils.findRequiredViewAsType(source, R.id.tv_credits1, "field 'tvCredits1'", TextView.class);
    target.tvCredits = Utils.findRequiredViewAsType(source, R.id.tv_credits, "field 'tvCredits'", TextView.class);
    target.balanceTv = Utils.findRequiredViewAsType(source, R.id.balance_tv, "field 'balanceTv'", AppCompatTextView.class);
    target.userAgeTv = Utils.findRequiredViewAsType(source, R.id.user_age_tv, "field 'userAgeTv'", AppCompatTextView.class);
    // From here on each view is bound for clicks only. It is found, kept in its private field for
    // unbind, and given a listener, with no cast because the fragment holds no field for it.
    view = Utils.findRequiredView(source, R.id.iv_invite, "method 'onClick'");
    inviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_tv, "method 'onClick'");
    editTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.copy_tv, "method 'onClick'");
    copyTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_mine_credits, "method 'onClick'");
    vMineCreditsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_rewards_stv, "method 'onClick'");
    myRewardsStvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_gold_coin, "method 'onClick'");
    vGoldCoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_gold_coin2, "method 'onClick'");
    vGoldCoin2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_center_layout, "method 'onClick'");
    userCenterLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vip_layout, "method 'onClick'");
    vipLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mylove_layout, "method 'onClick'");
    myloveLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.call_phone, "method 'onClick'");
    callPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // All fifteen listeners call the same target.onClick. Adding a clickable id takes a block like
    // this one, a private field, and a matching detach line in unbind.
    view = Utils.findRequiredView(source, R.id.linearLayout2, "method 'onClick'");
    linearLayout2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * After this runs, neither the fragment nor this object holds any bound view; a second call
   * throws because target is already null.
   */
  @Override
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first; this is what makes any repeat call fail the check above.
    this.target = null;

    // Nulling these lets the old views be released once the layout is gone. From here on, fragment
    // code must null-check these fields before using them.
    target.mUserHeadRiv = null;
    target.iv_txk = null;
    target.mUserNameTv = null;
    target.mRecommendRv = null;
    target.mOptionRv = null;
    target.mUserIdTv = null;
    target.mIsRealTv = null;
    target.mIsNameTv = null;
    target.mIsPhoneTv = null;
    target.mUserGoldNumTv = null;
    target.mSimpleMarqueeView = null;
    target.mMyLikeNumTv = null;
    target.mLookMeNumTv = null;
    target.mVisitorMeLl = null;
    target.mVipTv = null;
    target.mVipIconTv = null;
    target.mVipOpenTv = null;
    target.v_mine_zuanshi = null;
    target.v_mine_credits1 = null;
    target.tvCredits1 = null;
    target.tvCredits = null;
    target.balanceTv = null;
    target.userAgeTv = null;

    // Removing each listener drops that listener's hold on the fragment through target; the stored
    // view reference is dropped right after.
    userHeadRivView.setOnClickListener(null);
    userHeadRivView = null;
    visitorMeLayoutView.setOnClickListener(null);
    visitorMeLayoutView = null;
    vMineCredits1View.setOnClickListener(null);
    vMineCredits1View = null;
    inviteView.setOnClickListener(null);
    inviteView = null;
    editTvView.setOnClickListener(null);
    editTvView = null;
    copyTvView.setOnClickListener(null);
    copyTvView = null;
    vMineCreditsView.setOnClickListener(null);
    vMineCreditsView = null;
    myRewardsStvView.setOnClickListener(null);
    myRewardsStvView = null;
    vGoldCoinView.setOnClickListener(null);
    vGoldCoinView = null;
    vGoldCoin2View.setOnClickListener(null);
    vGoldCoin2View = null;
    userCenterLayoutView.setOnClickListener(null);
    userCenterLayoutView = null;
    vipLayoutView.setOnClickListener(null);
    vipLayoutView = null;
    myloveLayoutView.setOnClickListener(null);
    myloveLayoutView = null;
    callPhoneView.setOnClickListener(null);
    callPhoneView = null;
    linearLayout2View.setOnClickListener(null);
    linearLayout2View = null;
  }
}
