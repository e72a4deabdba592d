package unnamed;

import android.view.View;

import java.util.Date;

/** Told of the date picked in a {@link DatePickerBuilder} dialog. */
public interface OnDatePickedListener {
    void onTimeSelect(Date date, View v);
}
