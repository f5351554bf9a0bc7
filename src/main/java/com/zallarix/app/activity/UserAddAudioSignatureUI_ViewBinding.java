/*
 * Looks up diffuseView in UserAddAudioSignatureUI's layout and stores it in mRippleView, failing
 * at once if the layout lacks it; unbind nulls the field and throws if it is called twice.
 */
package com.zallarix.app.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallarix.app.R;
import com.zallarix.app.view.DiffuseView;

public class UserAddAudioSignatureUI_ViewBinding implements Unbinder {
  private UserAddAudioSignatureUI target;

  @UiThread
  public UserAddAudioSignatureUI_ViewBinding(UserAddAudioSignatureUI target) {
    // Searches the window's decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserAddAudioSignatureUI_ViewBinding(UserAddAudioSignatureUI target, View source) {
    this.target = target;

    target.mRippleView = Utils.findRequiredViewAsType(source, R.id.diffuseView, "field 'mRippleView'", DiffuseView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserAddAudioSignatureUI target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRippleView = null;
  }
}
