package com.dratedex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.ListView;
import android.widget.GridView;
import android.widget.TextView;

import com.dratedex.Activities.AddNotesActivity;
import com.dratedex.Activities.MainActivity;
import com.dratedex.Activities.SpleshActivity;
import com.dratedex.Helpers.DbController;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCloseGuard;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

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
        assertEquals(Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP, next.getFlags());
        ActivityController<MainActivity> main =
                Robolectric.buildActivity(MainActivity.class, next).setup().visible();
        idle();
        return main;
    }

    /** Runs what the main thread has queued, as the real looper would by now. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets time pass for a while, with the screen drawn at every frame as a device does. */
    static void wait(int millis) {
        for (int frame = 0; frame < millis; frame += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            for (View window : windows()) {
                window.draw(new Canvas());
            }
        }
    }

    /** Opens the screen that the app started last, over the given one, as Android would. */
    static <T extends Activity> ActivityController<T> open(ActivityController<?> under,
            Class<T> type) {
        Intent next = shadowOf(under.get()).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        under.pause();
        ActivityController<T> controller = Robolectric.buildActivity(type, next).setup().visible();
        under.stop();
        idle();
        return controller;
    }

    /** Back from a screen that has finished itself to the one under it. */
    static void returnTo(ActivityController<?> under, ActivityController<?> finished) {
        assertTrue(finished.get().isFinishing());
        finished.pause();
        under.restart().resume();
        finished.stop().destroy();
        wait(300);
    }

    /** Presses Back on a screen and returns to the one under it. */
    static void back(ActivityController<?> under, ActivityController<?> top) {
        top.get().onBackPressed();
        returnTo(under, top);
    }

    /** Taps the given view, and waits as long as the pager takes to move. */
    static void tap(Activity activity, int id) {
        assertTrue(activity.findViewById(id).performClick());
        wait(1000);
    }

    /** Types a note into a note screen's text field. */
    static void type(Activity activity, String text) {
        ((TextView) activity.findViewById(R.id.note_et)).setText(text);
    }

    /** Chooses an item of the popup menu that is open. */
    static void choose(String title) {
        List<View> windows = windows();
        ListView list = find(windows.get(windows.size() - 1), ListView.class);
        for (int i = 0; i < list.getCount(); i++) {
            if (((MenuItem) list.getItemAtPosition(i)).getTitle().toString().equals(title)) {
                list.performItemClick(null, i, list.getItemIdAtPosition(i));
                idle();
                return;
            }
        }
        throw new AssertionError("no menu item " + title);
    }

    /** The root views of the app's windows, the newest last. */
    static List<View> windows() {
        return ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
    }

    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Sets a month and year in the picker that tapping the month name opens. */
    static void pickMonth(Activity main, int month, int year) {
        tap(main, R.id.text_rl);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Swipes the month grid forward (to the next month) or back, with a finger. */
    static void swipe(Activity main, boolean forward) {
        View pager = main.findViewById(R.id.viewPageAndroid);
        float y = pager.getHeight() / 2f;
        float from = pager.getWidth() * (forward ? 0.9f : 0.1f);
        float to = pager.getWidth() * (forward ? 0.1f : 0.9f);
        long start = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, from, y, 0));
        for (int i = 1; i <= 10; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(start, start + 10 * i,
                    MotionEvent.ACTION_MOVE, from + (to - from) * i / 10, y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(start, start + 110, MotionEvent.ACTION_UP, to, y, 0));
        wait(1000);
    }

    /** Taps a day of the shown month in the grid and opens the note screen that it starts. */
    static ActivityController<AddNotesActivity> openDay(ActivityController<MainActivity> main, int day) {
        GridView grid = shownGrid(main.get());
        List<String> cells = cells(grid);
        for (int i = 0; i < cells.size(); i++) {
            if (cells.get(i).replace("*", "").equals(String.valueOf(day))) {
                assertTrue(grid.getChildAt(i).performClick());
                return open(main, AddNotesActivity.class);
            }
        }
        throw new AssertionError("no day " + day + " in " + cells);
    }

    /** A month away from this one: 0 is this month, -1 the one before. */
    static Calendar month(int offset) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MONTH, offset);
        return c;
    }

    static String monthName(Calendar month) {
        return new SimpleDateFormat("MMMM", Locale.ENGLISH).format(month.getTime());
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
        try (DbController db = new DbController(RuntimeEnvironment.getApplication())) {
            db.insertData(text, date(day, month), monthName(month), year(month), "01 Jan 2026",
                    "10:00  AM", sortDate);
        }
    }

    /** The header as the user reads it: "December 2026". */
    static String header(Activity main) {
        return text(main, R.id.spinner_month) + " " + text(main, R.id.spinner_year);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Checks that the header and the grid both show the given month, weeks from Sunday. */
    static void assertShows(Activity main, Calendar month) {
        assertEquals(monthName(month) + " " + year(month), header(main));
        List<String> cells = cells(shownGrid(main));
        int lead = month.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int i = 0; i < cells.size(); i++) {
            String cell = cells.get(i).replace("*", "");
            if (i >= lead && i < lead + days) {
                assertEquals(cells.toString(), String.valueOf(i - lead + 1), cell);
            } else {
                assertTrue(cells.toString(), cell.startsWith("("));
            }
        }
        assertEquals(cells.toString(), 0, cells.size() % 7);
        assertTrue(cells.toString(), cells.size() - lead - days < 7);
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

    /** How many cursors and databases the app has dropped without closing them so far. */
    static int leaks() {
        for (int i = 0; i < 3; i++) {
            System.gc();
            System.runFinalization();
        }
        return ShadowCloseGuard.getErrors().size();
    }

    /** The row of a listed note. */
    static View row(Activity activity, String note) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(R.id.notes)).getText().toString().equals(note)) {
                return row;
            }
        }
        throw new AssertionError("no note " + note + " in " + listedNotes(activity));
    }

    /** Opens a listed note's menu and chooses an item in it. */
    static void choose(Activity activity, String note, String item) {
        assertTrue(row(activity, note).findViewById(R.id.options).performClick());
        idle();
        choose(item);
    }

    /** A column of the stored notes, in the order they were stored. */
    static List<String> stored(String column) {
        List<String> values = new ArrayList<>();
        try (DbController db = new DbController(RuntimeEnvironment.getApplication());
                Cursor c = db.getReadableDatabase()
                        .rawQuery("select " + column + " from Notes order by id", null)) {
            while (c.moveToNext()) {
                values.add(c.getString(0));
            }
        }
        return values;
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
