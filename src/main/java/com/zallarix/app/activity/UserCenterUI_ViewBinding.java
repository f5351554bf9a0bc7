/*
 * Wires the UserCenterUI screen to its layout. The constructor looks up each view by id under a
 * root view, stores it in the screen's fields, and attaches click listeners that all forward to
 * the screen's single onClick(View). Views that get a listener are also kept in this object's own
 * fields, so that unbind() can detach them later. unbind() clears the screen's view fields and
 * those listeners, and it may run only once. Binding must happen after the layout exists, because
 * every lookup is required and fails on a missing id.
 */
package com.zallarix.app.activity;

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
import com.zallarix.app.view.CustomActionBar;
import com.zallarix.app.view.LineBreak;
import com.makeramen.roundedimageview.RoundedImageView;
import com.youth.banner.Banner;

public class UserCenterUI_ViewBinding implements Unbinder {
  /**
   * Screen being bound; it is non-null from construction until unbind(), and unbind() uses a null
   * here to detect a second call.
   */
  private UserCenterUI target;

  /**
   * Each of these View fields keeps one clickable view found in the constructor so unbind() can
   * remove its listener. Some of them are the only reference this object has to a view the screen
   * never stores.
   */
  private View view7f0a09f9;

  private View view7f0a023d;

  private View view7f0a0237;

  private View view7f0a0a06;

  private View view7f0a02f9;

  private View view7f0a02fa;

  private View view7f0a0135;

  private View view7f0a011a;

  private View view7f0a0119;

  private View view7f0a0597;

  private View view7f0a0598;

  private View view7f0a09fa;

  private View view7f0a016f;

  private View view7f0a0a15;

