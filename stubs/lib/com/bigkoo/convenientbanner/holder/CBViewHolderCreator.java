// Stand-in for the ConvenientBanner library's CBViewHolderCreator (not served here): makes a Holder per banner page.
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<H extends Holder> {
    H createHolder();
}
