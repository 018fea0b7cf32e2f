/*
 * Base observer for the app's requests; the hosts that a call site passes in decide which UI it
 * updates. onSubscribe checks connectivity first, and with no connected network it disposes the
 * call and reports a NoNetException through onError. Every result ends any refresh, shows the
 * status view's content, dismisses the prompt and toasts a non-success server message before
 * onSuccess. onError goes through onFailure, which ends any refresh and shows a no-network or
 * general error on the status view and the prompt. A host that is null is skipped, so the
 * no-argument form shows nothing on failure.
 */
package org.ixvimex.mac.shop.oberver;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.classic.common.MultipleStatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import me.leefeng.promptlibrary.PromptDialog;

import org.ixvimex.mac.shop.bean.CommonResonseBean;
import org.ixvimex.mac.shop.constants.Constant;
import org.ixvimex.mac.shop.exception.NoNetException;
import org.ixvimex.mac.shop.util.ToastUtils;
import org.ixvimex.mac.shop.util.Utils;

/**
 * Observer for the app's requests: on a result it ends the refresh, shows the status view's content
 * and dismisses the prompt before onSuccess, and toasts the server's message when the code is not
 * CODE_SUCC; on an error (NoNetException when there is no network) onFailure ends the refresh and
 * shows the error on the status view and the prompt.
 */
public abstract class CommonObserver<T> implements Observer<T> {
    private PromptDialog prompDialog;
    private MultipleStatusView multipleStatusView;
    private SmartRefreshLayout refreshLayout;

    public CommonObserver() {
    }

    public CommonObserver(PromptDialog prompDialog) {
        this.prompDialog = prompDialog;
    }

    public CommonObserver(MultipleStatusView multipleStatusView) {
        this.multipleStatusView = multipleStatusView;
    }

    public CommonObserver(SmartRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    public CommonObserver(SmartRefreshLayout refreshLayout, MultipleStatusView multipleStatusView) {
        this.refreshLayout = refreshLayout;
        this.multipleStatusView = multipleStatusView;
    }

    public abstract void onSuccess(T value);

    @Override
    public void onSubscribe(Disposable d) {
        // Checked at subscribe time only; a network lost after this point arrives as an ordinary
        // error.
        ConnectivityManager manager = (ConnectivityManager) Utils.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            d.dispose();
            // Sends the no-network case down the same error path as any other failure.
            onError(new NoNetException());
        }
    }

    @Override
    public void onNext(T value) {
        finishRefresh();
        if (multipleStatusView != null) {
            multipleStatusView.showContent();
        }
        if (prompDialog != null) {
            prompDialog.dismiss();
        }
        // Only responses of type CommonResonseBean are checked. The toast appears only when the
        // code is not CODE_SUCC and msg is non-empty, and onSuccess is still called, so subclasses
        // check the code again.
        if (value instanceof CommonResonseBean) {
            CommonResonseBean bean = (CommonResonseBean) value;
            if (bean.getCode() != Constant.CODE_SUCC && !TextUtils.isEmpty(bean.getMsg())) {
                ToastUtils.showShortToast(bean.getMsg());
            }
        }
        onSuccess(value);
    }

    @Override
    public void onError(Throwable e) {
        onFailure(e);
    }

    /**
     * Returns true: the error has been shown.
     */
    public boolean onFailure(Throwable e) {
        finishRefresh();
        boolean noNet = e instanceof NoNetException;
        if (multipleStatusView != null) {
            if (noNet) {
                multipleStatusView.showNoNetwork();
            } else {
                multipleStatusView.showError();
            }
        }
        if (prompDialog != null) {
            // The prompt shows "network unavailable" for NoNetException and "load failed" for any
            // other error.
            prompDialog.showError(noNet ? "网络不可用" : "加载失败");
        }
        return true;
    }

    @Override
    public void onComplete() {
    }

    private void finishRefresh() {
        if (refreshLayout != null) {
            // Both are finished because the layout may be in either a refresh or a load-more.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        }
    }
}
