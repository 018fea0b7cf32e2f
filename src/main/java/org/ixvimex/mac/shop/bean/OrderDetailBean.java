package org.ixvimex.mac.shop.bean;

import java.util.List;

/**
 * One order of the user: its goods, purchase time, repayment period in days (stage), total, the
 * id of its current stage, its stages (due date and amount) and its state (1 repaying, 2 paid
 * off, anything else overdue).
 */
public class OrderDetailBean extends CommonResonseBean {
    private GoodsBean goods;
    private String time;
    /**
     * Server text, not a number; parse it before doing arithmetic on the period.
     */
    private String stage;
    private String money_all;
    private String stage_id;
    private int state;
    /**
     * Null when the order comes without stages.
     */
    private List<EveryDayBean.InfoBean> stages;

    /**
     * Package-private so BillBean shares one mapping; 0, which Gson leaves for a missing state,
     * falls through to overdue.
     */
    static String stateString(int state) {
        return state == 1 ? "还款中" : state == 2 ? "已还清" : "已逾期";
    }

    public GoodsBean getGoods() {
        return goods;
    }

    public String getTime() {
        return time;
    }

    public String getStage() {
        return stage;
    }

    public String getMoney_all() {
        return money_all;
    }

    public String getStage_id() {
        return stage_id;
    }

    public int getState() {
        return state;
    }

    public List<EveryDayBean.InfoBean> getStages() {
        return stages;
    }

    public String getStateString() {
        return stateString(state);
    }

    public static class GoodsBean {
        private String goods_name;
        private String money;
        private String img;

        public String getGoods_name() {
            return goods_name;
        }

        public String getMoney() {
            return money;
        }

        public String getImg() {
            return img;
        }
    }
}
