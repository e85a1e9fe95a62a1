package ir.hamsaa.persiandatepicker;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

/**
 * Stand-in for the Persian date picker dialog (not served), under its caller's names: year (h to
 * e), month and day wheels from date i; button b hands the date to listener d, c closes. The
 * other settings change nothing here.
 */
public class g_2 {

    public static Typeface u;

    public Context a;
    public String b;
    public String c;
    public m8.a_2 d;
    public int e;
    public int f;
    public int g;
    public int h;
    public n8.a_2 i;
    public String j;
    public boolean k;
    public int l;
    public int m;
    public int n;
    public int o;
    public int p;
    public int q;
    public boolean r;
    public int s;
    public boolean t;

    public void a() {
        LinearLayout wheels = new LinearLayout(a);
        NumberPicker year = wheel(wheels, h, e, i.year);
        NumberPicker month = wheel(wheels, 1, 12, i.month);
        NumberPicker day = wheel(wheels, 1, 31, i.day);
        new AlertDialog.Builder(a).setView(wheels).setNegativeButton(c, null).setPositiveButton(b, (dialog, which) -> {
            n8.a_2 date = new n8.a_2();
            date.d(year.getValue(), month.getValue(), Math.min(day.getValue(), month.getValue() <= 6 ? 31 : 30));
            d.onDateSelected(date);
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
