/*
 * Shows a two-level collapsible list, with date sections at level 0 and article titles beneath
 * them at level 1. The constructor maps each type code to its layout, and convert casts each item
 * to the bean for its row type. Tapping a section header asks the base adapter to collapse or
 * expand that section. This adds its child rows to the displayed data or removes them.
 */
package org.ixvimex.mac.shop.adapter;

import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

import org.ixvimex.mac.shop.R;
import org.ixvimex.mac.shop.bean.PostsArticleExpandBean;
import org.ixvimex.mac.shop.bean.SectionMessageBean;

public class ExpandableItemAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    private static final String TAG = ExpandableItemAdapter.class.getSimpleName();

    /**
     * These are the type codes; each entity's getItemType must return one of them for its row to
     * get a layout.
     */
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;

    public ExpandableItemAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(ExpandableItemAdapter.TYPE_LEVEL_0, R.layout.message_expandable_head);
        addItemType(ExpandableItemAdapter.TYPE_LEVEL_1, R.layout.message_expandable_item);
    }

    @Override
    protected void convert(@NonNull final BaseViewHolder holder, final MultiItemEntity item) {
        switch (holder.getItemViewType()) {
            case TYPE_LEVEL_0:
                // Level-0 items must be SectionMessageBean, or this cast throws.
                final SectionMessageBean sectionBean = (SectionMessageBean) item;
                // The header is the query date followed by a fixed label, so a date D shows as
                // "D报价：".
                holder.setText(R.id.expand_header, sectionBean.getQuery_date() + "报价：")
                        .setImageResource(R.id.expand_arrow, sectionBean.isExpanded() ? R.mipmap.resize_api : R.mipmap.resize_api);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read when the click happens, not when the row is bound,
                        // because expanding or collapsing sections above moves this row
                        // afterwards.
                        int pos = holder.getAdapterPosition();
                        Log.d(TAG, "sectionBean pos: " + pos);
                        // The section's own expanded state picks the direction, so repeated taps
                        // alternate between collapse and expand.
                        if (sectionBean.isExpanded()) {
                            collapse(pos);
                        } else {
                            expand(pos);
                        }
                    }
                });
                break;
            case TYPE_LEVEL_1:
                final PostsArticleExpandBean postsArticle = (PostsArticleExpandBean) item;
                // Three full-width spaces indent each article title under its section header.
                holder.setText(R.id.expandable_title, "　　　" + postsArticle.getPost_title());
                break;
        }
    }
}
