/*
 * Wraps a Calendar set from a Date; addDays moves it, and the getters return values on the scale
 * of Date's own getters.
 */
package unnamed;

import java.util.Calendar;
import java.util.Date;

/** A date that moves by days, read as java.util.Date reads. */
final class CalendarDate {
    private final Calendar calendar = Calendar.getInstance();

    CalendarDate(Date date) {
        this.calendar.setTime(date);
    }

    void addDays(int days) {
        // Calendar rolls over month and year ends: adding 1 to 31 December gives 1 January of the
        // next year.
        this.calendar.add(Calendar.DAY_OF_MONTH, days);
    }

    int getYear() {
        // Years since 1900: 2024 yields 124.
        return this.calendar.get(Calendar.YEAR) - 1900;
    }

    int getMonth() {
        // Zero-based, so January is 0 and December is 11.
        return this.calendar.get(Calendar.MONTH);
    }

    int getDate() {
        return this.calendar.get(Calendar.DAY_OF_MONTH);
    }
}
