/*
 * Drives the month screen through moves by arrows, swipes and the month picker, checking after
 * each move with App.assertShows that the header and the grid agree and that the dots and the note
 * list follow. Further tests cover another locale, database handles left open by swipes, row
 * heights, sharing a month, the menu, Back, a second start, and grid parts built on a bare host.
 * App.tap and App.swipe wait out the pager's motion before anything is read.
 */
package com.dratedex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratedex.Activities.AddNotesActivity;
import com.dratedex.Activities.FragmentCalander;
import com.dratedex.Activities.MainActivity;
import com.dratedex.Activities.SettingActivity;
import com.dratedex.Adapters.CalanderAdapter;
import com.dratedex.Helpers.CDP;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MonthScreenTest {

    @Test
    public void arrowsAndSwipesMoveBetweenMonths() {
        // One note in each neighbouring month puts a single dot on day 5 of each, which shows that
        // the grid and the list follow the pager.
        App.storeNote("next month", 5, App.month(1), 9);
        App.storeNote("last month", 5, App.month(-1), 9);
        MainActivity main = App.start().get();

        App.tap(main, R.id.left);
        App.assertShows(main, App.month(-1));
        assertEquals(Arrays.asList("5"), App.dottedDays(main));
        assertEquals(Arrays.asList("last month"), App.listedNotes(main));
        // Swiping back from last month reaches the month before it, which has no note, so the list
        // empties.
        App.swipe(main, false);
        App.assertShows(main, App.month(-2));
        assertEquals(Collections.emptyList(), App.listedNotes(main));
        // Three taps on the right arrow step through -1, 0 and +1, checking each month on the way.
        for (int month = -1; month <= 1; month++) {
            App.tap(main, R.id.right);
            App.assertShows(main, App.month(month));
        }
        assertEquals(Arrays.asList("next month"), App.listedNotes(main));
        App.swipe(main, true);
        App.assertShows(main, App.month(2));
        // From +2, one swipe back and one tap on the left arrow end on this month, mixing both
        // kinds of move on the same pager.
        App.swipe(main, false);
        App.tap(main, R.id.left);
        App.assertShows(main, App.month(0));
    }

    @Test
    @Config(qualifiers = "+de")
    public void worksTheSameInAnotherLanguage() {
        ActivityController<MainActivity> main = App.start();
        App.assertShows(main.get(), App.month(0));
        // Cell index of today: the blank cells before day 1 plus the day of the month minus one; a
        // month starting on a Wednesday and the 10th give 3 + 10 - 1 = 12.
        int today = App.month(0).get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY
                + Calendar.getInstance().get(Calendar.DAY_OF_MONTH) - 1;
        TextView label = App.shownGrid(main.get()).getChildAt(today).findViewById(R.id.text);
        assertSame(main.get().getDrawable(R.drawable.circle_textview1).getConstantState(),
                label.getBackground().getConstantState());

        App.swipe(main.get(), false);
        App.assertShows(main.get(), App.month(-1));
        Calendar june = App.month(0);
        june.set(2030, Calendar.JUNE, 1);
        App.pickMonth(main.get(), Calendar.JUNE, 2030);
        App.assertShows(main.get(), june);
        ActivityController<AddNotesActivity> add = App.openDay(main, 5);
        App.type(add.get(), "Termin");
        App.tap(add.get(), R.id.ll_submit);
        // sortDate must start with a two-digit day, a two-digit month and the year whatever the
        // locale, so the note lands on the 5th of the picked June.
        assertTrue(App.stored("sortDate").get(0).startsWith("05-06-2030 "));
    }

    @Test
    public void swipesCloseTheNotesThatTheyRead() {
        App.storeNote("note", 5, App.month(0), 9);
        MainActivity main = App.start().get();
        // App.leaks runs garbage collection and counts CloseGuard errors; the count taken after
        // start is the baseline, so only the two swipes are judged.
        int leaks = App.leaks();

        App.swipe(main, true);
        App.swipe(main, false);

        assertEquals(leaks, App.leaks());
    }

    @Test
    public void pickedMonthShowsItsGridAndNotes() {
        Calendar june = App.month(0);
        june.set(2030, Calendar.JUNE, 1);
        App.storeNote("in June", 12, june, 9);
        MainActivity main = App.start().get();

        App.tap(main, R.id.text_rl);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        int day = Resources.getSystem().getIdentifier("day", "id", "android");
        // The platform picker's day field is found by its system id and must be hidden, leaving
        // only month and year to pick.
        assertEquals(View.GONE, picker.getDatePicker().findViewById(day).getVisibility());
        picker.dismiss();
        App.pickMonth(main, Calendar.JUNE, 2030);

        App.assertShows(main, june);
        assertEquals(Arrays.asList("12"), App.dottedDays(main));
        assertEquals(Arrays.asList("in June"), App.listedNotes(main));
    }

    @Test
    public void stepsAcrossTheYearEnd() {
        Calendar december = App.month(0);
        december.set(2030, Calendar.DECEMBER, 1);
        MainActivity main = App.start().get();
        App.pickMonth(main, Calendar.DECEMBER, 2030);

        // Moving right from December must reach January of the next year and moving left must come
        // back, so the month step has to carry into the year.
        App.tap(main, R.id.right);
        december.add(Calendar.MONTH, 1);
        App.assertShows(main, december);
        App.tap(main, R.id.left);
        december.add(Calendar.MONTH, -1);
        App.assertShows(main, december);
    }

    @Test
    public void fiveAndSixWeekMonthsFillTheSameHeight() {
        MainActivity main = App.start().get();
        int size1 = main.getResources().getDimensionPixelSize(R.dimen.size1);
        int size2 = main.getResources().getDimensionPixelSize(R.dimen.size2);

        // This March starts on a Friday: 5 blank cells plus 31 days make 36, so six rows of 7;
        // this September starts on a Sunday, so 30 cells fit in five rows.
        App.pickMonth(main, Calendar.MARCH, 2030);
        GridView sixWeeks = App.shownGrid(main);
        assertEquals(42, sixWeeks.getCount());
        assertEquals(size1, sixWeeks.getChildAt(41).getHeight());
        App.pickMonth(main, Calendar.SEPTEMBER, 2030);
        GridView fiveWeeks = App.shownGrid(main);
        assertEquals(35, fiveWeeks.getCount());
        assertEquals(size2, fiveWeeks.getChildAt(34).getHeight());
        // Six rows of size1 must equal five rows of size2, so both grids fill the same height.
        assertEquals(6 * size1, 5 * size2);
    }

    @Test
    public void sharesTheNotesOfTheShownMonth() {
        Calendar now = App.month(0);
        App.storeNote("first", 2, now, 9);
        App.storeNote("second", 9, now, 9);
        MainActivity main = App.start().get();

        App.tap(main, R.id.circle);

        Intent chooser = shadowOf(main).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The month share lists the later day first; each entry is date, text and the creation
        // line with the fixed stamp that App.storeNote writes, and each is followed by a blank
        // line.
        assertEquals(App.date(9, now) + "\nsecond\nCreated at: 01 Jan 2026 10:00  AM\n\n"
                        + App.date(2, now) + "\nfirst\nCreated at: 01 Jan 2026 10:00  AM\n\n",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void sharingAMonthWithoutNotesAsksForNotes() {
        MainActivity main = App.start().get();

        App.tap(main, R.id.circle);

        assertEquals("Please add notes", ShadowToast.getTextOfLatestToast());
        // With no notes only a toast shows, and no chooser is started.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void menuOpensTheSettings() {
        ActivityController<MainActivity> main = App.start();

        App.tap(main.get(), R.id.options);
        // App.choose picks the item by its title in the newest window, which is the popup;
        // App.open then checks that SettingActivity was the next activity started.
        App.choose("Setting");

        App.open(main, SettingActivity.class);
    }

    @Test
    public void backEndsTheMonthScreen() {
        MainActivity main = App.start().get();

        main.onBackPressed();

        assertTrue(main.isFinishing());
    }

    @Test
    public void secondStartShowsNewNotesOnItsGrid() {
        // The first start is left running; the grid of the second must still show a note added
        // through it once Back returns to it.
        App.start();
        ActivityController<MainActivity> main = App.start();

        ActivityController<AddNotesActivity> add = App.openDay(main, 11);
        App.type(add.get(), "on the 11th");
        App.tap(add.get(), R.id.ll_submit);
        // App.back presses Back, resumes the month screen and lets 300 ms of frames pass, so the
        // grid has redrawn before the dots are read.
        App.back(main, add);

        assertEquals(Arrays.asList("11"), App.dottedDays(main.get()));
    }

    @Test
    public void gridPartsThatNoScreenUsesBuildAndRebuild() {
        ActivityController<FragmentActivity> host =
                Robolectric.buildActivity(FragmentActivity.class).setup();
        GridView grid = new GridView(host.get());
        host.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new FragmentCalander(grid)).commitNow();
        assertSame(grid, ((LinearLayout) host.get().findViewById(R.id.ll)).getChildAt(0));
        // After recreate the fragment is restored without the grid it was given, so ll is expected
        // to be empty.
        host.recreate();
        assertEquals(0, ((LinearLayout) host.get().findViewById(R.id.ll)).getChildCount());

        RecyclerView cells = new RecyclerView(host.get());
        cells.setLayoutManager(new LinearLayoutManager(host.get()));
        // The third cell's date entry equals the only noted date, so only that cell shows its dot
        // row; the first, with an empty entry, and the second, with another date, keep it hidden.
        cells.setAdapter(new CalanderAdapter(host.get(), Arrays.asList("30", "1", "2"), "",
                Arrays.asList("false", "true", "true"), Collections.emptyList(),
                Collections.emptyList(), Arrays.asList("2 May 2030"),
                Arrays.asList("", "1 May 2030", "2 May 2030")));
        // The RecyclerView has no parent, so it is measured and laid out by hand to make it create
        // and bind its rows.
        cells.measure(0, 0);
        cells.layout(0, 0, 100, 1000);
        assertEquals(View.GONE, cells.getChildAt(0).findViewById(R.id.dot_ll).getVisibility());
        assertEquals(View.GONE, cells.getChildAt(1).findViewById(R.id.dot_ll).getVisibility());
        assertEquals(View.VISIBLE, cells.getChildAt(2).findViewById(R.id.dot_ll).getVisibility());

        // CDP is only constructed here, with a null second argument; the test passes if that
        // throws nothing.
        new CDP(host.get(), null);
    }
}
