/*
 * Extends CommonResonseBean with a string re and a nested InfoBean that holds order_id and str.
 */
package org.ixvimex.mac.shop.bean;

public class ReBean extends CommonResonseBean {
    private String re;
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public String getRe() {
        return re;
    }

    public void setRe(String re) {
        this.re = re;
    }

    /**
     * Static nested class, so an InfoBean can be created without an enclosing ReBean; info stays
     * null until setInfo is called.
     */
    public static class InfoBean {

        private String order_id;
        private String str;

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getStr() {
            return str;
        }

        public void setStr(String str) {
            this.str = str;
        }
    }
}