  /**
   * Searches the activity window's decor view, so the content layout must already be set on the
   * window; otherwise the required lookups below throw.
   */
  public UserCenterUI_ViewBinding(UserCenterUI target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Fills target's fields in one pass over the layout. Each Utils.findRequired call throws
   * IllegalStateException, quoting its description string, if the id is absent. The AsType
   * variants also fail if the view is not of the given class. A layout change that drops or
   * retypes one of these views therefore stops screen creation rather than leaving a null field.
   */
  public UserCenterUI_ViewBinding(final UserCenterUI target, View source) {
    this.target = target;

    // Reused for every view that needs both a field and a listener, so it only ever holds the most
    // recent lookup.
    View view;
    target.mBannerView = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBannerView'", Banner.class);
    target.mActionBar = Utils.findRequiredViewAsType(source, R.id.custom_bar, "field 'mActionBar'", CustomActionBar.class);
    target.userIconRv = Utils.findRequiredViewAsType(source, R.id.nine_grid, "field 'userIconRv'", RecyclerView.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'userNameTv'", AppCompatTextView.class);
    target.userIdTv = Utils.findRequiredViewAsType(source, R.id.user_id_tv, "field 'userIdTv'", AppCompatTextView.class);
    target.userAgeTv = Utils.findRequiredViewAsType(source, R.id.user_age_tv, "field 'userAgeTv'", AppCompatTextView.class);
    target.userIsrealTv = Utils.findRequiredViewAsType(source, R.id.user_isreal_tv, "field 'userIsrealTv'", AppCompatTextView.class);
    // userIsnameTv is stored as a plain View with no type check, unlike the AppCompatTextView
    // fields around it.
    target.userIsnameTv = Utils.findRequiredView(source, R.id.user_isname_tv, "field 'userIsnameTv'");
    target.userIsphoneTv = Utils.findRequiredViewAsType(source, R.id.user_isphone_tv, "field 'userIsphoneTv'", AppCompatTextView.class);
    target.userCaifuTv = Utils.findRequiredViewAsType(source, R.id.user_caifu_tv, "field 'userCaifuTv'", AppCompatTextView.class);
    target.makefriendsDetailTv = Utils.findRequiredViewAsType(source, R.id.makefriends_detail_tv, "field 'makefriendsDetailTv'", AppCompatTextView.class);
    target.userAgeTv2 = Utils.findRequiredViewAsType(source, R.id.user_age_tv2, "field 'userAgeTv2'", AppCompatTextView.class);
    target.userWeightTv = Utils.findRequiredViewAsType(source, R.id.user_weight_tv, "field 'userWeightTv'", AppCompatTextView.class);
    target.userEducationTv = Utils.findRequiredViewAsType(source, R.id.user_education_tv, "field 'userEducationTv'", AppCompatTextView.class);
    target.userIncomeTv = Utils.findRequiredViewAsType(source, R.id.user_income_tv, "field 'userIncomeTv'", AppCompatTextView.class);
    target.userHeightTv = Utils.findRequiredViewAsType(source, R.id.user_height_tv, "field 'userHeightTv'", AppCompatTextView.class);
    // For views bound to both a field and a click handler, the view is looked up once, cast into
    // the field, remembered here for unbind(), and given a listener. The description names both
    // bindings, so a missing id reports which field and method it breaks.
    view = Utils.findRequiredView(source, R.id.user_city_tv, "field 'userCityTv' and method 'onClick'");
    target.userCityTv = Utils.castView(view, R.id.user_city_tv, "field 'userCityTv'", AppCompatTextView.class);
    view7f0a09f9 = view;
    // DebouncingOnClickListener ignores further clicks on any such listener until the main thread
    // has re-enabled them, so a fast double tap yields one onClick call. Every listener in this
    // constructor calls the same target.onClick, which must tell the views apart by the v it
    // receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The anonymous listener captures target, so while the view holds this listener the screen
        // stays reachable; unbind() removes it for that reason.
        target.onClick(v);
      }
    });
    target.userCareerTv = Utils.findRequiredViewAsType(source, R.id.user_career_tv, "field 'userCareerTv'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.friendly_voice_tv, "field 'friendlyVoiceTv' and method 'onClick'");
    target.friendlyVoiceTv = Utils.castView(view, R.id.friendly_voice_tv, "field 'friendlyVoiceTv'", AppCompatTextView.class);
    view7f0a023d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.impressionLB = Utils.findRequiredViewAsType(source, R.id.impression_lb, "field 'impressionLB'", LineBreak.class);
    target.loveFriendLB = Utils.findRequiredViewAsType(source, R.id.love_friend_lb, "field 'loveFriendLB'", LineBreak.class);
    target.olineView = Utils.findRequiredViewAsType(source, R.id.online_view, "field 'olineView'", LinearLayout.class);
    target.mBottomChatLl = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'mBottomChatLl'", LinearLayout.class);
    target.oCaiFuView = Utils.findRequiredViewAsType(source, R.id.user_caifu_layout, "field 'oCaiFuView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.follow_tv, "field 'followTv' and method 'onClick'");
    target.followTv = Utils.castView(view, R.id.follow_tv, "field 'followTv'", AppCompatTextView.class);
    view7f0a0237 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // mVipTv is bound as an ImageView, so the vip_tv view in the layout must be an ImageView or a
    // subclass of it, or binding fails.
    target.mVipTv = Utils.findRequiredViewAsType(source, R.id.vip_tv, "field 'mVipTv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.user_info_stv, "field 'mEditUserInfoStv' and method 'onClick'");
    target.mEditUserInfoStv = Utils.castView(view, R.id.user_info_stv, "field 'mEditUserInfoStv'", TextView.class);
    view7f0a0a06 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mAgeCardView = Utils.findRequiredViewAsType(source, R.id.age_cardview, "field 'mAgeCardView'", LinearLayout.class);
    target.mWeightCardView = Utils.findRequiredViewAsType(source, R.id.weight_cardview, "field 'mWeightCardView'", LinearLayout.class);
    target.mEducationCardView = Utils.findRequiredViewAsType(source, R.id.education_cardview, "field 'mEducationCardView'", LinearLayout.class);
    target.mIncomeCardView = Utils.findRequiredViewAsType(source, R.id.income_cardview, "field 'mIncomeCardView'", LinearLayout.class);
    target.mHeightCardView = Utils.findRequiredViewAsType(source, R.id.height_cardview, "field 'mHeightCardView'", LinearLayout.class);
    target.mCityCardView = Utils.findRequiredViewAsType(source, R.id.city_cardview, "field 'mCityCardView'", LinearLayout.class);
    target.mCareerCardView = Utils.findRequiredViewAsType(source, R.id.career_cardview, "field 'mCareerCardView'", LinearLayout.class);
    // ll_ismi and ll_ismi_video are stored as plain Views without a cast, so only their presence
    // is checked, not their type.
    view = Utils.findRequiredView(source, R.id.ll_ismi, "field 'll_ismi' and method 'onClick'");
    target.ll_ismi = view;
    view7f0a02f9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ismi_video, "field 'll_ismi_video' and method 'onClick'");
    target.ll_ismi_video = view;
    view7f0a02fa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.iv_ind1 = Utils.findRequiredView(source, R.id.iv_ind1, "field 'iv_ind1'");
    target.iv_ind2 = Utils.findRequiredView(source, R.id.iv_ind2, "field 'iv_ind2'");
    target.user_photo_rv = Utils.findRequiredViewAsType(source, R.id.user_photo_rv, "field 'user_photo_rv'", RecyclerView.class);
    target.user_photo_rv_video = Utils.findRequiredViewAsType(source, R.id.user_photo_rv_video, "field 'user_photo_rv_video'", RecyclerView.class);
    target.clSimi = Utils.findRequiredViewAsType(source, R.id.cl_simi, "field 'clSimi'", ConstraintLayout.class);
    target.cl_pv_tab = Utils.findRequiredViewAsType(source, R.id.cl_pv_tab, "field 'cl_pv_tab'", ConstraintLayout.class);
    target.clSimiVideo = Utils.findRequiredViewAsType(source, R.id.cl_simi_video, "field 'clSimiVideo'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.chat_tv, "field 'chat_tv' and method 'onClick'");
    target.chat_tv = view;
    view7f0a0135 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.call_yuyin, "field 'call_yuyin' and method 'onClick'");
    target.call_yuyin = view;
    view7f0a011a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.call_video, "field 'call_video' and method 'onClick'");
    target.call_video = view;
    view7f0a0119 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The photo and video labels are both typed TextView and both clickable; onClick receives
    // whichever one was tapped as v.
    view = Utils.findRequiredView(source, R.id.textView4_photo, "field 'textView4Photo' and method 'onClick'");
    target.textView4Photo = Utils.castView(view, R.id.textView4_photo, "field 'textView4Photo'", TextView.class);
    view7f0a0597 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView4_video, "field 'textView4Video' and method 'onClick'");
    target.textView4Video = Utils.castView(view, R.id.textView4_video, "field 'textView4Video'", TextView.class);
    view7f0a0598 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.userRiv = Utils.findRequiredViewAsType(source, R.id.user_riv, "field 'userRiv'", RoundedImageView.class);
    // The last three views get a click handler but no field on the screen, so the reference kept
    // here is what lets unbind() detach them. usericon_rv is a different id from nine_grid, which
    // is bound above to userIconRv without a listener.
    view = Utils.findRequiredView(source, R.id.user_dynamics_stv, "method 'onClick'");
    view7f0a09fa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.copy_user_id, "method 'onClick'");
    view7f0a016f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.usericon_rv, "method 'onClick'");
    view7f0a0a15 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads target into a local and nulls the field before clearing anything, so a second call
    // sees null and throws instead of clearing twice.
    UserCenterUI target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every screen field set in the constructor so the screen stops referencing the views.
    // Code in the screen that touches these fields after unbinding will hit a
    // NullPointerException.
    target.mBannerView = null;
    target.mActionBar = null;
    target.userIconRv = null;
    target.userNameTv = null;
    target.userIdTv = null;
    target.userAgeTv = null;
    target.userIsrealTv = null;
    target.userIsnameTv = null;
    target.userIsphoneTv = null;
    target.userCaifuTv = null;
    target.makefriendsDetailTv = null;
    target.userAgeTv2 = null;
    target.userWeightTv = null;
    target.userEducationTv = null;
    target.userIncomeTv = null;
    target.userHeightTv = null;
    target.userCityTv = null;
    target.userCareerTv = null;
    target.friendlyVoiceTv = null;
    target.impressionLB = null;
    target.loveFriendLB = null;
    target.olineView = null;
    target.mBottomChatLl = null;
    target.oCaiFuView = null;
    target.followTv = null;
    target.mVipTv = null;
    target.mEditUserInfoStv = null;
    target.mAgeCardView = null;
    target.mWeightCardView = null;
    target.mEducationCardView = null;
    target.mIncomeCardView = null;
    target.mHeightCardView = null;
    target.mCityCardView = null;
    target.mCareerCardView = null;
    target.ll_ismi = null;
    target.ll_ismi_video = null;
    target.iv_ind1 = null;
    target.iv_ind2 = null;
    target.user_photo_rv = null;
    target.user_photo_rv_video = null;
    target.clSimi = null;
    target.cl_pv_tab = null;
    target.clSimiVideo = null;
    target.chat_tv = null;
    target.call_yuyin = null;
    target.call_video = null;
    target.textView4Photo = null;
    target.textView4Video = null;
    target.userRiv = null;

    // Each clickable view loses its listener before its reference is dropped, which breaks the
    // view-to-listener-to-screen chain. This step needs these fields still set, which holds
    // because the check above lets it run only once.
    view7f0a09f9.setOnClickListener(null);
    view7f0a09f9 = null;
    view7f0a023d.setOnClickListener(null);
    view7f0a023d = null;
    view7f0a0237.setOnClickListener(null);
    view7f0a0237 = null;
    view7f0a0a06.setOnClickListener(null);
    view7f0a0a06 = null;
    view7f0a02f9.setOnClickListener(null);
    view7f0a02f9 = null;
    view7f0a02fa.setOnClickListener(null);
    view7f0a02fa = null;
    view7f0a0135.setOnClickListener(null);
    view7f0a0135 = null;
    view7f0a011a.setOnClickListener(null);
    view7f0a011a = null;
    view7f0a0119.setOnClickListener(null);
    view7f0a0119 = null;
    view7f0a0597.setOnClickListener(null);
    view7f0a0597 = null;
    view7f0a0598.setOnClickListener(null);
    view7f0a0598 = null;
    // The three click-only views are detached here as well; leaving one out would keep a listener
    // that still calls onClick on the unbound screen.
    view7f0a09fa.setOnClickListener(null);
    view7f0a09fa = null;
    view7f0a016f.setOnClickListener(null);
    view7f0a016f = null;
    view7f0a0a15.setOnClickListener(null);
    view7f0a0a15 = null;
  }
}
