/*
 * ViewPager whose swipe paging can be switched off, and is switched off by default.
 */
package com.welderia.drivegreen.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class NonSwipeableViewPager extends ViewPager {

  private boolean mIsSwipeDisabled = true;

  // this is used to change the boolean value from outside this class
  public void disableSwipe(boolean isSwipeDisabled) {
    mIsSwipeDisabled = isSwipeDisabled;
  }

  public NonSwipeableViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public NonSwipeableViewPager(Context context) {
    this(context, null);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent event) {
    // When disabled, this returns false without calling super, so touches pass on to the child
    // pages instead of being taken by the pager.
    return !mIsSwipeDisabled && super.onInterceptTouchEvent(event);
  }

  @Override
  @SuppressLint("ClickableViewAccessibility") public boolean onTouchEvent(MotionEvent event) {
    // When disabled, the pager handles no touch itself; setCurrentItem and other page changes made
    // from code are unaffected.
    return !mIsSwipeDisabled && super.onTouchEvent(event);
  }

  /*
   * Delegates to ViewPager's setOffscreenPageLimit()
   */
  public void viewPager_setOffscreenPageLimit(int limit) {
    // Passes straight through to the ViewPager method under a different name.
    super.setOffscreenPageLimit(limit);
  }

  /*
   * Delegates to ViewPager's removeView()
   */
  public void remove(View view) {
    super.removeView(view);
  }

}
