/*
 * Lets the user withdraw money to a bank card they pick. The balance and fee rate come in as
 * intent extras and are shown on screen. Tapping the card area fetches the user's cards and shows
 * them in a dialog, and the pick is kept in defaultBankItem. Tapping withdraw checks the typed
 * amount and, once a card is picked, sends the cash request, closing the screen when the reply
 * code is CODE_SUCC. Both requests send the user id stored in SPUtils under "uid", and a title-bar
 * icon opens AddNewICCardActivity so a card can be added.
 */
package org.ixvimex.mac.shop.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnItemClickListener;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import org.ixvimex.mac.shop.R;
import org.ixvimex.mac.shop.bean.BankItem;
import org.ixvimex.mac.shop.bean.CommonResonseBean;
import org.ixvimex.mac.shop.bean.WithDrawBean;
import org.ixvimex.mac.shop.common.MultiStatusActivity;
import org.ixvimex.mac.shop.constants.Constant;
import org.ixvimex.mac.shop.manager.RetrofitManager;
import org.ixvimex.mac.shop.oberver.CommonObserver;

public class WithDrawActivity extends MultiStatusActivity {

    @BindView(R.id.withdraw)
    Button withdraw;
    @BindView(R.id.kyTv)
    TextView kyTv;
    @BindView(R.id.inputMoneyEt)
    EditText inputMoneyEt;
    @BindView(R.id.chooseICCardTv)
    TextView chooseICCardTv;
    @BindView(R.id.chooseCardFl)
    FrameLayout chooseCardFl;

    @BindView(R.id.identifyNumber)
    TextView identifyNumber;
    @BindView(R.id.withdrawpersent)
    TextView withdrawpersent;
    /**
     * Both values are only shown, never parsed: money follows the "可用¥" (available) label, and
     * poundage is shown as a percentage, so "0.5" reads as a 0.5% fee.
     */
    private String money;
    private String poundage;

    /**
     * Stays null until a card is picked in the card dialog, and the withdraw button refuses to
     * send while it is null.
     */
    private BankItem defaultBankItem = null;

    @Override
    public int getContentView() {
        return R.layout.activity_with_draw;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getExtras() is used directly, so the starting intent must carry a bundle with these
        // keys.
        money = getIntent().getExtras().getString("money");
        poundage = getIntent().getExtras().getString("poundage");
        // Binding comes after super.onCreate and must come before the setText calls below, which
        // would otherwise use null views.
        ButterKnife.bind(this);
        kyTv.setText("可用¥" + money);
        withdrawpersent.setText("提现手续费" + poundage + "%");
        initTitleBar();
    }

