/*
 * Shows saved notes as RecyclerView rows, one row per index across six parallel lists the caller
 * fills: note text, color code, note date, note id, and the date and time the note was added. Each
 * bind reads font size, theme and font name from shared preferences again, so a settings change
 * shows on rows bound after it. Tapping a row opens AddNotesActivity in edit mode with that note's
 * fields. The row's options menu either shares the note as plain text or deletes it by id and asks
 * the hosting MainActivity to reload its notes.
 */
package com.dratedex.Adapters;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dratedex.Activities.AddNotesActivity;
import com.dratedex.Activities.MainActivity;
import com.dratedex.Helpers.DbController;
import com.dratedex.Helpers.MyTextView;
import com.dratedex.R;

import java.util.List;

public class AdapterNotes extends RecyclerView.Adapter<AdapterNotes.MyViewHolder> {

    Context context;
    LayoutInflater inflater;
    /**
     * All six lists are read at the same index for one row, so they must stay the same length and
     * in the same order. The adapter keeps the caller's references as they are, and elements are
     * shown through toString, so any element type works if its string form is what the row should
     * show.
     */
    List noteslist, colorlist,notesDatelist,notesIDlist,AddNoteDatelist,AddNoteTimelist;
    MyViewHolder pencilholder = null;
    ProgressDialog progressDialog;
    /**
     * Set from preferences on every bind, with 16 as the default when no size is stored.
     * setTextSize with a bare float treats it as scaled pixels.
     */
    Float fontsize;

    public AdapterNotes(Context context, List noteslist, List colorlist, List notesDatelist, List notesIDlist, List addNoteDatelist, List addNoteTimelist) {
        this.context = context;
        this.noteslist = noteslist;
        this.colorlist = colorlist;
        this.notesDatelist = notesDatelist;
        this.notesIDlist = notesIDlist;
        this.AddNoteDatelist = addNoteDatelist;
        this.AddNoteTimelist = addNoteTimelist;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because the RecyclerView adds the row to itself later.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notes_adapter, parent, false);
        return new MyViewHolder(view);

    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // Settings are read on each bind rather than cached, so rows bound after a change pick up
        // the new size, theme and font.
        SharedPreferences fontsizepref = context.getSharedPreferences("Fonts", Context.MODE_PRIVATE);
        fontsize = fontsizepref.getFloat("fontsize", 16);

        SharedPreferences themepref = context.getSharedPreferences("Themes", Context.MODE_PRIVATE);
        String theme = themepref.getString("theme", "theme1");
        // Theme names are compared without case; any value other than theme1 or theme2 falls
        // through to the theme3 background.
        if(theme.equalsIgnoreCase("theme1")) {
            holder.ll_notes.setBackgroundColor(context.getResources().getColor(R.color.theme1_color2));

        }else if(theme.equalsIgnoreCase("theme2")){
            holder.ll_notes.setBackgroundColor(context.getResources().getColor(R.color.theme2_color2));

        }else{
            holder.ll_notes.setBackgroundColor(context.getResources().getColor(R.color.theme3_color2));

        }

        holder.notes_tv.setText(noteslist.get(position).toString());
        holder.date_text.setText(notesDatelist.get(position).toString());

        holder.notes_tv.setTextSize(fontsize);
        holder.date_text.setTextSize(fontsize);

        Typeface tf;

        SharedPreferences fontType = context.getSharedPreferences("FontType", Context.MODE_PRIVATE);
        String font =fontType.getString("fontType","Montserrat-SemiBold");

        // Font names are matched without case. A name outside these five sets no typeface, so the
        // text views keep whatever typeface they already had, including one left from an earlier
        // row when the holder is reused.
        if (font.equalsIgnoreCase("Montserrat-SemiBold")) {
            // createFromAsset builds a new Typeface from the bundled file on every bind of every
            // row.
            tf = Typeface.createFromAsset(context.getAssets(), "fonts/Montserrat/Montserrat-SemiBold.ttf");
            holder.notes_tv.setTypeface(tf);
            holder.date_text.setTypeface(tf);

        }else if(font.equalsIgnoreCase("Niramit-SemiBoldItalic")){
            tf = Typeface.createFromAsset(context.getAssets(), "fonts/Niramit/Niramit-SemiBoldItalic.ttf");
            holder.notes_tv.setTypeface(tf);
            holder.date_text.setTypeface(tf);


        }else if(font.equalsIgnoreCase("RobotoCondensed-Light")){
            tf = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto_Condensed/RobotoCondensed-Light.ttf");
            holder.notes_tv.setTypeface(tf);
            holder.date_text.setTypeface(tf);

        }else if(font.equalsIgnoreCase("TitilliumWeb-Regular")){
            tf = Typeface.createFromAsset(context.getAssets(), "fonts/Titillium_Web/TitilliumWeb-Regular.ttf");
            holder.notes_tv.setTypeface(tf);
            holder.date_text.setTypeface(tf);

        }else if(font.equalsIgnoreCase("Quicksand-Bold")){
            tf = Typeface.createFromAsset(context.getAssets(), "fonts/Quicksand/Quicksand-Bold.ttf");
            holder.notes_tv.setTypeface(tf);
            holder.date_text.setTypeface(tf);

        }
        // The color code sets both the side strip color and the date text color: "0" gives color0,
        // "1" gives color1, and any other string gives color2.
        if (colorlist.get(position).toString().equals("0")) {
            holder.color_tv.setBackgroundColor(context.getResources().getColor(R.color.color0));
            holder.date_text.setTextColor(context.getResources().getColor(R.color.color0));
        } else if (colorlist.get(position).toString().equals("1")) {
            holder.color_tv.setBackgroundColor(context.getResources().getColor(R.color.color1));
            holder.date_text.setTextColor(context.getResources().getColor(R.color.color1));
        } else {
            holder.color_tv.setBackgroundColor(context.getResources().getColor(R.color.color2));
            holder.date_text.setTextColor(context.getResources().getColor(R.color.color2));
        }

