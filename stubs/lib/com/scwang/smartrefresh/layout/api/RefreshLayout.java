// Stand-in for the SmartRefreshLayout library's RefreshLayout (not served here): the refresh layout as its listeners are
// handed it (they call nothing on it).
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
