/*
 * Builds the "my account" tab. A uid of "0" in SPUtils means no user is logged in. onViewCreated
 * shows the stored phone and avatar and calls loadData, which pull-to-refresh also calls. For a
 * user, loadData fills the balance, deposit, comment and tip views and keeps money and poundage
 * for the withdraw screen. onViewClicked(View) lets help, about and logout through for everyone,
 * sends a guest to login for every other row, and otherwise opens the row's screen or one of the
 * server dialogs. The invite and quota dialogs share one PromptDialog: its loading state is shown
 * before the request, and CommonObserver dismisses it or turns it into an error.
 */
package org.ixvimex.mac.shop.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.allen.library.CircleImageView;
import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

import org.ixvimex.mac.shop.R;
import org.ixvimex.mac.shop.activity.AgentActivity;
import org.ixvimex.mac.shop.activity.AuthoICCardActivity;
import org.ixvimex.mac.shop.activity.AuthoOperationActivity;
import org.ixvimex.mac.shop.activity.AuthoQQActivity;
import org.ixvimex.mac.shop.activity.AuthoTaobaoActivity;
import org.ixvimex.mac.shop.activity.BrowerActivity;
import org.ixvimex.mac.shop.activity.HelpActivity;
import org.ixvimex.mac.shop.activity.LoginActivity;
import org.ixvimex.mac.shop.activity.OrderActivity;
import org.ixvimex.mac.shop.activity.RegisterNicknameActivity;
import org.ixvimex.mac.shop.activity.ReviewDataActivity;
import org.ixvimex.mac.shop.activity.WithDrawActivity;
import org.ixvimex.mac.shop.bean.MyInviteBean;
import org.ixvimex.mac.shop.bean.QuotaBean;
import org.ixvimex.mac.shop.bean.StepItem;
import org.ixvimex.mac.shop.bean.UserInfoBean;
import org.ixvimex.mac.shop.common.BaseApplication;
import org.ixvimex.mac.shop.constants.Constant;
import org.ixvimex.mac.shop.manager.RetrofitManager;
import org.ixvimex.mac.shop.oberver.CommonObserver;
import org.ixvimex.mac.shop.rxlife.RxFragment;
import org.ixvimex.mac.shop.utils.PromptDialogUtils;
import org.ixvimex.mac.shop.utils.UserInfoUtils;

/**
 * 我的: the stored phone and avatar, the user's figures from the server, and the rows to the
 * user's screens; a guest is sent to login by the rows that need a user.
 */
