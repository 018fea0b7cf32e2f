package org.ixvimex.mac.shop.bean;

import java.util.List;

/**
 * Help topics (info); each topic's page is helpcenter_info?id=ID on the server.
 */
public class HelpBean extends CommonResonseBean {
    private List<InfoBean> info;

    public List<InfoBean> getInfo() {
        return info;
    }

    public static class InfoBean {
        /**
         * Text, not a number; it goes into the page query as given, e.g. helpcenter_info?id=3.
         */
        private String id;
        private String title;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
