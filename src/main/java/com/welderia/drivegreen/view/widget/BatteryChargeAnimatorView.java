/*
 * Draws a vertical stack of equal-height bars that start fully transparent and fade in one by one,
 * from the bottom up, to show charging. The charge percent decides how many bars take part:
 * initRanges splits 0–100 into one range per bar, and getAnimatingPartsNumber finds the range that
 * holds the percent. animateCharging queues one fade-in message per bar, 500 ms apart, on a
 * Handler. When the topmost lit bar starts, a repeat message restarts the cycle 1000 ms later.
 * Queued messages are the only animation state, and stopAnimation removes them, including when the
 * view leaves the window.
 */
package com.welderia.drivegreen.view.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;

import com.welderia.drivegreen.R;

import java.util.ArrayList;
import java.util.List;

public class BatteryChargeAnimatorView extends LinearLayout implements Handler.Callback {

  private static final int INVALID_INDEX = -1;
  private static final int START_ANIMATE = 1;
  private static final int REPEAT_ANIMATING = 2;
  private static final int DEFAULT_NUMBER_OF_CHARGING_PARTS = 5;
  private static final int DEFAULT_BATTERY_PART_ANIM_DURATION = 500;

  private List<Pair<Integer, Integer>> mBatteryStatusRanges;
  private Handler mHandler;

  private int mPartsNumber = DEFAULT_NUMBER_OF_CHARGING_PARTS;
  private int mChargingPartMargin;
  private  int mBatteryChargingStatusInPercent = 95;

  public BatteryChargeAnimatorView(Context context) {
    this(context, null);
  }

  public void setBatteryChargingStatusInPercent(int batteryChargingStatusInPercent) {
    // Only stores the value; it takes effect the next time animateCharging runs, including the
    // automatic repeat.
    this.mBatteryChargingStatusInPercent = batteryChargingStatusInPercent;
  }

