package org.ixvimex.mac.shop.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One row of MultipleItemQuickAdapter: type 1 text, 2 big image, 3 image and text; thumb is a path
 * under Constant.IMAGE_PATHS.
 */
public class MultipleItem implements MultiItemEntity {
    /**
     * ItemClickFragment sets this to i % 3 + 1, so it is always 1, 2 or 3 there.
     */
    private int itemType;
    private String content;
    /**
     * Null when the post's smeta had no readable thumb.
     */
    private String thumb;

    public MultipleItem(int itemType, String content, String thumb) {
        this.itemType = itemType;
        this.content = content;
        this.thumb = thumb;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getContent() {
        return content;
    }

    public String getThumb() {
        return thumb;
    }
}
