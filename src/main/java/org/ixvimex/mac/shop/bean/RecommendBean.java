/*
 * Extends CommonResonseBean with an info list whose elements are HomeIndexBean.ShopCell items,
 * returned as stored.
 */
package org.ixvimex.mac.shop.bean;

import java.util.List;

public class RecommendBean extends CommonResonseBean {
    private List<HomeIndexBean.ShopCell> info;

    public List<HomeIndexBean.ShopCell> getInfo() {
        return info;
    }

    public void setInfo(List<HomeIndexBean.ShopCell> info) {
        this.info = info;
    }
}
