/*
 * Plain item with an id, a name and a boolean flag; it does not extend CommonResonseBean.
 */
package org.ixvimex.mac.shop.bean;

public class MeunFactoryBean {

    private String fid;
    private String fname;
    private boolean isFlag;

    /**
     * getId/setId and getName/setName work on the fields fid and fname, so the property names
     * differ from the field names.
     */
    public String getId() {
        return fid;
    }

    public void setId(String id) {
        this.fid = id;
    }

    public String getName() {
        return fname;
    }

    public void setName(String name) {
        this.fname = name;
    }

    public boolean isFlag() {
        return isFlag;
    }

    public void setFlag(boolean flag) {
        isFlag = flag;
    }
}
