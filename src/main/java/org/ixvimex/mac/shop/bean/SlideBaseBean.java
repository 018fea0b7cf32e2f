package org.ixvimex.mac.shop.bean;

/**
 * One banner slide; slide_pic is relative to Constant.IMAGE_PATH.
 */
public class SlideBaseBean {
    /**
     * Relative; IMAGE_PATH changes with setServer, so build the URL at use time.
     */
    private String slide_pic;

    public String getSlide_pic() {
        return slide_pic;
    }
}
