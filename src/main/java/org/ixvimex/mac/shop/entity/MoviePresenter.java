package org.ixvimex.mac.shop.entity;

import android.view.View;

import org.ixvimex.mac.shop.util.ToastUtils;

/**
 * Click handler the movie item layout calls through data binding.
 */
public class MoviePresenter {

    /**
     * Only shows a toast naming the movie; the view argument is not read.
     */
    public void buyTicket(View view, Movie movie) {
        ToastUtils.showShortToast("购买《" + movie.getName() + "》电影票");
    }
}
