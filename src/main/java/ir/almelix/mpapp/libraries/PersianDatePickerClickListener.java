/*
 * Opens a Persian-calendar date picker seeded from the hidden input field's stored value. It
 * writes the chosen date back in the same two formats the Gregorian picker uses, so a field keeps
 * one stored shape, yyyy-mm-dd, whichever picker filled it.
 */
package ir.almelix.mpapp.libraries;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import ir.hamsaa.persiandatepicker.PersianDatePickerDialog;
import ir.hamsaa.persiandatepicker.api.PersianPickerListener;
import ir.hamsaa.persiandatepicker.date.PersianDateImpl;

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
        String text = dateInput.getText().toString().trim();

        int year = 1370;
        int month;
        int day;
        String[] split;

        // Three dash-separated parts are read as year, month and day, falling back to 1370, 1 and
        // 1 when unparsable. The month is not reduced by one, because the listener below writes
        // date.month back unchanged. For example, "1402-07-05" opens at 1402, month 7, day 5.
        if (!text.equals("") && (split = text.split("-")).length == 3) {
            year = AppUtil.parseInt(1370, split[0]);
            month = AppUtil.parseInt(1, split[1]);
            day = AppUtil.parseInt(1, split[2]);
        } else {
            day = 1;
            month = 1;
        }
        PersianDatePickerDialog picker = new PersianDatePickerDialog();
        // Every field first gets a starting value. The button texts, today-button visibility, year
        // range and action colour set here are replaced further down.
        picker.positiveButtonText = "تایید";
        picker.negativeButtonText = "انصراف";
        picker.maxYear = 0;
        picker.f = 0;
        picker.g = 0;
        picker.minYear = 0;

        PersianDateImpl initDate = new PersianDateImpl();
        picker.initDate = initDate;
        picker.todayButtonText = "امروز";
        picker.todayButtonVisible = false;
        picker.actionTextColor = Color.GRAY;
        picker.m = 12;
        picker.n = 12;
        picker.o = 12;
        picker.p = -1;
        picker.q = Color.parseColor("#111111");
        picker.r = true;
        picker.s = 0;
        picker.context = context.activity;
        picker.positiveButtonText = context.appText.getOk();
        picker.negativeButtonText = context.appText.getCancel();
        picker.todayButtonText = context.appText.getToday();
        picker.todayButtonVisible = true;
        // Limits selectable years to 1300 through 1500.
        picker.minYear = 1300;
        picker.maxYear = 1500;
        // The initial date is set only after year, month and day are final, on the same object the
        // picker already references.
        initDate.setDate(year, month, day);

        picker.actionTextColor = AppUtil.parseColor(context.appEnvironment.getMainAppElementsColor());

        // typeface is set on the class, not on this instance, so this font is shared by every
        // PersianDatePickerDialog.
        PersianDatePickerDialog.typeface = context.fontHelper.getTypeface(context.appEnvironment.getFontOfAppEnvironment(), false);
        picker.s = 1;
        picker.t = false;
        picker.listener = new PersianPickerListener() {
            @Override
            public void onDateSelected(PersianDateImpl date) {
                // Written back as the Gregorian picker writes its date.
                String strMonth = (date.month < 10 ? "0" : "") + date.month;
                // Picking 1402/3/9 gives "09 - 03 - 1402" for display and "1402-03-09" for
                // storage.
                String strDay = (date.day < 10 ? "0" : "") + date.day;
                dateDisplay.setText(strDay + " - " + strMonth + " - " + date.year);
                dateInput.setText(date.year + "-" + strMonth + "-" + strDay);
            }
        };
        picker.show();
    }
}
