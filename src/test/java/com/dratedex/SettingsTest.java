/*
 * Robolectric tests that open the settings screen from the month screen through the options menu,
 * change font size, theme or font type in its dialogs, and check both the saved shared preferences
 * and how the month, day and settings screens look afterwards. Each test starts with openSettings,
 * which fills the two activity controllers; openDialog and the view helpers then read from those
 * controllers. The feedback and back tests check that the settings screen finishes, and the back
 * test also checks that nothing was stored.
 */
package com.dratedex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dratedex.Activities.MainActivity;
import com.dratedex.Activities.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLegacyTypeface;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Both controllers are set only by openSettings, so it must run before openDialog or any read
     * of these fields.
     */
    private ActivityController<MainActivity> main;
    private ActivityController<SettingActivity> settings;

    /**
     * The note stored for day 8 is what later lets App.row find a row by its text "a note" and
     * App.openDay(main, 8) open a day that has a note.
     */
    private void openSettings() {
        App.storeNote("a note", 8, App.month(0), 9);
        main = App.start();
        App.tap(main.get(), R.id.options);
        App.choose("Setting");
        settings = App.open(main, SettingActivity.class);
    }

    /**
     * ShadowDialog only reports the most recently shown dialog, so this must be called right after
     * the tap that opens the wanted dialog.
     */
    private Dialog openDialog(int id) {
        App.tap(settings.get(), id);
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Mode 0 is Context.MODE_PRIVATE; each name is a separate preference file, and the tests read
     * it directly.
     */
    private static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, 0);
    }

    @Test
    public void fontSizeReachesTheMonthScreen() {
        openSettings();
        Dialog dialog = openDialog(R.id.change_fonts);
        // radio_three is expected to be checked before any choice is made, and choosing radio_five
        // must then store 18.
        assertTrue(((RadioButton) dialog.findViewById(R.id.radio_three)).isChecked());

        dialog.findViewById(R.id.radio_five).performClick();
        dialog.findViewById(R.id.save).performClick();

        assertEquals(18f, prefs("Fonts").getFloat("fontsize", 0), 0);
        App.returnTo(main, settings);
        // getTextSize reports pixels, so the expected 18 sp is scaled; with a scaledDensity of
        // 1.0, for example, the expected size is 18 px.
        float size = 18 * main.get().getResources().getDisplayMetrics().scaledDensity;
        assertEquals(size, ((TextView) main.get().findViewById(R.id.wed)).getTextSize(), 0.01);
        assertEquals(size, dayLabels(main.get()).get(10).getTextSize(), 0.01);
        TextView note = App.row(main.get(), "a note").findViewById(R.id.notes);
        assertEquals(size, note.getTextSize(), 0.01);
    }

    @Test
    public void cancelledFontSizeIsNotStored() {
        openSettings();
        Dialog dialog = openDialog(R.id.change_fonts);

        dialog.findViewById(R.id.radio_one).performClick();
        dialog.findViewById(R.id.cancel).performClick();

        // Cancelling must write no key at all and must leave the settings screen open.
        assertFalse(prefs("Fonts").contains("fontsize"));
        assertFalse(settings.get().isFinishing());
    }

    @Test
    public void themeColoursEveryScreen() {
        openSettings();
        Dialog dialog = openDialog(R.id.change_theme);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.right1).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.right3).getVisibility());

        // The theme is saved on the click itself, with no save button in between.
        dialog.findViewById(R.id.theme3).performClick();

        assertEquals("theme3", prefs("Themes").getString("theme", ""));
        App.returnTo(main, settings);
        MainActivity screen = main.get();
        assertEquals(color(R.color.theme3_color1), background(screen, R.id.background_ll));
        assertEquals(color(R.color.theme3_color2), background(screen, R.id.toolbar_ll));
        assertEquals(color(R.color.theme3_color2),
                ((ColorDrawable) App.row(screen, "a note").getBackground()).getColor());
        List<TextView> days = dayLabels(screen);
        // Today's cell index is the first day's column plus the day of the month minus one; if the
        // month starts on a Wednesday (column 3), the 5th is at index 7.
        TextView today = days.get(firstOfMonth() + Calendar.getInstance().get(Calendar.DAY_OF_MONTH) - 1);
        // Each getDrawable call builds a new drawable, so the test compares shared constant states
        // to show the same resource is used.
        assertSame(screen.getResources().getDrawable(R.drawable.circle_textview3).getConstantState(),
                today.getBackground().getConstantState());
        int inMonth = App.month(0).getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int i = 0; i < days.size(); i++) {
            // Cells outside the month's days are padding from other months; in a 30-day month
            // starting at column 3, these are indices 0 to 2 and 33 onward.
            if (i < firstOfMonth() || i >= firstOfMonth() + inMonth) {
                assertEquals(color(R.color.deactiveDateColor3), days.get(i).getCurrentTextColor());
            }
        }
        // Opening settings again creates a new SettingActivity, which must already show the saved
        // theme's colours.
        App.tap(screen, R.id.options);
        App.choose("Setting");
        assertEquals(color(R.color.theme3_color2),
                background(App.open(main, SettingActivity.class).get(), R.id.toolbar_ll));
        assertEquals(color(R.color.theme3_color2),
                background(App.openDay(main, 8).get(), R.id.toolbar_ll));
    }

    @Test
    public void fontTypeReachesTheMonthAndNoteScreens() {
        openSettings();
        Dialog dialog = openDialog(R.id.change_font_type);
        assertTrue(((RadioButton) dialog.findViewById(R.id.radio_one_font_type)).isChecked());
        // The second option's label is drawn in its own font, which is read back as an asset path.
        assertEquals("fonts/Niramit/Niramit-SemiBoldItalic.ttf",
                font((TextView) dialog.findViewById(R.id.radio_two_font_type)));

        dialog.findViewById(R.id.radio_five_font_type).performClick();
        dialog.findViewById(R.id.save_font_type).performClick();

        assertEquals("Quicksand-Bold", prefs("FontType").getString("fontType", ""));
        App.returnTo(main, settings);
        String quicksand = "fonts/Quicksand/Quicksand-Bold.ttf";
        assertEquals(quicksand, font(main.get().findViewById(R.id.spinner_month)));
        assertEquals(quicksand, font(main.get().findViewById(R.id.sun)));
        assertEquals(quicksand, font(dayLabels(main.get()).get(10)));
        assertEquals(quicksand, font(App.row(main.get(), "a note").findViewById(R.id.notes)));
        Activity day = App.openDay(main, 8).get();
        assertEquals(quicksand, font(day.findViewById(R.id.note_et)));
        assertEquals(quicksand, font(App.row(day, "a note").findViewById(R.id.add_note_date)));
    }

    @Test
    public void feedbackSendsAnEmail() {
        openSettings();

        App.tap(settings.get(), R.id.feedback);

        // The feedback tap starts a chooser, and the actual send intent travels inside it as
        // EXTRA_INTENT.
        Intent chooser = shadowOf(settings.get()).getNextStartedActivity();
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("Feedback For Calendar Notes App", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(settings.get().isFinishing());
    }

    @Test
    public void backLeavesTheSettingsUnchanged() {
        openSettings();

        App.tap(settings.get(), R.id.back);

        assertTrue(settings.get().isFinishing());
        // getAll() being empty shows that leaving with back wrote none of the three preference
        // files.
        assertTrue(prefs("Fonts").getAll().isEmpty());
        assertTrue(prefs("Themes").getAll().isEmpty());
        assertTrue(prefs("FontType").getAll().isEmpty());
    }

    private static int color(int id) {
        return RuntimeEnvironment.getApplication().getResources().getColor(id);
    }

    private static int background(Activity activity, int id) {
        return ((ColorDrawable) activity.findViewById(id).getBackground()).getColor();
    }

    private static String font(TextView view) {
        Typeface typeface = view.getTypeface();
        // Robolectric's legacy typeface shadow records the asset path the typeface came from as
        // its family name, so the tests compare font file paths.
        return ((ShadowLegacyTypeface) Shadow.extract(typeface)).getFontDescription().getFamilyName();
    }

    /** The day number labels of the shown grid, in order. */
    private static List<TextView> dayLabels(Activity main) {
        GridView grid = App.shownGrid(main);
        List<TextView> labels = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            // Each grid child is a cell layout, and the cell's R.id.text view holds the day
            // number.
            labels.add(grid.getChildAt(i).findViewById(R.id.text));
        }
        return labels;
    }

    private static int firstOfMonth() {
        // DAY_OF_WEEK is 1 for Sunday, so this gives the 0-based column of the date App.month(0)
        // returns in a grid that starts on Sunday; a Wednesday (4) gives 3.
        return App.month(0).get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
    }
}
