/*
 * Empty class that declares no fields or methods of its own.
 */
package org.ixvimex.mac.shop.bean;

public class EventBusBaseBean1 {
}
