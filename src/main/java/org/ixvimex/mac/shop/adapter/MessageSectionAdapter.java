/*
 * Shows articles grouped under section headers. BaseSectionQuickAdapter uses the header layout and
 * convertHead for entries marked as headers, and the item layout and convert for all others.
 */
package org.ixvimex.mac.shop.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.ixvimex.mac.shop.R;
import org.ixvimex.mac.shop.entity.MySectionEntity;

public class MessageSectionAdapter extends BaseSectionQuickAdapter<MySectionEntity,BaseViewHolder>{
    private Context context;
    public MessageSectionAdapter(int sectionHeadResId, int layoutResId, List data) {
        super(sectionHeadResId, layoutResId, data);
    }
    public MessageSectionAdapter(Context context,int sectionHeadResId, int layoutResId, List data) {
        super(sectionHeadResId, layoutResId, data);
        this.context=context;
    }

    @Override
    protected void convertHead(BaseViewHolder helper, MySectionEntity item) {
        // The "more" view is visible only when the header entry asks for it. Registering it sends
        // taps to the adapter's child-click listener, which gets the position of the tapped
        // header.
        helper.setText(R.id.header, item.header)
                .setVisible(R.id.more, item.isMore())
                .addOnClickListener(R.id.more);
    }

    @Override
    protected void convert(BaseViewHolder helper, MySectionEntity item) {
        // Item rows read the article wrapped in the entity's t field, so every non-header entry
        // must carry one.
        String title = item.t.getPost_title();
        helper.setText(R.id.extension_title,"　　　"+title);
    }
}
