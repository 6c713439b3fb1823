// A replacement of MagicIndicator (ViewPager title strip): a badge position; no badge is ever shown, so it is not kept.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge;

public class BadgeRule {
    public BadgeRule(BadgeAnchor anchor, int offset) {
    }
}
