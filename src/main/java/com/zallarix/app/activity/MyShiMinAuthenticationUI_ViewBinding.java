/*
 * Binds MyShiMinAuthenticationUI to its layout. It stores the action bar and the two input fields
 * in the activity, and routes debounced taps on the submit button to onClick. unbind clears those
 * fields, detaches the listener and throws if called a second time.
 */
package com.zallarix.app.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallarix.app.R;
import com.zallarix.app.view.ClearEditText;
import com.zallarix.app.view.CustomActionBar;

public class MyShiMinAuthenticationUI_ViewBinding implements Unbinder {
  private MyShiMinAuthenticationUI target;

  private View submitBtnView;

  public MyShiMinAuthenticationUI_ViewBinding(MyShiMinAuthenticationUI target) {
    // Uses the window's decor view as the root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public MyShiMinAuthenticationUI_ViewBinding(final MyShiMinAuthenticationUI target, View source) {
    this.target = target;

    View view;
    target.customBar = Utils.findRequiredViewAsType(source, R.id.custom_bar, "field 'customBar'", CustomActionBar.class);
    target.mIdentifyNumCet = Utils.findRequiredViewAsType(source, R.id.identifynum_cet, "field 'mIdentifyNumCet'", ClearEditText.class);
    target.mUserNameCet = Utils.findRequiredViewAsType(source, R.id.username_cet, "field 'mUserNameCet'", ClearEditText.class);
    // The submit button has no field; its view is kept only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onClick'");
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyShiMinAuthenticationUI target = this.target;
    // A null target means unbind already ran, so the repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customBar = null;
    target.mIdentifyNumCet = null;
    target.mUserNameCet = null;

    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}
