package ir.almelix.mpapp.libraries;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import fonts.AppFont;

/**
 * Opens the Persian date picker, starting from the date already stored in dateInput.
 */
public final class PersianDatePickerClickListener implements View.OnClickListener {

    public final FormViewContext context;
    public final TextView dateInput;
    public final TextView dateDisplay;

    public PersianDatePickerClickListener(FormViewContext formViewContext, TextView dateInput, TextView dateDisplay) {
        this.context = formViewContext;
        this.dateInput = dateInput;
        this.dateDisplay = dateDisplay;
    }

    @Override
    public final void onClick(View view) {
        FormViewContext m = context;
        boolean darkTheme = m.darkTheme;

        String text = dateInput.getText().toString().trim();

        int year = 1370;
        int month;
        int day;
        String[] split;

        // dateInput holds "year-month-day". Unless the text splits into exactly three parts, the
        // start date is 1370/1/1. A part that fails to parse falls back on its own: 1370 for the
        // year, 1 for month and day.
        if (!text.equals("") && (split = text.split("-")).length == 3) {
            year = AppUtil.parseInt(1370, split[0]);
            month = AppUtil.parseInt(1, split[1]);
            day = AppUtil.parseInt(1, split[2]);
        } else {
            day = 1;
            month = 1;
        }
        AppCompatActivity activity = m.activity;
        ir.hamsaa.persiandatepicker.g_2 picker = new ir.hamsaa.persiandatepicker.g_2();
        // The literal texts set here are replaced by the appText values further down, so only the
        // appText values are shown.
        picker.b = "تایید";
        picker.c = "انصراف";
        picker.e = 0;
        picker.f = 0;
        picker.g = 0;
        picker.h = 0;

        n8.a_2 initDate = new n8.a_2();
        picker.i = initDate;
        picker.j = "امروز";
        picker.k = false;
        picker.l = -7829368;
        picker.m = 12;
        picker.n = 12;
        picker.o = 12;
        picker.p = -1;
        picker.q = Color.parseColor("#111111");
        picker.r = true;
        picker.s = 0;
        picker.a = activity;
        m = context;
        picker.b = m.appText.getOk();
        picker.c = m.appText.getCancel();
        picker.j = m.appText.getToday();
        picker.k = true;
        picker.h = 1300;
        picker.e = 1500;
        // The date read from dateInput is set on initDate after all picker settings, and initDate
        // was already attached to the picker.
        initDate.d(year, month, day);

        picker.l = AppUtil.parseColor(m.appEnvironment.getMainAppElementsColor());
        String fontOfAppEnvironment = m.appEnvironment.getFontOfAppEnvironment();
        AppFont fontHelper = m.fontHelper;

        // This assignment is static, so it affects every instance of this picker class, not only
        // this one.
        ir.hamsaa.persiandatepicker.g_2.u = fontHelper.getTypeface(fontOfAppEnvironment, false);
        picker.s = 1;
        picker.t = false;
        picker.d = new m8.a_2() {
            @Override
            public void onDateSelected(n8.a_2 date) {
                // Written back as the Gregorian picker writes its date.
                String strMonth = (date.month < 10 ? "0" : "") + date.month;
                String strDay = (date.day < 10 ? "0" : "") + date.day;
                dateDisplay.setText(strDay + " - " + strMonth + " - " + date.year);
                dateInput.setText(date.year + "-" + strMonth + "-" + strDay);
            }
        };
        picker.a();
    }
}
