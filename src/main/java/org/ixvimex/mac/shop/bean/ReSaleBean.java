package org.ixvimex.mac.shop.bean;

/**
 * A resale record; state as ShopReSaleActivity.initStepView reads it: 3 under review, 2 paid out,
 * 1 closed.
 */
public class ReSaleBean extends CommonResonseBean {
    /**
     * 0, as left by a missing field, matches none of the three states.
     */
    private int state;

    public int getState() {
        return state;
    }
}
