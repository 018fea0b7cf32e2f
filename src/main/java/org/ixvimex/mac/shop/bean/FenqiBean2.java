/*
 * Extends CommonResonseBean with a single order_id string, which is null until set.
 */
package org.ixvimex.mac.shop.bean;

public class FenqiBean2 extends CommonResonseBean {
    String order_id;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }
}
