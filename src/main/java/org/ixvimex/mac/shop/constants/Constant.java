package org.ixvimex.mac.shop.constants;

import org.ixvimex.mac.shop.manager.RetrofitManager;

/**
 * Success code and the image bases on the backend; setServer points all of them and the API base
 * at one server.
 */
public class Constant {
    public static final int CODE_SUCC = 101;
    /**
     * Not final so setServer can move them; read them at use time rather than caching them.
     */
    public static String IMAGE_PATH = "http://shop.example/data/upload/";
    public static String IMAGE_PATHS = "http://shop.example/data/upload/";
    public static String THINKCMF_PATH = "http://shop.example/data/upload/";

    /**
     * base ends with "/", e.g. http://127.0.0.1:8123/.
     */
    public static void setServer(String base) {
        RetrofitManager.server_address = base;
        IMAGE_PATH = base + "data/upload/";
        IMAGE_PATHS = base + "data/upload/";
        THINKCMF_PATH = base + "data/upload/";
    }
}
