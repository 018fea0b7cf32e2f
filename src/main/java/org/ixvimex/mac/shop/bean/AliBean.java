/*
 * Adds nothing to CommonResonseBean; it only gives that type its own name.
 */
package org.ixvimex.mac.shop.bean;

public class AliBean extends CommonResonseBean {
}
