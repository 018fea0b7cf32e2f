// Stand-in for the ImageSelector library's ImgSelConfig (not served here): the picker's settings, made by its Builder.
package com.yuyh.library.imgsel;

public class ImgSelConfig {
    final ImageLoader loader;
    final boolean multiSelect;
    final int maxNum;
    final boolean needCamera;
    final String title;
    final int titleBgColor;
    final int statusBarColor;
    final int btnBgColor;
    final int backResId;

    private ImgSelConfig(Builder b) {
        loader = b.loader;
        multiSelect = b.multiSelect;
        maxNum = b.maxNum;
        needCamera = b.needCamera;
        title = b.title;
        titleBgColor = b.titleBgColor;
        statusBarColor = b.statusBarColor;
        btnBgColor = b.btnBgColor;
        backResId = b.backResId;
    }

    public static class Builder {
        private final ImageLoader loader;
        private boolean multiSelect;
        private int maxNum;
        private boolean needCamera;
        private String title;
        private int titleBgColor;
        private int statusBarColor;
        private int btnBgColor;
        private int backResId;

        public Builder(ImageLoader loader) {
            this.loader = loader;
        }

        public Builder multiSelect(boolean multiSelect) {
            this.multiSelect = multiSelect;
            return this;
        }

        public Builder maxNum(int maxNum) {
            this.maxNum = maxNum;
            return this;
        }

        public Builder needCamera(boolean needCamera) {
            this.needCamera = needCamera;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder titleBgColor(int color) {
            titleBgColor = color;
            return this;
        }

        public Builder statusBarColor(int color) {
            statusBarColor = color;
            return this;
        }

        public Builder btnBgColor(int color) {
            btnBgColor = color;
            return this;
        }

        public Builder backResId(int resId) {
            backResId = resId;
            return this;
        }

        public ImgSelConfig build() {
            return new ImgSelConfig(this);
        }
    }
}
