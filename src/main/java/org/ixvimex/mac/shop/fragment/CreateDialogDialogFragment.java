/*
 * Shows a fixed notice dialog over a blurred, white-tinted copy of the screen behind it:
 * blurConfig supplies the blur settings to BlurDialogFragment, and onCreateDialog builds the
 * dialog.
 */
package org.ixvimex.mac.shop.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;

import com.ms_square.etsyblur.BlurConfig;
import com.ms_square.etsyblur.BlurDialogFragment;

import org.ixvimex.mac.shop.R;
import org.ixvimex.mac.shop.common.SmartAsyncPolicyHolder;

/**
 * Dialog style {@link android.app.DialogFragment} using blurred background.
 *
 */
public class CreateDialogDialogFragment extends BlurDialogFragment {

  public static CreateDialogDialogFragment newInstance() {
    return new CreateDialogDialogFragment();
  }

  public CreateDialogDialogFragment() {
  }

  /**
   * Alpha 0x88 is 136 of 255, so the white overlay is a little over half opaque; the async policy
   * comes from the shared SmartAsyncPolicyHolder instance.
   */
  @NonNull @Override protected BlurConfig blurConfig() {
    return new BlurConfig.Builder()
        .overlayColor(Color.argb(0x88, 0xff, 0xff, 0xff)) // semi-transparent white
        .asyncPolicy(SmartAsyncPolicyHolder.INSTANCE.smartAsyncPolicy())
        .debug(true)
        .build();
  }
  /**
   * The positive button has a null listener, so tapping it only dismisses, which AlertDialog does
   * for its buttons.
   */
  @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
    // give the app theme to this dialog's builder.
    return new AlertDialog.Builder(getActivity(), R.style.EtsyBlurAlertDialogTheme)
        .setIcon(R.mipmap.ic_launcher)
        .setTitle("认证会员提示")
        .setMessage("您还不是认证示例会员，请联系客服（12300000000）后进行操作")
        .setPositiveButton("确定", null)
        .create()
        ;
  }
}
