package org.ixvimex.mac.shop.bean;

/**
 * A menu entry built by the app: name, icon resource and whether the user follows it.
 */
public class MeunCategoryBean {
    /**
     * Not parsed from JSON; fields start null, 0 and false until the setters fill them, and 0 is
     * no valid resource id.
     */
    private String name;
    private int imageResource;
    private boolean isFlag;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getImageResource() {
        return imageResource;
    }

    public void setImageResource(int imageResource) {
        this.imageResource = imageResource;
    }

    public boolean isFlag() {
        return isFlag;
    }

    public void setFlag(boolean flag) {
        isFlag = flag;
    }
}
