/*
 * Holds no members of its own; its nested GoodsDBean is the element type of CateGoodsListBean's
 * info list, with each goods field kept as the raw string sent.
 */
package org.ixvimex.mac.shop.bean;

/**
 * Holds GoodsDBean, one goods item of a category (SPProductListAdapter).
 */
public class CateGoodsBean {
    public static class GoodsDBean {
        private String goods_id;
        private String goods_name;
        private String goods_thumb;
        private String market_price;

        public String getGoods_id() {
            return goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_thumb() {
            return goods_thumb;
        }

        public String getMarket_price() {
            return market_price;
        }
    }
}
