/*
 * Response listing the user's bills, one InfoBean per order with its goods, amounts and a numeric
 * state. getStateString reuses OrderDetailBean's mapping, so a bill and its order detail show the
 * same label for the same state.
 */
package org.ixvimex.mac.shop.bean;

import java.util.List;

/**
 * My bills: one InfoBean per order; id is the id of the order's current stage.
 */
public class BillBean extends CommonResonseBean {
    private List<InfoBean> info;

    public List<InfoBean> getInfo() {
        return info;
    }

    public static class InfoBean {
        private String id;
        private String order_id;
        private String goods_name;
        private String img;
        private String money;
        private String should_pay;
        /**
         * 1 repaying, 2 paid off, anything else overdue.
         */
        private int state;

        public String getId() {
            return id;
        }

        public String getOrder_id() {
            return order_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getImg() {
            return img;
        }

        public String getMoney() {
            return money;
        }

        public String getShould_pay() {
            return should_pay;
        }

        /**
         * For example, state 2 gives the paid-off label, while 0 or any other value outside 1 and
         * 2 gives the overdue label.
         */
        public String getStateString() {
            return OrderDetailBean.stateString(state);
        }
    }
}
