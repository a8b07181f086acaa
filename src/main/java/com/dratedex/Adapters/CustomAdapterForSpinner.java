/*
 * A spinner adapter that shows the toString of each nameList element in a custom_spinner_layout
 * row, with the position used as the item id. getView inflates a new row on each call without
 * reusing convertView. The ViewHolder only holds the row's TextView for the length of that call.
 */
package com.dratedex.Adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dratedex.R;

import java.util.List;

public class CustomAdapterForSpinner extends BaseAdapter {

    LayoutInflater inflater;
    List nameList;
    Context context;

    public CustomAdapterForSpinner(Context ctx, List nameList) {
        context = ctx;
        this.nameList = nameList;
        inflater = LayoutInflater.from(ctx);
    }

    @Override
    public int getCount() {
        return nameList.size();
    }

    @Override
    public Object getItem(int position) {
        return nameList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A null root means the row's layout params are not resolved against the spinner.
        View view = inflater.inflate(R.layout.custom_spinner_layout, null, false);
        ViewHolder holder = new ViewHolder();
        holder.name_tv = (TextView) view.findViewById(R.id.text_spinner);
        // Logs each label on every row that is drawn.
        Log.e("name", nameList.get(position).toString());
        holder.name_tv.setText(nameList.get(position).toString());
        return view;
    }


    public class ViewHolder {
        TextView name_tv;

    }
}
