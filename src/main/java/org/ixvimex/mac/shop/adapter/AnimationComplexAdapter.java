/*
 * Lists a category's ChildrenBean entries, writing each name into cateTitle of the same row layout
 * that AnimationCityAdapter uses for cities.
 */
package org.ixvimex.mac.shop.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.ixvimex.mac.shop.R;
import org.ixvimex.mac.shop.bean.CategoryBean;

public class AnimationComplexAdapter extends BaseQuickAdapter<CategoryBean.ChildrenBean, BaseViewHolder> {

    public AnimationComplexAdapter(List<CategoryBean.ChildrenBean> data) {
        super(R.layout.fragment_cate_recyclerview_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryBean.ChildrenBean item) {

        helper.setText(R.id.cateTitle, item.getName());
    }
}
