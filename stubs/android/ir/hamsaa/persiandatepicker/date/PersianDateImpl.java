package ir.hamsaa.persiandatepicker.date;

/** Stand-in for the Persian date picker's date (not served). */
public class PersianDateImpl {

    public int year;
    public int month;
    public int day;

    public void setDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }
}
