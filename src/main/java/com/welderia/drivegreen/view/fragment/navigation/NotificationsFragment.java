/*
 * Shows the user's notifications in a list that switches between active and archived ones through
 * a radio group, and lets the user swipe an item away to delete, archive or unarchive it, with an
 * undo action in a snackbar. initView first wires the radio group, the adapter and the swipe
 * handling, then subscribes to the view model's LiveData. It relies on injectDependency having
 * already set mNotificationViewModel, since every listener and observer calls it. The view model
 * receives each swipe result and undo, while the adapter list is updated both from the observers
 * and, on undo, directly by the fragment.
 */
package com.welderia.drivegreen.view.fragment.navigation;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welderia.drivegreen.R;
import com.welderia.drivegreen.di.activity.ActivityComponent;
import com.welderia.drivegreen.utility.FabricAnswersUtils;
import com.welderia.drivegreen.utility.FragmentViewPagerSelectable;
import com.welderia.drivegreen.view.adapter.notifications.NotificationItemDecoration;
import com.welderia.drivegreen.view.adapter.notifications.NotificationsAdapter;
import com.welderia.drivegreen.view.adapter.notifications.itemview.NotificationViewItem;
import com.welderia.drivegreen.view.adapter.notifications.touch_hepler.NotificationItemTouchHelperCallback;
import com.welderia.drivegreen.view.core.BaseInjectFragment;
import com.welderia.drivegreen.view.viewmodel.navigation.NotificationsViewModel;

import java.util.List;

/**
 * onFragmentSelected from FragmentViewPagerSelectable is implemented with an empty body, so
 * selecting this page triggers nothing extra.
 */
