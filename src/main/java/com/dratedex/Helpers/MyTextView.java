/*
 * A TextView whose typeface is chosen by the "fontType" string in the "FontType" shared
 * preferences, read once by each constructor. Each recognized name maps to a .ttf asset under
 * fonts/ and then the family folder. A missing key falls back to Montserrat-SemiBold, and an
 * unrecognized name leaves the widget's default typeface.
 */
package com.dratedex.Helpers;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class MyTextView extends TextView {

    public MyTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MyTextView(Context context) {
        super(context);
        init(context);
    }

    public void init(Context context) {

        SharedPreferences pref = context.getSharedPreferences("FontType", Context.MODE_PRIVATE);
        // The default applies only when the key is absent, giving the Montserrat file.
        String font = pref.getString("fontType", "Montserrat-SemiBold");
        if (font.equals("Montserrat-SemiBold")) {
            // createFromAsset builds a new Typeface for each widget and throws a RuntimeException
            // if the asset file is missing.
            Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/Montserrat/" + "Montserrat-SemiBold.ttf");
            setTypeface(tf);
        } else if (font.equals("Niramit-SemiBoldItalic")) {
            Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/Niramit/" + "Niramit-SemiBoldItalic.ttf");
            setTypeface(tf);
        } else if (font.equals("RobotoCondensed-Light")) {
            Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto_Condensed/" + "RobotoCondensed-Light.ttf");
            setTypeface(tf);
        } else if (font.equals("TitilliumWeb-Regular")) {
            Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/Titillium_Web/" + "TitilliumWeb-Regular.ttf");
            setTypeface(tf);
        } else if (font.equals("Quicksand-Bold")) {
            Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/Quicksand/" + "Quicksand-Bold.ttf");
            setTypeface(tf);
        }

    }

    /**
     * The no-arg overload does nothing, and no constructor calls it.
     */
    public void init() {
    }

}
