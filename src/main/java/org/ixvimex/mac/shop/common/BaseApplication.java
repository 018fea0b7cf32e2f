package org.ixvimex.mac.shop.common;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

import org.ixvimex.mac.shop.bean.UserDataBean;
import org.ixvimex.mac.shop.constants.Constant;

/**
 * The app's Application: starts utilcode, takes the server address from the "shop.server" system
 * property when it is set, and keeps the logged-in user.
 */
public class BaseApplication extends Application {
    private static BaseApplication instance;
    private UserDataBean.UserBean loginUser;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else so getInstance works for code run during the rest of onCreate.
        instance = this;
        Utils.init(this);
        String server = System.getProperty("shop.server");
        // Without the property the default addresses in Constant stay in use.
        if (server != null) {
            Constant.setServer(server);
        }
    }

    public void setLoginUser(UserDataBean.UserBean loginUser) {
        this.loginUser = loginUser;
    }
}
