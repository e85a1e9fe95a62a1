package ir.hamsaa.persiandatepicker.api;

import ir.hamsaa.persiandatepicker.date.PersianDateImpl;

/** Stand-in for the Persian date picker's listener (not served). */
public interface PersianPickerListener {

    void onDateSelected(PersianDateImpl date);
}
