/*
 * Lays out a product list two products per ListView row, pairing list indexes 2p and 2p+1 into row
 * p. setData stores the list, and getCount reports rows rather than products. getView always fills
 * the left cell and fills the right cell only when a partner product exists, loading thumbnails
 * through Glide from Constant.IMAGE_PATHS. Taps go to the ItemClickListener: a cell tap passes the
 * product bean, and a tap on its small image passes only the goods id. Row views are reused
 * through a ViewHolder kept in the view's tag.
 */
package org.ixvimex.mac.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

import org.ixvimex.mac.shop.R;
import org.ixvimex.mac.shop.bean.CateGoodsBean;
import org.ixvimex.mac.shop.constants.Constant;

public class SPProductListAdapter extends BaseAdapter {
    private String TAG = "SPProductListAdapter";
    private Context mContext;
    /**
     * Holds the reference given to setData and stays null until setData receives a non-null list;
     * getCount, getItem and getItemId check for null before using it.
     */
    private List<CateGoodsBean.GoodsDBean> mProductLst;
    private ItemClickListener mListener;

    public SPProductListAdapter(Context mContext, ItemClickListener listener) {
        this.mContext = mContext;
        mListener = listener;
    }

    /**
     * A null argument is ignored and the previous list is kept; no data-set change is signalled
     * here.
     */
    public void setData(List<CateGoodsBean.GoodsDBean> productList) {
        if (productList == null) {
            return;
        }
        mProductLst = productList;
    }

    @Override
    public int getCount() {
        if (mProductLst == null) {
            return 0;
        }
        // Rounds up: 6 products give 3 rows, and 7 give 4, with the last row showing one product.
        if (mProductLst.size() % 2 == 0) {
            return mProductLst.size() / 2;
        } else {
            return mProductLst.size() / 2 + 1;
        }
    }

    @Override
    public Object getItem(int position) {
        if (mProductLst == null) {
            return null;
        }
        // A row's item is its left product, the first of the two it shows.
        return mProductLst.get(position * 2);
    }

    @Override
    public long getItemId(int position) {
        if (mProductLst == null) {
            return -1;
        }
        // Parses the left product's goods_id as a long; a non-numeric id makes Long.valueOf throw
        // NumberFormatException.
        return Long.valueOf(mProductLst.get(position * 2).getGoods_id());
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Child views are looked up only once per inflated row and cached in its tag, so reused
        // rows skip the lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.product_list_item, parent, false);
            holder = new ViewHolder();
            holder.view1 = convertView.findViewById(R.id.product_cell_layout1);
            holder.nameTxtv1 = convertView.findViewById(R.id.product_name_txtv1);
            holder.priceTxtv1 = convertView.findViewById(R.id.product_price_txtv1);
            holder.picImgv1 = convertView.findViewById(R.id.product_pic_imgv1);
            holder.iv1 = convertView.findViewById(R.id.iv1);
            holder.view2 = convertView.findViewById(R.id.product_cell_layout2);
            holder.nameTxtv2 = convertView.findViewById(R.id.product_name_txtv2);
            holder.priceTxtv2 = convertView.findViewById(R.id.product_price_txtv2);
            holder.picImgv2 = convertView.findViewById(R.id.product_pic_imgv2);
            holder.iv2 = convertView.findViewById(R.id.iv2);
            holder.bottonLineView = convertView.findViewById(R.id.product_bottom_line_view);
            holder.product_cell_layout2 = convertView.findViewById(R.id.product_cell_layout2);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // each row shows two products side by side
        CateGoodsBean.GoodsDBean product = mProductLst.get(position * 2);
        // Formats market_price, parsed as a float, into the product_price string resource; a price
        // that is not a number makes Float.valueOf throw NumberFormatException.
        String price = String.format(mContext.getResources().getString(R.string.product_price), Float.valueOf(product.getMarket_price()));
        holder.nameTxtv1.setText(product.getGoods_name());
        holder.priceTxtv1.setText("" + price);

        holder.nameTxtv1.setText(product.getGoods_name());
        String url = Constant.IMAGE_PATHS + product.getGoods_thumb();
        // SOURCE caches the downloaded original on disk; the placeholder shows while loading and
        // replaces the picture a reused row had before.
        Glide.with(mContext)
                .load(url)
                .placeholder(R.drawable.product_default)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(holder.picImgv1);

        // The listeners capture this position and read the list at click time, so they resolve
        // index 2p of whatever list is held when the click happens.
        holder.view1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClickListener(mProductLst.get(position * 2));
                }
            }
        });
        holder.iv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    CateGoodsBean.GoodsDBean productBean = mProductLst.get(position * 2);
                    mListener.onChildClickListener(productBean.getGoods_id());
                }
            }
        });

        // The right cell is filled only when 2p+1 is in range: with 7 products, row 3 has 2p+1 =
        // 7, which is out of range, so its right cell is hidden.
        if (position * 2 + 1 < mProductLst.size()) {
            CateGoodsBean.GoodsDBean product1 = mProductLst.get(position * 2 + 1);
            String price1 = String.format(mContext.getResources().getString(R.string.product_price), Float.valueOf(product1.getMarket_price()));
            holder.nameTxtv2.setText(product1.getGoods_name());
            holder.priceTxtv2.setText("" + price1);

            holder.nameTxtv2.setText(product1.getGoods_name());
            String url2 = Constant.IMAGE_PATHS + product1.getGoods_thumb();
            Glide.with(mContext).load(url2)
                    .placeholder(R.drawable.product_default)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(holder.picImgv2);

            holder.view2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onItemClickListener(mProductLst.get(position * 2 + 1));
                    }
                }
            });
            holder.iv2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        CateGoodsBean.GoodsDBean productBean = mProductLst.get(position * 2 + 1);
                        mListener.onChildClickListener(productBean.getGoods_id());
                    }
                }
            });
            holder.product_cell_layout2.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE, unlike GONE, keeps the empty cell's space in the row instead of
            // collapsing it.
            holder.product_cell_layout2.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    /**
     * Holds the cached child views of one row; view2 and product_cell_layout2 both refer to the
     * product_cell_layout2 view.
     */
    class ViewHolder {
        View view1;
        View view2;
        TextView nameTxtv1;
        TextView priceTxtv1;
        ImageView picImgv1;
        ImageView iv1;
        TextView nameTxtv2;
        TextView priceTxtv2;
        ImageView picImgv2;
        ImageView iv2;
        View bottonLineView;
        LinearLayout product_cell_layout2;
    }

    /**
     * onItemClickListener receives a tap on a whole cell along with its bean; onChildClickListener
     * receives a tap on the iv1 or iv2 image with just the goods id.
     */
    public interface ItemClickListener {
        void onItemClickListener(CateGoodsBean.GoodsDBean product);

        void onChildClickListener(String goodsId);
    }
}
