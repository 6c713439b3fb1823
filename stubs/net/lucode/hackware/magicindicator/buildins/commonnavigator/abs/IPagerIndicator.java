// A replacement of MagicIndicator (ViewPager title strip): the indicator under the titles.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import java.util.List;

public interface IPagerIndicator {
    /** Each entry is {center, half the text width} of one title, in the navigator's coordinates. */
    void onPositionDataProvide(List<int[]> positions);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);
}
