/*
 * Stand-in for the SmartRefreshLayout library (not served by any registry): the view shown at the
 * top while pulling (refreshing false) and while refreshing (true).
 */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {
    View getView();

    void showState(boolean refreshing);
}
