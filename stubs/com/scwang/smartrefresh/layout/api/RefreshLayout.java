// Stand-in for SmartRefreshLayout 1.x (not served): the layout as handed to the refresh/load-more listeners.
package com.scwang.smartrefresh.layout.api;

/**
 * Empty in this stub; the real RefreshLayout declares the layout's calls, such as finishRefresh
 * and finishLoadMore, so a listener can end a refresh or load through the layout it is handed.
 */
public interface RefreshLayout {
}
