/*
 * Shows a list of navigation child categories, one row per entry, in a single row layout whose
 * title view receives each category's name.
 */
package org.ixvimex.mac.shop.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.ixvimex.mac.shop.R;
import org.ixvimex.mac.shop.bean.NavCategoryBean;

public class ChildrenCategoryAdapter extends BaseQuickAdapter<NavCategoryBean.ChildrenCateGory, BaseViewHolder> {

    public ChildrenCategoryAdapter(List<NavCategoryBean.ChildrenCateGory> data) {
        super(R.layout.fragment_cate_recyclerview_item1, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NavCategoryBean.ChildrenCateGory item) {
        // BaseQuickAdapter calls convert for every bound row, and only the title is written, so a
        // recycled row always gets the new name.
        helper.setText(R.id.cateTitle, item.getName());
    }
}
