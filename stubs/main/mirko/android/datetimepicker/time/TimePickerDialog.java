/*
 * Stand-in for the mirko time picker, which no registry serves: a DialogFragment that shows the
 * platform's time picker and hands the chosen time to the listener.
 */
package mirko.android.datetimepicker.time;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.widget.TimePicker;

public class TimePickerDialog extends DialogFragment {

	public interface OnTimeSetListener {
		void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute);
	}

	private OnTimeSetListener mListener;
	private int mHour, mMinute;
	private boolean mIs24Hour;

	public static TimePickerDialog newInstance(OnTimeSetListener listener, int hourOfDay, int minute, boolean is24HourMode) {
		TimePickerDialog dialog = new TimePickerDialog();
		dialog.mListener = listener;
		dialog.mHour = hourOfDay;
		dialog.mMinute = minute;
		dialog.mIs24Hour = is24HourMode;
		return dialog;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return new android.app.TimePickerDialog(getActivity(), new android.app.TimePickerDialog.OnTimeSetListener() {
			@Override
			public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
				mHour = hourOfDay;
				mMinute = minute;
				// Listener gets a null view; the mirko picker passes its dial.
				mListener.onTimeSet(null, hourOfDay, minute);
			}
		}, mHour, mMinute, mIs24Hour);
	}
}
