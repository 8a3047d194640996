/*
 * Inflates the model card layout and fills in a model name and device image by pager position: 0
 * gives EVC04, 1 gives EVC02, and any other position yields null.
 */
package com.welderia.drivegreen.view.adapter.info;

import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.welderia.drivegreen.R;

public class EvcModelProvider {

    static View providePage(ViewGroup container, int position) {
        // Inflated unattached; EvcModelAdapter adds it to the container itself.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.evc_model_view_layout, container, false);
        TextView viewTextView = view.findViewById(R.id.evc_model_name);
        ImageButton viewMainBtn = view.findViewById(R.id.model_btn);

        switch (position) {
            case 0:
                // The name text doubles as the key of EvcModelAdapter's shadow map, so each case
                // needs a distinct name.
                viewTextView.setText("EVC04");
                viewMainBtn.setImageDrawable(ContextCompat.getDrawable(container.getContext(), R.drawable.evc_04_device));
                return view;
            case 1:
                viewTextView.setText("EVC02");
                viewMainBtn.setImageDrawable(ContextCompat.getDrawable(container.getContext(), R.drawable.evc_02_device));
                return view;
            default:
                return null;
        }
    }

}
