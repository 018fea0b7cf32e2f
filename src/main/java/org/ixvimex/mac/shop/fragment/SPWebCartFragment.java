/*
 * Shows the cart as a web page from the server instead of native views. The URL is server_address
 * followed by cart?uid= and the uid stored in SPUtils, or "0" when none is stored. Because
 * server_address is read when the view is created, a changed address takes effect the next time
 * the view is built.
 */
package org.ixvimex.mac.shop.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.SPUtils;

import org.ixvimex.mac.shop.R;
import org.ixvimex.mac.shop.manager.RetrofitManager;
import org.ixvimex.mac.shop.rxlife.RxFragment;

/**
 * 购物车: the server's cart page of the stored user.
 */
public class SPWebCartFragment extends RxFragment {
    WebView shopcart_weblayout;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shopcart_web, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // JavaScript is enabled for the cart page's scripts to run.
        shopcart_weblayout.getSettings().setJavaScriptEnabled(true);
        // With a WebViewClient set, links followed in the page load inside this WebView instead of
        // leaving the app.
        shopcart_weblayout.setWebViewClient(new WebViewClient());
        // A guest sends uid=0, because "0" is the default when no uid is stored.
        shopcart_weblayout.loadUrl(RetrofitManager.server_address + "cart?uid=" + SPUtils.getInstance().getString("uid", "0"));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
