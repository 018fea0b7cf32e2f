/*
 * Extends CommonResonseBean with a string info and two single RoleUserBean records, url and
 * referer, each stored and returned as set. RoleUserBean holds string ids for the record, the role
 * and the user, plus three check image values. All of its fields have plain accessors and stay
 * null until assigned.
 */
package org.ixvimex.mac.shop.bean;

public class UserRoleBean extends CommonResonseBean{
    private String info;
    /**
     * Rather than a list, url and referer each hold one RoleUserBean, or null when absent.
     */
    private RoleUserBean url;
    private RoleUserBean referer;

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public RoleUserBean getUrl() {
        return url;
    }

    public void setUrl(RoleUserBean url) {
        this.url = url;
    }

    public RoleUserBean getReferer() {
        return referer;
    }

    public void setReferer(RoleUserBean referer) {
        this.referer = referer;
    }

    /**
     * Static nested class, so RoleUserBean instances can be built on their own without an
     * enclosing UserRoleBean.
     */
    public static class RoleUserBean{
        private String id;
        private String role_id;
        private String user_id;
        /**
         * The three image fields are independent strings; setting one does not affect the others,
         * and no count or order is checked.
         */
        private String user_check_image01;
        private String user_check_image02;
        private String user_check_image03;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getRole_id() {
            return role_id;
        }

        public void setRole_id(String role_id) {
            this.role_id = role_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getUser_check_image01() {
            return user_check_image01;
        }

        public void setUser_check_image01(String user_check_image01) {
            this.user_check_image01 = user_check_image01;
        }

        public String getUser_check_image02() {
            return user_check_image02;
        }

        public void setUser_check_image02(String user_check_image02) {
            this.user_check_image02 = user_check_image02;
        }

        public String getUser_check_image03() {
            return user_check_image03;
        }

        public void setUser_check_image03(String user_check_image03) {
            this.user_check_image03 = user_check_image03;
        }
    }
}
