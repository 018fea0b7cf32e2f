/*
 * Group header for an expandable list. It carries a query_date and a post_array of
 * PostsArticleExpandBean, and it reports itself to the adapter as item type TYPE_LEVEL_0 at level
 * 0.
 */
package org.ixvimex.mac.shop.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import org.ixvimex.mac.shop.adapter.ExpandableItemAdapter;

import java.util.List;

public class SectionMessageBean extends AbstractExpandableItem<PostsArticleExpandBean> implements MultiItemEntity {

    private String query_date;
    /**
     * post_array is a plain field; setting it does not add children to the sub-item list kept by
     * AbstractExpandableItem.
     */
    private List<PostsArticleExpandBean> post_array;

    public String getQuery_date() {
        return query_date;
    }

    public void setQuery_date(String query_date) {
        this.query_date = query_date;
    }

    public List<PostsArticleExpandBean> getPost_array() {
        return post_array;
    }

    public void setPost_array(List<PostsArticleExpandBean> post_array) {
        this.post_array = post_array;
    }

    @Override
    public int getItemType() {
        // Always TYPE_LEVEL_0, so every instance is reported as the same item type.
        return ExpandableItemAdapter.TYPE_LEVEL_0;
    }

    @Override
    public int getLevel() {
        return 0;
    }
}
