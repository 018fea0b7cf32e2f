/*
 * Extends CommonResonseBean with a quota_present string and seven int status fields, each exposed
 * through a plain getter and setter. The class does no checking or conversion, so whatever int is
 * set is returned unchanged.
 */
package org.ixvimex.mac.shop.bean;

public class QuotaBean extends CommonResonseBean {

    /**
     * quota_present is a String, not a number, so any arithmetic needs the caller to parse it
     * first.
     */
    private String quota_present;
    /**
     * The int fields default to 0 when never set, so an unset status reads the same as an explicit
     * 0, and nothing here tells the two apart.
     */
    private int is_realname;
    private int is_bankident;
    private int is_operator;
    private int is_contacts;
    private int is_culture;//征信信息
    private int is_taobao;
    private int is_qq;

    public String getQuota_present() {
        return quota_present;
    }

    public void setQuota_present(String quota_present) {
        this.quota_present = quota_present;
    }

    public int getIs_realname() {
        return is_realname;
    }

    public void setIs_realname(int is_realname) {
        this.is_realname = is_realname;
    }

    public int getIs_bankident() {
        return is_bankident;
    }

    public void setIs_bankident(int is_bankident) {
        this.is_bankident = is_bankident;
    }

    public int getIs_operator() {
        return is_operator;
    }

    public void setIs_operator(int is_operator) {
        this.is_operator = is_operator;
    }

    public int getIs_contacts() {
        return is_contacts;
    }

    public void setIs_contacts(int is_contacts) {
        this.is_contacts = is_contacts;
    }

    public int getIs_culture() {
        return is_culture;
    }

    public void setIs_culture(int is_culture) {
        this.is_culture = is_culture;
    }

    public int getIs_taobao() {
        return is_taobao;
    }

    public void setIs_taobao(int is_taobao) {
        this.is_taobao = is_taobao;
    }

    public int getIs_qq() {
        return is_qq;
    }

    public void setIs_qq(int is_qq) {
        this.is_qq = is_qq;
    }
}
