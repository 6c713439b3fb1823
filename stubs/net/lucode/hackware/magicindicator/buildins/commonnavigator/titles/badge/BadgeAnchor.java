// A replacement of MagicIndicator (ViewPager title strip): where a badge is anchored on its title.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge;

public enum BadgeAnchor {
    CONTENT_RIGHT, CONTENT_TOP
}
