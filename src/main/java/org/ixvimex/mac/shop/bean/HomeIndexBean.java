package org.ixvimex.mac.shop.bean;

/**
 * Holds ShopCell, the element of RecommendBean's info list; no caller reads a member of it.
 */
public class HomeIndexBean {
    /**
     * Empty, so Gson skips every field of each element.
     */
    public static class ShopCell {
    }
}
