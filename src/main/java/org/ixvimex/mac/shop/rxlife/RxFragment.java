package org.ixvimex.mac.shop.rxlife;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

import me.leefeng.promptlibrary.PromptDialog;

import org.ixvimex.mac.shop.fragment.CreateDialogDialogFragment;
import org.ixvimex.mac.shop.utils.PromptDialogUtils;

/**
 * Base of the tab fragments: Rx lifecycle bindings (bindToLifecycle), the member notice, the
 * customer service dialog and a loading prompt.
 */
public class RxFragment extends com.trello.rxlifecycle2.components.support.RxFragment {
    /**
     * Shown in the dialog and dialled as it stands.
     */
    private static final String SERVICE_PHONE = "12300000000";
    private PromptDialog loadingDialog;

    /**
     * The notice shown to users who are not yet verified members.
     */
    public void onShowDialog() {
        // The tag "member" names this dialog in the fragment manager.
        CreateDialogDialogFragment.newInstance().show(getFragmentManager(), "member");
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
     * needed.
     */
    public void onShowCustomerDialog() {
        new AlertDialog.Builder(getActivity())
                .setTitle("联系客服")
                .setMessage("客服电话：" + SERVICE_PHONE)
                .setPositiveButton("拨打", (dialog, which) ->
                        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + SERVICE_PHONE))))
                .setNegativeButton("取消", null)
                .show();
    }

    public void showLoadingDialog(String msg) {
        // Created on first use and then reused, tied to the activity present at that time.
        if (loadingDialog == null) {
            loadingDialog = PromptDialogUtils.getPrompDialog(getActivity());
        }
        loadingDialog.showLoading(msg);
    }

    public void dismissLoadingDialog() {
        // Does nothing if no loading prompt was ever shown.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