public class NotificationsFragment extends BaseInjectFragment<ActivityComponent>
		implements FragmentViewPagerSelectable {
	@BindView(R.id.recycler_view_f_notifications)
	RecyclerView mNotificationsRecyclerView;
	@BindView(R.id.radio_group_f_notifications)
	RadioGroup mNotificationsRadioGroup;
	@BindView(R.id.txt_f_notifications_empty_view)
	TextView mEmptyDataView;

	/**
	 * Created in initViewContent; it is null until initView runs, and both LiveData observers and
	 * the undo action write into it.
	 */
	private NotificationsAdapter mNotificationsAdapter;
	private NotificationsViewModel mNotificationViewModel;

	/**
	 * Holds the last snackbar shown by showSnackBar; it stays null until the first swipe and is
	 * dismissed when the user switches between active and archived lists.
	 */
	private Snackbar snackBar;

	public NotificationsFragment() { }

	public static NotificationsFragment newInstance() {
		Bundle args = new Bundle();
		NotificationsFragment fragment = new NotificationsFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected int getContentViewId() {
		return R.layout.fragment_notifications;
	}

	@Override
	protected void injectDependency(ActivityComponent activityComponent) {
		// The view model is scoped to this fragment through ViewModelProviders, and the activity
		// component then injects its dependencies into that instance.
		mNotificationViewModel = ViewModelProviders.of(this).get(NotificationsViewModel.class);
		activityComponent.inject(mNotificationViewModel);
	}

	@Override
	protected Unbinder bindButterView(View view) {
		return ButterKnife.bind(this, view);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		initViewContent();
		initDataObservers();
	}

	@Override
	public void onFragmentSelected() {
	}

	private void initViewContent() {
		// The listener is registered before check() below, so that selection reaches it and logs
		// the analytics event when it changes the checked button.
		mNotificationsRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
				if (checkedId == R.id.radio_btn_f_notifications_active) {
					mNotificationViewModel.getActiveNotificationsLiveData();

					//analytics
					FabricAnswersUtils.logContentViewEvent(
							"Bottom menu",
							"Active notifications");
				} else if (checkedId == R.id.radio_btn_f_notifications_archived) {
					mNotificationViewModel.getArchivedNotificationsLiveData();

					//analytics
					FabricAnswersUtils.logContentViewEvent(
							"Bottom menu",
							"Archived notifications");
				}

				// Switching lists dismisses a visible undo snackbar, so the undo for an item of
				// the other list is no longer offered.
				if (snackBar != null && snackBar.isShown()) snackBar.dismiss();
			}
		});
		mNotificationsRadioGroup.check(R.id.radio_btn_f_notifications_active);

		mNotificationsAdapter = new NotificationsAdapter(new NotificationsAdapter.OnItemInteractionListener() {
			@Override
			public void onItemDismiss(final NotificationViewItem item, final int position, int state) {
				// The snackbar text depends on the swipe state; any state other than the two
				// handled ones gives message 0.
				int message;

				// 1001 - delete, 1002 - archive / unarchive
				if (state == 1001) {
					message = R.string.text_notification_deleted;
					mNotificationViewModel.deleteNotification(item.getId(), position);

					//analytics
					FabricAnswersUtils.logCustomEvent(
							"Notification",
							"Delete notifications");
				} else if (state == 1002) {
					// The text is chosen from the flag before it is flipped below: an item that
					// was archived gets the unarchived text, and an active one gets the archived
					// text.
					message = item.isArchived() ?
					          R.string.text_notification_unarchived :
					          R.string.text_notification_archived;
					mNotificationViewModel.doArchiveActionNotification(item, position);

					// The flag is flipped only after the item is passed to the view model, so the
					// analytics label reads the new state; an item that was active logs "Archive
					// notifications".
					item.setIsArchived(!item.isArchived());
					//analytics
					FabricAnswersUtils.logCustomEvent(
							"Notification",
							item.isArchived() ? "Archive notifications" : "Unarchive notifications");
				} else {
					message = 0;
				}

				// The undo closure keeps item, position and state. For an archive swipe it calls
				// undoArchiveAction and flips the flag back. In every case it reinserts the item
				// at its former position, so an unknown state only reinserts.
				showSnackBar(message, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (state == 1001) {
							mNotificationViewModel.undoDeleting();
						} else if (state == 1002) {
							mNotificationViewModel.undoArchiveAction(item);
							item.setIsArchived(!item.isArchived());
						}
						mNotificationsAdapter.insertNotificationItem(item, position);
					}
				});
			}

			@Override
			public void onItemClick(int position) { }
		});

		mNotificationsRecyclerView.addItemDecoration(new NotificationItemDecoration(getContext()));
		mNotificationsRecyclerView.setAdapter(mNotificationsAdapter);

		// Swipe gestures are handled by a touch helper callback built around the adapter and
		// attached to the list.
		ItemTouchHelper.Callback callback = new NotificationItemTouchHelperCallback(mNotificationsAdapter);
		ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
		itemTouchHelper.attachToRecyclerView(mNotificationsRecyclerView);
	}

	private void initDataObservers() {
		mNotificationViewModel.getNotificationItemViews().observe(this, new Observer<List<NotificationViewItem>>() {
			@Override
			public void onChanged(@Nullable List<NotificationViewItem> notificationItemViews) {
				// A null or empty list hides the recycler view and shows the empty text. The
				// adapter is left unchanged in that case, so it keeps its previous items while
				// hidden.
				initViewsVisibility(notificationItemViews != null && !notificationItemViews.isEmpty());

				if (notificationItemViews != null && !notificationItemViews.isEmpty()) {
					mNotificationsAdapter.setNotificationViewItems(notificationItemViews);
				}
			}
		});

		// Each position the view model posts removes that row from the adapter; a null value is
		// ignored.
		mNotificationViewModel.getRemovedItemPosition().observe(this, new Observer<Integer>() {
			@Override
			public void onChanged(@Nullable Integer position) {
				if (position != null) mNotificationsAdapter.deleteNotificationItem(position);
			}
		});


	}

	/**
	 * The snackbar uses a long duration and an undo action. Its bottom margin is set to the bottom
	 * navigation height so it sits above that bar. The cast assumes the snackbar view's layout
	 * params are FrameLayout ones.
	 */
	private void showSnackBar(@StringRes int message, View.OnClickListener listener) {
		snackBar = Snackbar.make(mNotificationsRecyclerView, message, Snackbar.LENGTH_LONG)
				.setAction(R.string.text_snack_bar_action_undo, listener);
		((FrameLayout.LayoutParams) snackBar.getView().getLayoutParams()).bottomMargin =
				getResources().getDimensionPixelSize(R.dimen.height_all_bottom_navigation_view);
		snackBar.show();
	}

	private void initViewsVisibility(boolean isShowRecyclerView) {
		// INVISIBLE keeps the list's layout space, while the empty text is removed entirely with
		// GONE.
		mNotificationsRecyclerView.setVisibility(isShowRecyclerView ? View.VISIBLE : View.INVISIBLE);
		mEmptyDataView.setVisibility(isShowRecyclerView ? View.GONE : View.VISIBLE);
	}
}
