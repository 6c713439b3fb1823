// A replacement of MagicIndicator (ViewPager title strip): a title of the strip.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    void onSelected();

    void onDeselected();

    /** Width of the drawn text, for indicators that match the content. */
    int getContentWidth();
}
