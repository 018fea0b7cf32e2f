/*
 * Lists the children of a category, showing each child's name in the same row layout that
 * ChildrenCategoryAdapter uses.
 */
package org.ixvimex.mac.shop.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.ixvimex.mac.shop.R;
import org.ixvimex.mac.shop.bean.CategoryBean;

public class HeaderAndFooterAdapter extends BaseQuickAdapter<CategoryBean.ChildrenBean,BaseViewHolder>{

    public HeaderAndFooterAdapter(List<CategoryBean.ChildrenBean> data) {
        super(R.layout.fragment_cate_recyclerview_item1, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryBean.ChildrenBean item) {
        // Only the name is bound, so other fields of the child have no effect on the row.
        helper.setText(R.id.cateTitle, item.getName());
    }
}
