package org.ixvimex.mac.shop.bean;

import java.util.List;

/**
 * The posts of a category grouped by query date: referer, one SectionMessageBean per date.
 */
public class SectionMessageListBean extends CommonResonseBean {
    /**
     * Gson leaves this null when the response lacks referer.
     */
    private List<SectionMessageBean> referer;

    public List<SectionMessageBean> getReferer() {
        return referer;
    }
}
