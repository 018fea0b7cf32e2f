package org.ixvimex.mac.shop.responsibility;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;

import org.ixvimex.mac.shop.bean.GetPartMoneyBean;
import org.ixvimex.mac.shop.bean.ReBean;
import org.ixvimex.mac.shop.manager.RetrofitManager;

/**
 * The repayment calls: amount due, then the signed Alipay order for it. Both run on io, end with
 * the given lifecycle and deliver on the main thread.
 */
@SuppressWarnings("unchecked")
public class DataResponsibility {
    /**
     * Created eagerly and holds no state. Each call builds its request on the current
     * RetrofitManager.
     */
    private static final DataResponsibility instance = new DataResponsibility();

    public static DataResponsibility getInstance() {
        return instance;
    }

    /**
     * A raw transformer; the class suppresses the unchecked warning. It must pass items through
     * with the same type.
     */
    public Observable<GetPartMoneyBean> getPartMoney(String id, String type, ObservableTransformer lifecycle) {
        return RetrofitManager.create().get_part_money(id, type)
                .compose(lifecycle)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * should_money goes to the server as given, as the last request argument.
     */
    public Observable<ReBean> alipay_repayment(String id, String type, ObservableTransformer lifecycle, String should_money) {
        return RetrofitManager.create().alipay_repayment(id, type, should_money)
                .compose(lifecycle)
                .observeOn(AndroidSchedulers.mainThread());
    }
}
