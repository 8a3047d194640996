// Stand-in for BottomNavigationViewEx (library not served here): the design library's
// BottomNavigationView with the switches the app sets, turned into that view's own label-visibility
// and item-translation settings, and item selection by index.
package com.ittianyu.bottomnavigationviewex;

import android.content.Context;
import android.support.design.bottomnavigation.LabelVisibilityMode;
import android.support.design.widget.BottomNavigationView;
import android.util.AttributeSet;

public class BottomNavigationViewEx extends BottomNavigationView {

    private boolean mShiftingMode;
    private boolean mTextVisible = true;
    /**
     * The design library's item transition has no public switch, so this is kept as a setting only.
     */
    private boolean mAnimationEnabled = true;

    public BottomNavigationViewEx(Context context) {
        super(context);
    }

    public BottomNavigationViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomNavigationViewEx(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BottomNavigationViewEx enableAnimation(boolean enable) {
        mAnimationEnabled = enable;
        return this;
    }

    /**
     * With item shifting, the selected item moves sideways to make room for its label.
     */
    public BottomNavigationViewEx enableItemShiftingMode(boolean enable) {
        setItemHorizontalTranslationEnabled(enable);
        return this;
    }

    /**
     * With shifting mode, only the selected item shows its label.
     */
    public BottomNavigationViewEx enableShiftingMode(boolean enable) {
        mShiftingMode = enable;
        updateLabelVisibility();
        return this;
    }

    public BottomNavigationViewEx setTextVisibility(boolean visible) {
        mTextVisible = visible;
        updateLabelVisibility();
        return this;
    }

    /**
     * Selects the menu item at this index, which tells the item-selected listener as a tap does.
     */
    public BottomNavigationViewEx setCurrentItem(int index) {
        setSelectedItemId(getMenu().getItem(index).getItemId());
        return this;
    }

    private void updateLabelVisibility() {
        setLabelVisibilityMode(!mTextVisible ? LabelVisibilityMode.LABEL_VISIBILITY_UNLABELED
                : mShiftingMode ? LabelVisibilityMode.LABEL_VISIBILITY_SELECTED
                : LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
    }
}
