/*
 * Follows notes through the note screens: adding one to a tapped day, editing from the month list
 * or from a day list, deleting from any list, sharing one note or a day's notes, and leaving
 * without saving. Each test seeds rows with App.storeNote, starts at the month screen and moves
 * between activities with App.open, App.back and App.returnTo, which drive the lifecycle by hand.
 * Results are checked on screen and in the Notes table, which App.stored reads back in id order,
 * so changes can be told apart from new rows.
 */
package com.dratedex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;

import com.dratedex.Activities.AddNotesActivity;
import com.dratedex.Activities.AddNotesActivity2;
import com.dratedex.Activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class NotesTest {

    /**
     * The first of this month, so every seeded note falls in the month that the app opens on.
     */
    private final Calendar now = App.month(0);

    @Test
    public void addsANoteToTheTappedDay() {
        // Hour 0 puts the seeded note earlier in the day than the typed one, whose sortDate
        // carries the current time, so the typed note lists first.
        App.storeNote("earlier", 20, now, 0);
        ActivityController<MainActivity> main = App.start();

        ActivityController<AddNotesActivity> add = App.openDay(main, 20);
        assertEquals("Add Notes", App.text(add.get(), R.id.title));
        assertEquals(App.date(20, now), App.text(add.get(), R.id.notesDate));
        // Read before submitting, in the same dd MMM yyyy form that the AddNoteDate column must
        // hold.
        String added = new SimpleDateFormat("dd MMM yyyy").format(new Date());
        // The spaces around the text must be dropped before storing, as the check on the notes
        // column below shows.
        App.type(add.get(), "  buy milk ");
        App.tap(add.get(), R.id.ll_submit);

        assertEquals("Note Added successfully", ShadowToast.getTextOfLatestToast());
        // After a save the field is cleared and the screen stays open, listing the day's notes
        // with the new one on top.
        assertEquals("", App.text(add.get(), R.id.note_et));
        assertEquals(Arrays.asList("buy milk", "earlier"), App.listedNotes(add.get()));
        // Index 1 is the typed note, since index 0 is the seeded one and App.stored reads in id
        // order.
        assertEquals("buy milk", App.stored("notes").get(1));
        assertEquals(App.date(20, now), App.stored("notesDate").get(1));
        assertEquals(App.monthName(now) + " " + App.year(now),
                App.stored("month").get(1) + " " + App.stored("year").get(1));
        assertEquals(added, App.stored("AddNoteDate").get(1));
        assertTrue(App.stored("AddNoteTime").get(1).matches("\\d\\d:\\d\\d  [AP]M"));
        // Turning the leading 01- of the first of this month into 20- gives the 20th in
        // dd-MM-yyyy, such as 01-07- becoming 20-07-, followed by any time of day.
        assertTrue(App.stored("sortDate").get(1).matches(
                new SimpleDateFormat("dd-MM-yyyy").format(now.getTime()).replace("01-", "20-")
                        + " \\d\\d:\\d\\d:\\d\\d"));
        App.back(main, add);
        assertEquals(Arrays.asList("buy milk", "earlier"), App.listedNotes(main.get()));
        assertEquals(Arrays.asList("20"), App.dottedDays(main.get()));
    }

    @Test
    public void blankTextIsNotStored() {
        ActivityController<MainActivity> main = App.start();
        ActivityController<AddNotesActivity> add = App.openDay(main, 4);

        // Only spaces: nothing may be stored and no toast may show, so the blank check has to come
        // before the save.
        App.type(add.get(), "   ");
        App.tap(add.get(), R.id.ll_submit);

        assertEquals(Collections.emptyList(), App.stored("notes"));
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void editsANoteFromTheMonthList() {
        App.storeNote("keep", 3, now, 9);
        App.storeNote("old", 8, now, 9);
        ActivityController<MainActivity> main = App.start();

        // A row on the month list opens AddNotesActivity in edit mode, titled Edit Notes, with the
        // note's text in the field.
        App.row(main.get(), "old").performClick();
        ActivityController<AddNotesActivity> edit = App.open(main, AddNotesActivity.class);
        assertEquals("Edit Notes", App.text(edit.get(), R.id.title));
        assertEquals("old", App.text(edit.get(), R.id.note_et));
        App.type(edit.get(), "changed");
        App.tap(edit.get(), R.id.ll_submit);

        assertEquals("Note Edited successfully", ShadowToast.getTextOfLatestToast());
        // The edit changes the row in place and keeps its id, so the stored order stays keep,
        // changed, while the list shows the later day first.
        assertEquals(Arrays.asList("keep", "changed"), App.stored("notes"));
        App.back(main, edit);
        assertEquals(Arrays.asList("changed", "keep"), App.listedNotes(main.get()));
    }

    @Test
    public void editsANoteFromTheDayList() {
        // theme2 is written to the Themes preferences before start, so the edit screen's toolbar
        // must take R.color.theme2_color2.
        RuntimeEnvironment.getApplication().getSharedPreferences("Themes", 0).edit()
                .putString("theme", "theme2").commit();
        App.storeNote("keep", 8, now, 9);
        App.storeNote("old", 8, now, 10);
        ActivityController<MainActivity> main = App.start();
        ActivityController<AddNotesActivity> day = App.openDay(main, 8);

        App.row(day.get(), "old").performClick();
        ActivityController<AddNotesActivity2> edit = App.open(day, AddNotesActivity2.class);
        assertEquals("old", App.text(edit.get(), R.id.note_et));
        assertEquals(App.date(8, now), App.text(edit.get(), R.id.notesDate));
        // The edit screen lists the day's notes in stored order, keep then old, while the day
        // screen puts the later hour first, as the checks after the edit show.
        assertEquals(Arrays.asList("keep", "old"), App.listedNotes(edit.get()));
        assertEquals(color(edit.get(), R.color.theme2_color2),
                ((ColorDrawable) edit.get().findViewById(R.id.toolbar_ll).getBackground()).getColor());
        App.type(edit.get(), "new");
        App.tap(edit.get(), R.id.ll_submit);

        assertEquals("Notes Edited successfully", ShadowToast.getTextOfLatestToast());
        // App.returnTo rather than App.back, since submitting has already finished the edit
        // screen.
        App.returnTo(day, edit);
        assertEquals(Arrays.asList("new", "keep"), App.listedNotes(day.get()));
        App.back(main, day);
        assertEquals(Arrays.asList("new", "keep"), App.listedNotes(main.get()));
        // The edited row keeps its place in the table, so only the lists reorder by hour.
        assertEquals(Arrays.asList("keep", "new"), App.stored("notes"));
    }

    @Test
    public void deletesANoteFromTheMonthList() {
        App.storeNote("gone", 8, now, 9);
        App.storeNote("stays", 9, now, 9);
        MainActivity main = App.start().get();

        // App.choose opens the row's options popup and taps Delete; day 8 loses its dot since no
        // other note is on it.
        App.choose(main, "gone", "Delete");

        assertEquals(Arrays.asList("stays"), App.stored("notes"));
        assertEquals(Arrays.asList("stays"), App.listedNotes(main));
        assertEquals(Arrays.asList("9"), App.dottedDays(main));
    }

    @Test
    public void deletesANoteFromTheDayList() {
        App.storeNote("gone", 8, now, 9);
        App.storeNote("stays", 8, now, 10);
        ActivityController<MainActivity> main = App.start();
        ActivityController<AddNotesActivity> day = App.openDay(main, 8);

        // The day screen must drop the row at once, and the month list must agree after Back.
        App.choose(day.get(), "gone", "Delete");

        assertEquals(Arrays.asList("stays"), App.stored("notes"));
        assertEquals(Arrays.asList("stays"), App.listedNotes(day.get()));
        App.back(main, day);
        assertEquals(Arrays.asList("stays"), App.listedNotes(main.get()));
    }

    @Test
    public void deletesANoteFromTheEditScreen() {
        App.storeNote("gone", 8, now, 9);
        App.storeNote("stays", 8, now, 10);
        ActivityController<MainActivity> main = App.start();
        ActivityController<AddNotesActivity> day = App.openDay(main, 8);
        App.row(day.get(), "stays").performClick();
        ActivityController<AddNotesActivity2> edit = App.open(day, AddNotesActivity2.class);

        // A note other than the one being edited can be deleted from the edit screen's list; day 8
        // keeps its dot, as one note remains.
        App.choose(edit.get(), "gone", "Delete");

        assertEquals(Arrays.asList("stays"), App.stored("notes"));
        assertEquals(Arrays.asList("stays"), App.listedNotes(edit.get()));
        App.back(day, edit);
        assertEquals(Arrays.asList("stays"), App.listedNotes(day.get()));
        App.back(main, day);
        assertEquals(Arrays.asList("8"), App.dottedDays(main.get()));
    }

    @Test
    public void sharesOneNote() {
        App.storeNote("share me", 8, now, 9);
        App.storeNote("not me", 9, now, 9);
        MainActivity main = App.start().get();

        App.choose(main, "share me", "Share");

        // One note's share text has no trailing blank line, unlike the day and month shares, which
        // end every entry with one.
        assertEquals(App.date(8, now) + "\nshare me\nCreated at: 01 Jan 2026 10:00  AM", shared(main));
    }

    @Test
    public void sharesTheNotesOfTheDay() {
        App.storeNote("first", 8, now, 9);
        App.storeNote("second", 8, now, 10);
        App.storeNote("other day", 9, now, 9);
        ActivityController<MainActivity> main = App.start();
        ActivityController<AddNotesActivity> day = App.openDay(main, 8);

        App.tap(day.get(), R.id.circle);

        // Only the tapped day's notes are shared, the later hour first; the note on the 9th is
        // left out.
        assertEquals(App.date(8, now) + "\nsecond\nCreated at: 01 Jan 2026 10:00  AM\n\n"
                + App.date(8, now) + "\nfirst\nCreated at: 01 Jan 2026 10:00  AM\n\n", shared(day.get()));
    }

    @Test
    public void sharingADayWithoutNotesAsksForNotes() {
        ActivityController<MainActivity> main = App.start();
        ActivityController<AddNotesActivity> day = App.openDay(main, 8);

        App.tap(day.get(), R.id.circle);

        assertEquals("Please add notes", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(day.get()).getNextStartedActivity());
    }

    @Test
    public void cancelAndBackStoreNothing() {
        App.storeNote("old", 8, now, 9);
        ActivityController<MainActivity> main = App.start();
        ActivityController<AddNotesActivity> day = App.openDay(main, 8);
        // Text typed on the day screen and then cancelled must not reach the table; Cancel
        // finishes the screen at once.
        App.type(day.get(), "not saved");
        App.tap(day.get(), R.id.ll_cancel);
        assertTrue(day.get().isFinishing());

        // The month screen is used directly afterwards; its row opens a fresh AddNotesActivity in
        // edit mode, whose own row then opens AddNotesActivity2.
        App.row(main.get(), "old").performClick();
        ActivityController<AddNotesActivity> edit = App.open(main, AddNotesActivity.class);
        App.row(edit.get(), "old").performClick();
        ActivityController<AddNotesActivity2> edit2 = App.open(edit, AddNotesActivity2.class);
        App.type(edit2.get(), "not saved");
        App.tap(edit2.get(), R.id.ll_cancel);
        App.returnTo(edit, edit2);
        App.type(edit.get(), "not saved");
        // R.id.back must leave the edit screen without saving, just as Cancel does.
        App.tap(edit.get(), R.id.back);

        assertTrue(edit.get().isFinishing());
        assertEquals(Arrays.asList("old"), App.stored("notes"));
    }

    private static int color(Activity activity, int id) {
        // Resolves a colour id to its ARGB value, for comparing with the toolbar's ColorDrawable.
        return activity.getResources().getColor(id);
    }

    /** The text that the screen sent through the share chooser. */
    private static String shared(Activity activity) {
        // getNextStartedActivity removes the intent that it returns, so each call reads a later
        // start; the share itself travels as the chooser's EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        return share.getStringExtra(Intent.EXTRA_TEXT);
    }
}
