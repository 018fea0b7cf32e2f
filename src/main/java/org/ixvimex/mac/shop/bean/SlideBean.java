package org.ixvimex.mac.shop.bean;

import java.util.List;

/**
 * The slides of a banner (referer).
 */
public class SlideBean extends CommonResonseBean {
    /**
     * Null when the response has no referer field.
     */
    private List<SlideBaseBean> referer;

    public List<SlideBaseBean> getReferer() {
        return referer;
    }
}
