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

    /**
     * pickerView is the picker's layout (res/layout/datepicker_layout.xml); a DatePicker is added
     * to it, and its btn_confirm hands the picked day to the listener.
     */
    public a_2(Context context, View pickerView, h listener) {
        this.listener = listener;
        // The picker is a platform DatePicker added into the given view. PickView's
        // DatePickerPopWin instead shows its own popup window of wheel views.
        datePicker = new DatePicker(context);
        ((ViewGroup) pickerView).addView(datePicker);
        int confirmId = context.getResources().getIdentifier("btn_confirm", "id", context.getPackageName());
        pickerView.findViewById(confirmId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
    }

    private void confirm() {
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
