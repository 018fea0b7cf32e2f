package org.ixvimex.mac.shop.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.ixvimex.mac.shop.R;
import org.ixvimex.mac.shop.bean.MeunCategoryBean;

/**
 * Home page menu tile: icon and name; the follow button of the shared layout is not shown here.
 */
public class AnimationHeaderAdapter extends BaseQuickAdapter<MeunCategoryBean, BaseViewHolder> {

    public AnimationHeaderAdapter(List<MeunCategoryBean> data) {
        super(R.layout.item_menu_view, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MeunCategoryBean item) {
        // setGone's second argument means visible, so false hides the follow button. No child
        // click is registered, so only the whole tile reacts.
        helper.setImageResource(R.id.menu_icon, item.getImageResource())
                .setText(R.id.menu_name, item.getName())
                .setGone(R.id.menu_care, false);
    }
}
