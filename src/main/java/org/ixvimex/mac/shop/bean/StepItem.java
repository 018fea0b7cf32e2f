/*
 * Step row whose constructor turns a numeric type into a status text and a certified flag, which
 * getLeftIcon then uses to choose between two icons.
 */
package org.ixvimex.mac.shop.bean;

/**
 * 认证流程item
 */
public class StepItem {
    String msg;
    int leftIcon;
    private int leftIconUnCeritify;
    private boolean isCeritify;
    String rightTips;

    /**
     * For example, type 2 gives rightTips "认证失败" and isCeritify false, so getLeftIcon returns
     * leftIconUnCeritify; only type 1 counts as certified.
     */
    public StepItem(int type, String msg, int leftIcon, int leftIconUnCeritify) {
        if (type == 1) {
            rightTips = "已认证";
        } else if (type == 2) {
            rightTips = "认证失败";
        } else if (type == 3) {
            rightTips = "已填写";
        } else {
            rightTips = "去填写";
        }

        isCeritify = type == 1;
        this.msg = msg;
        this.leftIcon = leftIcon;// 认证之后的icon
        this.leftIconUnCeritify = leftIconUnCeritify;// 未认证的icon
    }

    public String getRightTips() {
        return rightTips;
    }

    public void setRightTips(String rightTips) {
        this.rightTips = rightTips;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getLeftIcon() {
        if (isCeritify) {
            return leftIcon;
        }
        return leftIconUnCeritify;
    }

    /**
     * setLeftIcon changes only the certified icon, and the certified state cannot be changed after
     * construction.
     */
    public void setLeftIcon(int leftIcon) {
        this.leftIcon = leftIcon;
    }

    public boolean isCeritify() {
        return isCeritify;
    }
}
