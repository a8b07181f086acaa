/*
 * Binds one calendar grid cell per position from parallel lists. nameList gives the day label,
 * outOfMonthDaylist marks in-month cells with "true", totaldaylist1 gives the key looked up in
 * notesdatelist, and sundaylist and saturdaylist hold labels to color. Cells flagged "false" are
 * dimmed and get no note dot. Other cells get weekend colors, a dot when notes exist, and the
 * today circle when the shown month is the current one. Tapping an in-month cell opens
 * AddNotesActivity for a new note. Every list indexed by position must be at least as long as
 * nameList.
 */
package com.dratedex.Adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dratedex.Activities.AddNotesActivity;
import com.dratedex.Activities.MainActivity;
import com.dratedex.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CalanderAdapter extends RecyclerView.Adapter<CalanderAdapter.MyViewHolder> {

    LayoutInflater inflater;
    List nameList;
    Context context;
    /**
     * today is the month string the grid shows, compared as text with today1 when a cell is bound.
     */
    String today, cdate, lastPos = "";
    List<TextView> textViewList = new ArrayList<>();
    String today1;
    List outOfMonthDaylist, sundaylist, saturdaylist, notesdatelist, totaldaylist1;
    String selection;

    public CalanderAdapter(Context context, List nameList, String today, List outOfMonthDaylist, List sundaylist, List saturdaylist,
                           List notesdatelist, List totaldaylist1) {
        this.context = context;
        this.nameList = nameList;
        this.today = today;
        this.outOfMonthDaylist = outOfMonthDaylist;
        this.sundaylist = sundaylist;
        this.saturdaylist = saturdaylist;
        this.notesdatelist = notesdatelist;
        this.totaldaylist1 = totaldaylist1;
        inflater = LayoutInflater.from(context);
        // Computed once at construction in "MMMM-yyyy" form, so the highlight uses the date at the
        // time the adapter was built.
        today1 = new SimpleDateFormat("MMMM-yyyy").format(Calendar.getInstance().getTime());
        cdate = new SimpleDateFormat("dd").format(Calendar.getInstance().getTime());
        // Strips the zero so cdate matches the plain day labels, for example "07" becomes "7".
        if (cdate.startsWith("0")) {
            cdate = cdate.substring(1, cdate.length());
        }
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView name_tv;
        TextView textView;
        RelativeLayout dot_ll;

        public MyViewHolder(View v) {
            super(v);
            name_tv = (TextView) v.findViewById(R.id.text);
            dot_ll = (RelativeLayout) v.findViewById(R.id.dot_ll);

        }
    }

    @Override
    public CalanderAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cal_layout, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CalanderAdapter.MyViewHolder holder, final int position) {
        holder.name_tv.setText(nameList.get(position).toString());

        // A "false" cell lies outside the shown month, so it is dimmed, loses its dot, and its
        // click handler does nothing.
        if (outOfMonthDaylist.get(position).toString().equalsIgnoreCase("false")) {
            holder.name_tv.setTextColor(Color.parseColor("#706768"));
            holder.dot_ll.setVisibility(View.GONE);
        } else {
            //set sunday text color
            if (sundaylist.contains(nameList.get(position).toString())) {
                holder.name_tv.setTextColor(Color.parseColor("#f46b79"));

            }
            //set saturday text color
            if (saturdaylist.contains(nameList.get(position).toString())) {
                holder.name_tv.setTextColor(Color.parseColor("#26bbcc"));
            }


            // show the dot on days that have notes
            if (notesdatelist.contains(totaldaylist1.get(position).toString())) {
                holder.dot_ll.setVisibility(View.VISIBLE);
            } else {
                // Hiding the dot explicitly matters because RecyclerView reuses holders, and a
                // reused holder could still show a dot from an earlier cell.
                holder.dot_ll.setVisibility(View.GONE);
            }


            // highlight the current date
            if (today.equalsIgnoreCase(today1)) {

                Log.e("cdatelog", cdate);
                if (nameList.get(position).toString().equalsIgnoreCase(cdate)) {
                    holder.name_tv.setBackground(context.getResources().getDrawable(R.drawable.circle_textview1));
                }
            }
        }

        holder.name_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Re-reads the flag when the click happens, using the position captured at bind
                // time.
                if (outOfMonthDaylist.get(position).toString().equalsIgnoreCase("true")) {
                    // Builds the note date as label, month text, then year text, separated by
                    // spaces, all read from MainActivity's static views at click time.
                    String date = nameList.get(position).toString() + " " + MainActivity.month_text.getText().toString() + " " + MainActivity.year_text.getText().toString();
                    Intent i = new Intent(context, AddNotesActivity.class);
                    i.putExtra("notesDate", date);
                    // An empty body and edit "false" open the screen for a new note rather than an
                    // edit.
                    i.putExtra("notes", "");
                    i.putExtra("edit", "false");
                    context.startActivity(i);
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        return nameList.size();
    }
}
