/*
 * Gson target for one post. Every field is stored as the raw string sent, including
 * numeric-looking values such as price and hits and the smeta JSON, so the code that reads these
 * fields does any parsing or formatting. PostsArticleExpandBean extends it to show posts as child
 * rows.
 */
package org.ixvimex.mac.shop.bean;

/**
 * A post (article, quote or goods offer). smeta is a JSON text whose "thumb" is the picture path;
 * paths that do not start with http are relative to Constant.THINKCMF_PATH.
 */
public class PostsArticleBaseBean {
    /**
     * The ids object_id, term_id and tid are strings, so compare them with equals, not ==.
     */
    private String object_id;
    private String term_id;
    private String tid;
    private String post_title;
    private String post_excerpt;
    private String post_date;
    private String query_date;
    private String post_authorname;
    private String post_avatar;
    private String post_area;
    private String post_price;
    private String post_hits;
    private String post_mobile;
    private String mobile;
    private String photos_urls;
    /**
     * Gson does not parse this into an object. A reader has to decode the JSON text to get the
     * thumb, then add the upload base unless the path already starts with http.
     */
    private String smeta;

    public String getObject_id() {
        return object_id;
    }

    public String getTerm_id() {
        return term_id;
    }

    public String getTid() {
        return tid;
    }

    public String getPost_title() {
        return post_title;
    }

    public String getPost_excerpt() {
        return post_excerpt;
    }

    public String getPost_date() {
        return post_date;
    }

    public String getQuery_date() {
        return query_date;
    }

    public String getPost_authorname() {
        return post_authorname;
    }

    public String getPost_avatar() {
        return post_avatar;
    }

    public String getPost_area() {
        return post_area;
    }

    public String getPost_price() {
        return post_price;
    }

    public String getPost_hits() {
        return post_hits;
    }

    public String getPost_mobile() {
        return post_mobile;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPhotos_urls() {
        return photos_urls;
    }

    public String getSmeta() {
        return smeta;
    }
}
