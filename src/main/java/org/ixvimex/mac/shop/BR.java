package org.ixvimex.mac.shop;

/**
 * The variable ids of the data-binding layouts, as the data-binding compiler would generate them.
 */
public class BR {
    /**
     * Each value is the index of the same name in DataBinderMapper.convertBrIdToString.
     */
    public static final int _all = 0;
    public static final int movie = 1;
    public static final int presenter = 2;
}
