// Stand-in for Bruce Too's PickView DatePickerPopWin (not on Maven Central): a working date picker built into a given view.
package com.bruce.pickerview.a;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class a_2 {
    private static final String PATTERN = "yyyy-MM-dd";

    private final DatePicker datePicker;
    private final h listener;

    /** Adds a DatePicker into pickerView, which must be a ViewGroup. */
    public a_2(Context context, View pickerView, h listener) {
        this.listener = listener;
        datePicker = new DatePicker(context);
        ((ViewGroup) pickerView).addView(datePicker);
    }

    /** What the confirm button does: hands the picked day to the listener. */
    public void confirm() {
        int year = datePicker.getYear();
        int month = datePicker.getMonth() + 1;
        int day = datePicker.getDayOfMonth();
        listener.a(year, month, day, String.format(Locale.US, "%04d-%02d-%02d", year, month, day));
    }

    /** getLongFromyyyyMMdd: the start of that day in epoch ms, -1 when date is not in that form. */
    public static long a(String date) {
        try {
            return new SimpleDateFormat(PATTERN, Locale.US).parse(date).getTime();
        } catch (ParseException e) {
            return -1;
        }
    }
}
