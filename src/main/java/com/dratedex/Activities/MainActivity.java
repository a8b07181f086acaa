/*
 * Shows a month calendar that pages left and right, lists the stored notes of the shown month
 * beneath it, and carries banner and full-screen ads, a share action and a settings menu. The
 * shown month lives in the text of month_text and year_text, and paging, the month picker and note
 * loading all read it back from there. Calendar grids sit in four rotating slots of
 * SpleshActivity's static lists, chosen by pager position modulo 4. getCalendar rewrites one
 * slot's lists and notifies that slot's CalAdapter2. Notes are read from the Notes table, filtered
 * by month name and year text, and ordered by sortDate in sortData before AdapterNotes shows them.
 */
package com.dratedex.Activities;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dratedex.Adapters.AdapterNotes;
import com.dratedex.Adapters.CalAdapter2;
import com.dratedex.Adapters.InfinitePagerAdapter;
import com.dratedex.Adapters.ViewPagerAdapter2;
import com.dratedex.Helpers.DbController;
import com.dratedex.Helpers.InfiniteViewPager;
import com.dratedex.Helpers.SessionManager;
import com.dratedex.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

/**
 * Paging uses two counters. slidpos is the last page the user landed on, and currentPage is the
 * last position passed to refreshAdapters. Both start at 1000, and after each page change they are
 * equal again.
 */
public class MainActivity extends AppCompatActivity {

    static long millis;
    String selctedDate = "";
    /**
     * Both arrow buttons reset this to empty before they page.
     */
    String selection = "";
    /**
     * Holds the database opened by the most recent getNotes or getNotes1 call, and is reassigned
     * on every load.
     */
    public SQLiteDatabase newDB;
    /**
     * The text of these header views is where the shown month and year are kept. Code that changes
     * the month must set both texts before it calls getNotes or updateNewData.
     */
    public static TextView month_text, year_text;
    public String notesDate = "";
    /**
     * monthlist is in the same order as getMonth, with January at index 0. yearlist holds the
     * years 2010 to 2060 as strings. onPageSelected steps through both lists by index.
     */
    List monthlist, yearlist;
    ImageView left, right;
    TextView monday, tuesday, wednesday, thursday, friday, saturday, sunday;
    public static int height;
    RecyclerView recyclerView;
    /**
     * noteslist, notesIDlist, notesDatelist, AddNoteDatelist, AddNoteTimelist and sortDateList are
     * parallel, so index i in each belongs to the same note. sortData replaces five of them with
     * new list objects, so other code must read these fields afresh rather than keep a reference.
     */
    List noteslist, notesIDlist, notesDatelist, colorlist, AddNoteTimelist, AddNoteDatelist, sortDateList;
    AdapterNotes adapterNotes;
    SimpleDateFormat simpleDateFormat;
    ProgressDialog progressDialog;
    /**
     * When this is true at onRestart, the notes and the current grid are reloaded after a short
     * delay, and the flag is cleared.
     */
    public static boolean dataAdd;
    /**
     * Static count of week rows in the grid that getCalendar built most recently. It starts at 6.
     */
    public static int weeks1 = 6;
    InterstitialAd mInterstitialAd;
    DbController dbController;
    RelativeLayout circle, options;
    LinearLayout background_ll;
    RelativeLayout toolbar_ll;
    ViewPager viewPager;
    ViewPagerAdapter2 viewPagerAdapter;
    InfinitePagerAdapter infinitePagerAdapter;
    RelativeLayout text_rl;
    /**
     * Last selected pager position. Its value modulo 4 names the slot that holds the shown month.
     */
    int slidpos;
    int currentYear;
    /**
     * The month is 0-based, with January as 0, the same way java.util.Calendar counts.
     */
    int currentMonth;
    private AdView mAdView;
    /**
     * Position last passed to refreshAdapters. Comparing a new position against it tells which way
     * the pager moved.
     */
    int currentPage = 1000;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Two start stamps are taken before any setup, so the timing logged at the end of onCreate
        // covers the whole method.
        Date dateStart = Calendar.getInstance().getTime();
        long currentMillis = System.currentTimeMillis();

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        viewPager = (ViewPager) findViewById(R.id.viewPageAndroid);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        month_text = (TextView) findViewById(R.id.spinner_month);
        year_text = (TextView) findViewById(R.id.spinner_year);
        left = (ImageView) findViewById(R.id.left);
        right = (ImageView) findViewById(R.id.right);
        monday = (TextView) findViewById(R.id.mon);
        tuesday = (TextView) findViewById(R.id.tue);
        wednesday = (TextView) findViewById(R.id.wed);
        thursday = (TextView) findViewById(R.id.thu);
        friday = (TextView) findViewById(R.id.fri);
        saturday = (TextView) findViewById(R.id.sat);
        sunday = (TextView) findViewById(R.id.sun);
        toolbar_ll = (RelativeLayout) findViewById(R.id.toolbar_ll);
        background_ll = (LinearLayout) findViewById(R.id.background_ll);
        text_rl = (RelativeLayout) findViewById(R.id.text_rl);
        circle = (RelativeLayout) findViewById(R.id.circle);
        options = (RelativeLayout) findViewById(R.id.options);


        // Used by getNotes and getNotes1. getNotesUpdate opens its own controller instead.
        dbController = new DbController(this);


        MobileAds.initialize(this,
                getString(R.string.admob_app_id));

