/*
 * Extends CommonResonseBean with a string state, a string info and two lists, url and referer,
 * that each hold CompanyBean records. Every accessor reads or writes its field directly. Unset
 * fields therefore stay null, or false for the flag, and the lists passed to setUrl and setReferer
 * are the same objects that getUrl and getReferer return. CompanyBean is declared as an inner,
 * non-static class, so each instance is tied to an enclosing CompanyListBean.
 */
package org.ixvimex.mac.shop.bean;

import java.util.List;

public class CompanyListBean extends CommonResonseBean {
    private String state;
    private String info;
    /**
     * url and referer share the element type CompanyBean but are kept in separate lists; neither
     * setter touches the other.
     */
    private List<CompanyBean> url;
    private List<CompanyBean> referer;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public List<CompanyBean> getUrl() {
        return url;
    }

    public void setUrl(List<CompanyBean> url) {
        this.url = url;
    }

    public List<CompanyBean> getReferer() {
        return referer;
    }

    public void setReferer(List<CompanyBean> referer) {
        this.referer = referer;
    }

    /**
     * Because it is non-static, a CompanyBean can only be created through an existing
     * CompanyListBean instance, for example outer.new CompanyBean().
     */
    public class CompanyBean {
        private String id;
        private String user_login;
        private String user_nicename;
        private String region_code;
        private String mobile;
        private String signature;
        private String user_url;
        private String user_note;
        private String user_expert;
        /**
         * area_address1 and area_address are two distinct fields with their own accessors; writing
         * one leaves the other unchanged.
         */
        private String area_address1;
        private String area_address;
        private String address_message;
        /**
         * The boolean field is named isFlag, but its accessors are isFlag() and setFlag(), so the
         * bean property they expose is flag; it starts as false.
         */
        private boolean isFlag;

        /**
         * Accessor names keep the underscored field names; for example, user_nicename is read by
         * getUser_nicename.
         */
        public String getUser_nicename() {
            return user_nicename;
        }

        public void setUser_nicename(String user_nicename) {
            this.user_nicename = user_nicename;
        }

        public String getUser_note() {
            return user_note;
        }

        public void setUser_note(String user_note) {
            this.user_note = user_note;
        }

        public String getUser_expert() {
            return user_expert;
        }

        public void setUser_expert(String user_expert) {
            this.user_expert = user_expert;
        }

        public String getUser_url() {
            return user_url;
        }

        public void setUser_url(String user_url) {
            this.user_url = user_url;
        }

        public String getArea_address1() {
            return area_address1;
        }

        public void setArea_address1(String area_address1) {
            this.area_address1 = area_address1;
        }

        public String getArea_address() {
            return area_address;
        }

        public void setArea_address(String area_address) {
            this.area_address = area_address;
        }

        public String getAddress_message() {
            return address_message;
        }

        public void setAddress_message(String address_message) {
            this.address_message = address_message;
        }

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public boolean isFlag() {
            return isFlag;
        }

        public void setFlag(boolean flag) {
            isFlag = flag;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUser_login() {
            return user_login;
        }

        public void setUser_login(String user_login) {
            this.user_login = user_login;
        }

        public String getRegion_code() {
            return region_code;
        }

        public void setRegion_code(String region_code) {
            this.region_code = region_code;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
    }
}
