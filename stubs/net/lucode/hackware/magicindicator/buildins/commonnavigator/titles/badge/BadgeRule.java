// A replacement of MagicIndicator (ViewPager title strip): a badge position, an anchor plus an offset in px.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge;

public class BadgeRule {
    public final BadgeAnchor anchor;
    public final int offset;

    public BadgeRule(BadgeAnchor anchor, int offset) {
        this.anchor = anchor;
        this.offset = offset;
    }
}
