package org.ixvimex.mac.shop.bean;

/**
 * The figures of the "me" tab: balance (money), deposit, withdrawal fee in percent (poundage), a
 * comment line and the number of tips.
 */
public class UserInfoBean extends CommonResonseBean {
    /**
     * Money figures are strings; parse them before doing sums.
     */
    private String money;
    private String deposit;
    /**
     * Percent as text, e.g. "5" means a fee of 5 on a withdrawal of 100.
     */
    private String poundage;
    private String comment;
    private String tips;

    public String getMoney() {
        return money;
    }

    public String getDeposit() {
        return deposit;
    }

    public String getPoundage() {
        return poundage;
    }

    public String getComment() {
        return comment;
    }

    public String getTips() {
        return tips;
    }
}
