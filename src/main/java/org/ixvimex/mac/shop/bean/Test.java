/*
 * Generic holder whose getName returns the result of the held bean's getMsg().
 */
package org.ixvimex.mac.shop.bean;

public class Test<T extends CommonResonseBean> {
    private T bean;

    public String getName() {
        return bean.getMsg();
    }
}
