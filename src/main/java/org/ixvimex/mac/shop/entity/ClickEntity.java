/*
 * Wraps one of five click kinds as a list item whose view type is that kind, so a multi-type
 * adapter can route each click by getItemType.
 */
package org.ixvimex.mac.shop.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ClickEntity implements MultiItemEntity {
    public static final int CLICK_ITEM_VIEW = 1; //ITEM被点击了
    public static final int CLICK_ITEM_CHILD_VIEW = 2; //ITEM事件中的子控件被点击了
    public static final int LONG_CLICK_ITEM_VIEW = 3; //ITEM被长按了
    public static final int LONG_CLICK_ITEM_CHILD_VIEW = 4; //ITEM事件中的子控件被长按了
    public static final int NEST_CLICK_ITEM_CHILD_VIEW = 5; //在Page中的ReyclerView中的一个ITEM 的子View被点击了

    /**
     * Returned unchanged as the item type; expected to be one of the constants above.
     */
    public int Type;

    public ClickEntity(int Type){
        this.Type = Type;
    }
    @Override
    public int getItemType() {
        return this.Type;
    }
}
