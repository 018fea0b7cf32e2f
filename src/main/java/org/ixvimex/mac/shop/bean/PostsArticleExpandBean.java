package org.ixvimex.mac.shop.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import org.ixvimex.mac.shop.adapter.ExpandableItemAdapter;

/**
 * A post shown as a child row (item type 1) under a SectionMessageBean.
 */
public class PostsArticleExpandBean extends PostsArticleBaseBean implements MultiItemEntity {
    /**
     * A constant item type, so every instance renders as a child row in ExpandableItemAdapter.
     */
    @Override
    public int getItemType() {
        return ExpandableItemAdapter.TYPE_LEVEL_1;
    }
}