    /**
     * Sets the screen title and puts a card icon on the right of the title bar that opens
     * AddNewICCardActivity.
     */
    private void initTitleBar() {
        initTitleBarView(titlebar, "提现");
        ImageView add = new ImageView(this);
        add.setImageResource(R.mipmap.card);
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityUtils.startActivity(WithDrawActivity.this, AddNewICCardActivity.class);
            }
        });
        titlebar.setRightView(add);
        // The layout params are read only after setRightView, because a new ImageView has none
        // until it is attached to a parent, and the cast needs that parent to be a RelativeLayout.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) add.getLayoutParams();
        lp.rightMargin = SizeUtils.dp2px(16);
    }

    //提现
    @OnClick({R.id.chooseCardFl, R.id.withdraw})
    public void onViewClicked(View view) {
        // Clicks on both views reach this method through the listeners set in
        // WithDrawActivity_ViewBinding, so the switch tells them apart by view id.
        switch (view.getId()) {
            case R.id.chooseCardFl: //选择银行卡
                loadICCardList();
                break;
            case R.id.withdraw: //提现 立即提现
                if (TextUtils.isEmpty(inputMoneyEt.getText().toString())) {
                    ToastUtils.showShort("提现金额不能为空");
                    return;
                }
                // Input that is not a number, such as a lone "." (which the decimal input type
                // lets through), is refused like an empty field.
                float amount;
                try {
                    amount = Float.parseFloat(inputMoneyEt.getText().toString());
                } catch (NumberFormatException e) {
                    ToastUtils.showShort("请输入正确的提现金额");
                    return;
                }
                // The card check comes before the amount check. With no card picked and an amount
                // of "-3", only the pick-a-card toast shows. With a card picked and "0.00" typed,
                // the amount parses to 0 and is refused.
                if (defaultBankItem == null) {
                    ToastUtils.showShort("请先选中银行卡");
                } else if (amount <= 0) {
                    ToastUtils.showShort("提现金额不能小于等于0");
                } else {
                    widthDraw();
                }
                break;
        }
    }

    /**
     * Sends the amount text exactly as typed, not the parsed float, so "12.50" goes out as
     * "12.50", along with the picked card's holder name, bank name and card number.
     * bindToLifecycle ties the subscription to this activity's lifecycle, and results are observed
     * on the main thread so the dialog and finish() run on the UI thread.
     */
    private void widthDraw() {
        prompDialog.showLoading("请等待");
        RetrofitManager
                .create()
                .cash(SPUtils.getInstance().getString("uid")
                        , inputMoneyEt.getText().toString()
                        , defaultBankItem.getUser_name()
                        , defaultBankItem.getBank_name()
                        , defaultBankItem.getBankcard_number())
                .compose(this.<CommonResonseBean>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<CommonResonseBean>(prompDialog) {
                    @Override
                    public void onSuccess(CommonResonseBean commonResonseBean) {
                        // Only CODE_SUCC shows the success message and closes the screen, and no
                        // other code is acted on in this method.
                        if (commonResonseBean.getCode() == Constant.CODE_SUCC) {
                            prompDialog.showSuccess("提现成功,请注意查收");
                            finish();
                        }
                    }
                });
    }

    /**
     * Fetches the user's bank cards. A non-empty list opens the picker dialog, while a null or
     * empty list shows a toast and sends the user to add a card instead.
     */
    private void loadICCardList() {
        prompDialog.showLoading("请等待");
        RetrofitManager.create()
                .bankcard_list(SPUtils.getInstance().getString("uid"))
                .compose(this.<WithDrawBean>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<WithDrawBean>(prompDialog) {
                    @Override
                    public void onSuccess(WithDrawBean withDrawBean) {
                        if (withDrawBean.getCode() == Constant.CODE_SUCC) {
                            if (withDrawBean.getInfo() != null && withDrawBean.getInfo().size() != 0) {
                                showICCardList(withDrawBean.getInfo());
                            } else {
                                ToastUtils.showShort("请先添加银行卡");
                                ActivityUtils.startActivity(WithDrawActivity.this, AddNewICCardActivity.class);
                            }
                        }
                    }
                });
    }

    /**
     * Shows the cards in a centred, wrap-sized dialog under a header reading "请选择银行卡".
     * ArrayAdapter with simple_list_item_1 labels each row with the BankItem's toString text.
     */
    private void showICCardList(final List<BankItem> info) {
        BaseAdapter adapter = new ArrayAdapter<BankItem>(this, android.R.layout.simple_list_item_1, info) {

        };

        TextView header = new TextView(this);
        header.setText("请选择银行卡");
        header.setTextSize(16);
        header.setTextColor(getResources().getColor(R.color.textColorPrimary));
        // getDimension gives the dimension in pixels as a float. It is truncated to int and used
        // on all four sides.
        int padding = (int) getResources().getDimension(R.dimen.layoutMargin16dp);
        header.setPadding(padding, padding, padding, padding);

        DialogPlus cardDialog = DialogPlus.newDialog(this)
                .setAdapter(adapter)
                .setGravity(Gravity.CENTER)
                .setHeader(header)
                .setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(DialogPlus dialog, Object item, View view, int position) {
                        // The card is taken from the same list by the clicked position, and it
                        // stays chosen until another pick, so every later withdraw request uses
                        // it.
                        defaultBankItem = info.get(position);
                        chooseICCardTv.setText(defaultBankItem.getBank_name());
                        dialog.dismiss();
                    }
                })
                .setExpanded(false)
                .create();
        cardDialog.show();
    }

}
