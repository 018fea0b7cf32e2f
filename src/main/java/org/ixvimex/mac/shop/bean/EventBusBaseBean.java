/*
 * Event object carrying an int type set once in its constructor; EventBusType defines
 * UPDATE_HEADER as 1.
 */
package org.ixvimex.mac.shop.bean;

/**
 * EventBus基类，自定义事件
 */
public class EventBusBaseBean {
    int type; // 自定id

    public EventBusBaseBean(int type) {
        this.type = type;
    }

    /**
     * 事件类型定义 class
     */
    public static final class EventBusType {
        public static final int UPDATE_HEADER = 1; // 更新头像
    }
}
