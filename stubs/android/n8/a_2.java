package n8;

/** Stand-in for the Persian date picker's date (not served), under its caller's name. */
public class a_2 {

    public int year;
    public int month;
    public int day;

    public void d(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }
}
