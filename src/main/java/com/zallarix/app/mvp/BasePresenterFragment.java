/*
 * Base of the MVP fragments: inflates the content view, binds it (ButterKnife finds the
 * X_ViewBinding class), creates the presenter before the views are set up, registers on the
 * EventBus when the fragment asks for it, and reports showing and hiding as onVisibleChanged.
 */
package com.zallarix.app.mvp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zallarix.app.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Shared base for the MVP fragments. Subclasses give the layout id, set up their views and return
 * their presenter; everything else happens in this order in onCreateView and is undone in
 * onDestroyView.
 */
public abstract class BasePresenterFragment<P extends BasePresenter> extends Fragment {
    protected P presenter;
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getContentViewId(), container, false);
        // The bindings are made on the inflated view before the presenter exists, so bound fields
        // are already filled when setPresenter and initViews run.
        unbinder = ButterKnife.bind(this, view);
        presenter = setPresenter();
        if (presenter != null) {
            presenter.onCreate();
        }
        // Registration comes after the presenter starts and before initViews, so events may arrive
        // while the views are still being set up.
        if (isUseEventBus()) {
            EventBus.getDefault().register(this);
        }
        initViews(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // isUseEventBus is asked again here, so it must answer the same way as it did in
        // onCreateView, or the register and unregister calls won't pair up.
        if (isUseEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        // The presenter is released before the bindings are cleared, so its destroy can still
        // reach bound views.
        if (presenter != null) {
            presenter.destroy();
        }
        unbinder.unbind();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        onVisibleChanged(!hidden);
    }

    protected void onVisibleChanged(boolean visible) {
    }

    protected boolean isUseEventBus() {
        return false;
    }

    protected void showProgressDialog(int stringRes) {
        // These helpers do nothing when the host activity isn't a BaseActivity.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showProgressDialog(stringRes);
        }
    }

    protected void dismissProgressDialog() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).dismissProgressDialog();
        }
    }

    protected abstract int getContentViewId();

    protected abstract void initViews(View view);

    protected abstract P setPresenter();
}
