/*
 * Empty class that declares no fields, methods or superclass of its own.
 */
package org.ixvimex.mac.shop.bean;

public class ReadedBean {
}
