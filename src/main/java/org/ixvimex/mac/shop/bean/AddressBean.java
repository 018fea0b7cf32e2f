/*
 * Extends CommonResonseBean with an info list of AddressItemBean, stored and returned without
 * copying.
 */
package org.ixvimex.mac.shop.bean;

import java.util.List;

public class AddressBean extends CommonResonseBean {
    private List<AddressItemBean> info;

    public List<AddressItemBean> getInfo() {
        return info;
    }

    public void setInfo(List<AddressItemBean> info) {
        this.info = info;
    }
}
