/*
 * Stand-in for the SmartRefreshLayout library (not served by any registry): the refresh layout as
 * its listeners see it.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();
}
