/*
 * Extends CommonResonseBean with an info list of BankItem entries, stored and returned as given.
 */
package org.ixvimex.mac.shop.bean;

import java.util.List;

public class WithDrawBean extends CommonResonseBean {
    private List<BankItem> info;

    public List<BankItem> getInfo() {
        return info;
    }

    public void setInfo(List<BankItem> info) {
        this.info = info;
    }
}
