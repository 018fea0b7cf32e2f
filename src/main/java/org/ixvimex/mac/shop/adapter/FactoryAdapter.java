/*
 * Fills each factory row with the factory's login name as the title and, as the message, its
 * signature after a fixed label.
 */
package org.ixvimex.mac.shop.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.ixvimex.mac.shop.R;
import org.ixvimex.mac.shop.bean.FactoryListBean;

public class FactoryAdapter extends BaseQuickAdapter<FactoryListBean.FacrotyBean,BaseViewHolder> {

    private Context context;

    public FactoryAdapter(Context context, List data) {
        super(R.layout.fragment_factory_recyclerview_item, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, FactoryListBean.FacrotyBean item) {
        helper.setText(R.id.factory_title,item.getUser_login());
        // The label comes first, so a signature S shows as "涨价通知：S".
        helper.setText(R.id.factory_message,"涨价通知："+item.getSignature());
    }
}
