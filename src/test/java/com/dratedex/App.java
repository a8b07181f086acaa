package com.dratedex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.dratedex.Activities.MainActivity;
import com.dratedex.Activities.SpleshActivity;
import com.dratedex.Helpers.DbController;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** Runs the app as a user would in the tests: from the launcher, by taps, on today's calendar. */
final class App {

    private App() {
    }

    /** Starts the app from its launcher entry and returns the month screen that it opens. */
    static ActivityController<MainActivity> start() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.dratedex");
        ActivityController<SpleshActivity> splash =
                Robolectric.buildActivity(SpleshActivity.class, launch).setup();
        idle();
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<MainActivity> main =
                Robolectric.buildActivity(MainActivity.class, next).setup().visible();
        idle();
        return main;
    }

    /** Runs what the main thread has queued, as the real looper would by now. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the activity that the given one started last, as Android would. */
    static <T extends Activity> ActivityController<T> follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, next).setup().visible();
        idle();
        return controller;
    }

    /** A month away from this one: 0 is this month, -1 the one before. */
    static Calendar month(int offset) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MONTH, offset);
        return c;
    }

    static String monthName(Calendar month) {
        return new SimpleDateFormat("MMMM").format(month.getTime());
    }

    static String year(Calendar month) {
        return String.valueOf(month.get(Calendar.YEAR));
    }

    /** The date of a day as the app writes it, such as "17 December 2026". */
    static String date(int day, Calendar month) {
        return day + " " + monthName(month) + " " + year(month);
    }

    /** Stores a note as AddNotesActivity does, added at the given hour of that day. */
    static void storeNote(String text, int day, Calendar month, int hour) {
        String sortDate = String.format("%02d-%02d-%d %02d:00:00", day,
                month.get(Calendar.MONTH) + 1, month.get(Calendar.YEAR), hour);
        new DbController(RuntimeEnvironment.getApplication()).insertData(text, date(day, month),
                monthName(month), year(month), "01 Jan 2026", "10:00  AM", sortDate);
    }

    /** The header as the user reads it: "December 2026". */
    static String header(Activity main) {
        return text(main, R.id.spinner_month) + " " + text(main, R.id.spinner_year);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The grid that the pager shows now. */
    static GridView shownGrid(Activity main) {
        ViewGroup pager = main.findViewById(R.id.viewPageAndroid);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() == pager.getScrollX()) {
                return (GridView) page;
            }
        }
        throw new AssertionError("no page is shown");
    }

    /** The grid's cells as "label" or "label*" for a day with a dot; dimmed days in brackets. */
    static List<String> cells(GridView grid) {
        List<String> cells = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            TextView label = cell.findViewById(R.id.text);
            String text = label.getText().toString();
            if (cell.findViewById(R.id.white_dot).getVisibility() == View.VISIBLE) {
                text += "*";
            }
            boolean dimmed = label.getCurrentTextColor()
                    == grid.getResources().getColor(R.color.deactiveDateColor);
            cells.add(dimmed ? "(" + text + ")" : text);
        }
        return cells;
    }

    /** The days of the shown month that have a dot, such as [3, 20]. */
    static List<String> dottedDays(Activity main) {
        List<String> days = new ArrayList<>();
        for (String cell : cells(shownGrid(main))) {
            if (cell.endsWith("*")) {
                days.add(cell.substring(0, cell.length() - 1));
            }
        }
        return days;
    }

    /** The texts of the notes that a screen lists, top to bottom. */
    static List<String> listedNotes(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        List<String> notes = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            notes.add(((TextView) list.getChildAt(i).findViewById(R.id.notes)).getText().toString());
        }
        return notes;
    }
}
