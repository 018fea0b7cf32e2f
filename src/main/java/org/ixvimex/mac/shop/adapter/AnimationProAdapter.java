/*
 * Draws each ProCityBean region as a row showing its name, and the region whose isFlag is set
 * looks selected.
 */
package org.ixvimex.mac.shop.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaaach.citypicker.model.ProCityBean;

import java.util.List;

import org.ixvimex.mac.shop.R;

/**
 * Region (province) row; the region whose flag is set is highlighted.
 */
public class AnimationProAdapter extends BaseQuickAdapter<ProCityBean, BaseViewHolder> {

    public AnimationProAdapter(List<ProCityBean> data) {
        super(R.layout.fragment_cate_recyclerview_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProCityBean item) {
        // Both colours are reset on every bind, so recycled rows show only the current item's
        // flag: light gray with a red title when set, white with dark gray otherwise.
        helper.getView(R.id.shop_item_root).setBackgroundColor(item.isFlag() ? 0xffe8e8e8 : 0xFFFFFFFF);
        helper.setTextColor(R.id.cateTitle, item.isFlag() ? 0xffde3535 : 0xFF515151)
                .setText(R.id.cateTitle, item.getName());
    }
}