        mAdView = (AdView) findViewById(R.id.adView);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_full_screen));


        // With no network, the banner is hidden at once and the first interstitial is not asked to
        // load. The banner load below is requested in either case.
        if (isNetworkAvailable()) {
            mAdView.setVisibility(View.VISIBLE);
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
        } else {
            mAdView.setVisibility(View.GONE);
        }


        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Hide the banner when no ad could be loaded.

                mAdView.setVisibility(View.GONE);
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {
            }
        });
        mAdView.loadAd(adRequest);

        // mInterstitialAd is created a second time, and this instance replaces the one above. Only
        // this one gets the listener below, and it is the one onBackPressed checks. It loads
        // whatever the network check said.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_full_screen));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

            }

            // Closing the full-screen ad ends the activity.
            @Override
            public void onAdClosed() {
                super.onAdClosed();

                finish();


            }
        });

        // These lists are created before the AdapterNotes below because that adapter takes these
        // list objects themselves.
        monthlist = new ArrayList();
        yearlist = new ArrayList();
        noteslist = new ArrayList<String>();
        notesIDlist = new ArrayList<String>();
        notesDatelist = new ArrayList<String>();
        colorlist = new ArrayList<String>();
        AddNoteTimelist = new ArrayList<String>();
        AddNoteDatelist = new ArrayList<>();
        sortDateList = new ArrayList<>();

        // The names are English and must be spelled exactly as getMonth, getMonthname and the
        // stored month column spell them, because every comparison is made on the text.
        monthlist.add("January");
        monthlist.add("February");
        monthlist.add("March");
        monthlist.add("April");
        monthlist.add("May");
        monthlist.add("June");
        monthlist.add("July");
        monthlist.add("August");
        monthlist.add("September");
        monthlist.add("October");
        monthlist.add("November");
        monthlist.add("December");


        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(MainActivity.this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());


        // This adapter lasts only until the first sortData call, which puts a new adapter around
        // new lists.
        adapterNotes = new AdapterNotes(MainActivity.this, noteslist, colorlist, notesDatelist, notesIDlist, AddNoteDatelist, AddNoteTimelist);
        recyclerView.setAdapter(adapterNotes);


        // This range must agree with the month picker limits set in showDate, because
        // onPageSelected looks years up by index in this list.
        for (int i = 2010; i <= 2060; i++) {
            yearlist.add(String.valueOf(i));
        }

        Date c = Calendar.getInstance().getTime();

        // Gives the month as two digits, for example "03".
        SimpleDateFormat df = new SimpleDateFormat("MM");
        String month = df.format(c);

        SimpleDateFormat df1 = new SimpleDateFormat("yyyy");
        String currentYear = df1.format(c);  //for storing current Year


        // The month name is formatted in English so the header text matches monthlist and getMonth
        // on any device locale.
        SimpleDateFormat df2 = new SimpleDateFormat("MMMM", Locale.ENGLISH);
        String currentMonth1 = df2.format(c);  //for storing current month

        SimpleDateFormat df3 = new SimpleDateFormat("yyyy");
        String year = df3.format(c);

        // notesDate holds today as a two-digit day, the full month name and the year, in the
        // default locale.
        SimpleDateFormat df4 = new SimpleDateFormat("dd MMMM yyyy");

        notesDate = df4.format(c);

        month_text.setText(currentMonth1);
        year_text.setText(year);


        // A leading zero is removed, so "03" becomes "3". That parses to 3 and is stored as 2
        // after one is subtracted.
        if (month.startsWith("0")) {
            month = month.substring(1, month.length());

        }


        this.currentMonth = Integer.parseInt(month) - 1;    //for storing current int month

        // The this prefix is needed because a local String with the same name hides the field
        // here.
        this.currentYear = Integer.parseInt(currentYear);  //for storing current int year


        // slidpos starts equal to currentPage, so the first refreshAdapters call below takes its
        // equal branch. Since 1000 modulo 4 is 0, the shown month uses slot 0, its previous slot
        // is 3 and its next slot is 1.
        slidpos = 1000;

        viewPagerAdapter = new ViewPagerAdapter2(MainActivity.this, SpleshActivity.gridlist);

        viewPager.setAdapter(viewPagerAdapter);


        // The pager ends up with the InfinitePagerAdapter that wraps viewPagerAdapter, because the
        // second setAdapter call on viewPager replaces the first.
        infinitePagerAdapter = new InfinitePagerAdapter(viewPagerAdapter);
        InfiniteViewPager infiniteViewPager = new InfiniteViewPager(this);


        infiniteViewPager.setAdapter(infinitePagerAdapter);

        viewPager.setAdapter(infinitePagerAdapter);


        // Tapping the month and year header opens the month picker.
        text_rl.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void onClick(View view) {

                showDate();
            }
        });


        // Both arrows blank the "position" entry of the "lastPos" preferences, clear selection,
        // then move one page. The page change runs onPageSelected, which updates the header and
        // the slots.
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences sharedPreferences = getSharedPreferences("lastPos", MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("position", "");
                editor.apply();
                selection = "";
                leftClick();
            }
        });


        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences sharedPreferences = getSharedPreferences("lastPos", MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("position", "");
                editor.apply();
                selection = "";
                rightClick();
            }
        });

        // Shares every note of the shown month as one text. Each note gives its notes date, the
        // note itself, and "Created at:" with the date and time it was added, followed by a blank
        // line. If there are no notes, a toast is shown instead.
        circle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!noteslist.isEmpty()) {

                    String allnotes = "";
                    for (int i = 0; i < noteslist.size(); i++) {

                        String sharenotes = noteslist.get(i).toString();
                        String notesdate = notesDatelist.get(i).toString();
                        // The parallel lists are read by the same index, so each must have one
                        // entry per note.
                        String addnotedate = AddNoteDatelist.get(i).toString() + " " + AddNoteTimelist.get(i).toString();

                        allnotes = allnotes + notesdate + "\n" + sharenotes + "\nCreated at: " + addnotedate + "\n" + "\n";
                    }
                    share(allnotes);

                } else {
                    Toast.makeText(MainActivity.this, "Please add notes", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Only an item titled "Setting", in any case, does anything. Every click is reported as
        // handled by returning true.
        options.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popupMenu = new PopupMenu(MainActivity.this, options);

                MenuInflater inflater = popupMenu.getMenuInflater();
                inflater.inflate(R.menu.popup_menu_settings, popupMenu.getMenu());

                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        if (item.getTitle().toString().equalsIgnoreCase("Setting")) {


                            // The homePress1 preference is set to "false" through SessionManager
                            // before SettingActivity opens.
                            SessionManager session = new SessionManager();

                            session.setPreference(MainActivity.this, "homePress1", "false");

                            Intent i = new Intent(MainActivity.this, SettingActivity.class);
                            startActivity(i);

                        }

                        return true;
                    }
                });

                popupMenu.show();
            }
        });

        // Fills only the slot before the current one, with the previous month. When the current
        // month is 0, that is month 11 of the year before; otherwise it is the month minus one of
        // the same year.
        refreshAdapters(1000, this.currentMonth == 0 ? 11 : this.currentMonth - 1, this.currentMonth == 0 ? this.currentYear - 1 : this.currentYear);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // The header still shows the month from before this swipe. The new month is worked
                // out from it by its index in monthlist and yearlist.
                String month = month_text.getText().toString();
                String year = year_text.getText().toString();
                int yearIndex = yearlist.indexOf(year);
                int monthIndex = monthlist.indexOf(month);

                // A position lower than slidpos means a swipe back by one month; anything else
                // means a swipe forward. In both cases the header steps one month, the slot beyond
                // the new month in the direction of travel is rebuilt, and the notes list is
                // reloaded.
                if (position < slidpos) {

                    // Going back from January wraps to December and to the previous entry in
                    // yearlist. Otherwise only the month changes.
                    if (month.equalsIgnoreCase("January")) {

                        String month1 = monthlist.get(11).toString();

                        month_text.setText(month1);
                        year_text.setText(yearlist.get(yearIndex - 1).toString());

                    } else {
                        month_text.setText(monthlist.get(monthIndex - 1).toString());


                    }
                    // slidpos must be updated here because the arrow buttons step from it.
                    slidpos = position;
                    // The neighbour is the month before the new header month, and it wraps from 0
                    // to 11 of the year before.
                    int neighbourMonth = getMonth(month_text.getText().toString());

                    int neighbourYear = Integer.parseInt(year_text.getText().toString());
                    // the page before the shown month is refreshed
                    if (neighbourMonth == 0) {
                        neighbourMonth = 11;
                        neighbourYear = neighbourYear - 1;
                    } else {
                        neighbourMonth = neighbourMonth - 1;

                    }

                    // Here position is below currentPage, so refreshAdapters rebuilds slot
                    // (position + 3) % 4. Going from 1000 to 999 rebuilds slot 2, while 999 itself
                    // maps to slot 3, which was filled earlier as the page before 1000.
                    refreshAdapters(position, neighbourMonth, neighbourYear);

                    getNotes();

                } else {

                    // Going forward from December wraps to January and to the next entry in
                    // yearlist.
                    if (month.equalsIgnoreCase("December")) {

                        String month1 = monthlist.get(0).toString();

                        month_text.setText(month1);
                        year_text.setText(yearlist.get(yearIndex + 1).toString());

                    } else {
                        month_text.setText(monthlist.get(monthIndex + 1).toString());


                    }
                    slidpos = position;
                    int neighbourMonth = getMonth(month_text.getText().toString());

                    int neighbourYear = Integer.parseInt(year_text.getText().toString());
                    // the page after the shown month is refreshed
                    if (neighbourMonth == 11) {
                        neighbourMonth = 0;
                        neighbourYear = neighbourYear + 1;
                    } else {
                        neighbourMonth = neighbourMonth + 1;

                    }

                    // Here position is above currentPage, so slot (position + 1) % 4 is rebuilt.
                    // Going from 1000 to 1001 fills slot 2 with the month after the new one.
                    refreshAdapters(position, neighbourMonth, neighbourYear);
                    getNotes();


                }


            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        simpleDateFormat = new SimpleDateFormat("dd MM yyyy");

        // Loads the notes for the header month. changeSetting then applies the saved font and
        // theme and notifies the three slots around slidpos.
        getNotes();

        changeSetting();

        // Logs how long onCreate took, once as hours, minutes, seconds and milliseconds from the
        // two Date objects, and once as plain milliseconds. For example, a difference of 3723004
        // ms logs 1:2:3:3723004. Any exception here is ignored.
        try {
            Date dateEnd = Calendar.getInstance().getTime();
            long diff = Math.abs(dateStart.getTime() - dateEnd.getTime());
            int diffHours = (int) (diff / (60 * 60 * 1000));
            int diffMinutes = (int) (diff / (60 * 1000)) % 60;
            int diffSeconds = (int) (diff / (1000)) % 60;

            Log.v("PerfTesting", diffHours + ":" + diffMinutes + ":" + diffSeconds + ":" + diff);

            long millisEnd = System.currentTimeMillis();

            long difference = millisEnd - currentMillis;

            Log.v("PerfTesting", Long.toString(difference));
        } catch (Exception e) {

        }


    }

    /**
     * Opens a chooser for a plain-text send with the given message and a fixed subject. If
     * starting it throws, the trace is printed and nothing is rethrown.
     */
    private void share(String msg) {


        try {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_SUBJECT, "My Note");
            share.putExtra(Intent.EXTRA_TEXT, msg);
            startActivity(Intent.createChooser(share, "Share using"));

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Moves the pager to the page before slidpos. slidpos itself changes in onPageSelected, not
     * here.
     */
    public void leftClick() {
        viewPager.setCurrentItem(slidpos - 1);
    }

    /**
     * Moves the pager to the page after slidpos, and onPageSelected then updates slidpos.
     */
    public void rightClick() {
        viewPager.setCurrentItem(slidpos + 1);
    }

    /**
     * If the interstitial has loaded, it is shown and the back press still goes through at once.
     * The ad's onAdClosed also calls finish().
     */
    @Override
    public void onBackPressed() {


        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
            super.onBackPressed();
        } else {

            super.onBackPressed();

        }
    }


    /**
     * Opens a month-and-year picker that starts on day 1 of the header month. Picking a date sets
     * the header and rebuilds the current, previous and next slots through refreshAdapters2, which
     * also reloads the notes.
     */
    public void showDate() {

        DatePickerDialog.OnDateSetListener ondate = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {


                // The picked month is turned into its English name, which getMonth below expects. It
                // returns 0 for anything else.
                Calendar cal = new GregorianCalendar(year, month, dayOfMonth);

                // For example, a pick of month index 2 gives "March" and the year, split at the
                // space into the two header texts.
                String monthyear = new SimpleDateFormat("MMMM yyyy", Locale.ENGLISH).format(cal.getTime());
                String[] notesdate = monthyear.split(" ");
                String monthText = notesdate[0];
                String yearText = notesdate[1];
                month_text.setText(monthText);
                year_text.setText(yearText);
                int month1 = getMonth(month_text.getText().toString());
                int year1 = Integer.parseInt(year_text.getText().toString());

                refreshAdapters2(month1, year1);


            }
        };

        // The dialog starts on the header month and year. getMonth supplies the 0-based month that
        // DatePickerDialog expects.
        int month1 = getMonth(month_text.getText().toString());
        int year = Integer.parseInt(year_text.getText().toString());


        MyCustomDatepicker cd = new MyCustomDatepicker(MainActivity.this, android.R.style.Theme_Holo_Light_Dialog_NoActionBar, ondate, year, month1, 1);
        cd.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // These limits match yearlist's range. The strings are parsed in the default time zone, so
        // each bound is local midnight. ParseException is a checked exception; if it occurred, the
        // trace would be printed and no limits set.
        DateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
        try {
            Date minDate = formatter.parse("01/01/2010");
            Date maxDate = formatter.parse("31/12/2060");
            cd.getDatePicker().setMaxDate(maxDate.getTime());
            cd.getDatePicker().setMinDate(minDate.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The day field is looked for after show(), once the dialog has built its view tree inside
        // the decor view.
        cd.show();
        // hide the day column so that only month and year can be picked
        DatePicker dayPicker = findDatePicker((ViewGroup) cd.getWindow().getDecorView());
        if (dayPicker != null) {
            // From Lollipop on, the day spinner is found through the framework's own "day" id. If
            // that id or view is not found, nothing is hidden.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // 5.0
                int resId = Resources.getSystem().getIdentifier("day", "id", "android");
                if (resId != 0) {
                    final View daySpinner = dayPicker.findViewById(resId);
                    if (daySpinner != null) {
                        daySpinner.setVisibility(View.GONE);
                    }
                }
            } else {
                // Before Lollipop, reflection makes the DatePicker fields named mDayPicker or
                // mDaySpinner accessible and hides the views they hold. getDeclaredFields scans
                // only the fields declared on the runtime class itself, not inherited ones.
                try {
                    Class<?> dayPickerClass = dayPicker.getClass();
                    Field f[] = dayPickerClass.getDeclaredFields();

                    for (Field field : f) {
                        if (field.getName().equals("mDayPicker") || field.getName().equals("mDaySpinner")) {
                            field.setAccessible(true);
                            ((View) field.get(dayPicker)).setVisibility(View.GONE);
                        }
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Depth-first search of the view tree under group. It returns the first DatePicker found in
     * child order, or null when there is none or group is null.
     */
    private DatePicker findDatePicker(ViewGroup group) {
        if (group != null) {
            for (int i = 0, j = group.getChildCount(); i < j; i++) {
                View child = group.getChildAt(i);
                if (child instanceof DatePicker) {
                    return (DatePicker) child;
                } else if (child instanceof ViewGroup) {
                    DatePicker result = findDatePicker((ViewGroup) child);
                    if (result != null)
                        return result;
                }
            }
        }
        return null;
    }


    /**
     * Rebuilds the notes list for the header month. All seven lists are cleared and every row of
     * Notes is read. Rows whose month and year columns equal the header texts, ignoring case, are
     * added to the parallel lists, then sortData orders them and installs a new adapter. Any
     * exception is swallowed, and whatever was collected up to that point stays.
     */
    public void getNotes() {
        notesDatelist.clear();
        notesIDlist.clear();
        noteslist.clear();
        colorlist.clear();
        AddNoteTimelist.clear();
        AddNoteDatelist.clear();
        sortDateList.clear();


        newDB = dbController.getWritableDatabase();

        try {
            Cursor c = newDB.rawQuery("select * from Notes", null);

            if (c != null) {
                if (c.moveToFirst()) {
                    do {

                        String note_id = c.getString(c
                                .getColumnIndex("id"));
                        String note = c.getString(c
                                .getColumnIndex("notes"));

                        String noteDate = c.getString(c
                                .getColumnIndex("notesDate"));
                        String month = c.getString(c
                                .getColumnIndex("month"));

                        String year = c.getString(c
                                .getColumnIndex("year"));

                        String addnoteDate = c.getString(c
                                .getColumnIndex("AddNoteDate"));
                        String addnoteTime = c.getString(c
                                .getColumnIndex("AddNoteTime"));
                        String sortDate = c.getString(c
                                .getColumnIndex("sortDate"));

                        // The month is matched by its English name and the year as text, for
                        // example "March" against the string in year_text.
                        String currentMonth = month_text.getText().toString();
                        String currentYear = year_text.getText().toString();
                        if (currentMonth.equalsIgnoreCase(month) && currentYear.equalsIgnoreCase(year)) {
                            noteslist.add(note);
                            notesIDlist.add(note_id);

                            notesDatelist.add(noteDate);
                            AddNoteDatelist.add(addnoteDate);
                            AddNoteTimelist.add(addnoteTime);
                            sortDateList.add(sortDate);


                        }
                        // Runs once for every row read, whether or not it matched, and adds one
                        // color per note collected so far. Each color continues the cycle 0, 1, 2
                        // from the last entry, and an empty list starts at 0. Three matching rows,
                        // for instance, add 0, then 1 and 2, then 0, 1 and 2, leaving six entries
                        // in colorlist.
                        for (int i = 0; i < notesDatelist.size(); i++) {
                            if (!colorlist.isEmpty()) {
                                if (colorlist.get(colorlist.size() - 1).toString().equalsIgnoreCase("0")) {
                                    colorlist.add("1");
                                } else if (colorlist.get(colorlist.size() - 1).toString().equalsIgnoreCase("1")) {
                                    colorlist.add("2");
                                } else {
                                    colorlist.add("0");
                                }
                            } else {

                                colorlist.add("0");
                            }
                        }

                    } while (c.moveToNext());
                }
                // The cursor is closed only on this path, and sortData runs only when the query
                // returned a cursor.
                c.close();

                sortData();
            }

        } catch (Exception e) {

        }

    }


    /**
     * Loads the notes the same way getNotes does, then calls updateNewData. That rebuilds the grid
     * of the current slot so that new note dates show in the calendar.
     */
    public void getNotes1() {
        notesDatelist.clear();
        notesIDlist.clear();
        noteslist.clear();
        colorlist.clear();
        AddNoteTimelist.clear();
        AddNoteDatelist.clear();
        sortDateList.clear();

        newDB = dbController.getWritableDatabase();

        int i;
        try {
            Cursor c = newDB.rawQuery("select * from Notes", null);

            if (c != null) {
                if (c.moveToFirst()) {
                    do {

                        String note_id = c.getString(c
                                .getColumnIndex("id"));
                        String note = c.getString(c
                                .getColumnIndex("notes"));

                        String noteDate = c.getString(c
                                .getColumnIndex("notesDate"));
                        String month = c.getString(c
                                .getColumnIndex("month"));

                        String year = c.getString(c
                                .getColumnIndex("year"));

                        String addnoteDate = c.getString(c
                                .getColumnIndex("AddNoteDate"));
                        String addnoteTime = c.getString(c
                                .getColumnIndex("AddNoteTime"));
                        String sortDate = c.getString(c
                                .getColumnIndex("sortDate"));

                        String currentMonth = month_text.getText().toString();
                        String currentYear = year_text.getText().toString();
                        if (currentMonth.equalsIgnoreCase(month) && currentYear.equalsIgnoreCase(year)) {
                            noteslist.add(note);
                            notesIDlist.add(note_id);

                            notesDatelist.add(noteDate);
                            AddNoteDatelist.add(addnoteDate);
                            AddNoteTimelist.add(addnoteTime);
                            sortDateList.add(sortDate);


                        }
                        for (i = 0; i < notesDatelist.size(); i++) {
                            if (!colorlist.isEmpty()) {
                                if (colorlist.get(colorlist.size() - 1).toString().equalsIgnoreCase("0")) {
                                    colorlist.add("1");
                                } else if (colorlist.get(colorlist.size() - 1).toString().equalsIgnoreCase("1")) {
                                    colorlist.add("2");
                                } else {
                                    colorlist.add("0");
                                }
                            } else {

                                colorlist.add("0");
                            }

                        }

                    } while (c.moveToNext());
                }
                c.close();

                sortData();


                updateNewData();
            }

        } catch (Exception e) {

        }

    }


    /**
     * On return to this activity, a set dataAdd flag schedules getNotes1 200 ms later on this
     * thread's Handler. The flag is cleared at once, and the adapter notify and changeSetting
     * below both run before the delayed reload.
     */
    @Override
    protected void onRestart() {
        super.onRestart();

        if (MainActivity.dataAdd) {
            new Handler().postDelayed(
                    new Runnable() {
                        @Override
                        public void run() {

                            getNotes1();

                        }
                    },
                    200);
            dataAdd = false;


        }
        adapterNotes.notifyDataSetChanged();
        changeSetting();


    }


    /**
     * Rebuilds one neighbour slot of position for the given month. That is slot (position + 3) % 4
     * when position is at or below currentPage, and slot (position + 1) % 4 when it is above. The
     * caller passes the month that belongs in that slot. currentPage is then set to position for
     * the next comparison.
     */
    public void refreshAdapters(int position, int month, int year) {

        int previous = getPrevious(position);
        int next = getNext(position);
        // adapterlist and each of the per-slot list collections in SpleshActivity are indexed by
        // slot, from 0 to 3.
        CalAdapter2 previousAdapter = SpleshActivity.adapterlist.get(previous);
        CalAdapter2 nextAdapter = SpleshActivity.adapterlist.get(next);
        if (position == currentPage) {

            getCalendar(month, year, SpleshActivity.caldayslist0.get(previous), SpleshActivity.sundaylist0.get(previous), SpleshActivity.saturdaylist0.get(previous), SpleshActivity.outOfMonthDaylist0.get(previous), SpleshActivity.notesDatelist0.get(previous), SpleshActivity.totaldaylist0.get(previous), previousAdapter);
        } else if (position > currentPage) {
            getCalendar(month, year, SpleshActivity.caldayslist0.get(next), SpleshActivity.sundaylist0.get(next), SpleshActivity.saturdaylist0.get(next), SpleshActivity.outOfMonthDaylist0.get(next), SpleshActivity.notesDatelist0.get(next), SpleshActivity.totaldaylist0.get(next), nextAdapter);
        } else {

            getCalendar(month, year, SpleshActivity.caldayslist0.get(previous), SpleshActivity.sundaylist0.get(previous), SpleshActivity.saturdaylist0.get(previous), SpleshActivity.outOfMonthDaylist0.get(previous), SpleshActivity.notesDatelist0.get(previous), SpleshActivity.totaldaylist0.get(previous), previousAdapter);
        }
        currentPage = position;

    }

    /**
     * Returns the slot after position in the four-slot ring; for example, 1003 gives 0.
     */
    private int getNext(int position) {
        return (position + 1) % 4;
    }

    /**
     * Returns the slot before position. Adding 3 instead of subtracting 1 keeps the result between
     * 0 and 3 for any non-negative position; for example, 1000 gives 3.
     */
    private int getPrevious(int position) {
        return (position + 3) % 4;
    }
    /**
     * Returns the slot of position itself.
     */
    public int getCurrent(int position) {
        return (position % 4);
    }


    /**
     * Inverse of getMonthname. The comparison ignores case.
     */
    public int getMonth(String current_month) {
        int month = 0;
        if (current_month.equalsIgnoreCase("January")) {
            month = 0;
        } else if (current_month.equalsIgnoreCase("February")) {
            month = 1;
        } else if (current_month.equalsIgnoreCase("March")) {
            month = 2;
        } else if (current_month.equalsIgnoreCase("April")) {
            month = 3;
        } else if (current_month.equalsIgnoreCase("May")) {
            month = 4;
        } else if (current_month.equalsIgnoreCase("June")) {
            month = 5;
        } else if (current_month.equalsIgnoreCase("July")) {
            month = 6;
        } else if (current_month.equalsIgnoreCase("August")) {
            month = 7;
        } else if (current_month.equalsIgnoreCase("September")) {
            month = 8;
        } else if (current_month.equalsIgnoreCase("October")) {
            month = 9;
        } else if (current_month.equalsIgnoreCase("November")) {
            month = 10;
        } else if (current_month.equalsIgnoreCase("December")) {
            month = 11;
        }

        return month;
    }


    /**
     * Fills one slot's lists with a grid that starts on Sunday. It holds padding days from the
     * previous month, the month's own days, then padding days from the next month to complete the
     * last week. In caldayslist, padding days are Integers and the month's own days are Strings.
     * outOfMonthDaylist holds "false" for padding and "true" for own days. totaldaylist holds ""
     * for padding and the day, month name and year for own days.
     */
    public void getCalendar(int month, int year, List caldayslist, List sundaylist, List saturdaylist, List outOfMonthDaylist, List notesDatelist, List totaldaylist, CalAdapter2 currentAdapter) {
        caldayslist.clear();
        sundaylist.clear();
        saturdaylist.clear();
        outOfMonthDaylist.clear();
        notesDatelist.clear();
        totaldaylist.clear();


        // "EE" gives the English abbreviations that the "Sun", "Sat", "Mon" and similar
        // comparisons below match.
        SimpleDateFormat weekday = new SimpleDateFormat("EE", Locale.ENGLISH);

        List calDayList = new ArrayList();
        List weekDayList = new ArrayList();
        List notesList = new ArrayList();


        // Day 1 is set before the month, so the month change cannot roll over from the 29th to the
        // 31st. The day is set for each cell in the loop below.
        java.util.Calendar mycal = java.util.Calendar.getInstance();
        mycal.set(java.util.Calendar.DATE, 1);
        mycal.set(java.util.Calendar.YEAR, year);
        mycal.set(java.util.Calendar.MONTH, month);


        // Number of days in the target month, for example 29 for February in a leap year.
        int daysInMonth = mycal.getActualMaximum(java.util.Calendar.DATE);


        int daysInPreviousMonth;

        // January's previous month is December of the year before. Other months use month - 1 of
        // the same year. The previous month's length supplies the numbers of the leading padding
        // days.
        if (month == 0) {
            java.util.Calendar mycal2 = java.util.Calendar.getInstance();
            mycal2.set(java.util.Calendar.DATE, 1);
            mycal2.set(java.util.Calendar.YEAR, year - 1);
            mycal2.set(java.util.Calendar.MONTH, 11);
            daysInPreviousMonth = mycal2.getActualMaximum(java.util.Calendar.DATE);
        } else {
            java.util.Calendar mycal2 = java.util.Calendar.getInstance();
            mycal2.set(java.util.Calendar.DATE, 1);
            mycal2.set(java.util.Calendar.YEAR, year);
            mycal2.set(java.util.Calendar.MONTH, month - 1);
            daysInPreviousMonth = mycal2.getActualMaximum(java.util.Calendar.DATE);
        }

        // The English name is used for the date texts built here and, inside getNotesUpdate, for
        // matching stored notes.
        String monthname = getMonthname(month);

        // For each day from 1 to daysInMonth, this records the weekday abbreviation, the day
        // number and the note-style date. Sundays and Saturdays also go into their own lists as
        // day-number strings.
        for (int day = 0; day < daysInMonth; day++) {
            mycal.set(java.util.Calendar.DATE, day + 1);
            String dayweek = weekday.format(mycal.getTime());
            weekDayList.add(dayweek);
            calDayList.add(day + 1 + "");
            // Built as, for example, "5 March " followed by the year, with no leading zero on the
            // day.
            notesList.add(day + 1 + " " + monthname + " " + year);
            if (dayweek.equals("Sun")) {
                sundaylist.add(day + 1 + "");
            } else if (dayweek.equals("Sat")) {
                saturdaylist.add(day + 1 + "");
            }


        }
        // the grid starts on Sunday, so the last days of the previous month fill the first row
        String firstWeekday = weekDayList.get(0).toString();
        // A month that starts on Sunday gets no leading days, and each later weekday adds one
        // more, up to six for Saturday. They are the last days of the previous month, so a month
        // that starts on Wednesday after a 31-day month begins with 29, 30 and 31.
        if (firstWeekday.equals("Mon")) {

            caldayslist.add(daysInPreviousMonth);

            outOfMonthDaylist.add("false");
            totaldaylist.add("");


        } else if (firstWeekday.equals("Tue")) {

            caldayslist.add(daysInPreviousMonth - 1);
            caldayslist.add(daysInPreviousMonth);

            outOfMonthDaylist.add("false");
            outOfMonthDaylist.add("false");
            totaldaylist.add("");
            totaldaylist.add("");


        } else if (firstWeekday.equals("Wed")) {
            caldayslist.add(daysInPreviousMonth - 2);
            caldayslist.add(daysInPreviousMonth - 1);
            caldayslist.add(daysInPreviousMonth);

            outOfMonthDaylist.add("false");
            outOfMonthDaylist.add("false");
            outOfMonthDaylist.add("false");
            totaldaylist.add("");
            totaldaylist.add("");
            totaldaylist.add("");


        } else if (firstWeekday.equals("Thu")) {

            caldayslist.add(daysInPreviousMonth - 3);
            caldayslist.add(daysInPreviousMonth - 2);
            caldayslist.add(daysInPreviousMonth - 1);
            caldayslist.add(daysInPreviousMonth);

            outOfMonthDaylist.add("false");
            outOfMonthDaylist.add("false");
            outOfMonthDaylist.add("false");
            outOfMonthDaylist.add("false");
            totaldaylist.add("");
            totaldaylist.add("");
            totaldaylist.add("");
            totaldaylist.add("");


        } else if (firstWeekday.equals("Fri")) {

            caldayslist.add(daysInPreviousMonth - 4);
            caldayslist.add(daysInPreviousMonth - 3);
            caldayslist.add(daysInPreviousMonth - 2);
            caldayslist.add(daysInPreviousMonth - 1);
            caldayslist.add(daysInPreviousMonth);

            outOfMonthDaylist.add("false");
            outOfMonthDaylist.add("false");
            outOfMonthDaylist.add("false");
            outOfMonthDaylist.add("false");
            outOfMonthDaylist.add("false");
            totaldaylist.add("");
            totaldaylist.add("");
            totaldaylist.add("");
            totaldaylist.add("");
            totaldaylist.add("");


        } else if (firstWeekday.equals("Sat")) {

            caldayslist.add(daysInPreviousMonth - 5);
            caldayslist.add(daysInPreviousMonth - 4);
            caldayslist.add(daysInPreviousMonth - 3);
            caldayslist.add(daysInPreviousMonth - 2);
            caldayslist.add(daysInPreviousMonth - 1);
            caldayslist.add(daysInPreviousMonth);

            outOfMonthDaylist.add("false");
            outOfMonthDaylist.add("false");
            outOfMonthDaylist.add("false");
            outOfMonthDaylist.add("false");
            outOfMonthDaylist.add("false");
            outOfMonthDaylist.add("false");
            totaldaylist.add("");
            totaldaylist.add("");
            totaldaylist.add("");
            totaldaylist.add("");
            totaldaylist.add("");
            totaldaylist.add("");


        }

        // The month's own days follow the padding. All three lists grow together, so their indexes
        // stay aligned.
        for (int i = 0; i < calDayList.size(); i++) {
            caldayslist.add(calDayList.get(i).toString());
            outOfMonthDaylist.add("true");
            totaldaylist.add(notesList.get(i).toString());
        }

        // the first days of the next month fill the last row
        int k = 0;
        // outOfMonthDaylist has one entry per cell, so its size modulo 7 shows how full the last
        // row is. For example, a 30-day month starting on Wednesday has 3 + 30 = 33 cells,
        // remainder 5, so 2 days of the next month are added.
        int remainder = outOfMonthDaylist.size() % 7;
        if (remainder > 0) {
            int nextDays = 7 - remainder;
            while (k < nextDays) {
                k++;
                caldayslist.add(k);
                outOfMonthDaylist.add("false");
                totaldaylist.add("");
            }
        }

        // In that example, 35 cells give weeks1 = 5. A 31-day month starting on Saturday has 6 +
        // 31 + 5 = 42 cells and 6 weeks, and a 28-day month starting on Sunday has 28 cells and 4
        // weeks.
        weeks1 = caldayslist.size() / 7;
        // Note dates are added after the grid is built, into this slot's notesDatelist, which was
        // cleared above.
        getNotesUpdate(month, String.valueOf(year), notesDatelist, currentAdapter);

        currentAdapter.notifyDataSetChanged();
    }


    /**
     * Adds the notesDate of every stored note in the given month and year to the page's
     * notesDatelist. Matching uses the English month name and the year as text.
     */
    public void getNotesUpdate(int month, String year, List notesDatelist, CalAdapter2 currentAdapter) {

        SQLiteDatabase newDBd;
        DbController dbController;

        // A separate DbController is opened here and closed at the end, apart from the activity's
        // field of the same name.
        dbController = new DbController(this);

        newDBd = dbController.getWritableDatabase();

        try {
            Cursor c = newDBd.rawQuery("select * from Notes", null);

            if (c != null) {
                if (c.moveToFirst()) {
                    do {

                        String noteDate = c.getString(c
                                .getColumnIndex("notesDate"));
                        String month1 = c.getString(c
                                .getColumnIndex("month"));
                        String year1 = c.getString(c
                                .getColumnIndex("year"));
                        // Computed for each row but the same for the whole call. Rows match on
                        // month name and year text, ignoring case.
                        String currentMonth = getMonthname(month);
                        String currentYear = year;

                        if (currentMonth.equalsIgnoreCase(month1) && currentYear.equalsIgnoreCase(year1)) {

                            notesDatelist.add(noteDate);


                        }


                    } while (c.moveToNext());
                }
                c.close();


                currentAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {

        }
        // The controller is closed and the adapter notified whether or not the read succeeded. An
        // exception during the read is swallowed, and the dates added before it stay.
        dbController.close();
        currentAdapter.notifyDataSetChanged();

    }


    /**
     * Rebuilds the grid of slot currentPage % 4 for the header month and year. After a page change
     * currentPage equals slidpos, so this is the page being shown.
     */
    public void updateNewData() {

        CalAdapter2 currentAdapter = SpleshActivity.adapterlist.get(getCurrent(currentPage));
        List caldayslist = SpleshActivity.caldayslist0.get(getCurrent(currentPage));
        List sundaylist = SpleshActivity.sundaylist0.get(getCurrent(currentPage));
        List saturdaylist = SpleshActivity.saturdaylist0.get(getCurrent(currentPage));
        List outOfMonthDaylist = SpleshActivity.outOfMonthDaylist0.get(getCurrent(currentPage));
        List notesDatelist = SpleshActivity.notesDatelist0.get(getCurrent(currentPage));
        List totaldaylist = SpleshActivity.totaldaylist0.get(getCurrent(currentPage));

        String month = month_text.getText().toString();


        int month1 = getMonth(month);
        int year = Integer.parseInt(year_text.getText().toString());


        getCalendar(month1, year, caldayslist, sundaylist, saturdaylist, outOfMonthDaylist, notesDatelist, totaldaylist, currentAdapter);

    }


    /**
     * Notifies the three slots around slidpos, then applies the preferences. The font size, 16 by
     * default, goes to the weekday labels. The theme colors go to the background, the toolbar and,
     * from Lollipop on, the status bar. A typeface loaded from assets goes to the weekday labels
     * and the header. An unknown theme or font name leaves those views as they are, and the slots
     * are notified again at the end.
     */
    public void changeSetting() {
        CalAdapter2 currentAdapter = SpleshActivity.adapterlist.get(getCurrent(slidpos));
        CalAdapter2 previousAdapter = SpleshActivity.adapterlist.get(getPrevious(slidpos));
        CalAdapter2 nextAdapter = SpleshActivity.adapterlist.get(getNext(slidpos));

        currentAdapter.notifyDataSetChanged();
        previousAdapter.notifyDataSetChanged();
        nextAdapter.notifyDataSetChanged();

        SharedPreferences prefs = getSharedPreferences("Fonts", MODE_PRIVATE);
        // setTextSize with a single float argument uses scaled-pixel units.
        Float fontssize = prefs.getFloat("fontsize", 16);

        monday.setTextSize(fontssize);
        tuesday.setTextSize(fontssize);
        wednesday.setTextSize(fontssize);
        thursday.setTextSize(fontssize);
        friday.setTextSize(fontssize);
        saturday.setTextSize(fontssize);
        sunday.setTextSize(fontssize);

        SharedPreferences prefs1 = getSharedPreferences("Themes", MODE_PRIVATE);
        String theme = prefs1.getString("theme", "theme1");


        if (theme.equals("theme1")) {
            background_ll.setBackgroundColor(getResources()
                    .getColor(R.color.theme1_color1));


            toolbar_ll.setBackgroundColor(getResources()
                    .getColor(R.color.theme1_color2));

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                // Both flag changes are needed for setStatusBarColor to take effect.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.colorStatusBar));


            }

        } else if (theme.equals("theme2")) {
            background_ll.setBackgroundColor(getResources()
                    .getColor(R.color.theme2_color1));

            toolbar_ll.setBackgroundColor(getResources()
                    .getColor(R.color.theme2_color2));

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.colorStatusBar2));


            }
        } else if (theme.equals("theme3")) {

            background_ll.setBackgroundColor(getResources()
                    .getColor(R.color.theme3_color1));


            toolbar_ll.setBackgroundColor(getResources()
                    .getColor(R.color.theme3_color2));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.colorStatusBar3));


            }
        }

        // Looks up the same header views again by id; they are the views held in month_text and
        // year_text.
        TextView spinner_month = (TextView) findViewById(R.id.spinner_month);
        TextView spinner_year = (TextView) findViewById(R.id.spinner_year);
        SharedPreferences prefs2 = getSharedPreferences("FontType", MODE_PRIVATE);
        String fontType = prefs2.getString("fontType", "Montserrat-SemiBold");
        if (fontType.equals("Montserrat-SemiBold")) {
            Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/Montserrat/Montserrat-SemiBold.ttf");

            monday.setTypeface(typeface);
            tuesday.setTypeface(typeface);
            wednesday.setTypeface(typeface);
            thursday.setTypeface(typeface);
            friday.setTypeface(typeface);
            saturday.setTypeface(typeface);
            sunday.setTypeface(typeface);
            spinner_month.setTypeface(typeface);
            spinner_year.setTypeface(typeface);
        } else if (fontType.equals("Niramit-SemiBoldItalic")) {
            Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/Niramit/Niramit-SemiBoldItalic.ttf");
            monday.setTypeface(typeface);
            tuesday.setTypeface(typeface);
            wednesday.setTypeface(typeface);
            thursday.setTypeface(typeface);
            friday.setTypeface(typeface);
            saturday.setTypeface(typeface);
            sunday.setTypeface(typeface);
            spinner_month.setTypeface(typeface);
            spinner_year.setTypeface(typeface);
        } else if (fontType.equals("RobotoCondensed-Light")) {
            Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/Roboto_Condensed/RobotoCondensed-Light.ttf");
            monday.setTypeface(typeface);
            tuesday.setTypeface(typeface);
            wednesday.setTypeface(typeface);
            thursday.setTypeface(typeface);
            friday.setTypeface(typeface);
            saturday.setTypeface(typeface);
            sunday.setTypeface(typeface);
            spinner_month.setTypeface(typeface);
            spinner_year.setTypeface(typeface);
        } else if (fontType.equals("TitilliumWeb-Regular")) {
            Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/Titillium_Web/TitilliumWeb-Regular.ttf");
            monday.setTypeface(typeface);
            tuesday.setTypeface(typeface);
            wednesday.setTypeface(typeface);
            thursday.setTypeface(typeface);
            friday.setTypeface(typeface);
            saturday.setTypeface(typeface);
            sunday.setTypeface(typeface);
            spinner_month.setTypeface(typeface);
            spinner_year.setTypeface(typeface);
        } else if (fontType.equals("Quicksand-Bold")) {
            Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/Quicksand/Quicksand-Bold.ttf");
            monday.setTypeface(typeface);
            tuesday.setTypeface(typeface);
            wednesday.setTypeface(typeface);
            thursday.setTypeface(typeface);
            friday.setTypeface(typeface);
            saturday.setTypeface(typeface);
            sunday.setTypeface(typeface);
            spinner_month.setTypeface(typeface);
            spinner_year.setTypeface(typeface);
        }


        currentAdapter.notifyDataSetChanged();
        previousAdapter.notifyDataSetChanged();
        nextAdapter.notifyDataSetChanged();
    }

    /**
     * Rebuilds the three slots around slidpos for the picked month and its two neighbours, then
     * reloads the notes list. slidpos and currentPage are not changed. For example, month 0 of
     * year Y gives month 11 of Y - 1 before it and month 1 of Y after it; month 11 gives month 10
     * of Y before it and month 0 of Y + 1 after it.
     */
    public void refreshAdapters2(int month, int year) {
        CalAdapter2 currentAdapter = SpleshActivity.adapterlist.get(getCurrent(slidpos));
        CalAdapter2 previousAdapter = SpleshActivity.adapterlist.get(getPrevious(slidpos));
        CalAdapter2 nextAdapter = SpleshActivity.adapterlist.get(getNext(slidpos));
        List caldayslist = SpleshActivity.caldayslist0.get(getCurrent(slidpos));
        List sundaylist = SpleshActivity.sundaylist0.get(getCurrent(slidpos));
        List saturdaylist = SpleshActivity.saturdaylist0.get(getCurrent(slidpos));
        List outOfMonthDaylist = SpleshActivity.outOfMonthDaylist0.get(getCurrent(slidpos));
        List notesDatelist = SpleshActivity.notesDatelist0.get(getCurrent(slidpos));
        List totaldaylist = SpleshActivity.totaldaylist0.get(getCurrent(slidpos));

        List caldayslist1 = SpleshActivity.caldayslist0.get(getPrevious(slidpos));
        List sundaylist1 = SpleshActivity.sundaylist0.get(getPrevious(slidpos));
        List saturdaylist1 = SpleshActivity.saturdaylist0.get(getPrevious(slidpos));
        List outOfMonthDaylist1 = SpleshActivity.outOfMonthDaylist0.get(getPrevious(slidpos));
        List notesDatelist1 = SpleshActivity.notesDatelist0.get(getPrevious(slidpos));
        List totaldaylist1 = SpleshActivity.totaldaylist0.get(getPrevious(slidpos));

        List caldayslist2 = SpleshActivity.caldayslist0.get(getNext(slidpos));
        List sundaylist2 = SpleshActivity.sundaylist0.get(getNext(slidpos));
        List saturdaylist2 = SpleshActivity.saturdaylist0.get(getNext(slidpos));
        List outOfMonthDaylist2 = SpleshActivity.outOfMonthDaylist0.get(getNext(slidpos));
        List notesDatelist2 = SpleshActivity.notesDatelist0.get(getNext(slidpos));
        List totaldaylist2 = SpleshActivity.totaldaylist0.get(getNext(slidpos));

        int previousMonth, previousYear;
        if (month == 0) {
            previousMonth = 11;
            previousYear = year - 1;
        } else {
            previousMonth = month - 1;
            previousYear = year;
        }
        int nextMonth = 0, nextYear = 0;
        if (month == 11) {
            nextMonth = 0;
            nextYear = year + 1;
        } else {
            nextMonth = month + 1;
            nextYear = year;
        }

        getCalendar(month, year, caldayslist, sundaylist, saturdaylist, outOfMonthDaylist, notesDatelist, totaldaylist, currentAdapter);
        getCalendar(previousMonth, previousYear, caldayslist1, sundaylist1, saturdaylist1, outOfMonthDaylist1, notesDatelist1, totaldaylist1, previousAdapter);
        getCalendar(nextMonth, nextYear, caldayslist2, sundaylist2, saturdaylist2, outOfMonthDaylist2, notesDatelist2, totaldaylist2, nextAdapter);

        getNotes();


    }

    /**
     * Orders the parallel note lists by sortDate, largest string first. A copy of the old order is
     * kept and sortDateList is sorted in place. For each sorted value, its old index (the first
     * match found by indexOf) selects the note, id, notes date and the date and time it was added.
     * When two notes share a sortDate, the first note's data fills both places. colorlist is not
     * reordered.
     */
    public void sortData() {

        List newnoteslist, newnotesIDlist, newnotesDatelist, newAddNoteDatelist, newAddNoteTimelist, oldsortDateList;
        newnoteslist = new ArrayList<String>();
        newnotesIDlist = new ArrayList<String>();
        newnotesDatelist = new ArrayList<String>();
        newAddNoteDatelist = new ArrayList<String>();
        newAddNoteTimelist = new ArrayList<String>();
        oldsortDateList = new ArrayList<String>();
        for (int i = 0; i < sortDateList.size(); i++) {
            oldsortDateList.add(sortDateList.get(i).toString());

        }
        // newest notes first
        Collections.sort(sortDateList, Collections.<String>reverseOrder());
        for (int i = 0; i < sortDateList.size(); i++) {
            int BaseNumberWasFoundAtPosition = oldsortDateList.indexOf(sortDateList.get(i).toString());

            newnoteslist.add(noteslist.get(BaseNumberWasFoundAtPosition).toString());
            newnotesIDlist.add(notesIDlist.get(BaseNumberWasFoundAtPosition).toString());
            newnotesDatelist.add(notesDatelist.get(BaseNumberWasFoundAtPosition).toString());
            newAddNoteDatelist.add(AddNoteDatelist.get(BaseNumberWasFoundAtPosition).toString());
            newAddNoteTimelist.add(AddNoteTimelist.get(BaseNumberWasFoundAtPosition).toString());

        }
        notesDatelist.clear();
        notesIDlist.clear();
        noteslist.clear();
        AddNoteTimelist.clear();
        AddNoteDatelist.clear();
        // The fields now point to the new lists. The current adapter still holds the cleared
        // lists, so a new adapter replaces it below.
        notesDatelist = newnotesDatelist;
        notesIDlist = newnotesIDlist;
        noteslist = newnoteslist;
        AddNoteTimelist = newAddNoteTimelist;
        AddNoteDatelist = newAddNoteDatelist;


        adapterNotes = new AdapterNotes(this, noteslist, colorlist, notesDatelist, notesIDlist, AddNoteDatelist, AddNoteTimelist);
        recyclerView.setAdapter(adapterNotes);

    }

    /**
     * True only when there is an active network that reports itself as connected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();


    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Maps 0 to January through 11 to December. Any other value gives an empty string.
     */
    public String getMonthname(int mon) {
        String month = "";
        switch (mon) {
            case 0:
                month = "January";
                break;
            case 1:
                month = "February";
                break;
            case 2:
                month = "March";
                break;
            case 3:
                month = "April";
                break;
            case 4:
                month = "May";
                break;
            case 5:
                month = "June";
                break;
            case 6:
                month = "July";
                break;
            case 7:
                month = "August";
                break;
            case 8:
                month = "September";
                break;
            case 9:
                month = "October";
                break;
            case 10:
                month = "November";
                break;
            case 11:
                month = "December";
                break;
            default:
                break;
        }
        return month;
    }

    /**
     * Month picker dialog whose title shows the month and year currently being scrolled to.
     */
    public class MyCustomDatepicker extends DatePickerDialog {

        public MyCustomDatepicker(Context context, int themeResId,
                                  OnDateSetListener listener, int year, int monthOfYear,
                                  int dayOfMonth) {
            super(context, themeResId, listener, year, monthOfYear, dayOfMonth);
        }

        @Override
        public void onDateChanged(DatePicker view, int year, int month,
                                  int day) {
            super.onDateChanged(view, year, month, day);
            Calendar cal = new GregorianCalendar(year, month, day);
            // No locale is given here, so the title follows the device's default locale, unlike
            // the English names used in the header.
            String monthyear = new SimpleDateFormat("MMMM yyyy").format(cal.getTime());
            setTitle(monthyear);
        }
    }

}
