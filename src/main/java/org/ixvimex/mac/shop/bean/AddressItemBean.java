package org.ixvimex.mac.shop.bean;

/**
 * Element of AddressBean's info list; no caller reads a member of it.
 */
public class AddressItemBean {
}