  public BatteryChargeAnimatorView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    mHandler = new Handler(this);
    mChargingPartMargin = context.getResources()
            .getDimensionPixelSize(R.dimen.margin_battery_charging_part);
    initView(context);
  }

  public void setChargingPartsNumber(int partsNumber) {
    // partsNumber must be above zero, since initRanges divides 100 by it. Messages already queued
    // are not removed, so they may refer to indices past the new bar count.
    mPartsNumber = partsNumber;
    removeAllViews();
    initRanges(mPartsNumber);
    fillViewWithParts(getContext());
  }

  public void animateCharging() {
    stopAnimation();
    makePartsInvisible();

    int delayIncrement = 0;
    // Example with 5 bars at 95%: the ranges are 0–20, 21–40, 41–60, 61–80 and 81–100, so 5 bars
    // animate and itemsToAnimate is 0. Indices 4,3,2,1,0 are then queued at 0, 500, 1000, 1500 and
    // 2000 ms. At 50%, only indices 4,3,2 are queued. A percent outside 0–100 gives -1, so
    // itemsToAnimate exceeds the bar count and nothing is queued.
    int itemsToAnimate = mPartsNumber - getAnimatingPartsNumber();

    for (int i = mPartsNumber; i > itemsToAnimate; i--) {
      Message msg = mHandler.obtainMessage(START_ANIMATE, (i - 1));
      mHandler.sendMessageDelayed(msg, delayIncrement);
      delayIncrement += DEFAULT_BATTERY_PART_ANIM_DURATION;
    }
  }

  public void stopAnimateCharging() {
    stopAnimation();
    // Messages are cleared before the views go, and makePartsInvisible rebuilds the bars when
    // animation starts again.
    removeAllViews();
  }

  @Override
  public boolean handleMessage(Message msg) {
    boolean isHandled = true;
    switch (msg.what) {
      case START_ANIMATE:
        int infinitePartIndex = mPartsNumber - getAnimatingPartsNumber();
        int num = (int) msg.obj;
        View childAt = getChildAt(num);
        ObjectAnimator objectAnimator = initDefaultAnimator(childAt);
        if (objectAnimator != null) {
          objectAnimator.start();
        }
        // Only the last-queued bar schedules the repeat, 1000 ms after its fade starts. The whole
        // column therefore stays lit for about 500 ms before animateCharging hides it and starts
        // over.
        if (num == infinitePartIndex) {
          mHandler.sendEmptyMessageDelayed(REPEAT_ANIMATING, 1000);
        }
        break;
      case REPEAT_ANIMATING:
        animateCharging();
        break;
      default:
        isHandled = false;
        }
    return isHandled;
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    stopAnimation();
  }

  private void initView(Context context) {
    setOrientation(VERTICAL);
    initRanges(mPartsNumber);
    fillViewWithParts(context);
  }

  private void stopAnimation() {
    mHandler.removeMessages(START_ANIMATE);
    mHandler.removeMessages(REPEAT_ANIMATING);
  }

  private void fillViewWithParts(Context context) {
    for (int i = 0; i < mPartsNumber; i++) {
      View view = new View(context);
      view.setBackground(ContextCompat.getDrawable(context,
              R.drawable.battery_charge_part_bg));
      TableLayout.LayoutParams parts =
              new TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1);
      // Half margins above and below add up to one full margin between neighbouring bars.
      parts.setMargins(
              mChargingPartMargin,
              mChargingPartMargin / 2,
              mChargingPartMargin,
              mChargingPartMargin / 2);
      view.setLayoutParams(parts);
      view.setAlpha(0);
      addView(view);
    }
  }

  private void initRanges(int partsNumber) {
    mBatteryStatusRanges = new ArrayList<>();

    // The remainder goes to the last bar. Example with 3 bars: partsDiv 33 and mod 1 give ranges
    // 0–33, 34–66 and 67–100. With one bar, the first branch wins and gives 0–100.
    int partsDiv = 100 / partsNumber;
    int mod = 100 % partsNumber;
    int lastPartSize = partsDiv + mod; //Adding the residue to the last part

    for (int i = 0; i < partsNumber; i++) {
      int fromRange;
      int toRange;
      if (i == 0) {
        fromRange = 0;
        toRange = partsDiv;
        mBatteryStatusRanges.add(new Pair<>(fromRange, toRange));
      } else if (i == partsNumber - 1) {
        fromRange = 100 - lastPartSize + 1;
        toRange = 100;
        mBatteryStatusRanges.add(new Pair<>(fromRange, toRange));
      } else {
        fromRange = (partsDiv * i) + 1;
        toRange = fromRange + (partsDiv - 1);
        mBatteryStatusRanges.add(new Pair<>(fromRange, toRange));
      }
    }
  }

  private int getAnimatingPartsNumber() {

    for (Pair<Integer, Integer> item : mBatteryStatusRanges) {
      if (mBatteryChargingStatusInPercent >= item.first && mBatteryChargingStatusInPercent
          <= item.second) {
        // Returns the matching range's position plus one, which is how many bars animate, counted
        // from the bottom.
        return mBatteryStatusRanges.indexOf(item) + 1;
      }
    }
    return INVALID_INDEX;
  }

  private static ObjectAnimator initDefaultAnimator(View view) {
    // getChildAt gives null for an index past the current children, so such a message is skipped.
    if (view == null) {
      return null;
    }
    ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view,
        View.ALPHA, 0, 1);
    objectAnimator.setDuration(DEFAULT_BATTERY_PART_ANIM_DURATION);
    return objectAnimator;
  }

  private void makePartsInvisible() {
    // Rebuilds the bars if stopAnimateCharging removed them.
    if (getChildCount() == 0) {
      fillViewWithParts(getContext());
    }
    for (int i = 0; i < mPartsNumber; i++) {
      View childAt = getChildAt(i);
      childAt.setAlpha(0);
    }
  }
}
