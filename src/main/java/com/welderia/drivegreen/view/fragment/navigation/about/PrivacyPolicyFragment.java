/*
 * Shows an HTML document from the view model in a WebView, while a loading dialog follows the view
 * model's loading flag. The flag passed to newInstance chooses between the membership contract and
 * the privacy policy. initView reads it back to set the toolbar title and passes it on to the view
 * model's request. Both observers are attached before that request is made.
 */
package com.welderia.drivegreen.view.fragment.navigation.about;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welderia.drivegreen.R;
import com.welderia.drivegreen.data.net.model.response.profile.GetMembershipContractJsonResponse;
import com.welderia.drivegreen.di.activity.ActivityComponent;
import com.welderia.drivegreen.view.fragment.navigation.BaseNavigationFragment;
import com.welderia.drivegreen.view.viewmodel.navigation.PrivacyPolicyViewModel;

/**
 * Used for display Membership contract or Privacy Policy.
 *
 * Shows the html string received from server in a WebView.
 */
public class PrivacyPolicyFragment extends BaseNavigationFragment<ActivityComponent> {
	/**
	 * Passed to WebView.loadData along with ENCODING, so the HTML string from the response is read
	 * as UTF-8 text.
	 */
	private static final String MIME_TYPE = "text/html; charset=utf-8";
	private static final String ENCODING = "UTF-8";
	@BindView(R.id.web_view_f_privacy_policy)
	WebView mPrivacyPolicyWebView;

	private PrivacyPolicyViewModel mViewModel;

	public static PrivacyPolicyFragment newInstance(boolean isMembershipContract) {
		Bundle args = new Bundle();
		// initView reads this key back. Without it, no title is set and no request is made, so the
		// WebView stays empty.
		args.putBoolean("arg_is_membership_contract", isMembershipContract);
		PrivacyPolicyFragment fragment = new PrivacyPolicyFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected int getContentViewId() {
		return R.layout.fragment_privacy_policy;
	}

	@Override
	protected void injectDependency(ActivityComponent activityComponent) {
		mViewModel = ViewModelProviders.of(this).get(PrivacyPolicyViewModel.class);
		activityComponent.inject(mViewModel);
	}

	@Override
	protected Unbinder bindButterView(View view) {
		return ButterKnife.bind(this, view);
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		initDataObservers();
		if (getArguments() != null && getArguments().containsKey("arg_is_membership_contract")) {
			boolean isMembershipContract = getArguments().getBoolean("arg_is_membership_contract");

			// A true flag gives the membership contract title, and false gives the privacy policy
			// title.
			mNavigationScreenNavigator.setToolbarTitle(isMembershipContract ?
					                                   getString(R.string.text_membership_contract_title)
					                                                                          :
					                                   getString(R.string.text_btn_privacy_policy));
			mViewModel.requestTermsAndConditions(getContext(), isMembershipContract);
		}
	}

	private void initDataObservers() {
		mViewModel.getTermsAndConditions().observe(this, new Observer<GetMembershipContractJsonResponse>() {
			@Override
			public void onChanged(@Nullable GetMembershipContractJsonResponse jsonResponse) {
				// A null response or an empty result is skipped, so the WebView keeps whatever it
				// showed before.
				if (jsonResponse != null && !TextUtils.isEmpty(jsonResponse.getResult())) {
                    mPrivacyPolicyWebView.loadData(jsonResponse.getResult(),MIME_TYPE,ENCODING);
				}
			}
		});

		mViewModel.getIsShowLoadingDialogLiveData().observe(this, new Observer<Boolean>() {
			@Override
			public void onChanged(@Nullable Boolean isLoading) {
				// A null flag changes nothing. True shows the dialog with the loading text, and
				// false hides it.
				if (isLoading != null) {
					if (isLoading) {
						showLoadingDialog(getString(R.string.text_dialog_loading));
					} else {
					    hideLoadingDialog();
					}
				}
			}
		});
	}
}
