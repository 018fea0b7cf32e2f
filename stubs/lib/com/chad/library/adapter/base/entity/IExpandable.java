// Stand-in for the BaseRecyclerViewAdapterHelper library's IExpandable (not served here): an item whose sub items the adapter can expand and collapse.
package com.chad.library.adapter.base.entity;

import java.util.List;

public interface IExpandable<T> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();

    int getLevel();
}
