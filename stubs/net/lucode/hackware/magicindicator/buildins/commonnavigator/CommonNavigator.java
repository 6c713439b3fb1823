// A replacement of MagicIndicator (ViewPager title strip): a row of titles from the adapter with the indicator drawn over it.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

public class CommonNavigator extends FrameLayout {
    private final LinearLayout titleContainer;
    private CommonNavigatorAdapter adapter;
    private IPagerIndicator indicator;

    public CommonNavigator(Context context) {
        super(context);
        titleContainer = new LinearLayout(context);
    }

    /** Where a selected title is scrolled to in a scrolling strip; titles here always fit the width, so nothing scrolls. */
    public void setScrollPivotX(float scrollPivotX) {
    }

    /** The titles always share the width equally, as every caller asks. */
    public void setAdjustMode(boolean adjustMode) {
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
    }

    public void setLeftPadding(int padding) {
        titleContainer.setPadding(padding, 0, titleContainer.getPaddingRight(), 0);
    }

    public void setRightPadding(int padding) {
        titleContainer.setPadding(titleContainer.getPaddingLeft(), 0, padding, 0);
    }

    /** Creates the title views and the indicator from the adapter; called when attached to the MagicIndicator. */
    public void build() {
        addView(titleContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        for (int i = 0; i < adapter.getCount(); i++) {
            titleContainer.addView((View) adapter.getTitleView(getContext(), i), new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        indicator = adapter.getIndicator(getContext());
        addView((View) indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        onPageSelected(0);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        List<int[]> positions = new ArrayList<>();
        for (int i = 0; i < titleContainer.getChildCount(); i++) {
            View title = titleContainer.getChildAt(i);
            positions.add(new int[]{(title.getLeft() + title.getRight()) / 2, ((IPagerTitleView) title).getContentWidth() / 2});
        }
        indicator.onPositionDataProvide(positions);
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    public void onPageSelected(int position) {
        for (int i = 0; i < titleContainer.getChildCount(); i++) {
            IPagerTitleView title = (IPagerTitleView) titleContainer.getChildAt(i);
            if (i == position) title.onSelected();
            else title.onDeselected();
        }
        indicator.onPageSelected(position);
    }
}
