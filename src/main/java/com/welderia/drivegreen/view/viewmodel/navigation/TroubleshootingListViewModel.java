/*
 * Builds a fixed list of six troubleshooting entries, each holding a title, a possible reason and
 * a suggested solution from string resources, and exposes it for display. Selecting a position
 * publishes that entry and then null straight away, so the selection acts as a one-shot event
 * rather than a value replayed to new observers. setTextValues must run before selectProblem, or
 * selection does nothing. Both use setValue, so they must be called on the main thread.
 */
package com.welderia.drivegreen.view.viewmodel.navigation;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.support.annotation.NonNull;

import com.welderia.drivegreen.R;
import com.welderia.drivegreen.view.adapter.troubleshooting.ProblemItemView;

import java.util.ArrayList;
import java.util.List;

public class TroubleshootingListViewModel extends AndroidViewModel {

    private MutableLiveData<List<ProblemItemView>> mProblemItemsLiveData = new MutableLiveData<>();
    private MutableLiveData<ProblemItemView> mSelectedProblemLiveData = new MutableLiveData<>();

    public TroubleshootingListViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Strings are resolved through the given context, so that context's configuration decides the
     * language, not the Application's.
     */
    public void setTextValues(Context context) {
        List<ProblemItemView> problemItems = new ArrayList<>();
        problemItems.add(new ProblemItemView(context.getString(R.string.text_problem_1_title),
                context.getString(R.string.text_problem_1_possible_reason),
                context.getString(R.string.text_problem_1_suggested_solution)));

        problemItems.add(new ProblemItemView(context.getString(R.string.text_problem_2_title),
                context.getString(R.string.text_problem_2_possible_reason),
                context.getString(R.string.text_problem_2_suggested_solution)));

        problemItems.add(new ProblemItemView(context.getString(R.string.text_problem_3_title),
                context.getString(R.string.text_problem_3_possible_reason),
                context.getString(R.string.text_problem_3_suggested_solution)));

        problemItems.add(new ProblemItemView(context.getString(R.string.text_problem_4_title),
                context.getString(R.string.text_problem_4_possible_reason),
                context.getString(R.string.text_problem_4_suggested_solution)));

        problemItems.add(new ProblemItemView(context.getString(R.string.text_problem_5_title),
                context.getString(R.string.text_problem_5_possible_reason),
                context.getString(R.string.text_problem_5_suggested_solution)));

        problemItems.add(new ProblemItemView(context.getString(R.string.text_problem_6_title),
                context.getString(R.string.text_problem_6_possible_reason),
                context.getString(R.string.text_problem_6_suggested_solution)));


        // Replaces any earlier list, so calling this again, for example after a language change,
        // refreshes every entry.
        mProblemItemsLiveData.setValue(problemItems);
    }

    public LiveData<List<ProblemItemView>> getProblemItemsLiveData() {
        return mProblemItemsLiveData;
    }

    public LiveData<ProblemItemView> getProblemLiveData() {
        return mSelectedProblemLiveData;
    }

    /**
     * Position is zero-based and must be within 0 to 5 once the list is set; position 2 selects
     * the third entry, and a value outside that range makes List.get throw
     * IndexOutOfBoundsException.
     */
    public void selectProblem(int problemItemPosition) {
        final List<ProblemItemView> problemItems = mProblemItemsLiveData.getValue();

        if (problemItems != null && !problemItems.isEmpty()) {
            mSelectedProblemLiveData.setValue(problemItems.get(problemItemPosition));
            // Active observers get the entry and then null, so they must ignore null. An observer
            // attached later sees only null.
            mSelectedProblemLiveData.setValue(null);
        }
    }
}
