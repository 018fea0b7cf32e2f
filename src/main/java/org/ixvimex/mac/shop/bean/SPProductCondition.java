/*
 * Adds public search and sort fields to the page inherited from SPCondition; the strings start as
 * null and goodsID starts at 0.
 */
package org.ixvimex.mac.shop.bean;

/*查询创建的商品的请求参数类*/
public class SPProductCondition extends SPCondition {
    public String goodsName;
    public String categoryID;


    public String orderby;
    public String orderdesc;

    public String href;

    public int goodsID;
}
