package org.ixvimex.mac.shop.bean;

import java.util.List;

/**
 * Holds DynamicInfoBean, one post of a feed (text and images), and ImgInfo, one of its images.
 */
public class DynamicBean {
    public static class DynamicInfoBean {
        private String content;
        /**
         * Null when the post carries no img_list; each ImgInfo holds one picture path.
         */
        private List<ImgInfo> img_list;

        public String getContent() {
            return content;
        }

        public List<ImgInfo> getImg_list() {
            return img_list;
        }
    }

    public static class ImgInfo {
        private String img_path;

        public String getImg_path() {
            return img_path;
        }
    }
}
