// Stand-in for Material's date-picker UTC helpers (UtcDates) under their short name: today at midnight, UTC.
package com.google.android.material.datepicker;

import java.util.Calendar;
import java.util.TimeZone;

public final class i0_2 {
    private i0_2() {
    }

    public static Calendar f() {
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }
}
