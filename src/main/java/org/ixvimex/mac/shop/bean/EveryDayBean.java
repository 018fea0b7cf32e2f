package org.ixvimex.mac.shop.bean;

/**
 * Holds InfoBean, a row of the bill detail's repayment list (time and amount).
 */
public class EveryDayBean {
    /**
     * Also the element type of OrderDetailBean.stages; both fields stay server text.
     */
    public static class InfoBean {
        private String time;
        private String money;

        public String getTime() {
            return time;
        }

        public String getMoney() {
            return money;
        }
    }
}
