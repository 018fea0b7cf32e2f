/*
 * Binds each MeunCategoryBean to a menu tile with an icon, a name and a follow button. Both
 * branches set the button's text, text colour and background on every bind, so a recycled view
 * never keeps the look of the item it showed before.
 */
package org.ixvimex.mac.shop.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.ixvimex.mac.shop.R;
import org.ixvimex.mac.shop.bean.MeunCategoryBean;

/**
 * Category menu tile with a follow button whose look follows isFlag; taps on the button go to the
 * child-click listener.
 */
public class AnimationItemAdapter extends BaseQuickAdapter<MeunCategoryBean, BaseViewHolder> {

    public AnimationItemAdapter(List<MeunCategoryBean> data) {
        super(R.layout.item_menu_view, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MeunCategoryBean item) {
        helper.setImageResource(R.id.menu_icon, item.getImageResource())
                .setText(R.id.menu_name, item.getName());
        // Followed items show "已关注" (followed) on the gray background; the others show "关注"
        // (follow) on the red one.
        if (item.isFlag()) {
            helper.setText(R.id.menu_care, "已关注");
            helper.setTextColor(R.id.menu_care, 0xFF4B4B58);
            helper.setBackgroundRes(R.id.menu_care, R.drawable.conbtn_gray);
        } else {
            helper.setText(R.id.menu_care, "关注");
            helper.setTextColor(R.id.menu_care, 0xFFF15353);
            helper.setBackgroundRes(R.id.menu_care, R.drawable.conbtn_red);
        }
        // Registers the button for BaseQuickAdapter's child-click callback, so its taps reach the
        // listener apart from taps on the whole tile.
        helper.addOnClickListener(R.id.menu_care);
    }
}
