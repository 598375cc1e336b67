// Stands in for MagicIndicator's CommonNavigator: a scrollable row of titles made by an adapter, one of them selected.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class CommonNavigator extends FrameLayout {
    private final HorizontalScrollView scrollView;
    private final LinearLayout titleContainer;
    private CommonNavigatorAdapter adapter;
    private View indicatorView;
    private int selectedIndex;

    public CommonNavigator(Context context) {
        super(context);
        scrollView = new HorizontalScrollView(context);
        scrollView.setHorizontalScrollBarEnabled(false);
        titleContainer = new LinearLayout(context);
        scrollView.addView(titleContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public LinearLayout getTitleContainer() {
        return titleContainer;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
        // Earlier adapters keep their observers here, unlike MagicIndicator, which unregisters the
        // previous adapter's observer.
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                build();
            }
        });
        build();
    }

    /**
     * New titles take over the current selection.
     */
    private void build() {
        titleContainer.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View title = (View) adapter.getTitleView(getContext(), i);
            titleContainer.addView(title, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        if (indicatorView != null) {
            removeView(indicatorView);
        }
        IPagerIndicator indicator = adapter.getIndicator(getContext());
        indicatorView = indicator instanceof View ? (View) indicator : null;
        if (indicatorView != null) {
            // The indicator sits over the scroll view, so it does not scroll with the titles,
            // unlike MagicIndicator's indicator inside the scrolled content.
            addView(indicatorView);
        }
        onPageSelected(selectedIndex);
    }

    public void onPageSelected(int index) {
        selectedIndex = index;
        int count = titleContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = (IPagerTitleView) titleContainer.getChildAt(i);
            if (i == index) {
                title.onSelected(i, count);
                // This brings the title's left edge to the view's left, unlike MagicIndicator,
                // which by default centres the selected title.
                scrollView.smoothScrollTo(titleContainer.getChildAt(i).getLeft(), 0);
            } else {
                title.onDeselected(i, count);
            }
        }
    }
}
