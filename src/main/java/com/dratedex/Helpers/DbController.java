/*
 * An SQLite helper for the "CalanderNotes3" database at version 3, which holds one Notes table. It
 * inserts a note with its date parts and sort key, updates only a note's text by id, and deletes
 * by id. onUpgrade is empty, so raising the version leaves the existing table as it is.
 */
package com.dratedex.Helpers;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DbController extends SQLiteOpenHelper {

    Context context;
    SQLiteDatabase db;

    public DbController(Context context) {
        super(context, "CalanderNotes3", null, 3);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // "if not exists" keeps a repeated create from failing. AddNoteTime has no declared type,
        // so SQLite gives it no type affinity.
        db.execSQL("create table if not exists Notes(id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "notes TEXT," +
                "notesDate TEXT,month TEXT,year TEXT,AddNoteDate TEXT,AddNoteTime,sortDate TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    public void insertData(String notes, String noteDate, String month, String year, String date, String time, String sorting_date) {

        // The bound values must stay in the same order as the column list, seven each.
        this.getWritableDatabase().execSQL("insert into Notes(notes,notesDate,month,year,AddNoteDate,AddNoteTime,sortDate)" +
                "values(?,?,?,?,?,?,?)", new Object[]{notes, noteDate, month, year, date, time, sorting_date});
    }

    public void updateNotes(String notes, String id) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("notes", notes);
        Log.e("id", id);

        // Changes only the notes column. If no row has this id, nothing is updated.
        db.update("Notes", contentValues, "id=?", new String[]{id});
        // Closes the database handle shared through getWritableDatabase; the next call to it
        // reopens the database.
        db.close();
    }

    public void deleteNotes(String id) {
        // The id is bound as a parameter, so a missing id deletes nothing.
        this.getWritableDatabase().execSQL("delete from Notes where id=?", new Object[]{id});
    }

}
