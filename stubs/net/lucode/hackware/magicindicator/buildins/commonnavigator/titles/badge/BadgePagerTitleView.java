// A replacement of MagicIndicator (ViewPager title strip): a frame around a title that can carry a badge.
// The app never attaches a badge view, so the badge settings have nothing to act on.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class BadgePagerTitleView extends FrameLayout implements IPagerTitleView {
    private IPagerTitleView inner;

    public BadgePagerTitleView(Context context) {
        super(context);
    }

    public void setInnerPagerTitleView(IPagerTitleView inner) {
        this.inner = inner;
        addView((View) inner, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAutoCancelBadge(boolean autoCancelBadge) {
    }

    public void setXBadgeRule(BadgeRule rule) {
    }

    public void setYBadgeRule(BadgeRule rule) {
    }

    @Override
    public void onSelected() {
        inner.onSelected();
    }

    @Override
    public void onDeselected() {
        inner.onDeselected();
    }

    @Override
    public int getContentWidth() {
        return inner.getContentWidth();
    }
}
