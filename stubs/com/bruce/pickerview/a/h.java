// Stand-in for Bruce Too's PickView (not on Maven Central) OnDatePickedListener, under its short name.
package com.bruce.pickerview.a;

public interface h {
    /** onDatePickCompleted: month runs 1..12, date is "yyyy-MM-dd". */
    void a(int year, int month, int day, String date);
}
