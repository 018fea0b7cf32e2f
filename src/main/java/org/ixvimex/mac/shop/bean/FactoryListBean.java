/*
 * Response that carries its factory list under referer rather than info. Each FacrotyBean is
 * read-only except isFlag, which setFlag can change on the parsed object so that a row's follow
 * mark is updated locally.
 */
package org.ixvimex.mac.shop.bean;

import java.util.List;

/**
 * Factories of a region (referer); isFlag tells whether the asking user follows the factory.
 */
public class FactoryListBean extends CommonResonseBean {
    private List<FacrotyBean> referer;

    public List<FacrotyBean> getReferer() {
        return referer;
    }

    public static class FacrotyBean {
        private String id;
        private String user_login;
        private String mobile;
        private String address_message;
        private String signature;
        /**
         * False when the JSON has no isFlag key, because a boolean field defaults to false.
         */
        private boolean isFlag;

        public String getId() {
            return id;
        }

        public String getUser_login() {
            return user_login;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAddress_message() {
            return address_message;
        }

        public String getSignature() {
            return signature;
        }

        public boolean isFlag() {
            return isFlag;
        }

        public void setFlag(boolean flag) {
            isFlag = flag;
        }
    }
}
