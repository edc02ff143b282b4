// Stand-in for SmartRefreshLayout 1.x's com.scwang.smartrefresh.layout.api.RefreshLayout: the type
// the refresh and load-more listeners receive. The app's listeners call nothing on it.
package com.scwang.smartrefresh.layout.api;

/**
 * Declares no methods, unlike the library's interface.
 */
public interface RefreshLayout {
}
