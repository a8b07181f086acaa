/*
 * Binds saved notes into RecyclerView rows for a note screen, reading each row from six parallel
 * lists at the same index. Every bind takes font size and theme from shared preferences. A row tap
 * opens AddNotesActivity2 in edit mode with that note's fields. The options menu shares the note
 * as plain text or deletes it by id, after which the host screen is chosen by its runtime type and
 * reloads, and static flags on AddNotesActivity and MainActivity are raised.
 */
package com.dratedex.Adapters;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import com.dratedex.Activities.AddNotesActivity2;
import com.dratedex.Activities.MainActivity;
import com.dratedex.Helpers.DbController;
import com.dratedex.Helpers.MyTextView;
import com.dratedex.R;

import java.util.List;

/**
 * Same six-list row adapter as AdapterNotes, but with the notes_adapter1 layout and no custom
 * typeface. Edits go to AddNotesActivity2, and a delete reloads the note screen that hosts the
 * adapter. The lists share one index, and noteslist sets the count.
 */
public class AdapterNotes1 extends RecyclerView.Adapter<AdapterNotes1.MyViewHolder> {

    Context context;
    LayoutInflater inflater;
    /**
     * The adapter keeps the caller's list references; elements are shown through toString, and all
     * six must hold an entry for every index below noteslist's size.
     */
    List noteslist, colorlist,notesDatelist,notesIDlist,AddNoteDatelist,AddNoteTimelist;
    MyViewHolder pencilholder = null;

    ProgressDialog progressDialog;
    /**
     * Starts at 16 but is overwritten from preferences on each bind, so this initial value matters
     * only before the first bind.
     */
    Float fontsize = 16f;

    public AdapterNotes1(Context context, List noteslist, List colorlist, List notesDatelist, List notesIDlist, List addNoteDatelist, List addNoteTimelist) {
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
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notes_adapter1, parent, false);
        return new MyViewHolder(view);

    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // Read on every bind, with 16 as the default, so a changed size shows on rows bound
        // afterwards.
        SharedPreferences fontsizepref = context.getSharedPreferences("Fonts", Context.MODE_PRIVATE);
        fontsize = fontsizepref.getFloat("fontsize", 16);


        SharedPreferences themepref = context.getSharedPreferences("Themes", Context.MODE_PRIVATE);
        String theme = themepref.getString("theme", "theme1");
        // Theme names are compared without case; any value other than theme1 or theme2 gets the
        // theme3 background.
        if(theme.equalsIgnoreCase("theme1")) {
            holder.ll_notes.setBackgroundColor(context.getResources().getColor(R.color.theme1_color2));

        }else if(theme.equalsIgnoreCase("theme2")){
            holder.ll_notes.setBackgroundColor(context.getResources().getColor(R.color.theme2_color2));

        }else{
            holder.ll_notes.setBackgroundColor(context.getResources().getColor(R.color.theme3_color2));

        }

        // No typeface is applied here, so the text views keep whatever typeface they already
        // carry.
        holder.notes_tv.setText(noteslist.get(position).toString());
        holder.date_text.setText(notesDatelist.get(position).toString());

        holder.notes_tv.setTextSize(fontsize);
        holder.date_text.setTextSize(fontsize);


        // Code "0" gives color0, "1" gives color1, and any other string gives color2, for both the
        // strip and the date text. Ignoring case changes nothing for these digit codes.
        if (colorlist.get(position).toString().equalsIgnoreCase("0")) {
            holder.color_tv.setBackgroundColor(context.getResources().getColor(R.color.color0));
            holder.date_text.setTextColor(context.getResources().getColor(R.color.color0));
        } else if (colorlist.get(position).toString().equalsIgnoreCase("1")) {
            holder.color_tv.setBackgroundColor(context.getResources().getColor(R.color.color1));
            holder.date_text.setTextColor(context.getResources().getColor(R.color.color1));
        } else {
            holder.color_tv.setBackgroundColor(context.getResources().getColor(R.color.color2));
            holder.date_text.setTextColor(context.getResources().getColor(R.color.color2));
        }

        // The added date and time joined by one space; the share action sends the same string
        // after "Created at:".
        String date = AddNoteDatelist.get(position).toString() +" " + AddNoteTimelist.get(position).toString();
        holder.add_note_date.setText(date);

        // The listeners capture the position given to this bind, so a tap reads the lists at that
        // index; an entry must still exist there when the tap happens.
        holder.ll_notes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The same extras as the AdapterNotes row tap, with edit as the string "true", but
                // the target screen is AddNotesActivity2.
                Intent intent = new Intent(context, AddNotesActivity2.class);
                intent.putExtra("notesDate", notesDatelist.get(position).toString());
                intent.putExtra("notes", noteslist.get(position).toString());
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

                            // The shared text is the note date, the note text, and "Created at: "
                            // with the added date and time, each on its own line.
                            String note = noteslist.get(position).toString();
                            String noteDate = notesDatelist.get(position).toString();

                            String date = AddNoteDatelist.get(position).toString();
                            String time = AddNoteTimelist.get(position).toString();
                            String dateTime = date+" "+time;

                            share(note, noteDate,dateTime);

                        }else {
                            String notesid = notesIDlist.get(position).toString();
                            // The host note screen reloads at once. The day's screen behind
                            // AddNotesActivity2 and the month screen reload when shown again.
                            new DbController(context).deleteNotes(notesid);
                            // The host is chosen by type. Inside AddNotesActivity2, that screen
                            // reloads and AddNotesActivity's dataAdd1 flag is raised. Any other
                            // context is cast to AddNotesActivity and throws ClassCastException if
                            // it is neither, after the row is already deleted.
                            if (context instanceof AddNotesActivity2) {
                                ((AddNotesActivity2) context).getNotes();
                                AddNotesActivity.dataAdd1 = true;
                            } else {
                                ((AddNotesActivity) context).getNotes();
                            }
                            // MainActivity's flag is raised whichever of the two hosts ran the
                            // delete.
                            MainActivity.dataAdd = true;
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
     * Builds a plain-text ACTION_SEND intent with a fixed subject and always goes through the
     * system chooser. Any exception while starting it is printed and otherwise ignored, so the tap
     * then does nothing.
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
