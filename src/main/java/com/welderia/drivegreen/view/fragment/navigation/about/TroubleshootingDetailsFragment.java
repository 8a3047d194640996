/*
 * Shows the title, possible reason and suggested solution of one troubleshooting problem in three
 * text views. newInstance stores the ProblemItemView as a parcelable argument. initView reads it
 * back and copies its three texts into the views that ButterKnife bound through bindButterView.
 */
package com.welderia.drivegreen.view.fragment.navigation.about;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welderia.drivegreen.R;
import com.welderia.drivegreen.view.adapter.troubleshooting.ProblemItemView;
import com.welderia.drivegreen.view.core.BaseViewBindingFragment;

public class TroubleshootingDetailsFragment extends BaseViewBindingFragment {
    @BindView(R.id.txt_troubleshooting_details_problem_body)
    TextView mProblemTitle;
    @BindView(R.id.txt_troubleshooting_details_possible_reason_body)
    TextView mPossibleReason;
    @BindView(R.id.txt_troubleshooting_details_suggested_solution_body)
    TextView mSuggestedSolution;

    public static TroubleshootingDetailsFragment newInstance(ProblemItemView problemView) {
        Bundle args = new Bundle();
        args.putParcelable("arg_problem_item", problemView);
        TroubleshootingDetailsFragment fragment = new TroubleshootingDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_troubleshooting_details;
    }

    @Override
    protected Unbinder bindButterView(View view) {
        return ButterKnife.bind(this, view);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // If the argument key is missing or the parcelable reads back as null, setData is skipped
        // and the text views keep their layout content; nothing is thrown.
        if (getArguments() != null && getArguments().containsKey("arg_problem_item")) {
            ProblemItemView problemItemView = getArguments().getParcelable("arg_problem_item");
            if (problemItemView != null) setData(problemItemView);
        }
    }

    /**
     * Called only with a non-null item; each getter's value goes straight to setText without
     * further checks.
     */
    private void setData(ProblemItemView problemItemView) {
        mProblemTitle.setText(problemItemView.getTitle());
        mPossibleReason.setText(problemItemView.getPossibleReason());
        mSuggestedSolution.setText(problemItemView.getSuggestedSolution());
    }
}
