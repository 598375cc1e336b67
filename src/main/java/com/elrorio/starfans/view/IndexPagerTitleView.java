/*
 * A channel title for a MagicIndicator navigator, which calls onSelected and onDeselected as pages
 * change; the view only swaps its text colour between the two stored colours. Both colours start
 * at 0, which is fully transparent, so both must be set before the first call.
 */
package com.elrorio.starfans.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * A home channel title: its text takes the selected colour while its page is shown, else the
 * normal one.
 */
public class IndexPagerTitleView extends TextView implements IPagerTitleView {
    private int normalColor;
    private int selectedColor;

    public IndexPagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        // 10 dp on each side, converted to pixels for this device.
        int padding = UIUtil.dip2px(context, 10);
        setPadding(padding, 0, padding, 0);
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        // index and totalCount are not used; every title reacts the same way.
        setTextColor(selectedColor);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(normalColor);
    }
}
