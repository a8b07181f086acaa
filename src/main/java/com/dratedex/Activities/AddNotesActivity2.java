/*
 * Shows and edits the notes tied to one calendar date that arrives with the launching intent.
 * onCreate binds the views and hands six parallel lists to an AdapterNotes1-backed RecyclerView.
 * It sizes the banner ad by connectivity, fills the editor with the passed note text, and loads
 * every stored note whose date matches. When edit is "true", submit writes the trimmed text back
 * through DbController.updateNotes for the passed id. Either way it sets static dataAdd flags on
 * two other activities and returns. Toolbar and status bar colours follow the theme saved in
 * preferences.
 */
package com.dratedex.Activities;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dratedex.Adapters.AdapterNotes1;
import com.dratedex.Helpers.DbController;
import com.dratedex.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AddNotesActivity2 extends AppCompatActivity {
    TextView notesDate ;
    LinearLayout ll_cancel, ll_submit , toolbar_ll;
    EditText note_et ;
    /**
     * date, notes and edit come from intent extras; addNotesTime and addNotesDate are filled from
     * the current clock during onCreate.
     */
    String notes , date , edit , addNotesTime , addNotesDate;
    DbController dbController ;
    public SQLiteDatabase newDB;
    /**
     * Stays empty unless the edit extra is "true", in which case it holds the id passed as
     * "notesid".
     */
    String notesid ="";
    ImageView back ;
    AdapterNotes1 adapterNotes1 ;
    /**
     * Five of these lists share one index per note (text, id, date, stored add date, stored add
     * time); colorlist is filled by its own rule in getNotes.
     */
    List notesDatelist , noteslist , notesIDlist,colorlist , AddNoteTimelist , AddNoteDatelist;
    RecyclerView recyclerView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_notes2);

         notesDate = (TextView) findViewById(R.id.notesDate);
        back = (ImageView) findViewById(R.id.back);
        note_et = (EditText) findViewById(R.id.note_et);
         ll_submit = (LinearLayout) findViewById(R.id.ll_submit);
         ll_cancel = (LinearLayout) findViewById(R.id.ll_cancel);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        toolbar_ll = (LinearLayout) findViewById(R.id.toolbar_ll);


        // initializing lists
        noteslist = new ArrayList();
        notesIDlist = new ArrayList();
        notesDatelist = new ArrayList();
        colorlist = new ArrayList();
        AddNoteTimelist = new ArrayList();
        AddNoteDatelist = new ArrayList();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter keeps these same list objects, so getNotes can clear and refill them and
        // then notify the adapter instead of building a new one.
        adapterNotes1 = new AdapterNotes1(this, noteslist, colorlist, notesDatelist, notesIDlist, AddNoteDatelist, AddNoteTimelist);
        recyclerView.setAdapter(adapterNotes1);

        // Keeps the soft keyboard closed when the screen opens, even though the editor is
        // focusable.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        date = getIntent().getStringExtra("notesDate");
         notes = getIntent().getStringExtra("notes");
        edit = getIntent().getStringExtra("edit");
        AdView adView = (AdView)findViewById(R.id.adView);
        // Only visibility depends on connectivity; the ad request below is built and loaded either
        // way.
        if(isNetworkAvailable()) {
            adView.setVisibility(View.VISIBLE);
        }
        else {
            adView.setVisibility(View.GONE);
        }
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Called when an ad finishes loading.
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Called when an ad request fails.
            }

            @Override
            public void onAdOpened() { // Called when the ad is displayed.
                super.onAdOpened();
            }

            @Override
            public void onAdLeftApplication() {
                // Called when the user has left the app.
            }

            @Override
            public void onAdClosed() {
                // Called when the user is about to return
                // to the app after tapping on an ad.
            }
        });
        adView.loadAd(adRequest);
        // The "notes" and "edit" extras must be present, since notes.length() and
        // edit.equalsIgnoreCase() are called on them.
        note_et.setText(notes);

        // Puts the cursor after the last character of the passed text.
        note_et.setSelection(notes.length());
        notesDate.setText(date);

        dbController = new DbController(this);
        final Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR);
        int mMonth = c.get(Calendar.MONTH);
        int mDay = c.get(Calendar.DAY_OF_MONTH);
        // Calendar.HOUR is the 12-hour field (0 to 11), paired with AM_PM below, where 0 means AM.
        int hours = c.get(Calendar.HOUR);

        int minute = c.get(Calendar.MINUTE);
        int am = c.get(Calendar.AM_PM);
        Log.d("am", String.valueOf(am));
        String aM_PM = "";
        if (am == 0) {
            aM_PM = " AM";
        } else {
            aM_PM = " PM";
        }
        // Example: 9:07 in the morning gives hours 9, minute 7, " AM", so addNotesTime becomes
        // "09:07  AM" with two spaces, because the suffix already starts with one.
        showTime(hours, minute, aM_PM);

        // Produces a space-separated day, short month name and four-digit year.
        DateFormat dfDate = new SimpleDateFormat("dd MMM yyyy");
        addNotesDate = dfDate.format(Calendar.getInstance().getTime());
        if (edit.equalsIgnoreCase("true")) {
            notesid = getIntent().getStringExtra("notesid");
        }
        // Must run after dbController is created above, since getNotes opens its database.
        getNotes();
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


                notes = note_et.getText().toString().trim();

                if (!notes.isEmpty())
                {


                    // The intent date must have at least three space-separated parts, otherwise
                    // indexing [1] or [2] throws before any save happens.
                    String[] currentDate = date.split(" ");
                    String month = currentDate[1];
                    String year = currentDate[2];

                    // The "kk" pattern counts hours 1 to 24, so five past midnight formats as
                    // "24:05:09".
                    SimpleDateFormat sdf = new SimpleDateFormat("kk:mm:ss");
                    String currentDateTimeString = sdf.format(new Date());
                    Log.e("timestamp", currentDateTimeString);
                    String dateTime = date + " " +currentDateTimeString;

                    if (edit.equalsIgnoreCase("true")) {

                        // Only this branch touches the database; the flags, toast and return below
                        // run whether or not an update was made.
                        dbController.updateNotes(notes, notesid);
                    }
                    MainActivity.dataAdd = true;
                    AddNotesActivity.dataAdd1 = true ;


                    Toast.makeText(AddNotesActivity2.this, "Notes Edited successfully", Toast.LENGTH_LONG).show();
                    onBackPressed();
                }
            }
        });

    }

    /**
     * Zero-pads hour and minute to two digits and stores the result in addNotesTime. An hour of 0
     * becomes 12, so 0:05 with " PM" yields "12:05  PM".
     */
    public void showTime(int hour, int min, String aM_PM) {

        // convert 24-hour value to 12-hour clock
        if (hour == 0) {
            hour += 12;
        } else if (hour > 12) {
            hour -= 12;
        }

        String str = String.valueOf(min);
        if (String.valueOf(min).length() == 1) {
            str = "0" + String.valueOf(min);
        }
        String hrs = String.valueOf(hour);
        if (String.valueOf(hour).length() == 1) {
            hrs = "0" + String.valueOf(hour);
        }

        Log.e("timeReminder", hrs + ":" + str + ": " + aM_PM);
        addNotesTime = hrs + ":" + str + " " + aM_PM;
    }

    /**
     * Reads every row of the Notes table and keeps those whose notesDate equals the intent date,
     * ignoring case. It clears all lists first so that repeated calls do not duplicate entries.
     */
    public void getNotes() {
        notesDatelist.clear();
        notesIDlist.clear();
        noteslist.clear();
        colorlist.clear();
        AddNoteTimelist.clear();
        AddNoteDatelist.clear();
        // getWritableDatabase on a SQLiteOpenHelper subclass opens or creates the database file as
        // needed.
        newDB = dbController.getWritableDatabase();
        String selectQuery = "select * from Notes";

        // Any exception while querying or reading columns is swallowed, leaving the lists with
        // whatever rows were already added.
        try {
            Cursor cursor = newDB.rawQuery(selectQuery, null);
            if (cursor != null) {

                if (cursor.moveToFirst()) {
                    do {
                        String id = cursor.getString(cursor.getColumnIndex("id"));
                        String notes =  cursor.getString(cursor.getColumnIndex("notes"));
                        String notesDate = cursor.getString(cursor.getColumnIndex("notesDate"));
                        String months = cursor.getString(cursor.getColumnIndex("month"));
                        String years = cursor.getString(cursor.getColumnIndex("year"));
                        String AddNDate = cursor.getString(cursor.getColumnIndex("AddNoteDate"));
                        String AddNTime = cursor.getString(cursor.getColumnIndex("AddNoteTime"));

                        Log.e("notesDate", notesDate);
                        Log.e("notes", notes);
                        Log.e("id", id);

                        if (notesDate.equalsIgnoreCase(date)) {
                            noteslist.add(notes);
                            notesIDlist.add(id);
                            notesDatelist.add(notesDate);
                            AddNoteDatelist.add(AddNDate);
                            AddNoteTimelist.add(AddNTime);
                        }

                        // Each appended colour follows the previous one in the cycle 0, 1, 2, 0,
                        // starting at "0" when the list is empty, so neighbouring items get
                        // different values.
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

                        // Called once per row read, so the list view is refreshed after every
                        // cursor step, not only at the end.
                        adapterNotes1.notifyDataSetChanged();


                    } while (cursor.moveToNext());

                }
                // Closing here releases the cursor after the last row; an exception above skips
                // this call.
                cursor.close();

            }
        } catch (Exception e) {

        }
    }
    /**
     * Reads "theme" from the private "Themes" preferences, defaulting to "theme1"; a value
     * matching none of the three names leaves the layout's own colours.
     */
    public void changeSetting(){

        SharedPreferences pref = getSharedPreferences("Themes", MODE_PRIVATE);

        String value = pref.getString("theme", "theme1");
        Log.e("theme" , value);
        if(value.equalsIgnoreCase("theme1")){
            toolbar_ll.setBackgroundColor(getResources().getColor(R.color.theme1_color2));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                // On API 21 and later the window must draw system bar backgrounds and drop
                // translucent status for setStatusBarColor to take effect.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(),R.color.colorStatusBar));
            }
        }
        if(value.equalsIgnoreCase("theme2")){
            toolbar_ll.setBackgroundColor(getResources().getColor(R.color.theme2_color2));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(),R.color.colorStatusBar2));
            }
        }
        if(value.equalsIgnoreCase("theme3")){
            toolbar_ll.setBackgroundColor(getResources().getColor(R.color.theme3_color2));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(),R.color.colorStatusBar3));
            }
        }
    }
    /**
     * True only when there is an active network and it reports connected; no active network gives
     * false.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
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
}
