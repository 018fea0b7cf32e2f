package org.ixvimex.mac.shop.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A post shown as a child row (item type 1) under a SectionMessageBean.
 */
public class PostsArticleExpandBean extends PostsArticleBaseBean implements MultiItemEntity {
    @Override
    public int getItemType() {
        return 1;
    }
}
