/*
 * Lists City objects from the citypicker library, writing each city's name into the cateTitle text
 * of the fragment_cate_recyclerview_item row layout.
 */
package org.ixvimex.mac.shop.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaaach.citypicker.model.City;

import java.util.List;

import org.ixvimex.mac.shop.R;

public class AnimationCityAdapter extends BaseQuickAdapter<City, BaseViewHolder> {

    public AnimationCityAdapter(List<City> data) {
        super(R.layout.fragment_cate_recyclerview_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, City item) {
        helper.setText(R.id.cateTitle, item.getName());
    }
}
