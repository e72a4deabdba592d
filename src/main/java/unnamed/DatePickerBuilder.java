package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.DatePicker;

import java.util.Calendar;

/**
 * A date picker dialog. {@link #setType} says which of year, month and day it shows (its hour, minute and second flags
 * show nothing: the picked date is at midnight); a picker that shows only the day keeps this year and month.
 */
public class DatePickerBuilder {
    private final Context context;
    private final OnDatePickedListener listener;
    private boolean[] type = {true, true, true, false, false, false};

    public DatePickerBuilder(Context context, OnDatePickedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public DatePickerBuilder setType(boolean[] type) {
        this.type = type;
        return this;
    }

    public AlertDialog build() {
        DatePicker picker = new DatePicker(context);
        picker.setCalendarViewShown(false);
        hide(picker, "year", type[0]);
        hide(picker, "month", type[1]);
        hide(picker, "day", type[2]);
        return new AlertDialog.Builder(context)
                .setView(picker)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    Calendar date = Calendar.getInstance();
                    date.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth(), 0, 0, 0);
                    listener.onTimeSelect(date.getTime(), picker);
                })
                .create();
    }

    private static void hide(DatePicker picker, String field, boolean shown) {
        int id = picker.getResources().getIdentifier(field, "id", "android");
        if (!shown && id != 0 && picker.findViewById(id) != null) {
            picker.findViewById(id).setVisibility(android.view.View.GONE);
        }
    }
}
