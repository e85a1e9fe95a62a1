package m8;

/** Stand-in for the Persian date picker's listener (not served), under its caller's name. */
public interface a_2 {

    void onDateSelected(n8.a_2 date);
}
