// Stand-in for Material's date-picker text watcher (DateFormatTextWatcher) under its short name: the text field (a) and date format (c) it checks, and a() told of an invalid date.
package com.google.android.material.datepicker;

import com.google.android.material.textfield.TextInputLayout;
import java.text.DateFormat;

public abstract class i {
    public final TextInputLayout a;
    public final DateFormat c;

    public i(TextInputLayout layout, DateFormat format) {
        this.a = layout;
        this.c = format;
    }

    /** Told when the typed text is not a date in the format. */
    public abstract void a();
}
