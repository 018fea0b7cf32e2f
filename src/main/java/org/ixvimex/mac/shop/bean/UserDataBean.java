package org.ixvimex.mac.shop.bean;

/**
 * Answer to login, register and password reset: the user (referer), its uid, and info, the
 * server's message as text.
 */
public class UserDataBean extends CommonResonseBean {
    /**
     * Plain text here, while other beans use info for an object or a list; hence info is declared
     * per subclass.
     */
    private String info;
    /**
     * Held apart from referer.id; both come from the server.
     */
    private String uid;
    private UserBean referer;

    public String getInfo() {
        return info;
    }

    public String getUid() {
        return uid;
    }

    public UserBean getReferer() {
        return referer;
    }

    /**
     * follow_id: comma-separated ids of followed categories; follow_uid: of followed factories
     * ("0" when none).
     */
    public static class UserBean {
        private String id;
        private String user_nicename;
        private String user_type;
        private String avatar;
        private String address_message;
        /**
         * Split on commas to test membership; "0" means none, so never treat it as an id.
         */
        private String follow_id;
        private String follow_uid;

        public String getId() {
            return id;
        }

        public String getUser_nicename() {
            return user_nicename;
        }

        public String getUser_type() {
            return user_type;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getAddress_message() {
            return address_message;
        }

        public String getFollow_id() {
            return follow_id;
        }

        public String getFollow_uid() {
            return follow_uid;
        }
    }
}
