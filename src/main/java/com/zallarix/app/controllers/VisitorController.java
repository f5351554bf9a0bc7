/*
 * Contract of the visitor list screen and VisitorPresenter.
 */
package com.zallarix.app.controllers;

import com.zallarix.app.entity.VisitorUserInfo;
import com.zallarix.app.mvp.BasePresenter;

import java.util.List;

public interface VisitorController {
    interface Presenter extends BasePresenter {
    }

    interface View {
        /** Called whatever the reply's code; the list may then be null. */
        void showVisitorList(List<VisitorUserInfo> list);
    }
}
