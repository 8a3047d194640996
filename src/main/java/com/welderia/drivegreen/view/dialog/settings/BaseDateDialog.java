package com.welderia.drivegreen.view.dialog.settings;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.welderia.drivegreen.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * Base class for showing dialogs with time/date information
 * 
 */
public abstract class BaseDateDialog implements Handler.Callback {

	/**
	 * Holds the value being edited. Every handled message replaces it with the result of
	 * changeDateValue, and the OK button reads it.
	 */
	GregorianCalendar mCalendar;
	
	/**
	 * A message meaning to change the first value
	 */
	@DateValueOrderIdentificator 
	private static final int MSG_CHANGE_FIRST_VALUE = 0x0001;
	
	/**
	 * A message meaning to change the second value
	 */
	@DateValueOrderIdentificator 
	private static final int MSG_CHANGE_SECOND_VALUE = 0x0002;

	/**
	 * A message meaning to change the third value
	 */
	@DateValueOrderIdentificator 
	private static final int MSG_CHANGE_THIRD_VALUE = 0x0003;
	
	/**
	 * Values identifications when changing from the first/second/third value 
	 */
	@Retention(RetentionPolicy.SOURCE)
	protected @interface DateValueOrderIdentificator {
		/**
		 * The MSG_CHANGE_* codes use these same numbers (1, 2, 3). handleMessage passes the
		 * message code to changeDateValue as the value order, so the two sets must stay equal.
		 */
		public static final int VALUE_FIRST = 1;
	    public static final int VALUE_SECOND = 2;
	    public static final int VALUE_THIRD = 3;
	}

	/**
	 * Value identifications when increasing or decreasing the date values
	 */
	@Retention(RetentionPolicy.SOURCE)
	private @interface DateValueAction {
		/**
		 * These are boxed into Message.obj and unboxed in handleMessage. Any other obj leaves the
		 * step undone.
		 */
		public static final int ACTION_INCREMENT = 0x65;
	    public static final int ACTION_DECREMENT = 0x66;
	}
	
	private AlertDialog mAlertDialog;
	
	/**
	 * The delay in milli seconds to change the values when buttons changing the
	 * values are long-clicked
	 */
	private static final int VALUE_CHANGING_DELAY_BY_LONG_CLICK = 150;
	
    TextView mTextValueFirst;
    TextView mTextValueSecond;
    TextView mTextValueThird;
    TextView mTextDescription;
 
	/**
	 * A flag used to store the long-pressed state
	 */
	private boolean isBtnLongPressed = false;

    /**
     * Bound to the looper of the thread running the constructor, so steps and their repeats run on
     * that thread.
     */
    private Handler mHandler;
    
