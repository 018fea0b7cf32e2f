/*
 * Extends CommonResonseBean with should_money, kept as a string and returned exactly as set.
 */
package org.ixvimex.mac.shop.bean;

public class GetPartMoneyBean extends CommonResonseBean {
    String should_money;

    public String getShould_money() {
        return should_money;
    }

    public void setShould_money(String should_money) {
        this.should_money = should_money;
    }
}
