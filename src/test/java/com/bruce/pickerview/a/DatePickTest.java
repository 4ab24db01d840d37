package com.bruce.pickerview.a;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.DatePicker;

import java.util.Calendar;

import net.ralnotia.inote.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Alarms are stored as the date the picker's confirm emits, and scheduled on a_2.a(String) of it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DatePickTest {

    @Test
    public void confirmedDateParsesBackToThatDay() {
        Application app = RuntimeEnvironment.getApplication();
        ViewGroup view = (ViewGroup) LayoutInflater.from(app).inflate(R.layout.datepicker_layout, null);
        final String[] picked = new String[1];
        new a_2(app, view, new h() {
            @Override
            public void a(int year, int month, int day, String date) {
                picked[0] = date;
            }
        });
        ((DatePicker) view.getChildAt(view.getChildCount() - 1)).updateDate(2031, Calendar.FEBRUARY, 9);
        view.findViewById(R.id.btn_confirm).performClick();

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
