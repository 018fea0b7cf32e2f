/*
 * Response whose info is a two-level category tree. Each CateBean has an id, a name and its child
 * categories, and isFlag is its only field with a setter.
 */
package org.ixvimex.mac.shop.bean;

import java.util.List;

/**
 * Goods categories (info), each with its children.
 */
public class CategoryBean extends CommonResonseBean {
    private List<CateBean> info;

    public List<CateBean> getInfo() {
        return info;
    }

    public static class CateBean {
        private String id;
        private String name;
        private List<ChildrenBean> children;
        /**
         * Stays false unless the JSON sends an isFlag key or setFlag changes it later.
         */
        private boolean isFlag;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        /**
         * Gson leaves this null when the JSON has no children key, so check for null before
         * iterating.
         */
        public List<ChildrenBean> getChildren() {
            return children;
        }

        public boolean isFlag() {
            return isFlag;
        }

        public void setFlag(boolean flag) {
            isFlag = flag;
        }
    }

    public static class ChildrenBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
