package org.ixvimex.mac.shop.bean;

/**
 * Base of every response: code (Constant.CODE_SUCC = 101 on success) and msg (the server's
 * message). Gson forbids a subclass field named like a superclass field, so info, referer and url
 * are not declared here: each subclass declares them with its own type.
 */
public class CommonResonseBean {
    /**
     * Zero when the response lacks a code field, so it never matches Constant.CODE_SUCC.
     */
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
