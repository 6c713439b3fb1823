// A replacement of the maker's base library com.hq.library: called when a list is scrolled to its end.
package com.hq.library.widget.loadmore;

public interface OnLoadMoreListener {
    void onLoadMore();
}
