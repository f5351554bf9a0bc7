/*
 * What every screen's presenter (each XController.Presenter) offers its host: a start hook and a
 * release hook, called by BasePresenterActivity and BasePresenterFragment.
 */
package com.zallarix.app.mvp;

public interface BasePresenter {
    void onCreate();

    void destroy();
}
