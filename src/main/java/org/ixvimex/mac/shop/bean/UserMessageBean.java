package org.ixvimex.mac.shop.bean;

/**
 * Answer to SendCode; codemsg is the server's text about the sent code.
 */
public class UserMessageBean extends CommonResonseBean {
    /**
     * The code itself is no field of this bean; show this text only.
     */
    private String codemsg;

    public String getCodemsg() {
        return codemsg;
    }
}
