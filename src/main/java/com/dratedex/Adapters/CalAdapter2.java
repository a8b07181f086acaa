/*
 * Fills a BaseAdapter grid of day cells from lists read at the grid position: the text shown in
 * each cell, a flag string per cell, and the full date per cell. Separate lists hold the Sunday
 * and Saturday day texts and the dates that have notes. Each getView sizes and styles the cell
 * from font size, theme and font preferences, and mutes cells whose flag is "false". Other cells
 * get weekend colors, a dot when their full date has notes, and a circle for today. Tapping a cell
 * whose flag is "true" opens AddNotesActivity for a new note on that day, with month and year
 * taken from MainActivity's header text.
 */
package com.dratedex.Adapters;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dratedex.Activities.AddNotesActivity;
import com.dratedex.Activities.MainActivity;
import com.dratedex.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class CalAdapter2 extends BaseAdapter {

    Context context;
    /**
     * Sets the cell count and the text of each cell; outOfMonthDaylist and totaldaylist1 are read
     * at the same position, so they must be at least as long.
     */
    List nameList;
    LayoutInflater inflater;
    String today;
    List outOfMonthDaylist;
    /**
     * sundaylist and saturdaylist are matched against the cell text, not the position, so a number
     * in either list colors every non-"false" cell showing that number. notesdatelist is matched
     * against the full date in totaldaylist1.
     */
    List sundaylist, saturdaylist, notesdatelist, totaldaylist1;
    /**
     * today1 holds the current month and year in MMMM-yyyy form and cdate the current day number;
     * together they decide which cell gets the today circle.
     */
    String today1, cdate;
    String selection;

    public CalAdapter2( Context context, List nameList, String today, List outOfMonthDaylist, List sundaylist,
                       List saturdaylist, List notesdatelist, List totaldaylist1) {
        this.context = context;
        this.nameList = nameList;
        this.today = today;
        this.outOfMonthDaylist = outOfMonthDaylist;
        this.sundaylist = sundaylist;
        this.saturdaylist = saturdaylist;
        this.notesdatelist = notesdatelist;
        this.totaldaylist1 = totaldaylist1;
        inflater = LayoutInflater.from(context);

        // Month-year and today's day are fixed when the adapter is built and use English month
        // names, as the cell dates do. An adapter kept past midnight still marks the earlier day.
        SimpleDateFormat dt1 = new SimpleDateFormat("MMMM-yyyy", Locale.ENGLISH);
        today1 = dt1.format(Calendar.getInstance().getTime());

        // Unlike the month format, "dd" uses the default locale. Stripping the leading zero turns
        // "07" into "7", so the value can equal a cell's text in nameList.
        SimpleDateFormat dt2 = new SimpleDateFormat("dd");
        cdate = dt2.format(Calendar.getInstance().getTime());

        // day of month without a leading zero
        if (cdate.startsWith("0")) {
            cdate = cdate.substring(1, cdate.length());
        }
    }

    @Override
    public int getCount() {
        // One cell per nameList entry; 35 entries also switch the cells to the taller height in
        // getView.
        return nameList.size();
    }

    @Override
    public Object getItem(int position) {
        return nameList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id.
        return position;
    }

    /**
     * Groups the three views that getView styles for one cell.
     */
    public class ViewHolder {
        RelativeLayout cal_layout;
        TextView name_tv,white_dot;



    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {

        final ViewHolder holder = new ViewHolder();
        if (view == null) {
            // A new cell is inflated only when no reused view is passed in; both branches then
            // look up the same three views.
            view = inflater.inflate(R.layout.cal_layout, null, false);
            holder.name_tv = (TextView) view.findViewById(R.id.text);
            holder.cal_layout = (RelativeLayout) view.findViewById(R.id.cal_layout);
            holder.white_dot = (TextView) view.findViewById(R.id.white_dot);

        } else {
            holder.name_tv = (TextView) view.findViewById(R.id.text);
            holder.cal_layout = (RelativeLayout) view.findViewById(R.id.cal_layout);
            holder.white_dot = (TextView) view.findViewById(R.id.white_dot);

        }

        // Preferences are read on every getView call, so a changed size, theme or font shows as
        // cells are redrawn.
        SharedPreferences fontsizepref = context.getSharedPreferences("Fonts", Context.MODE_PRIVATE);
        Float fontsize = fontsizepref.getFloat("fontsize", 16);

        SharedPreferences themepref = context.getSharedPreferences("Themes", Context.MODE_PRIVATE);
        String theme = themepref.getString("theme", "theme1");

        int size1,size2;

        // Both heights are dimension resources converted to pixels for the current screen density.
        size1 =  context.getResources().getDimensionPixelSize(R.dimen.size1);
        size2 =  context.getResources().getDimensionPixelSize(R.dimen.size2);

        // a five-week month gets taller cells
        if (nameList.size() == 35) {

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size2);
            holder.cal_layout.setLayoutParams(layoutParams);

        }else{
            // Every cell count other than 35 gets size1.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size1);
            holder.cal_layout.setLayoutParams(layoutParams);

        }


        holder.name_tv.setTextSize(fontsize);

        holder.name_tv.setText(nameList.get(position).toString());
        Typeface tf;

        SharedPreferences fontType = context.getSharedPreferences("FontType", Context.MODE_PRIVATE);
        String font =fontType.getString("fontType","Montserrat-SemiBold");

        // Font names here are compared with case, unlike in the note adapters. An unknown name
        // sets no typeface, so a reused cell keeps its previous one.
        if (font.equals("Montserrat-SemiBold")) {
            tf = Typeface.createFromAsset(context.getAssets(), "fonts/Montserrat/Montserrat-SemiBold.ttf");

            holder.name_tv.setTypeface(tf);
        }else if(font.equals("Niramit-SemiBoldItalic")){
            tf = Typeface.createFromAsset(context.getAssets(), "fonts/Niramit/Niramit-SemiBoldItalic.ttf");

            holder.name_tv.setTypeface(tf);

        }else if(font.equals("RobotoCondensed-Light")){
            tf = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto_Condensed/RobotoCondensed-Light.ttf");

            holder.name_tv.setTypeface(tf);

        }else if(font.equals("TitilliumWeb-Regular")){
            tf = Typeface.createFromAsset(context.getAssets(), "fonts/Titillium_Web/TitilliumWeb-Regular.ttf");

            holder.name_tv.setTypeface(tf);

        }else if(font.equals("Quicksand-Bold")){
            tf = Typeface.createFromAsset(context.getAssets(), "fonts/Quicksand/Quicksand-Bold.ttf");

            holder.name_tv.setTypeface(tf);

        }

        // A cell flagged "false" gets the theme's muted color, a transparent background and no
        // note dot, and skips all the weekend, note and today checks below.
        if (outOfMonthDaylist.get(position).toString().equalsIgnoreCase("false")) {
            holder.name_tv.setBackground(context.getResources().getDrawable(R.drawable.circle_textview_transparent));

            if(theme.equals("theme1")) {
                holder.name_tv.setTextColor(context.getResources().getColor(R.color.deactiveDateColor));

            }else if(theme.equals("theme2")){
                holder.name_tv.setTextColor(context.getResources().getColor(R.color.deactiveDateColor2));

            }else{
                holder.name_tv.setTextColor(context.getResources().getColor(R.color.deactiveDateColor3));

            }


            holder.white_dot.setVisibility(View.GONE);

        } else {
            // White is the default for other cells. The Sunday and Saturday checks can replace it,
            // and Saturday runs second, so a day text found in both lists ends with the Saturday
            // color.
            holder.name_tv.setTextColor(Color.WHITE);

            if (sundaylist.contains(nameList.get(position).toString())) {
                if(theme.equals("theme1")) {
                    holder.name_tv.setTextColor(context.getResources().getColor(R.color.sunColor));

                }else if(theme.equals("theme2")){
                    holder.name_tv.setTextColor(context.getResources().getColor(R.color.sunColor2));

                }else{
                    holder.name_tv.setTextColor(context.getResources().getColor(R.color.sunColor3));

                }

            }
            if (saturdaylist.contains(nameList.get(position).toString())) {

                if(theme.equals("theme1")) {
                    holder.name_tv.setTextColor(context.getResources().getColor(R.color.satColor));

                }else if(theme.equals("theme2")){
                    holder.name_tv.setTextColor(context.getResources().getColor(R.color.satColor2));

                }else{
                    holder.name_tv.setTextColor(context.getResources().getColor(R.color.satColor3));

                }

            }


            // The dot depends on the full date at this position, not on the day text, so two cells
            // showing the same number can differ.
            if (notesdatelist.contains(totaldaylist1.get(position).toString())) {
                holder.white_dot.setVisibility(View.VISIBLE);

            } else {
                holder.white_dot.setVisibility(View.GONE);

            }

            // The full date is split on spaces, and its second and third parts are joined with a
            // hyphen to compare with today1. An entry of day, English month name and year gives
            // the same form as today1. Fewer than three parts makes date[2] throw
            // ArrayIndexOutOfBoundsException.
            String[] date = totaldaylist1.get(position).toString().split(" ");
            String seldate = date[1] + "-" + date[2];

            if (seldate.equalsIgnoreCase(today1)) {
                // A cell is circled only when both its month-year and its day text match today;
                // the circle drawable depends on the theme.
                if (nameList.get(position).toString().equalsIgnoreCase(cdate)) {
                    if (theme.equalsIgnoreCase("theme1")) {
                        holder.name_tv.setBackground(context.getResources().getDrawable(R.drawable.circle_textview1));
                    } else if (theme.equalsIgnoreCase("theme2")) {
                        holder.name_tv.setBackground(context.getResources().getDrawable(R.drawable.circle_textview2));
                        // In theme2, a Saturday that is today switches to the lighter Saturday
                        // color on top of the circle.
                        if (saturdaylist.contains(nameList.get(position).toString())) {
                            holder.name_tv.setTextColor(context.getResources().getColor(R.color.satColor2light));
                        }

                    } else {
                        holder.name_tv.setBackground(context.getResources().getDrawable(R.drawable.circle_textview3));
                    }


                } else {
                    // Resetting to transparent keeps a reused cell from carrying over a today
                    // circle drawn for an earlier position.
                    holder.name_tv.setBackground(context.getResources().getDrawable(R.drawable.circle_textview_transparent));
                }
            } else {
                holder.name_tv.setBackground(context.getResources().getDrawable(R.drawable.circle_textview_transparent));
            }

        }

        // The listener captures this position, and each getView call replaces the listener on a
        // reused cell.
        holder.cal_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Log.e("clicked", "clicked");

                // Only cells flagged "true" respond; cells flagged "false" or holding any other
                // string ignore the tap apart from the log line.
                if (outOfMonthDaylist.get(position).toString().equalsIgnoreCase("true")) {

                    // The date is rebuilt from the cell's day text and MainActivity's static month
                    // and year header views, joined by spaces. It follows whatever month the
                    // header shows at tap time, not the full date in totaldaylist1.
                    String notesDate = nameList.get(position).toString()
                            + " " + MainActivity.month_text.getText().toString()
                            + " " + MainActivity.year_text.getText().toString();

                    Intent intent = new Intent(context, AddNotesActivity.class);
                    intent.putExtra("notesDate", notesDate);
                    // A new note: empty text, the edit flag as the string "false", and no note id
                    // extra.
                    intent.putExtra("notes", "");
                    intent.putExtra("edit", "false");
                    context.startActivity(intent);

                }

            }
        });

        return view;
    }
}
