/*
 * Holds a public page number, initialised to 1 for each new instance.
 */
package org.ixvimex.mac.shop.bean;

/*基础条件类*/
public class SPCondition {
    public int page = 1;
}
