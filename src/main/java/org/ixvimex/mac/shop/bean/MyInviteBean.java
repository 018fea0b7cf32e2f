package org.ixvimex.mac.shop.bean;

/**
 * Response bean holding invite data; every value is kept as a string.
 */
public class MyInviteBean extends CommonResonseBean {
    /**
     * 我的邀请
     */
    private String invite_count;
    private String extension_code;
    private String reward_rate;
    private String invite_money;

    public String getInvite_count() {
        return invite_count;
    }

    public void setInvite_count(String invite_count) {
        this.invite_count = invite_count;
    }

    public String getExtension_code() {
        return extension_code;
    }

    public void setExtension_code(String extension_code) {
        this.extension_code = extension_code;
    }

    /**
     * An unset or empty rate reads as "0"; any other non-numeric rate throws
     * NumberFormatException.
     */
    public String getReward_rate() {
        if (reward_rate == null || reward_rate.isEmpty()) {
            return "0";
        }
        // the parsed value is discarded; only checks that the rate is numeric
        Float.parseFloat(reward_rate);
        return reward_rate;
    }

    public void setReward_rate(String reward_rate) {
        this.reward_rate = reward_rate;
    }

    public String getInvite_money() {
        // Null maps to "0", so callers never get null here; any other value, including empty,
        // passes through unchanged.
        if (invite_money == null) {
            return "0";
        }
        return invite_money;
    }

    public void setInvite_money(String invite_money) {
        this.invite_money = invite_money;
    }
}
