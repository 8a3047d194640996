/*
 * Pages two charger models in a ViewPager, each page taking 80% of the pager's width, and tracks a
 * selection shadow for each page. instantiateItem builds a page through EvcModelProvider and
 * records its shadow view under the page's model-name text. Tapping a page's button hides every
 * recorded shadow, shows that page's own shadow, and passes the name TextView to the listener.
 */
package com.welderia.drivegreen.view.adapter.info;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welderia.drivegreen.R;

import java.util.HashMap;

public class EvcModelAdapter extends PagerAdapter {

    private boolean mIsFirstLaunch;

    /**
     * Keyed by the model name shown on each page, so the names must differ; a page created again
     * replaces its earlier entry.
     */
    private HashMap<String, View> shadowMap;


    public static final int PAGE_COUNT = 2;
    private EvcModelAdapter.SelectViewListener mViewListener;

    public EvcModelAdapter(EvcModelAdapter.SelectViewListener viewListener) {
        mViewListener = viewListener;
        shadowMap = new HashMap<String, View>();
    }

    @Override
    public float getPageWidth(int position) {
        return 0.8f;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final View page = EvcModelProvider.providePage(container, position);
        container.addView(page);

        TextView deviceName = page.findViewById(R.id.evc_model_name);

        View shadowView = page.findViewById(R.id.item_device_shadow);
        shadowMap.put(deviceName.getText().toString(), shadowView);

        page.findViewById(R.id.model_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView mDeviceName = page.findViewById(R.id.evc_model_name);
                // Hiding all shadows before showing this one leaves this page's shadow as the only
                // recorded one shown.
                unselectAllModels();
                if (shadowMap.containsKey(mDeviceName.getText().toString())) {
                    shadowMap.get(mDeviceName.getText().toString()).setVisibility(View.VISIBLE);
                }
                mViewListener.onViewClick(mDeviceName);
            }
        });

        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key object, so an identity
        // comparison is enough.
        return view == object;
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

    public interface SelectViewListener {
        void onViewClick(TextView view);
    }

    public void unselectAllModels() {
        for (String deviceType : shadowMap.keySet()) {
            if (shadowMap.containsKey(deviceType)) {
                shadowMap.get(deviceType).setVisibility(View.INVISIBLE);
            }
        }
    }


}
