/*
 * Response for the home page whose referer holds several sections. Each section is a
 * HomeDataBean.PostsBean, so one post-list type serves this response and the single-list one.
 */
package org.ixvimex.mac.shop.bean;

/**
 * Home page sections: referer.listsN.posts holds the posts of category N.
 */
public class HomeMainDataBean extends CommonResonseBean {
    private RefererBean referer;

    public RefererBean getReferer() {
        return referer;
    }

    /**
     * Only categories 1, 2, 3, 5, 16 and 17 have fields here. Gson ignores a listsN key for any
     * other N, and a missing key leaves that getter returning null.
     */
    public static class RefererBean {
        private HomeDataBean.PostsBean lists1;
        private HomeDataBean.PostsBean lists2;
        private HomeDataBean.PostsBean lists3;
        private HomeDataBean.PostsBean lists5;
        private HomeDataBean.PostsBean lists16;
        private HomeDataBean.PostsBean lists17;

        public HomeDataBean.PostsBean getLists1() {
            return lists1;
        }

        public HomeDataBean.PostsBean getLists2() {
            return lists2;
        }

        public HomeDataBean.PostsBean getLists3() {
            return lists3;
        }

        public HomeDataBean.PostsBean getLists5() {
            return lists5;
        }

        public HomeDataBean.PostsBean getLists16() {
            return lists16;
        }

        public HomeDataBean.PostsBean getLists17() {
            return lists17;
        }
    }
}
