/*
 * Models a sectioned list row that is either a header with a title and a more flag, or an item
 * carrying one article bean; the flag stays false for item rows.
 */
package org.ixvimex.mac.shop.entity;

import com.chad.library.adapter.base.entity.SectionEntity;

import org.ixvimex.mac.shop.bean.PostsArticleBaseBean;

/**
 * BaseSectionQuickAdapter 可以继承的类
 */

public class MySectionEntity extends SectionEntity<PostsArticleBaseBean> {
    private boolean isMore;
    public MySectionEntity(boolean isHeader, String header, boolean isMore) {
        super(isHeader, header);
        this.isMore = isMore;
    }

    public MySectionEntity(PostsArticleBaseBean t) {
        super(t);
    }

    public boolean isMore() {
        return isMore;
    }

    public void setMore(boolean more) {
        isMore = more;
    }
}
