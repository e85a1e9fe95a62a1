/*
 * Opens a spinner-style Gregorian date picker seeded from the value already in a hidden input
 * field. On confirmation it writes the chosen date back in two forms: a display string and a
 * stored yyyy-mm-dd value. The stored value is what the next click parses, so both sides of this
 * round trip must keep the same format.
 */
package ir.almelix.mpapp.libraries;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import ir.almelix.mpapp.R;

public final class DatePickerDialogClickListener implements View.OnClickListener {
    public final FormViewContext context;
    public final TextView dateInput;
    public final TextView dateDisplay;

    public DatePickerDialogClickListener(FormViewContext context, TextView dateInput, TextView dateDisplay) {
        this.context = context;
        this.dateInput = dateInput;
        this.dateDisplay = dateDisplay;
    }

    @Override
    public final void onClick(View view) {
        int theme = context.darkTheme ? R.style.SpinnerDatePickerDialogThemeDark : R.style.SpinnerDatePickerDialogTheme;

        String text = dateInput.getText().toString().trim();

        String[] split;
        int initDay;
        int initYear;
        int initMonth;

        // Only a value with exactly three dash-separated parts is parsed, and any part that fails
        // to parse falls back on its own default. The month is reduced by one because DatePicker
        // counts months from zero, so "2020-03-07" opens at year 2020, month index 2, day 7.
        if (!text.equals("") && (split = text.split("-")).length == 3) {
            initYear = AppUtil.parseInt(1995, split[0]);
            initMonth = AppUtil.parseInt(1, split[1]) - 1;
            initDay = AppUtil.parseInt(1, split[2]);
        } else {
            initYear = 2014;
            initMonth = 1;
            initDay = 1;
        }

        DatePickerDialog datePickerDialog = new DatePickerDialog(context.activity, theme, new DatePickerDialog.OnDateSetListener() {

            @Override
            public final void onDateSet(DatePicker datePicker, int year, int month, int day) {
                // Converts the zero-based month back, then pads month and day to two digits.
                // Picking March 7, 2020 gives "07 - 03 - 2020" for display and "2020-03-07" for
                // storage.
                int monthNumber = month + 1;

                String strMonth = String.valueOf(monthNumber);
                if(monthNumber < 10)
                    strMonth = "0" + strMonth;

                String strDay = String.valueOf(day);
                if(day < 10)
                    strDay = "0" + strDay;

                dateDisplay.setText(strDay + " - " + strMonth + " - " + year);
                dateInput.setText(year + "-" + strMonth + "-" + strDay);
            }
        }, initYear, initMonth, initDay);
        // Forces spinner mode and hides the calendar view.
        datePickerDialog.getDatePicker().setSpinnersShown(true);
        datePickerDialog.getDatePicker().setCalendarViewShown(false);

        // Passing the dialog as its own listener keeps its built-in handling, which calls onDateSet
        // on OK, while using the app's labels.
        datePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE, context.appText.getOk(), datePickerDialog);
        datePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, context.appText.getCancel(), datePickerDialog);
        datePickerDialog.show();
    }
}
