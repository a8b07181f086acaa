/*
 * A DatePicker that, while being constructed, uses reflection to find the platform's internal
 * month, day and year NumberPicker children. It then replaces the private mSelectionDivider
 * drawable of each with np_numberpicker_selection_divider_green. Each reflective step catches and
 * prints its own failure and leaves its result null, so a later step fails with a printed
 * NullPointerException instead of aborting construction. Any picker not reached keeps its stock
 * divider.
 */
package com.dratedex.Helpers;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.widget.DatePicker;
import android.widget.NumberPicker;

import com.dratedex.R;

import java.lang.reflect.Field;

public class CDP extends DatePicker {

    public CDP(Context context, AttributeSet attrs) {
        super(context, attrs);

        Class<?> idClass = null;
        try {
            // The internal R$id class holds the static int ids the DatePicker layout gives its
            // child pickers.
            idClass = Class.forName("com.android.internal.R$id");
        } catch (ClassNotFoundException e1) {
            e1.printStackTrace();
        }

        Field month = null;
        try {
            // NullPointerException is caught here for the case where idClass could not be loaded.
            month = idClass.getField("month");
        } catch (NoSuchFieldException | NullPointerException e1) {
            e1.printStackTrace();
        }
        NumberPicker monthPicker = null;
        try {


            // getInt(null) works because the id fields are static. If a lookup above failed, month
            // is null and the NullPointerException is printed like the other failures.
            monthPicker = (NumberPicker) findViewById(month.getInt(null));
        } catch (IllegalArgumentException | NullPointerException e1) {
            e1.printStackTrace();
        } catch (IllegalAccessException e1) {
            e1.printStackTrace();
        }


        Field day = null;
        try {
            // The day picker goes through the same two steps as the month picker: field lookup,
            // then view lookup.
            day = idClass.getField("day");
        } catch (NoSuchFieldException | NullPointerException e1) {
            e1.printStackTrace();
        }
        NumberPicker dayPicker = null;
        try {
            dayPicker = (NumberPicker) findViewById(day.getInt(null));
        } catch (IllegalArgumentException | NullPointerException e1) {
            e1.printStackTrace();
        } catch (IllegalAccessException e1) {
            e1.printStackTrace();
        }


        Field year = null;
        try {
            // The year picker is found the same way.
            year = idClass.getField("year");
        } catch (NoSuchFieldException | NullPointerException e1) {
            e1.printStackTrace();
        }
        NumberPicker yearPicker = null;
        try {
            yearPicker = (NumberPicker) findViewById(year.getInt(null));
        } catch (IllegalArgumentException | NullPointerException e1) {
            e1.printStackTrace();
        } catch (IllegalAccessException e1) {
            e1.printStackTrace();
        }
        Class<?> numberPickerClass = null;
        try {
            numberPickerClass = Class.forName("android.widget.NumberPicker");
        } catch (ClassNotFoundException e1) {
            e1.printStackTrace();
        }

        Field selectionDivider = null;
        try {
            // getDeclaredField is used because the divider field is not public, and getField only
            // finds public members.
            selectionDivider = numberPickerClass.getDeclaredField("mSelectionDivider");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        // replace the divider drawable of the month, day and year pickers, which only the spinner
        // mode has
        try {
            // setAccessible is required to write the non-public field. Field.set on a null picker
            // throws NullPointerException, and because all three calls share one try, any picker
            // after the failing one is skipped.
            selectionDivider.setAccessible(true);
            // getDrawable runs once per picker, so each picker gets its own Drawable object.
            selectionDivider.set(monthPicker, getResources().getDrawable(R.drawable.np_numberpicker_selection_divider_green));
            selectionDivider.set(dayPicker, getResources().getDrawable(R.drawable.np_numberpicker_selection_divider_green));
            selectionDivider.set(yearPicker, getResources().getDrawable(R.drawable.np_numberpicker_selection_divider_green));
        } catch (IllegalArgumentException | NullPointerException e) {
            e.printStackTrace();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

    }

}
