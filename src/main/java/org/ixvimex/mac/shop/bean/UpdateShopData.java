package org.ixvimex.mac.shop.bean;

/**
 * 更新首页数据
 */
public class UpdateShopData {
}
