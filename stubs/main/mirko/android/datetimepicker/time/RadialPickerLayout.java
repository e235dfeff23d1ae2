/*
 * Stand-in for the mirko time picker's dial view, which no registry serves. Only its type is used:
 * TimePickerDialog's listener receives it, and the platform's picker stands in for the dial.
 */
package mirko.android.datetimepicker.time;

import android.content.Context;
import android.widget.FrameLayout;

public class RadialPickerLayout extends FrameLayout {

	public RadialPickerLayout(Context context) {
		super(context);
	}
}
