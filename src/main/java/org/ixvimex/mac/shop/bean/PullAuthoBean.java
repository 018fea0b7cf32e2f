/*
 * Response that returns earlier verification data in one InfoBean. The card, operator, mobile and
 * service password, and address and order image fields all share that object. Fields outside the
 * asked action stay null after parsing, so check each one for null before using it.
 */
package org.ixvimex.mac.shop.bean;

/**
 * Verification data the user submitted before (info); only the fields of the asked action are set.
 */
public class PullAuthoBean extends CommonResonseBean {
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {
        private String card_number;
        private String card_img;
        private String operator;
        private String mobile;
        private String service_pwd;
        private String address_img;
        private String order_img;

        public String getCard_number() {
            return card_number;
        }

        public String getCard_img() {
            return card_img;
        }

        public String getOperator() {
            return operator;
        }

        public String getMobile() {
            return mobile;
        }

        public String getService_pwd() {
            return service_pwd;
        }

        public String getAddress_img() {
            return address_img;
        }

        public String getOrder_img() {
            return order_img;
        }
    }
}
