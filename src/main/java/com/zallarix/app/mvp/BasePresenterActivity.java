/*
 * Base of the MVP screens: sets the content view, binds the views (ButterKnife finds the
 * X_ViewBinding class), creates the presenter, then lets the screen set up its views and load its
 * data. The presenter is released and the bindings cleared when the screen is destroyed.
 */
package com.zallarix.app.mvp;

import android.os.Bundle;

import com.zallarix.app.base.BaseActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BasePresenterActivity<P extends BasePresenter> extends BaseActivity {
    protected P presenter;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentViewId());
        unbinder = ButterKnife.bind(this);
        presenter = setPresenter();
        if (presenter != null) {
            presenter.onCreate();
        }
        initViews();
        initDatas();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.destroy();
        }
        unbinder.unbind();
    }

    protected abstract int getContentViewId();

    protected abstract void initViews();

    protected abstract void initDatas();

    protected abstract P setPresenter();
}
