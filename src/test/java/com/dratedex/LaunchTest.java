/*
 * Checks the first month screen. App.start goes from the launcher entry through the splash screen
 * to MainActivity, and the header, grid cells and note list are then read through App helpers.
 * Notes are written to the database before start, so the screen must show them as it opens.
 */
package com.dratedex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.dratedex.Activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.widget.GridView;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void opensOnThisMonthWithItsNotes() {
        Calendar now = App.month(0);
        App.storeNote("older", 3, now, 9);
        App.storeNote("newer", 20, now, 9);
        // A note on the same day of next month must neither add a dot nor join this month's list.
        App.storeNote("elsewhere", 20, App.month(1), 9);

        MainActivity main = App.start().get();

        assertEquals(App.monthName(now) + " " + App.year(now), App.header(main));
        assertEquals(Arrays.asList("3", "20"), App.dottedDays(main));
        // The list runs from the latest day to the earliest, the reverse of the order the notes
        // were stored in.
        assertEquals(Arrays.asList("newer", "older"), App.listedNotes(main));
    }

    @Test
    public void marksWeekendsAndToday() {
        MainActivity main = App.start().get();

        GridView grid = App.shownGrid(main);
        Calendar day = App.month(0);
        // Grid index of day 1, since weeks start on Sunday: a month that starts on a Tuesday gives
        // 3 minus 1, so cell 2.
        int first = day.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        for (int i = first; day.get(Calendar.MONTH) == App.month(0).get(Calendar.MONTH); i++) {
            TextView label = grid.getChildAt(i).findViewById(R.id.text);
            int colour = day.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY ? R.color.sunColor
                    : day.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY ? R.color.satColor
                    : android.R.color.white;
            assertEquals(label.getText().toString(), main.getColor(colour), label.getCurrentTextColor());
            int circle = day.get(Calendar.DAY_OF_MONTH) == Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
                    ? R.drawable.circle_textview1 : R.drawable.circle_textview_transparent;
            assertSame(main.getDrawable(circle).getConstantState(), label.getBackground().getConstantState());
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
    }
}
