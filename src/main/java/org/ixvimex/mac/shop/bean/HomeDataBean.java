/*
 * Response whose referer wraps one list of posts; HomeMainDataBean reuses PostsBean for each of
 * its sections.
 */
package org.ixvimex.mac.shop.bean;

import java.util.List;

/**
 * A list of posts: referer.posts.
 */
public class HomeDataBean extends CommonResonseBean {
    private PostsBean referer;

    public PostsBean getReferer() {
        return referer;
    }

    public static class PostsBean {
        private List<PostsArticleBaseBean> posts;

        public List<PostsArticleBaseBean> getPosts() {
            return posts;
        }
    }
}
