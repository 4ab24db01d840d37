package com.bruce.pickerview.a;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.DatePicker;
import android.widget.FrameLayout;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Alarms are stored as the picker's date string and scheduled on a_2.a(String) of it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DatePickTest {

    @Test
    public void confirmedDateParsesBackToThatDay() {
        FrameLayout view = new FrameLayout(RuntimeEnvironment.getApplication());
        final String[] picked = new String[1];
        a_2 picker = new a_2(RuntimeEnvironment.getApplication(), view, new h() {
            @Override
            public void a(int year, int month, int day, String date) {
                picked[0] = date;
            }
        });
        ((DatePicker) view.getChildAt(0)).updateDate(2031, Calendar.FEBRUARY, 9);
        picker.confirm();

        assertEquals("2031-02-09", picked[0]);
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(a_2.a(picked[0]));
        assertEquals(2031, day.get(Calendar.YEAR));
        assertEquals(Calendar.FEBRUARY, day.get(Calendar.MONTH));
        assertEquals(9, day.get(Calendar.DAY_OF_MONTH));
        assertEquals(0, day.get(Calendar.HOUR_OF_DAY));
    }

    @Test
    public void unparsableDateIsMinusOne() {
        assertEquals(-1, a_2.a("9 Feb 2031"));
    }
}
