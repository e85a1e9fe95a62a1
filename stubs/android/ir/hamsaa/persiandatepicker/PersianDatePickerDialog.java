package ir.hamsaa.persiandatepicker;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import ir.hamsaa.persiandatepicker.api.PersianPickerListener;
import ir.hamsaa.persiandatepicker.date.PersianDateImpl;

/**
 * Stand-in for the Persian date picker dialog (not served): year (minYear to maxYear), month and
 * day wheels from initDate; the positive button hands the date to the listener, the negative one
 * closes. The other settings change nothing here.
 */
public class PersianDatePickerDialog {

    public static Typeface typeface;

    public Context context;
    public String positiveButtonText;
    public String negativeButtonText;
    public PersianPickerListener listener;
    public int maxYear;
    public int f;
    public int g;
    public int minYear;
    public PersianDateImpl initDate;
    public String todayButtonText;
    public boolean todayButtonVisible;
    public int actionTextColor;
    public int m;
    public int n;
    public int o;
    public int p;
    public int q;
    public boolean r;
    public int s;
    public boolean t;

    public void show() {
        LinearLayout wheels = new LinearLayout(context);
        NumberPicker year = wheel(wheels, minYear, maxYear, initDate.year);
        NumberPicker month = wheel(wheels, 1, 12, initDate.month);
        // The day wheel offers 1 to 31 whatever month is picked, and an over-long day is only cut
        // on confirm (month 8, day 31 gives 30; month 12 always allows 30), whereas the library's
        // own picker limits the day wheel to the chosen month.
        NumberPicker day = wheel(wheels, 1, 31, initDate.day);
        new AlertDialog.Builder(context).setView(wheels).setNegativeButton(negativeButtonText, null).setPositiveButton(positiveButtonText, (dialog, which) -> {
            PersianDateImpl date = new PersianDateImpl();
            date.setDate(year.getValue(), month.getValue(), Math.min(day.getValue(), month.getValue() <= 6 ? 31 : 30));
            listener.onDateSelected(date);
        }).show();
    }

    static NumberPicker wheel(LinearLayout wheels, int min, int max, int value) {
        NumberPicker wheel = new NumberPicker(wheels.getContext());
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        wheel.setValue(value);
        wheels.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }
}