    /**
     * The default onTouch listener for increasing/decreasing buttons
     */
    private final View.OnTouchListener mDefaultButtonTouchListener = new View.OnTouchListener() {

		// Clearing the long-press flag on up or cancel ends the repeat chain in handleMessage. The
		// next queued message still applies one last step but does not repost.
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			
			// Reset when up or cancel
			if(event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP )			{
				// Reset when in long-key scenario
				if(isBtnLongPressed)
					isBtnLongPressed = false;	
			}
    		// Returning false lets the touch reach the button's own click and long-click handling.
    		return false;
		}
	};
	
	private ImageButton mBtnDecreaseFirstValue;
	private ImageButton mBtnIncreaseFirstValue;
	private ImageButton mBtnDecreaseSecondValue;
	private ImageButton mBtnIncreaseSecondValue;
	private ImageButton mBtnDecreaseThirdValue;
	private ImageButton mBtnIncreaseThirdValue;
	
	/**
	 * Handling call-back messages
	 * 
	 * @see Handler.Callback#handleMessage(android.os.Message)
	 */
	@Override
	public boolean handleMessage(Message msg) {
		boolean handled = true;
		Date tmpDate = null;
		switch (msg.what) {
		case MSG_CHANGE_FIRST_VALUE:
			if ((Integer) msg.obj == DateValueAction.ACTION_DECREMENT) {
				// Decrement maps to isDecrease = true.
				tmpDate = changeDateValue(mCalendar.getTime(), MSG_CHANGE_FIRST_VALUE, true);
			} else if ((Integer) msg.obj == DateValueAction.ACTION_INCREMENT) {
				tmpDate = changeDateValue(mCalendar.getTime(), MSG_CHANGE_FIRST_VALUE, false);
			}

			// While the button is held, the same message is posted again 150 ms later. That gives
			// about 6-7 steps per second.
			if (isBtnLongPressed)
				mHandler.sendMessageDelayed(
						mHandler.obtainMessage(MSG_CHANGE_FIRST_VALUE, msg.obj),
						VALUE_CHANGING_DELAY_BY_LONG_CLICK);
			break;
		case MSG_CHANGE_SECOND_VALUE:
			if ((Integer) msg.obj == DateValueAction.ACTION_DECREMENT) {
				tmpDate = changeDateValue(mCalendar.getTime(), MSG_CHANGE_SECOND_VALUE, true);
			} else if ((Integer) msg.obj == DateValueAction.ACTION_INCREMENT) {
				tmpDate = changeDateValue(mCalendar.getTime(), MSG_CHANGE_SECOND_VALUE, false);
			}

			if (isBtnLongPressed)
				mHandler.sendMessageDelayed(
						mHandler.obtainMessage(MSG_CHANGE_SECOND_VALUE,
								msg.obj), VALUE_CHANGING_DELAY_BY_LONG_CLICK);
			break;

		case MSG_CHANGE_THIRD_VALUE:
			if ((Integer) msg.obj == DateValueAction.ACTION_DECREMENT) {
				tmpDate = changeDateValue(mCalendar.getTime(), MSG_CHANGE_THIRD_VALUE, true);
			} else if ((Integer) msg.obj == DateValueAction.ACTION_INCREMENT) {
				tmpDate = changeDateValue(mCalendar.getTime(), MSG_CHANGE_THIRD_VALUE, false);
			}

			if (isBtnLongPressed)
				mHandler.sendMessageDelayed(
						mHandler.obtainMessage(MSG_CHANGE_THIRD_VALUE,
								msg.obj), VALUE_CHANGING_DELAY_BY_LONG_CLICK);
			break;

		default:
			handled = false;
			break;
		}

		// The calendar is replaced before the views are refreshed, so setDateValues shows the new
		// value.
		mCalendar.setTime(tmpDate);
		setDateValues(mCalendar.getTimeInMillis());
		return handled;
	}

	/**
	 * Callback when user touched the OK-button
	 * 
	 * @see OnDialogButtonClickListener
	 */
	public interface OnDialogButtonClickListener {

		/**
		 * Returns a new time/date value that user want to change to
		 * 
		 * @param updateTime
		 *            the new time/date value
		 */
		public void onOkClick(long updateTime);

		/**
		 * Called when user cancel the dialog
		 */
		public void onCancel();
	}

	@SuppressLint("InflateParams") 
	BaseDateDialog(Activity activity, final OnDialogButtonClickListener listener, long time) {
		// Must exist before initButtonListeners, whose listeners post to it.
		mHandler = new Handler(this);

		mCalendar = new GregorianCalendar();
		mCalendar.setTimeInMillis(time);
		// The zone is set after the instant, so the instant is kept and only the fields follow the
		// default zone.
		mCalendar.setTimeZone(TimeZone.getDefault());

		View content = LayoutInflater.from(activity).inflate(
				R.layout.dialog_view_change_date, null);

		// This calls the abstract setDateValues and isShowDescription while the subclass
		// constructor has not yet run. Subclass field initializers have not run yet either, so
		// overrides must cope with unset fields.
		initDialogViews(content);
		initButtonListeners();

		Button btnCancel = (Button) content
				.findViewById(R.id.btn_dialog_cancel);
		Button btnOK = (Button) content.findViewById(R.id.btn_dialog_ok);

		// Init dialog
		mAlertDialog = new AlertDialog.Builder(activity).setView(content)
				.setCancelable(false).create();

		btnCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mAlertDialog.dismiss();
				if (listener != null) {
					listener.onCancel();
				}
			}
		});

		btnOK.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mAlertDialog.dismiss();
				// The subclass hook runs before the listener. Both read mCalendar after the dialog
				// is dismissed.
				onOkBtnClicked();
				if (listener != null) {
					listener.onOkClick(mCalendar.getTimeInMillis());
				}
			}
		});
	}

	/**
	 * Shows this dialog
	 */
	public void show() {
		mAlertDialog.show();

		// The window can be null, so the background is set only when it exists.
		if (mAlertDialog.getWindow() != null) {
			mAlertDialog.getWindow().setBackgroundDrawable(
					ContextCompat.getDrawable(mAlertDialog.getContext(),
							R.drawable.dialog_main_bg));
		}
	}

	/**
	 * Changes a value of date time/date
	 * 
	 * @param dateTime	The current date time/date value
	 * @param orderOfValue	position of the value
	 * @param isDecrease	is this change a decrease?
	 * @return	the new date time/date value after change
	 */
	protected abstract Date changeDateValue(Date dateTime,
			@DateValueOrderIdentificator int orderOfValue, boolean isDecrease);

	/**
	 * Called to refresh values of the date time/date view texts
	 * 
	 * @param dateInMillis	a new date value
	 */
	protected abstract void setDateValues(long dateInMillis);

	/**
	 * Overrides this method to notify the listener's event when pressed
	 */
	protected void onOkBtnClicked() {
		// Nothing by default
	}

	/**
	 * @return true to  show the description of time/date when changing the values					
	 */
	
	protected abstract boolean isShowDescription();

	/**
	 * Initialized some three values views and description view
	 *
	 * @param rootView of the dialog
	 */
	private void initDialogViews(View rootView) {
		// Whatever the subclass edits, the first, second and third values are bound to the views
		// with "day", "month" and "year" ids.
		mBtnDecreaseFirstValue = (ImageButton) rootView
				.findViewById(R.id.btn_dialog_change_date_decrease_day);
		mBtnIncreaseFirstValue = (ImageButton) rootView
				.findViewById(R.id.btn_dialog_change_date_increase_day);
		mBtnDecreaseSecondValue = (ImageButton) rootView
				.findViewById(R.id.btn_dialog_change_date_decrease_month);
		mBtnIncreaseSecondValue = (ImageButton) rootView
				.findViewById(R.id.btn_dialog_change_date_increase_month);
		mBtnDecreaseThirdValue = (ImageButton) rootView
				.findViewById(R.id.btn_dialog_change_date_decrease_year);
		mBtnIncreaseThirdValue = (ImageButton) rootView
				.findViewById(R.id.btn_dialog_change_date_increase_year);

		mTextValueFirst = (TextView) rootView.findViewById(R.id.txt_dialog_change_date_day);
		mTextValueSecond = (TextView) rootView.findViewById(R.id.txt_dialog_change_date_month);
		mTextValueThird = (TextView) rootView.findViewById(R.id.txt_dialog_change_date_year);
		mTextDescription = (TextView) rootView.findViewById(R.id.txt_dialog_change_date_description);

		setDateValues(mCalendar.getTimeInMillis());

		mTextDescription.setVisibility(isShowDescription() ? View.VISIBLE : View.GONE);
	}

	/**
	 * Initializes buttons click, touch and long-key listeners
	 */
	private void initButtonListeners() {
		// A plain click applies a single step with no repeat.
		mBtnDecreaseFirstValue.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mHandler.sendMessage(mHandler.obtainMessage(
						MSG_CHANGE_FIRST_VALUE, DateValueAction.ACTION_DECREMENT));
			}
		});

		mBtnDecreaseFirstValue
				.setOnTouchListener(mDefaultButtonTouchListener);

		mBtnDecreaseFirstValue
				.setOnLongClickListener(new View.OnLongClickListener() {

					@Override
					public boolean onLongClick(View v) {
						// The flag is set before the first message so that handleMessage keeps
						// reposting.
						isBtnLongPressed = true;
						mHandler.sendMessage(mHandler.obtainMessage(
								MSG_CHANGE_FIRST_VALUE, DateValueAction.ACTION_DECREMENT));
						// Consuming the long click stops the click listener from also firing on
						// release.
						return true;
					}
				});

		mBtnIncreaseFirstValue.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mHandler.sendMessage(mHandler.obtainMessage(
						MSG_CHANGE_FIRST_VALUE, DateValueAction.ACTION_INCREMENT));
			}
		});

		mBtnIncreaseFirstValue
				.setOnTouchListener(mDefaultButtonTouchListener);

		mBtnIncreaseFirstValue
				.setOnLongClickListener(new View.OnLongClickListener() {

					@Override
					public boolean onLongClick(View v) {
						isBtnLongPressed = true;
						mHandler.sendMessage(mHandler.obtainMessage(
								MSG_CHANGE_FIRST_VALUE, DateValueAction.ACTION_INCREMENT));
						return true;
					}
				});

		initValueButtonListeners(mBtnDecreaseSecondValue, MSG_CHANGE_SECOND_VALUE, DateValueAction.ACTION_DECREMENT);
		initValueButtonListeners(mBtnIncreaseSecondValue, MSG_CHANGE_SECOND_VALUE, DateValueAction.ACTION_INCREMENT);
		initValueButtonListeners(mBtnDecreaseThirdValue, MSG_CHANGE_THIRD_VALUE, DateValueAction.ACTION_DECREMENT);
		initValueButtonListeners(mBtnIncreaseThirdValue, MSG_CHANGE_THIRD_VALUE, DateValueAction.ACTION_INCREMENT);
	}

	/**
	 * Gives a second or third value button the same click, touch and long-click handling as the
	 * first value's buttons
	 */
	private void initValueButtonListeners(ImageButton button, final int what, final int action) {
		button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mHandler.sendMessage(mHandler.obtainMessage(what, action));
			}
		});

		button.setOnTouchListener(mDefaultButtonTouchListener);

		button.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				isBtnLongPressed = true;
				mHandler.sendMessage(mHandler.obtainMessage(what, action));
				return true;
			}
		});
	}

}
