/*
 * Response listing second-level menus under referer, each with its third-level children. Unlike
 * most of the beans here, every field has a setter, so the app can build or edit these objects as
 * well as read parsed ones.
 */
package org.ixvimex.mac.shop.bean;

import java.util.List;

/**
 * Second-level menus of a category (referer), each with its third-level children.
 */
public class NavCategoryBean extends CommonResonseBean {
    private List<ParentCateGory> referer;

    public List<ParentCateGory> getReferer() {
        return referer;
    }

    public static class ParentCateGory {
        private String id;
        private String name;
        private List<ChildrenCateGory> children;
        /**
         * False unless the JSON or setFlag sets it.
         */
        private boolean isFlag;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<ChildrenCateGory> getChildren() {
            return children;
        }

        /**
         * Keeps a reference to the given list rather than a copy, so later changes to that list
         * show through getChildren.
         */
        public void setChildren(List<ChildrenCateGory> children) {
            this.children = children;
        }

        public boolean isFlag() {
            return isFlag;
        }

        public void setFlag(boolean flag) {
            isFlag = flag;
        }
    }

    public static class ChildrenCateGory {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
