/*
 * Shows a pager of past charging sessions, with a count title and left and right arrows. After
 * inflation the child views are looked up and the arrow clicks are wired. setChargeSessions sets
 * the title at once from the list size. It then posts the list to the pager, where the list is
 * reversed, handed to LastSessionAdapter, and the pager is reset to its first page. The adapter is
 * attached and the page listener added only on the first load; later loads only swap the data, and
 * the arrow state is recomputed on every page change and reload.
 */
package com.welderia.drivegreen.view.widget.lastsession;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.welderia.drivegreen.R;
import com.welderia.drivegreen.data.entity.ChargeSession;

import java.util.Collections;
import java.util.List;

public class LastChargingSessionView extends FrameLayout {

    public static final int FIRST_INDEX = 0;
    public static final int MAX_COUNT_TO_DISABLE_NAVIGATION_CONTROLS = 2;
    public static final int SIZE_TO_SHOW_LAST_CHARGE_TITLE = 10;
    public static final int SIZE_TO_NUMBER_CHARGE_TITLE = 2;
    /**
     * Created eagerly so it exists before the pager is set up; this one instance is reused across
     * every reload.
     */
    private LastSessionAdapter mSessionsAdapter = new LastSessionAdapter();
    /**
     * Guards the one-time pager setup, so the adapter is not set again and the page listener is
     * not added twice.
     */
    private boolean firstTimeLoadedBefore = false;
    private ViewPager mSessionsPager;
    private TextView mTitleTextView;
    private ImageView mArrowLeft;
    private ImageView mArrowRight;

    /**
     * Each constructor inflates the shared layout with this frame as parent, so its views become
     * children of this view.
     */
    public LastChargingSessionView(Context context) {
        super(context);
        inflate(context, R.layout.view_last_charging_sessions, this);
    }

    public LastChargingSessionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_last_charging_sessions, this);
    }

    public LastChargingSessionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_last_charging_sessions, this);
    }

    /**
     * Does nothing until onFinishInflate has found the pager. The list work is posted to the
     * pager's message queue and runs later on the UI thread, while the title is set right away
     * from the size.
     */
    public void setChargeSessions(final List<ChargeSession> sessions) {
        if (mSessionsPager != null) {
            mSessionsPager.post(new Runnable() {
                @Override
                public void run() {
                    // Reverses the passed list in place, so the caller's list order changes as
                    // well.
                    Collections.reverse(sessions);
                    mSessionsAdapter.setSessions(sessions);
                    if (!firstTimeLoadedBefore) {
                        initSessionsViewPager();
                        firstTimeLoadedBefore = true;
                    }
                    // Every reload returns to page 0 and refreshes the arrows for that page.
                    mSessionsPager.setCurrentItem(FIRST_INDEX);
                    updateArrowsState(FIRST_INDEX);
                }
            });
            updateSessionsTitleView(sessions.size());
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
        initArrowButtons();
        // Passing 0 as the size shows the zero-sessions title until data arrives.
        updateSessionsTitleView(FIRST_INDEX);
    }

    private void initViews() {
        mTitleTextView = findViewById(R.id.txt_last_charging_session_title);
        mSessionsPager = findViewById(R.id.vw_pgr_history_session_list);
        mArrowLeft = findViewById(R.id.img_last_charging_chart_left);
        mArrowRight = findViewById(R.id.img_last_charging_chart_right);
    }

    /**
     * Any positive size picks a plural string, with size as both the quantity and the format
     * argument; for example, 3 sessions picks the plural form for 3. A size of zero or less ends
     * on the zero title.
     */
    private void updateSessionsTitleView(int size) {
        if (size > FIRST_INDEX) {
            mTitleTextView.setText(getResources().getQuantityString(R.plurals.text_title_last_charging_sessions, size, size));
        } else if (size >= SIZE_TO_SHOW_LAST_CHARGE_TITLE) {
            mTitleTextView.setText(getResources().getString(R.string.text_title_last_charging_sessions_one));
        } else {
            mTitleTextView.setText(getResources().getString(R.string.text_title_last_charging_sessions_zero));
        }
    }

    private void initSessionsViewPager() {
        mSessionsPager.setAdapter(mSessionsAdapter);
        mSessionsPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                updateArrowsState(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        updateArrowsState(FIRST_INDEX);
    }

    /**
     * The count here is pages of two sessions each, not sessions. With 2 or more pages, right is
     * disabled only on the last page and left only on the first; for example, 3 pages at position
     * 2 enables left and disables right. With 0 or 1 page both arrows stay disabled.
     */
    private void updateArrowsState(int position) {
        if (mSessionsAdapter.getCount() >= MAX_COUNT_TO_DISABLE_NAVIGATION_CONTROLS) {
            mArrowRight.setEnabled(position != mSessionsAdapter.getCount() - 1);
            mArrowLeft.setEnabled(position != FIRST_INDEX);
        } else {
            mArrowRight.setEnabled(false);
            mArrowLeft.setEnabled(false);
        }
    }

    private void initArrowButtons() {
        mArrowRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // ViewPager clamps the target index to its page range, so a step past either end
                // stays on the current page.
                mSessionsPager.setCurrentItem(mSessionsPager.getCurrentItem() + 1);
            }
        });
        mArrowLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mSessionsPager.setCurrentItem(mSessionsPager.getCurrentItem() - 1);
            }
        });
    }
}
