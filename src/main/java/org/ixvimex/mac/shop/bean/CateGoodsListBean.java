package org.ixvimex.mac.shop.bean;

import java.util.List;

/**
 * Response bean whose info field is the goods of one category.
 */
public class CateGoodsListBean extends CommonResonseBean {
    /**
     * Gson leaves this null when the response lacks an info field.
     */
    private List<CateGoodsBean.GoodsDBean> info;

    public List<CateGoodsBean.GoodsDBean> getInfo() {
        return info;
    }
}