public class UserFragment extends RxFragment implements OnRefreshListener {
    SuperTextView myOrderStv;
    SuperTextView myInviteCodeStv;
    SuperTextView settingStv;
    SuperTextView aboutMeStv;
    SuperTextView helpStv;
    SuperTextView volumeStv;
    SuperTextView logoutStv;
    TextView baozhengjinmoney;
    TextView yuermoney;
    TextView user_commment;
    LinearLayout user_tip_layout01;
    LinearLayout user_tip_layout02;
    LinearLayout user_tip_layout03;
    TextView withdrawTv;
    CircleImageView userHeaderImage;
    TextView redTips;
    TextView teleTv;
    SmartRefreshLayout refreshLayout;
    Unbinder unbinder;
    /**
     * Built once per view in onCreateView and shared by loadInvite and loadQuota.
     */
    private PromptDialog prompDialog;
    /**
     * Stays "0" until user_info first succeeds with CODE_SUCC, and is sent to WithDrawActivity as
     * is.
     */
    private String money = "0";
    /**
     * Sent with money to WithDrawActivity; also "0" until the first successful user_info.
     */
    private String poundage = "0";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user, container, false);
        unbinder = ButterKnife.bind(this, view);
        prompDialog = PromptDialogUtils.getPrompDialog(getActivity());
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only pull-to-refresh is used here, so loading more is disabled.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(this);
        String phone = UserInfoUtils.getPhone(getActivity());
        // An empty stored phone leaves the layout's own text in place, and an empty avatar leaves
        // the default image.
        if (!TextUtils.isEmpty(phone)) {
            teleTv.setText(phone);
        }
        String avatar = UserInfoUtils.getAppUserUrl(getActivity());
        if (!TextUtils.isEmpty(avatar)) {
            Glide.with(this).load(avatar).into(userHeaderImage);
        }
        loadData();
    }

    /**
     * "0" is both the default when no uid is stored and the value every guest check compares
     * against.
     */
    private String uid() {
        return SPUtils.getInstance().getString("uid", "0");
    }

    private void loadData() {
        // A guest makes no request, but finishRefresh must still be called or a pull would leave
        // the refresh header spinning.
        if (uid().equals("0")) {
            refreshLayout.finishRefresh();
            return;
        }
        // CommonObserver(refreshLayout) ends the refresh on both a reply and an error, so nothing
        // else here has to finish it.
        RetrofitManager.create().user_info(uid())
                .compose(this.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<UserInfoBean>(refreshLayout) {
                    @Override
                    public void onSuccess(UserInfoBean bean) {
                        if (bean.getCode() == Constant.CODE_SUCC) {
                            // Only a CODE_SUCC reply updates the kept figures; on any other code
                            // the old values and texts remain.
                            money = bean.getMoney();
                            poundage = bean.getPoundage();
                            yuermoney.setText(money);
                            baozhengjinmoney.setText(bean.getDeposit());
                            user_commment.setText(bean.getComment());
                            redTips.setText(bean.getTips());
                        }
                    }
                });
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        loadData();
    }

    /**
     * The first switch handles the rows open to guests and returns, so they never reach the login
     * check below.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.helpStv:
                ActivityUtils.startActivity(getActivity(), HelpActivity.class);
                return;
            case R.id.aboutMeStv:
                BrowerActivity.openURL(RetrofitManager.server_address + "about", "关于我们", false);
                return;
            case R.id.logoutStv:
                logout();
                return;
        }
        // Every id not handled above needs a user; a guest is sent to LoginActivity instead.
        if (uid().equals("0")) {
            ActivityUtils.startActivity(getActivity(), LoginActivity.class);
            return;
        }
        switch (view.getId()) {
            case R.id.myOrderStv:
                ActivityUtils.startActivity(getActivity(), OrderActivity.class);
                break;
            case R.id.myInviteCodeStv:
                loadInvite();
                break;
            case R.id.settingStv:
                ActivityUtils.startActivity(getActivity(), RegisterNicknameActivity.class);
                break;
            case R.id.yuermoney:
            case R.id.baozhengjinmoney:
                // Tapping the balance or the deposit opens the same withdraw screen as
                // onViewClicked(), whose own uid check passes here.
                onViewClicked();
                break;
            case R.id.user_tip_layout01:
                Bundle bundle = new Bundle();
                // Passes the stored user_type, or "0" when none is stored, as userType.
                bundle.putString("userType", SPUtils.getInstance().getString("user_type", "0"));
                ActivityUtils.startActivity(bundle, getActivity(), ReviewDataActivity.class);
                break;
            case R.id.user_tip_layout02:
                ActivityUtils.startActivity(getActivity(), AgentActivity.class);
                break;
            case R.id.user_tip_layout03:
            // Both ids open the same quota dialog.
            case R.id.volumeStv:
                loadQuota();
                break;
        }
    }

    /**
     * 提现: the balance and the fee go to WithDrawActivity.
     */
    public void onViewClicked() {
        // This method has its own guest check because it can be called without passing through
        // onViewClicked(View).
        if (uid().equals("0")) {
            ActivityUtils.startActivity(getActivity(), LoginActivity.class);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("money", money);
        bundle.putString("poundage", poundage);
        ActivityUtils.startActivity(bundle, getActivity(), WithDrawActivity.class);
    }

    private void loadInvite() {
        // The loading prompt goes up before the request. A reply dismisses it, and a failure
        // replaces it with an error message.
        prompDialog.showLoading("请等待");
        RetrofitManager.create().my_invite(uid())
                .compose(this.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<MyInviteBean>(prompDialog) {
                    @Override
                    public void onSuccess(MyInviteBean bean) {
                        if (bean.getCode() == Constant.CODE_SUCC) {
                            // For a non-success code no dialog opens, and only the server's
                            // message is toasted by CommonObserver. The message shows the reward
                            // rate with a "%" and the amount with "¥".
                            new AlertDialog.Builder(getActivity())
                                    .setTitle("我的邀请")
                                    .setMessage("邀请码：" + bean.getExtension_code()
                                            + "\n已邀请：" + bean.getInvite_count() + "人"
                                            + "\n奖励比例：" + bean.getReward_rate() + "%"
                                            + "\n奖励金额：¥" + bean.getInvite_money())
                                    .setPositiveButton("确定", null)
                                    .show();
                        }
                    }
                });
    }

    private void loadQuota() {
        prompDialog.showLoading("请等待");
        RetrofitManager.create().quota(uid())
                .compose(this.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<QuotaBean>(prompDialog) {
                    @Override
                    public void onSuccess(QuotaBean bean) {
                        if (bean.getCode() == Constant.CODE_SUCC) {
                            showSteps(bean);
                        }
                    }
                });
    }

    /**
     * The verification steps, one row each with its state; a row opens its verification.
     */
    private void showSteps(QuotaBean bean) {
        // The step order must match targets below: row i opens targets[i], so the bank card step
        // opens AuthoICCardActivity, the operator step AuthoOperationActivity, and so on.
        List<StepItem> steps = new ArrayList<>();
        steps.add(new StepItem(bean.getIs_bankident(), "银行卡认证", R.mipmap.jindu1, R.mipmap.jindu));
        steps.add(new StepItem(bean.getIs_operator(), "运营商认证", R.mipmap.jindu1, R.mipmap.jindu));
        steps.add(new StepItem(bean.getIs_taobao(), "淘宝认证", R.mipmap.jindu1, R.mipmap.jindu));
        steps.add(new StepItem(bean.getIs_qq(), "QQ认证", R.mipmap.jindu1, R.mipmap.jindu));
        Class<?>[] targets = {AuthoICCardActivity.class, AuthoOperationActivity.class,
                AuthoTaobaoActivity.class, AuthoQQActivity.class};
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        // The dialog is shown with an empty layout, and the rows added after show() still appear
        // because they go into that same view.
        final AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle("可用额度：" + bean.getQuota_present())
                .setView(layout)
                .show();
        for (int i = 0; i < steps.size(); i++) {
            // A per-iteration final copy so each row's lambda opens its own class.
            final Class<?> target = targets[i];
            SuperTextView row = new SuperTextView(getActivity());
            row.setLeftIcon(steps.get(i).getLeftIcon())
                    .setLeftString(steps.get(i).getMsg())
                    .setRightString(steps.get(i).getRightTips())
                    .setRightIcon(R.mipmap.arrow_right_red);
            row.setOnClickListener(v -> {
                dialog.dismiss();
                // The unchecked cast holds because all four entries of targets are activity
                // classes. The dialog is dismissed first so it does not stay over the opened
                // screen.
                ActivityUtils.startActivity(getActivity(), (Class<? extends Activity>) target);
            });
            // Each row takes the full width and the height of the commonBangHeight dimension.
            layout.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.commonBangHeight)));
        }
    }

    private void logout() {
        // Removing uid makes every later uid() call return "0", so the fragment treats the user as
        // a guest from then on.
        SPUtils.getInstance().remove("uid");
        SPUtils.getInstance().remove("user_type");
        SPUtils.getInstance().remove("phoneNumber");
        UserInfoUtils.clear(getActivity());
        BaseApplication.getInstance().setLoginUser(null);
        ActivityUtils.startActivity(getActivity(), LoginActivity.class);
        // The host activity is finished after LoginActivity starts, so going back does not return
        // to the logged-out account screen.
        getActivity().finish();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView.
        unbinder.unbind();
    }
}
