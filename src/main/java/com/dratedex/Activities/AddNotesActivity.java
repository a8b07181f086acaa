/*
 * Lets the user write a note for one calendar date passed in by the launching intent, and lists
 * all stored notes whose notesDate matches that date. Submitting either inserts a new row or
 * updates the row named by notesid through DbController. It then reloads the list through
 * getNotes, which rebuilds the parallel lists and calls sortData to order them newest first and
 * rebind a fresh adapter. The share button turns the listed notes into one plain-text message. The
 * theme stored in SharedPreferences colours the toolbar and status bar, and a banner ad shows only
 * while a network connection is up.
 */
package com.dratedex.Activities;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dratedex.Adapters.AdapterNotes1;
import com.dratedex.Helpers.DbController;
import com.dratedex.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AddNotesActivity extends AppCompatActivity {

    TextView notesDate, title;
    ImageView back;
    EditText note_et;
    LinearLayout ll_submit, ll_cancel, toolbar_ll, background_addnotes;
    RecyclerView recyclerView;
    /**
     * Parallel lists: the same index in noteslist, notesIDlist, notesDatelist, AddNoteDatelist,
     * AddNoteTimelist and sortDatelist always describes one stored note, so every add, clear or
     * reorder must touch them together.
     */
    List noteslist, notesDatelist, notesIDlist, colorlist, AddNoteDatelist, AddNoteTimelist, sortDatelist;
    RelativeLayout share, circle;
    /**
     * notesid stays empty in add mode and is read from the intent only when edit is "true";
     * addNotesDate and addNotesTime hold the creation stamp computed once in onCreate.
     */
    String date, notes, notesid = "", addNotesDate, addNotesTime, edit;
    AdapterNotes1 adapterNotes1;
    DbController dbController;
    /**
     * Static flag checked in onRestart; when another screen sets it, the list is reloaded on
     * return.
     */
    public static boolean dataAdd1;
    /**
     * Static reference to the most recently created instance, assigned in onCreate.
     */
    public static Activity activity1;
    private AdView mAdView;
    public SQLiteDatabase newDB;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_notes);
        notesDate = (TextView) findViewById(R.id.notesDate);
        back = (ImageView) findViewById(R.id.back);
        note_et = (EditText) findViewById(R.id.note_et);
        ll_submit = (LinearLayout) findViewById(R.id.ll_submit);
        ll_cancel = (LinearLayout) findViewById(R.id.ll_cancel);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        share = (RelativeLayout) findViewById(R.id.share);
        circle = (RelativeLayout) findViewById(R.id.circle);
        toolbar_ll = (LinearLayout) findViewById(R.id.toolbar_ll);
        background_addnotes = (LinearLayout) findViewById(R.id.background_addnotes);
        title = (TextView) findViewById(R.id.title);
        activity1 = this;
        noteslist = new ArrayList();
        notesIDlist = new ArrayList();
        notesDatelist = new ArrayList();
        colorlist = new ArrayList();
        AddNoteTimelist = new ArrayList();
        AddNoteDatelist = new ArrayList();
        sortDatelist = new ArrayList();

        // Keeps the soft keyboard closed when the screen opens, even though the editor holds text.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        date = getIntent().getStringExtra("notesDate");
        notes = getIntent().getStringExtra("notes");
        edit = getIntent().getStringExtra("edit");

        mAdView = (AdView) findViewById(R.id.adView);

        // Hides the banner when offline; the ad is still requested below, and a failed load hides
        // it again.
        if (isNetworkAvailable() == true) {
            mAdView.setVisibility(View.VISIBLE);
        } else {
            mAdView.setVisibility(View.GONE);

        }
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {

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

        note_et.setText(notes);
        // Puts the cursor after the prefilled text; the "notes" extra must be non-null or length()
        // throws.
        note_et.setSelection(notes.length());
        notesDate.setText(date);
        dbController = new DbController(AddNotesActivity.this);
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Calendar.HOUR is the 12-hour field (0 to 11), so showTime receives hour 0 for noon and
        // midnight.
        int hour = calendar.get(Calendar.HOUR);
        int minute = calendar.get(Calendar.MINUTE);
        int amPm = calendar.get(Calendar.AM_PM);

        Log.d("am", String.valueOf(amPm));

        String AM_PM;
        // AM_PM field is 0 for AM and 1 for PM; the leading space is part of the suffix.
        if (amPm == 0) {
            AM_PM = " AM";
        } else {
            AM_PM = " PM";
        }

        showTime(hour, minute, AM_PM);

        // Creation date in the device's default locale, stored alongside the note as AddNoteDate.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy");
        addNotesDate = dateFormat.format(Calendar.getInstance().getTime());

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(AddNotesActivity.this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Starts with empty lists; getNotes fills them and sortData later swaps in a new adapter.
        adapterNotes1 = new AdapterNotes1(AddNotesActivity.this, noteslist, colorlist, notesDatelist, notesIDlist, AddNoteDatelist, AddNoteTimelist);
        recyclerView.setAdapter(adapterNotes1);

        // The "edit" extra must be present, or equalsIgnoreCase throws. Both modes load the same
        // date's notes; only edit mode reads notesid, which submit later uses for the update.
        if (edit.equalsIgnoreCase("true")) {

            notesid = getIntent().getStringExtra("notesid");
            share.setVisibility(View.VISIBLE);
            title.setText("Edit Notes");
            getNotes();

        } else {
            share.setVisibility(View.VISIBLE);
            title.setText("Add Notes");
            getNotes();
        }

        changeSetting();


        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


        ll_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        ll_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Text is trimmed, so input made only of whitespace is ignored and nothing is
                // saved.
                notes = note_et.getText().toString().trim();
                if (notes.isEmpty() == false) {

                    // The date extra must have at least three space-separated parts (day, month,
                    // year); month and year are saved as separate columns on insert.
                    String[] currentDate = date.split(" ");
                    String month = currentDate[1];
                    String year = currentDate[2];

                    // kk is the 1 to 24 hour, so a note saved at 00:15 gets the time 24:15:00.
                    DateFormat dateFormat2 = new SimpleDateFormat("kk:mm:ss");
                    String timestamp = dateFormat2.format(new Date());
                    Log.e("timestamp", timestamp);

                    // Sort key combines the screen's date with the current clock time, so notes of
                    // one date are ordered by when they were saved.
                    String sortDate = date + " " + timestamp;
                    Log.e("sortDate", sortDate);

                    SimpleDateFormat f1 = new SimpleDateFormat("dd MMMM yyyy kk:mm:ss", Locale.ENGLISH);
                    String dat = "";

                    // Reformats to day-month-year with a numeric month. If parsing fails, dat
                    // stays empty and the note is still inserted with an empty sortDate.
                    SimpleDateFormat f2 = new SimpleDateFormat("dd-MM-yyyy kk:mm:ss");
                    try {
                        dat = f2.format(f1.parse(sortDate));
                        Log.e("dat", dat);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    // Update changes only the text of the row with notesid; its dates and sortDate
                    // keep their first values.
                    if (edit.equalsIgnoreCase("true")) {

                        dbController.updateNotes(notes, notesid);

                        note_et.setText("");
                        Toast.makeText(AddNotesActivity.this, "Note Edited successfully", Toast.LENGTH_LONG).show();

                        getNotes();
                    } else {
                        dbController.insertData(notes, date, month, year, addNotesDate, addNotesTime, dat);

                        note_et.setText("");
                        Toast.makeText(AddNotesActivity.this, "Note Added successfully", Toast.LENGTH_LONG).show();

                        getNotes();
                    }
                    // Set after both inserts and updates.
                    MainActivity.dataAdd = true;

                }
            }
        });

        circle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Builds one block per listed note in the current display order: the note's date,
                // its text, and "Created at:" with the stored creation date and time, blocks
                // separated by a blank line.
                if (noteslist.isEmpty() == false) {
                    String notesListTemp = "";
                    for (int i = 0; i < noteslist.size(); i++) {
                        String note = noteslist.get(i).toString();
                        String date = notesDatelist.get(i).toString();
                        String addingTime = AddNoteDatelist.get(i).toString() + " " + AddNoteTimelist.get(i).toString();

                        notesListTemp += date + "\n" + note + "\n" + "Created at: " + addingTime + "\n\n";
                    }
                    share1(notesListTemp);
                } else {
                    Toast.makeText(AddNotesActivity.this, "Please add notes", Toast.LENGTH_SHORT).show();
                }

            }
        });

    }

    /**
     * Sends the text through the system chooser as ACTION_SEND with type text/plain; any exception
     * from starting the chooser is printed and the screen stays open.
     */
    private void share1(String notesList) {

        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, "My Note");
            intent.putExtra(Intent.EXTRA_TEXT, notesList);
            startActivity(Intent.createChooser(intent, "Share using"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Formats a 12-hour time into addNotesTime. Hour 0 becomes 12, and hour and minute are
     * zero-padded to two digits. For example, hour 0, minute 7 and " AM" give "12:07" followed by
     * a space and " AM". Hour 9, minute 5 and " PM" give "09:05" followed by a space and " PM".
     */
    public void showTime(int hour, int min, String AM_PM) {

        if (hour == 0) {
            hour += 12;
        } else if (hour != 12 && hour > 12) {
            hour -= 12;
        }

        String min1 = String.valueOf(min);

        if (String.valueOf(min).length() == 1) {
            min1 = "0" + String.valueOf(min);
        }

        String hour1 = String.valueOf(hour);

        if (String.valueOf(hour).length() == 1) {
            hour1 = "0" + String.valueOf(hour);
        }

        Log.e("timeReminder", hour1 + ":" + min1 + ": " + AM_PM);

        addNotesTime = hour1 + ":" + min1 + " " + AM_PM;

    }

    /**
     * Clears every list and then reads every row of the Notes table, keeping only rows whose
     * notesDate equals the screen's date, ignoring case.
     */
    public void getNotes() {
        notesDatelist.clear();
        notesIDlist.clear();
        noteslist.clear();
        colorlist.clear();
        AddNoteTimelist.clear();
        AddNoteDatelist.clear();
        sortDatelist.clear();

        // A new database handle is fetched on each reload and kept in newDB.
        newDB = dbController.getWritableDatabase();
        try {
            Cursor c = newDB.rawQuery("select * from Notes", null);

            if (c != null) {
                if (c.moveToFirst()) {
                    // Any exception during the read is caught with no action, so the lists keep
                    // whatever rows were added before it.
                    do {
                        String id = c.getString(c.getColumnIndex("id"));
                        String notes = c.getString(c.getColumnIndex("notes"));
                        String notesDate = c.getString(c.getColumnIndex("notesDate"));
                        String month = c.getString(c.getColumnIndex("month"));
                        String year = c.getString(c.getColumnIndex("year"));
                        String AddNoteDate = c.getString(c.getColumnIndex("AddNoteDate"));
                        String AddNoteTime = c.getString(c.getColumnIndex("AddNoteTime"));
                        String sortDate = c.getString(c.getColumnIndex("sortDate"));

                        Log.e("sortDate", sortDate);
                        Log.e("notes", notes);
                        Log.e("id", id);

                        if (notesDate.equalsIgnoreCase(date)) {
                            noteslist.add(notes);
                            notesIDlist.add(id);
                            notesDatelist.add(notesDate);
                            AddNoteDatelist.add(AddNoteDate);
                            AddNoteTimelist.add(AddNoteTime);
                            sortDatelist.add(sortDate);
                        }
                        // Cycles the row colours through "0", "1", "2"
                        for (int i = 0; i < notesDatelist.size(); i++) {
                            if (colorlist.isEmpty() == false) {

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
                        // Sorts and rebinds after each row is read, so the call made after the
                        // last row leaves the final newest-first order on screen.
                        sortData();
                    } while (c.moveToNext());
                }
                c.close();
            }
        } catch (Exception e) {


        }
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // The reload runs after a 100 ms delay on the main thread's Handler; the flag is cleared
        // right away, before the delayed reload runs.
        if (dataAdd1 == true) {
            new Handler().postDelayed(
                    new Runnable() {
                        public void run() {

                            getNotes();
                        }
                    }, 100);
            dataAdd1 = false;
        }
    }

    // Reorders the note lists by sortDate, newest first, and rebinds the adapter.
    public void sortData() {
        List tempNotesList = new ArrayList();
        List tempNotesDateList = new ArrayList();
        List tempNotesIDList = new ArrayList();


        List addDateTemp = new ArrayList();
        List addTimeTemp = new ArrayList();
        List tempSortDate = new ArrayList();

        for (int i = 0; i < sortDatelist.size(); i++) {
            tempSortDate.add(sortDatelist.get(i).toString());
        }

        // sortDatelist is sorted in place, so after this call its order already matches the
        // rebuilt lists.
        Collections.sort(sortDatelist, Collections.reverseOrder());

        for (int i = 0; i < sortDatelist.size(); i++) {
            int position = tempSortDate.indexOf(sortDatelist.get(i).toString());
            Log.e("pos", String.valueOf(position));
            tempNotesList.add(noteslist.get(position).toString());
            tempNotesIDList.add(notesIDlist.get(position).toString());
            tempNotesDateList.add(notesDatelist.get(position).toString());
            addDateTemp.add(AddNoteDatelist.get(position).toString());
            addTimeTemp.add(AddNoteTimelist.get(position).toString());
        }

        notesDatelist.clear();
        notesIDlist.clear();
        noteslist.clear();
        AddNoteTimelist.clear();
        AddNoteDatelist.clear();

        // The fields now point to new list objects, and the old adapter still holds the cleared
        // ones. A new adapter is therefore built below rather than notifying the existing one.
        notesDatelist = tempNotesDateList;
        notesIDlist = tempNotesIDList;
        noteslist = tempNotesList;
        AddNoteTimelist = addTimeTemp;
        AddNoteDatelist = addDateTemp;

        Log.e("notesDatelistAA", String.valueOf(notesDatelist));
        Log.e("notesIDlistAA", String.valueOf(notesIDlist));
        Log.e("noteslistAA", String.valueOf(noteslist));
        Log.e("AddNoteTimelistAA", String.valueOf(AddNoteTimelist));
        Log.e("AddNoteDatelistAA", String.valueOf(AddNoteDatelist));
        Log.e("sortDateListAA", String.valueOf(sortDatelist));

        adapterNotes1 = new AdapterNotes1(AddNotesActivity.this, noteslist, colorlist, notesDatelist, notesIDlist, AddNoteDatelist, AddNoteTimelist);
        recyclerView.setAdapter(adapterNotes1);
    }

    /**
     * Reads the saved theme name, defaulting to "theme1". An unknown name leaves the layout's own
     * toolbar and status bar colours.
     */
    public void changeSetting() {
        SharedPreferences sp = getSharedPreferences("Themes", MODE_PRIVATE);
        String Theme = sp.getString("theme", "theme1");
        Log.e("theme", Theme);
        if (Theme.equals("theme1")) {
            toolbar_ll.setBackgroundColor(getResources().getColor(R.color.theme1_color2));
            // setStatusBarColor exists only from API 21. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be
            // set, and the translucent flag cleared, for the colour to take effect.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(ContextCompat.getColor(AddNotesActivity.this.getApplicationContext(), R.color.colorStatusBar));
            }
        } else if (Theme.equalsIgnoreCase("theme2")) {
            toolbar_ll.setBackgroundColor(getResources().getColor(R.color.theme2_color2));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(ContextCompat.getColor(AddNotesActivity.this.getApplicationContext(), R.color.colorStatusBar2));
            }
        } else if (Theme.equalsIgnoreCase("theme3")) {
            toolbar_ll.setBackgroundColor(getResources().getColor(R.color.theme3_color2));

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(ContextCompat.getColor(AddNotesActivity.this.getApplicationContext(), R.color.colorStatusBar3));
            }
        }

    }

    /**
     * getActiveNetworkInfo returns null when there is no default network, which counts as offline;
     * otherwise the result is whether that network is connected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
