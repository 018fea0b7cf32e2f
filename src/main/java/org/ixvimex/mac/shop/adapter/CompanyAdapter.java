/*
 * Fills each company row with three texts from one company entry: the login name as the title, the
 * signature as the category line, and the two area parts joined into one address.
 */
package org.ixvimex.mac.shop.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.ixvimex.mac.shop.R;
import org.ixvimex.mac.shop.bean.CompanyListBean;

public class CompanyAdapter extends BaseQuickAdapter<CompanyListBean.CompanyBean,BaseViewHolder> {

    private Context context;

    /**
     * The list is untyped, but convert receives each element as a CompanyListBean.CompanyBean, so
     * the list must hold only that type.
     */
    public CompanyAdapter(Context context, List data) {
        super(R.layout.fragment_company_recyclerview_item, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CompanyListBean.CompanyBean item) {
        helper.setText(R.id.company_title,item.getUser_login());
        helper.setText(R.id.company_category,item.getSignature());
        // A hyphen joins the two area parts, so "A" and "B" give "A-B"; string concatenation turns
        // a null part into the text "null".
        String address = item.getArea_address()+"-"+item.getArea_address1();
        helper.setText(R.id.company_message,address);
    }
}
