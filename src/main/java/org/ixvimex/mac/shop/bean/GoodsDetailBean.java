package org.ixvimex.mac.shop.bean;

import java.util.List;

/**
 * Response bean of one goods item: info holds its name, price (money), third-party buy-back price
 * (sfhsj), HTML description (content) and picture paths (imgs, relative to Constant.IMAGE_PATH).
 */
public class GoodsDetailBean extends CommonResonseBean {
    /**
     * A single object, not a list; null when the response has no info.
     */
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {
        private String goods_name;
        private String money;
        private String sfhsj;
        private String content;
        /**
         * Relative paths; prefix each with Constant.IMAGE_PATH, which setServer may change at
         * startup.
         */
        private List<String> imgs;

        public String getGoods_name() {
            return goods_name;
        }

        public String getMoney() {
            return money;
        }

        public String getSfhsj() {
            return sfhsj;
        }

        public String getContent() {
            return content;
        }

        public List<String> getImgs() {
            return imgs;
        }
    }
}