        // The added date and time joined by one space; the share action sends this same string
        // after "Created at:".
        String date = AddNoteDatelist.get(position).toString() +" " + AddNoteTimelist.get(position).toString();
        holder.add_note_date.setText(date);

        // Both listeners capture the position passed to this bind, so a tap reads the lists at
        // that index; the lists must still hold an entry there when the tap happens.
        holder.ll_notes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, AddNotesActivity.class);
                intent.putExtra("notesDate", notesDatelist.get(position).toString());
                intent.putExtra("notes", noteslist.get(position).toString());
                // The edit flag travels as the string "true", not as a boolean extra.
                intent.putExtra("edit", "true");
                intent.putExtra("notesid", notesIDlist.get(position).toString());

                context.startActivity(intent);

            }
        });

        holder.options.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final PopupMenu popup = new PopupMenu(context, holder.options);
// Inflating popup menu from popup_menu.xml file
                popup.getMenuInflater().inflate(R.menu.popup_menu, popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {

                        // Menu items are told apart only by title, compared without case: "Share"
                        // shares, and every other item in the menu deletes the note.
                        if(item.getTitle().toString().equalsIgnoreCase("Share")){

                            Log.e("MenuItem","MenuItem");

                            // For a note "Buy milk", the shared text is its note date, then "Buy
                            // milk", then "Created at: " with the added date and time, each on its
                            // own line.
                            String note = noteslist.get(position).toString();
                            String noteDate = notesDatelist.get(position).toString();

                            String date = AddNoteDatelist.get(position).toString();
                            String time = AddNoteTimelist.get(position).toString();
                            String dateTime = date+" "+time;

                            share(note, noteDate,dateTime);

                        }else {
                            // Deletion is by id, and then the host reloads its notes. The cast
                            // below requires the adapter's context to be a MainActivity; any other
                            // context throws ClassCastException here, after the row is already
                            // deleted.
                            String notesid = notesIDlist.get(position).toString();
                            new DbController(context).deleteNotes(notesid);
                            ((MainActivity) context).getNotes1();
                        }

                        // Returning true marks the click as handled for every item.
                        return true;
                    }
                });

                popup.show();

            }
        });

    }


    @Override
    public int getItemCount() {

        // noteslist alone sets the row count; the other five lists are only indexed, so each must
        // be at least this long.
        return noteslist.size();
    }

    /**
     * Builds a plain-text ACTION_SEND intent with a fixed subject and always shows the system
     * chooser. Any exception while starting it is printed and otherwise ignored, so the tap then
     * does nothing.
     */
    private void share(String note, String noteDate, String date) {
        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "My Note");
            shareIntent.putExtra(Intent.EXTRA_TEXT, noteDate+"\n"+note+"\n"+"Created at: "+date);
            context.startActivity(Intent.createChooser(shareIntent, "Share using"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up the row's views once, when the row is created, so every later bind of this holder
     * reuses them.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        MyTextView notes_tv, date_text, color_tv, add_note_date;
        LinearLayout ll_notes;
        RelativeLayout options;


        public MyViewHolder(View itemView) {
            super(itemView);

            notes_tv = (MyTextView) itemView.findViewById(R.id.notes);
            color_tv = (MyTextView) itemView.findViewById(R.id.tv_color);
            date_text = (MyTextView) itemView.findViewById(R.id.date_text);
            ll_notes = (LinearLayout) itemView.findViewById(R.id.ll_notes);
            add_note_date = (MyTextView) itemView.findViewById(R.id.add_note_date);
            options = (RelativeLayout) itemView.findViewById(R.id.options);


        }
    }
}
