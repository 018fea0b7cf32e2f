/*
 * Lists factories with a follow button per row. The button's text, colour and background follow
 * each entry's flag, and the button is registered so that taps on it reach the adapter's
 * child-click listener.
 */
package org.ixvimex.mac.shop.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.ixvimex.mac.shop.R;
import org.ixvimex.mac.shop.bean.FactoryListBean;

public class FactoryItermAdapter extends BaseQuickAdapter<FactoryListBean.FacrotyBean,BaseViewHolder> {
    private Context context;

    public FactoryItermAdapter(Context context, List data) {
        super(R.layout.fragment_factory_iterm_item, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, FactoryListBean.FacrotyBean item) {
        helper.setText(R.id.factory_iterm_title,item.getUser_login());
        // A true flag means the factory is already followed, so the button offers "取消关注" in grey;
        // false offers "关注" in red. The colours are ARGB ints whose 0xFF alpha makes them fully
        // opaque. Both branches set all three properties, so a recycled row keeps none of the
        // other state's look.
        if (item.isFlag()){
            helper.setText(R.id.factory_item_care,"取消关注");
            helper.setTextColor(R.id.factory_item_care,0xFF4B4B58);
            helper.setBackgroundRes(R.id.factory_item_care,R.drawable.conbtn_gray);
        }else {
            helper.setText(R.id.factory_item_care,"关注");
            helper.setTextColor(R.id.factory_item_care,0xFFF15353);
            helper.setBackgroundRes(R.id.factory_item_care,R.drawable.conbtn_red);
        }
        // After registration, taps on this button go to OnItemChildClickListener and not to the
        // row's item click.
        helper.addOnClickListener(R.id.factory_item_care);
    }
}
