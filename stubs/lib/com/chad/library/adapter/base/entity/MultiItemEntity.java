// Stand-in for the BaseRecyclerViewAdapterHelper library's MultiItemEntity (not served here): an item telling its view type.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
