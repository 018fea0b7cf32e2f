package org.ixvimex.mac.shop.activity;

import android.os.Bundle;

import com.blankj.utilcode.util.ActivityUtils;

import org.ixvimex.mac.shop.bean.PostsArticleBaseBean;
import org.ixvimex.mac.shop.manager.RetrofitManager;

/**
 * Shows the page "webString" under the title "title"; "postID" is the post's id.
 */
public class WebActivity extends BaseWebActivity {

    /**
     * Opens the article page of a post, with the extras the post lists pass.
     */
    public static void openPost(PostsArticleBaseBean post) {
        Bundle bundle = new Bundle();
        String post_id = post.getObject_id();
        // The page is the post's article on the server. For object_id 12 and term_id 3 this gives
        // server_address + "index.php?g=&m=article&a=index&id=12&cid=3".
        bundle.putString("webString", RetrofitManager.server_address + "index.php?g=&m=article&a=index&id=" + post_id + "&cid=" + post.getTerm_id());
        bundle.putString("title", post.getPost_title());
        // postID is the post's object_id, the same value used as id in the URL.
        bundle.putString("postID", post_id);
        ActivityUtils.startActivity(bundle, WebActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These keys must match the ones openPost puts in the bundle.
        loadPage(getIntent().getStringExtra("title"), getIntent().getStringExtra("webString"));
    }
}
