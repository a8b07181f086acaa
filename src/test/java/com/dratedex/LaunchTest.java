package com.dratedex;

import static org.junit.Assert.assertEquals;

import com.dratedex.Activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void opensOnThisMonthWithItsNotes() {
        Calendar now = App.month(0);
        App.storeNote("older", 3, now, 9);
        App.storeNote("newer", 20, now, 9);
        App.storeNote("elsewhere", 20, App.month(1), 9);

        MainActivity main = App.start().get();

        assertEquals(App.monthName(now) + " " + App.year(now), App.header(main));
        assertEquals(Arrays.asList("3", "20"), App.dottedDays(main));
        assertEquals(Arrays.asList("newer", "older"), App.listedNotes(main));
    }
}
