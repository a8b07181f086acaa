/*
 * Builds four monthly calendar grids at launch, beginning with the current month, and then opens
 * MainActivity. onCreate works out the 0-based current month and year, and initialmonyr fills the
 * parallel monthList and yearList. A posted runnable then calls getCalendar once per pair.
 * getCalendar lays out the cells, reads that month's note dates through getNotes, and appends one
 * entry to each static list, so entry i of every list belongs to the same month as gridlist entry
 * i. getMonthname turns a 0-based month index into the English name used both for cell labels and
 * for matching notes.
 */
package com.dratedex.Activities;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;

import com.dratedex.Adapters.CalAdapter2;
import com.dratedex.Helpers.DbController;
import com.dratedex.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/*
     In SpleshActivity Class Monthly Calender To genrated and notes.
 */

public class SpleshActivity extends AppCompatActivity {

    /**
     * currentMonth uses the 0-based Calendar.MONTH numbering. viewpagerPos is the index in
     * gridlist of the grid for the current month, and it is sent to MainActivity as the "pos"
     * extra.
     */
    int currentMonth,currentYear,viewpagerPos;
    /**
     * One GridView per prepared month, in monthList order. It is public static, so it outlives
     * this activity, which finishes after starting MainActivity.
     */
    public static List<GridView> gridlist = new ArrayList<>();
    /**
     * Each outer list gains one inner list per getCalendar call, in the same order as gridlist.
     */
    public static List<List> caldayslist0,sundaylist0,saturdaylist0,outOfMonthDaylist0,notesDatelist0,totaldaylist0;
    /**
     * These two lists are parallel: entry i holds the month index and the year of the i-th grid.
     */
    List monthList,yearList;

    /**
     * Holds the current date formatted as "MMMM-yyyy". Only the current month's adapter receives
     * it; every other adapter gets "".
     */
    public static String today = "";
    public static List<CalAdapter2> adapterlist = new ArrayList<>();
    public static  Activity activity;

//    Horizontal Calender Initialization:

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splesh);
        activity = SpleshActivity.this;
        caldayslist0 = new ArrayList<>();
        sundaylist0 = new ArrayList<>();
        saturdaylist0 = new ArrayList<>();
        outOfMonthDaylist0 = new ArrayList<>();
        notesDatelist0 = new ArrayList<>();
        totaldaylist0 = new ArrayList<>();
        monthList = new ArrayList<>();
        yearList = new ArrayList<>();
        // "MM" always gives two digits, so months before October start with "0".
        String month = new SimpleDateFormat("MM").format(Calendar.getInstance().getTime());
        String year = new SimpleDateFormat("yyyy").format(Calendar.getInstance().getTime());
        // Both branches give the same values, because Integer.parseInt also accepts a leading
        // zero. For "03" either way yields 3, and subtracting 1 gives 2, which is March in
        // Calendar.MONTH numbering.
        if(month.startsWith("0")) {
            month = month.substring(1, month.length());
            currentMonth = Integer.parseInt(month)-1;
            currentYear = Integer.parseInt(year);
        }else{
            currentMonth = Integer.parseInt(month)- 1;
            currentYear = Integer.parseInt(year);
        }
        today = new SimpleDateFormat("MMMM-yyyy").format(Calendar.getInstance().getTime());
        // Resets the stored "position" in the "lastPos" preferences to an empty string on every
        // launch.
        SharedPreferences.Editor editor2 = getSharedPreferences("lastPos", MODE_PRIVATE).edit();
        editor2.putString("position", "");
        editor2.apply();
        // This must run before the runnable, whose loop reads monthList and yearList.
        initialmonyr();//calenderMonthYear preparing
        // A zero-delay post still runs the grid building after onCreate returns, on the looper of
        // the thread that created the Handler.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The lists are static, so they are cleared here to keep grids and adapters from an
                // earlier launch out of this run.
                gridlist.clear();
                adapterlist.clear();
                // Months are built in list order. Only after the last one, when i equals size - 1,
                // is MainActivity started and this activity finished.
                for(int i=0 ; i<yearList.size() ;i++) {
                    int monthVal = (int)monthList.get(i);
                    int yearVal = (int)yearList.get(i);
                    getCalendar(monthVal, yearVal);//prepare day of months
                    if (i == yearList.size() - 1) {
                        // setFlags replaces any earlier flags with NO_ANIMATION. NEW_TASK and
                        // CLEAR_TOP are then added on top of it.
                        startActivity(new Intent(getApplicationContext(), MainActivity.class).putExtra("pos", String.valueOf(viewpagerPos))
                                .setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                        Log.e("viewpagerPos",String.valueOf(viewpagerPos));
                        finish();
                    }
                }
            }
        }, 0);
    }

//    Horizontal Calender Prepare here:

    public void getCalendar(int currentMonth,int cyear){
        // The three lists dayNumnberlist, dpresentlist and totaldaylist stay index-aligned, one
        // entry per grid cell. Cells outside the month get "false" and an empty label.
        ArrayList dayNumnberlist = new ArrayList<>();
        ArrayList dpresentlist = new ArrayList<>();
        ArrayList sdayList = new ArrayList<>();
        ArrayList satdayList = new ArrayList<>();
        ArrayList totaldaylist = new ArrayList<>();
        List notesDate = new ArrayList<>();
        // "EE" with Locale.ENGLISH yields short names such as "Mon" and "Sat". These are the
        // strings the checks and the switch below compare against.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EE", Locale.ENGLISH);
        List weekDayList = new ArrayList<>();
        List calDayList = new ArrayList<>();
        List dayLabelList = new ArrayList<>();
//        horizontal Calender:
        Calendar mCal = Calendar.getInstance();
        // start from day 1 so that changing the month does not roll over on the 29th-31st
        mCal.set(Calendar.DAY_OF_MONTH, 1);
        mCal.set(mCal.YEAR,cyear);
        mCal.set(mCal.MONTH,currentMonth);
        // The day count comes from the month that was actually set. For example, February gives 28
        // or 29 depending on the year.
        int daysInMonth = mCal.getActualMaximum(mCal.DAY_OF_MONTH);
        int previousdays = 0;
        // previousdays is the length of the preceding month, used to number the leading filler
        // cells. For January the preceding month is December of cyear - 1.
        if(currentMonth==0){
            Calendar mCal2 = Calendar.getInstance();
            mCal2.set(Calendar.DAY_OF_MONTH, 1);
            mCal2.set(mCal2.YEAR, cyear-1);
            mCal2.set(mCal2.MONTH, 11);
            previousdays = mCal2.getActualMaximum(mCal2.DAY_OF_MONTH);
        }else{
            Calendar mCal2 = Calendar.getInstance();
            mCal2.set(Calendar.DAY_OF_MONTH, 1);
            mCal2.set(mCal2.YEAR, cyear);
            mCal2.set(mCal2.MONTH, currentMonth-1);
            previousdays = mCal2.getActualMaximum(mCal2.DAY_OF_MONTH);
        }
        String monthname = getMonthname(currentMonth);
        // For each day of the month this stores the short weekday name, the day number as a
        // string, and a label made of day, month name and year separated by spaces. Sundays and
        // Saturdays are also collected by day number.
        for(int i=0 ; i<daysInMonth ; i++) {
            mCal.set(Calendar.DAY_OF_MONTH, i + 1);
            String currentDayName = simpleDateFormat.format(mCal.getTime());
            weekDayList.add(currentDayName);
            calDayList.add(i + 1 + "");
            dayLabelList.add((i + 1)+" "+monthname+" "+cyear);
            // These comparisons and the switch below read the English short day names that "EE"
            // gives in Locale.ENGLISH.
            if(currentDayName.equalsIgnoreCase("Sun")){
                sdayList.add(i+1+"");
            }
            if(currentDayName.equalsIgnoreCase("Sat")){
                satdayList.add(i+1+"");
            }
        }
        // The grid's first column is Sunday, so a month whose first day is Monday through Saturday
        // gets one to six leading cells holding the last days of the previous month. A month
        // starting on Sunday matches no case and gets none. For example, a month starting on
        // Wednesday after a 30-day month gets 28, 29 and 30. These leading numbers are added as
        // Integers, while in-month days are added as Strings.
        switch (weekDayList.get(0).toString()) {
            case "Mon":
                dayNumnberlist.add(previousdays);
                dpresentlist.add("false");
                totaldaylist.add("");
                break;
            case "Tue":
                dayNumnberlist.add(previousdays-1);
                dayNumnberlist.add(previousdays);
                dpresentlist.add("false");
                dpresentlist.add("false");
                totaldaylist.add("");
                totaldaylist.add("");
                break;
            case "Wed":
                dayNumnberlist.add(previousdays-2);
                dayNumnberlist.add(previousdays-1);
                dayNumnberlist.add(previousdays);
                dpresentlist.add("false");
                dpresentlist.add("false");
                dpresentlist.add("false");
                totaldaylist.add("");
                totaldaylist.add("");
                totaldaylist.add("");
                break;
            case "Thu":
                dayNumnberlist.add(previousdays-3);
                dayNumnberlist.add(previousdays-2);
                dayNumnberlist.add(previousdays-1);
                dayNumnberlist.add(previousdays);
                dpresentlist.add("false");
                dpresentlist.add("false");
                dpresentlist.add("false");
                dpresentlist.add("false");
                totaldaylist.add("");
                totaldaylist.add("");
                totaldaylist.add("");
                totaldaylist.add("");
                break;
            case "Fri":
                dayNumnberlist.add(previousdays-4);
                dayNumnberlist.add(previousdays-3);
                dayNumnberlist.add(previousdays-2);
                dayNumnberlist.add(previousdays-1);
                dayNumnberlist.add(previousdays);
                dpresentlist.add("false");
                dpresentlist.add("false");
                dpresentlist.add("false");
                dpresentlist.add("false");
                dpresentlist.add("false");
                totaldaylist.add("");
                totaldaylist.add("");
                totaldaylist.add("");
                totaldaylist.add("");
                totaldaylist.add("");
                break;
            case "Sat":
                dayNumnberlist.add(previousdays-5);
                dayNumnberlist.add(previousdays-4);
                dayNumnberlist.add(previousdays-3);
                dayNumnberlist.add(previousdays-2);
                dayNumnberlist.add(previousdays-1);
                dayNumnberlist.add(previousdays);
                dpresentlist.add("false");
                dpresentlist.add("false");
                dpresentlist.add("false");
                dpresentlist.add("false");
                dpresentlist.add("false");
                dpresentlist.add("false");
                totaldaylist.add("");
                totaldaylist.add("");
                totaldaylist.add("");
                totaldaylist.add("");
                totaldaylist.add("");
                totaldaylist.add("");
                break;
        }
        // Real days of the month are marked "true" and labelled, following the leading filler
        // cells.
        for(int i=0; i<calDayList.size(); i++){
            dayNumnberlist.add(calDayList.get(i).toString());
            dpresentlist.add("true");
            totaldaylist.add(dayLabelList.get(i).toString());
        }
        // Pads the last row to a full week. For example, 3 leading cells plus 31 days makes 34
        // cells; 34 % 7 = 6, so 7 - 6 = 1 trailing cell, numbered 1, is added. When the count is
        // already a multiple of 7, nothing is added.
        int trailingDays = dpresentlist.size()%7;
        if(trailingDays>0){
            trailingDays = 7-trailingDays;
            for(int i=0; i<trailingDays; i++){
                dayNumnberlist.add(i+1);
                dpresentlist.add("false");
                totaldaylist.add("");
            }
        }
        // These appends keep every static list index-aligned with the gridlist and adapterlist
        // entries added below.
        caldayslist0.add(dayNumnberlist);
        outOfMonthDaylist0.add(dpresentlist);
        sundaylist0.add(sdayList);
        saturdaylist0.add(satdayList);
        totaldaylist0.add(totaldaylist);
        Log.e("caldayslist1",String.valueOf(dayNumnberlist.size()));
        // Note dates are fetched per month, so the Notes table is read once for each grid.
        ArrayList notesdate = getNotes(currentMonth,String.valueOf(cyear));
        notesDatelist0.add(notesdate);
        GridView calender = new GridView(SpleshActivity.this);
        calender.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Seven columns, one per weekday from Sunday to Saturday, matching the leading-cell layout
        // above.
        calender.setNumColumns(7);
        // this.currentMonth is the field, while currentMonth here is the parameter. initialmonyr
        // always lists the current month and year first, and gridlist is cleared before the loop,
        // so viewpagerPos ends up 0.
        if (this.currentMonth == currentMonth && this.currentYear == cyear) {
            today = new SimpleDateFormat("MMMM-yyyy").format(Calendar.getInstance().getTime());
            CalAdapter2 calAdapter = new CalAdapter2(SpleshActivity.this, dayNumnberlist, today, dpresentlist, sdayList, satdayList, notesdate,totaldaylist);
            calender.setAdapter(calAdapter);
            gridlist.add(calender);
            adapterlist.add(calAdapter);
            viewpagerPos=gridlist.size()-1;
        } else {
            CalAdapter2 calAdapter = new CalAdapter2(SpleshActivity.this, dayNumnberlist, "", dpresentlist, sdayList, satdayList, notesdate,totaldaylist);
            calender.setAdapter(calAdapter);
            gridlist.add(calender);
            adapterlist.add(calAdapter);
        }
    }

    /**
     * Only gridlist is emptied here. adapterlist and the other static lists keep their contents.
     */
    public void onBackPressed() {
        gridlist.clear();
        super.onBackPressed();
    }

    /**
     * Reads every row of the Notes table and keeps notesDate wherever the row's month equals
     * getMonthname(currentMonth) and its year equals cyear, both compared ignoring case. If
     * anything throws, the exception is dropped and the dates collected so far are returned.
     */
    public ArrayList getNotes(int currentMonth, String cyear) {
        ArrayList<String> notesList = new ArrayList<>();
        DbController controller = new DbController(SpleshActivity.this);
        SQLiteDatabase sqLiteDatabase = controller.getWritableDatabase();
        try {
            Cursor cursor = sqLiteDatabase.rawQuery("select * from Notes",null);
            if(cursor!=null){
                if(cursor.moveToFirst()){
                    do{
                        String notesDate = cursor.getString(cursor.getColumnIndex("notesDate"));
                        String month = cursor.getString(cursor.getColumnIndex("month"));
                        String year = cursor.getString(cursor.getColumnIndex("year"));
                        if(getMonthname(currentMonth).equalsIgnoreCase(month) && cyear.equalsIgnoreCase(year)){
                            notesList.add(notesDate);
                        }
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
        } catch (Exception e) {
        }
        // The helper is closed after the query on the normal path and when an exception was
        // dropped.
        controller.close();
        return notesList;
    }

    /**
     * Fills four consecutive months starting at currentMonth, rolling into the next year where
     * needed. For example, month 10 gives months 10, 11, 0 and 1 with years y, y, y+1 and y+1. The
     * default branch covers months 0 to 8, where all four months fall in the same year.
     */
    public void initialmonyr() {
        switch (currentMonth) {
            case 9:
                monthList.add(9);
                monthList.add(10);
                monthList.add(11);
                monthList.add(0);
                yearList.add(currentYear);
                yearList.add(currentYear);
                yearList.add(currentYear);
                yearList.add(currentYear+1);
                break;
            case 10:
                monthList.add(10);
                monthList.add(11);
                monthList.add(0);
                monthList.add(1);
                yearList.add(currentYear);
                yearList.add(currentYear);
                yearList.add(currentYear+1);
                yearList.add(currentYear+1);
                break;
            case 11:
                monthList.add(11);
                monthList.add(0);
                monthList.add(1);
                monthList.add(2);
                yearList.add(currentYear);
                yearList.add(currentYear+1);
                yearList.add(currentYear+1);
                yearList.add(currentYear+1);
                break;
            default:
                for(int i=0; i<4 ;i++) {
                    monthList.add(currentMonth + i);
                    yearList.add(currentYear);
                }
                break;
        }
    }

    /**
     * Maps 0 to 11 onto English month names; any other value returns "". The same names are
     * written into the cell labels and compared with the month column in getNotes.
     */
    public String getMonthname(int pos) {
        String reMonth = "";
        switch (pos) {
            case 0:
                reMonth = "January";
                break;
            case 1:
                reMonth = "February";
                break;
            case 2:
                reMonth = "March";
                break;
            case 3:
                reMonth = "April";
                break;
            case 4:
                reMonth = "May";
                break;
            case 5:
                reMonth = "June";
                break;
            case 6:
                reMonth = "July";
                break;
            case 7:
                reMonth = "August";
                break;
            case 8:
                reMonth = "September";
                break;
            case 9:
                reMonth = "October";
                break;
            case 10:
                reMonth = "November";
                break;
            case 11:
                reMonth = "December";
                break;
        }
        return reMonth;
    }
}
