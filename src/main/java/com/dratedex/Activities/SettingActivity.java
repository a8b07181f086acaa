/*
 * Runs a settings screen where the user picks a text size, one of three colour themes and a font
 * face, and stores each choice in its own private SharedPreferences file: "Fonts", "Themes" and
 * "FontType". onCreate reads the stored theme to colour the toolbar and, from Lollipop on, the
 * status bar. It shows the banner ad only while a network is connected and wires each row to a
 * dialog or to the mail chooser. The size and font dialogs hold the pending pick in the fields
 * fonts and fontType until Save writes it, while the theme dialog writes on tap. Every write ends
 * with onBackPressed, so this screen closes after any saved change.
 */
package com.dratedex.Activities;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dratedex.Helpers.MyTextView;
import com.dratedex.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class SettingActivity extends AppCompatActivity {

    ImageView back;
    TextView change_fonts, change_theme, change_font_type, feedback;
    /**
     * Pending text size in sp, used only by the size dialog. The dialog reloads it from the stored
     * "fontsize" each time it opens, the radio listener changes it, and Save writes it. The boxed
     * Float is compared with float literals, which unboxes it, so the checks test the value and
     * not the identity.
     */
    Float fonts = 16f;
    /**
     * Pending font name for the font dialog. It stays null until openFontTypeDialog first runs and
     * loads the stored value.
     */
    String fontType;
    RelativeLayout toolbar_ll;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        change_fonts = (TextView) findViewById(R.id.change_fonts);
        change_theme = (TextView) findViewById(R.id.change_theme);
        change_font_type = (TextView) findViewById(R.id.change_font_type);
        feedback = (TextView) findViewById(R.id.feedback);
        back = (ImageView) findViewById(R.id.back);
        toolbar_ll = (RelativeLayout) findViewById(R.id.toolbar_ll);

        // With nothing stored the theme is "theme1". Matching ignores case, and a value outside
        // the three names skips every branch below, leaving the layout's own toolbar colour and
        // the default status bar.
        SharedPreferences sharedPrefs = getSharedPreferences("Themes", MODE_PRIVATE);
        String theme = sharedPrefs.getString("theme", "theme1");

        if (theme.equalsIgnoreCase("theme1")) {
            toolbar_ll.setBackgroundColor(getResources().getColor(R.color.theme1_color2));
            // setStatusBarColor exists from API 21 on. It only takes effect when the window draws
            // the system bar backgrounds and the status bar is not translucent, hence the flag
            // changes just before it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.colorStatusBar));
            }

        }

        if (theme.equalsIgnoreCase("theme2")) {
            toolbar_ll.setBackgroundColor(getResources().getColor(R.color.theme2_color2));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.colorStatusBar2));
            }
        }

        if (theme.equalsIgnoreCase("theme3")) {
            toolbar_ll.setBackgroundColor(getResources().getColor(R.color.theme3_color2));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.colorStatusBar3));
            }
        }

        // Only visibility depends on the network check. The request below is built and loaded in
        // both cases, so an ad may still load into a hidden view.
        AdView adView = (AdView) this.findViewById(R.id.adView);
        if (isNetworkAvailable()) {
            adView.setVisibility(View.VISIBLE);
        } else {
            adView.setVisibility(View.GONE);
        }

        AdRequest adRequest = new AdRequest.Builder().build();
        // Each callback is left empty, so load failures and clicks have no effect on this screen.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdFailedToLoad(int i) {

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
        adView.loadAd(adRequest);


        // Uses the same back handling as the system back key, so any override of onBackPressed
        // applies here too.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        change_fonts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //open fonts dialog box
                openFontSizeDialog();
            }
        });

        change_theme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //open themes dialog box
                openThemeDialog();
            }
        });

        change_font_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //open font family dialog box
                openFontTypeDialog();
            }
        });

        feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String[] TO = {"feedback@mail.example"};
                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                emailIntent.setData(Uri.parse("mailto:"));
                emailIntent.setType("text/plain");
                emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback For Calendar Notes App");

                // The chooser lets the user pick a mail app. finish runs only after startActivity
                // returns without throwing, so when the exception is caught the screen stays open
                // and only the toast appears.
                try {
                    startActivity(Intent.createChooser(emailIntent, "Send mail..."));
                    finish();
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(SettingActivity.this, "There is no email client installed.", Toast.LENGTH_SHORT).show();
                }

            }
        });


    }// end onCreate


    /**
     * Builds a title-less dialog with a transparent background and five size options from 14 to 18
     * sp. The current stored size is pre-checked, and each tap updates the field fonts. Save
     * persists that value and leaves the screen, while Cancel or a touch outside discards it.
     */
    public void openFontSizeDialog() {
        // get prefs
        SharedPreferences sharedPrefs = getSharedPreferences("Fonts",
                MODE_PRIVATE);
        final SharedPreferences.Editor editor = sharedPrefs.edit();
        // Reloading here means a pick made in an earlier dialog that was cancelled is dropped. A
        // dialog opened with no stored value shows 16 checked.
        fonts = sharedPrefs.getFloat("fontsize",16f);
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Dialog);
        dialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        // requestWindowFeature must run before setContentView, or the dialog throws because its
        // content is already set. The same order is kept in openThemeDialog and
        // openFontTypeDialog.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialogbox_fonts);
        dialog.setCanceledOnTouchOutside(true);

        RadioGroup radiogroup = (RadioGroup) dialog.findViewById(R.id.radio_group);
        RadioButton op1 = (RadioButton) dialog.findViewById(R.id.radio_one);
        RadioButton op2 = (RadioButton) dialog.findViewById(R.id.radio_two);
        RadioButton op3 = (RadioButton) dialog.findViewById(R.id.radio_three);
        RadioButton op4 = (RadioButton) dialog.findViewById(R.id.radio_four);
        RadioButton op5 = (RadioButton) dialog.findViewById(R.id.radio_five);
        MyTextView cancel = (MyTextView) dialog.findViewById(R.id.cancel);
        MyTextView save = (MyTextView) dialog.findViewById(R.id.save);

        // Save and Cancel get the border drawable that matches the stored theme. An unrecognised
        // theme keeps the layout's own background.
        SharedPreferences sharedPrefs2 = getSharedPreferences("Themes", MODE_PRIVATE);
        String theme = sharedPrefs2.getString("theme", "theme1");

        if (theme.equalsIgnoreCase("theme1")) {
            save.setBackground(getResources().getDrawable(R.drawable.border));
            cancel.setBackground(getResources().getDrawable(R.drawable.border));
        }

        if (theme.equalsIgnoreCase("theme2")) {
            save.setBackground(getResources().getDrawable(R.drawable.border2));
            cancel.setBackground(getResources().getDrawable(R.drawable.border2));
        }

        if (theme.equalsIgnoreCase("theme3")) {
            save.setBackground(getResources().getDrawable(R.drawable.border3));
            cancel.setBackground(getResources().getDrawable(R.drawable.border3));
        }

        // Only an exact match checks a button, so a stored size such as 16.5 leaves all five
        // unchecked. These calls run before the change listener is attached, so they do not touch
        // fonts.
        if (fonts == 14f)
            op1.setChecked(true);
        if (fonts == 15f)
            op2.setChecked(true);
        if (fonts == 16f)
            op3.setChecked(true);
        if (fonts == 17f)
            op4.setChecked(true);
        if (fonts == 18f)
            op5.setChecked(true);

        radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The size comes from the button's label, not its id. The labels must read "14 sp"
                // through "18 sp", ignoring case, and any other label leaves fonts unchanged. For
                // example, tapping the button labelled "17 sp" sets fonts to 17, and Save then
                // stores 17.0 under "fontsize".
                RadioButton rb = (RadioButton) dialog.findViewById(checkedId);
                if (rb.getText().toString().equalsIgnoreCase("14 sp"))
                    fonts = 14f;
                if (rb.getText().toString().equalsIgnoreCase("15 sp"))
                    fonts = 15f;
                if (rb.getText().toString().equalsIgnoreCase("16 sp"))
                    fonts = 16f;
                if (rb.getText().toString().equalsIgnoreCase("17 sp"))
                    fonts = 17f;
                if (rb.getText().toString().equalsIgnoreCase("18 sp"))
                    fonts = 18f;
            }
        });


        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // apply writes the change in the background without blocking. The dialog is closed
                // before onBackPressed so it does not outlive the screen that leaves.
                editor.putFloat("fontsize", fonts).apply();
                dialog.cancel();
                onBackPressed();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves both the field fonts and the stored size unchanged. The next opening
                // reloads the stored size anyway.
                dialog.cancel();
            }
        });
        // show dialog
        dialog.show();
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
     * Unlike the other two dialogs, this one has no Save or Cancel. Tapping a theme row writes it
     * at once and leaves the screen, and dismissing the dialog by touching outside changes
     * nothing.
     */
    public void openThemeDialog() {
        // get prefs
        SharedPreferences sharedPrefs = getSharedPreferences("Themes",
                MODE_PRIVATE);
        final SharedPreferences.Editor editor = sharedPrefs.edit();
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Dialog);
        dialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialogbox_themes);
        dialog.setCanceledOnTouchOutside(true);

        LinearLayout theme_one = (LinearLayout) dialog.findViewById(R.id.theme1);
        LinearLayout theme_two = (LinearLayout) dialog.findViewById(R.id.theme2);
        LinearLayout theme_three = (LinearLayout) dialog.findViewById(R.id.theme3);
        ImageView right1 = (ImageView) dialog.findViewById(R.id.right1);
        ImageView right2 = (ImageView) dialog.findViewById(R.id.right2);
        ImageView right3 = (ImageView) dialog.findViewById(R.id.right3);

        // Exactly one checkmark is shown. The last branch also catches any value other than theme1
        // or theme2, so an unrecognised stored string marks the third row.
        String theme = sharedPrefs.getString("theme", "theme1");
        if (theme.equalsIgnoreCase("theme1")) {
            right1.setVisibility(View.VISIBLE);
            right2.setVisibility(View.GONE);
            right3.setVisibility(View.GONE);
        } else if (theme.equalsIgnoreCase("theme2")) {
            right1.setVisibility(View.GONE);
            right2.setVisibility(View.VISIBLE);
            right3.setVisibility(View.GONE);
        } else {
            right1.setVisibility(View.GONE);
            right2.setVisibility(View.GONE);
            right3.setVisibility(View.VISIBLE);
        }

        // The three strings written here are the ones that onCreate and the other dialogs test
        // for. A new theme needs the same name added in each of those checks.
        theme_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.putString("theme", "theme1").apply();
                dialog.cancel();
                onBackPressed();
            }
        });

        theme_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.putString("theme", "theme2").apply();
                dialog.cancel();
                onBackPressed();
            }
        });

        theme_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.putString("theme", "theme3").apply();
                dialog.cancel();
                onBackPressed();
            }
        });

        // show dialog
        dialog.show();
    }

    /**
     * Lists five font faces, each shown in its own typeface. The stored name is pre-checked, and
     * the field fontType holds the pick until Save writes it under "fontType". If the user saves
     * without picking, the name loaded at opening is written back unchanged.
     */
    public void openFontTypeDialog() {
        // get prefs
        SharedPreferences sharedPrefs = getSharedPreferences("FontType",
                MODE_PRIVATE);
        final SharedPreferences.Editor editor = sharedPrefs.edit();
        // With nothing stored, the default name selects the first option below.
        fontType = sharedPrefs.getString("fontType","Montserrat-SemiBold");

        final Dialog dialog = new Dialog(this, android.R.style.Theme_Dialog);
        dialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialogbox_font_types);
        dialog.setCanceledOnTouchOutside(true);

        RadioGroup radiogroup = (RadioGroup) dialog.findViewById(R.id.radio_group_font_type);
        RadioButton op1 = (RadioButton) dialog.findViewById(R.id.radio_one_font_type);
        RadioButton op2 = (RadioButton) dialog.findViewById(R.id.radio_two_font_type);
        RadioButton op3 = (RadioButton) dialog.findViewById(R.id.radio_three_font_type);
        RadioButton op4 = (RadioButton) dialog.findViewById(R.id.radio_four_font_type);
        RadioButton op5 = (RadioButton) dialog.findViewById(R.id.radio_five_font_type);

        // Each option previews its own face, with a new Typeface loaded from the bundled asset
        // fonts on every opening. createFromAsset throws if a path does not exist in assets.
        op1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Montserrat/Montserrat-SemiBold.ttf"));
        op2.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Niramit/Niramit-SemiBoldItalic.ttf"));
        op3.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Roboto_Condensed/RobotoCondensed-Light.ttf"));
        op4.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Titillium_Web/TitilliumWeb-Regular.ttf"));
        op5.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Quicksand/Quicksand-Bold.ttf"));

        MyTextView cancelFontType = (MyTextView) dialog.findViewById(R.id.cancel_font_type);
        MyTextView saveFontType = (MyTextView) dialog.findViewById(R.id.save_font_type);

        SharedPreferences sharedPrefs2 = getSharedPreferences("Themes", MODE_PRIVATE);
        String theme = sharedPrefs2.getString("theme", "theme1");

        // Unlike the size dialog, these checks are chained with else-if, but the outcome per theme
        // is the same. An unknown theme again keeps the layout's background.
        if (theme.equalsIgnoreCase("theme1")) {
            saveFontType.setBackground(getResources().getDrawable(R.drawable.border));
            cancelFontType.setBackground(getResources().getDrawable(R.drawable.border));
        } else if (theme.equalsIgnoreCase("theme2")) {
            saveFontType.setBackground(getResources().getDrawable(R.drawable.border2));
            cancelFontType.setBackground(getResources().getDrawable(R.drawable.border2));
        }else if (theme.equalsIgnoreCase("theme3")) {
            saveFontType.setBackground(getResources().getDrawable(R.drawable.border3));
            cancelFontType.setBackground(getResources().getDrawable(R.drawable.border3));
        }


        // Matching here is exact and case-sensitive, unlike the theme checks. A stored name that
        // is not one of these five leaves every option unchecked.
        if (fontType.equals("Montserrat-SemiBold"))
            op1.setChecked(true);
        else if (fontType.equals("Niramit-SemiBoldItalic"))
            op2.setChecked(true);
        else if (fontType.equals("RobotoCondensed-Light"))
            op3.setChecked(true);
        else if (fontType.equals("TitilliumWeb-Regular"))
            op4.setChecked(true);
        else if (fontType.equals("Quicksand-Bold"))
            op5.setChecked(true);

        radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton rb = (RadioButton) dialog.findViewById(checkedId);
                // The saved name is the button's label text, so each label must equal the name
                // tested above, for example "Quicksand-Bold". Only then is a saved choice checked
                // again when the dialog reopens.
                fontType = rb.getText().toString();

            }
        });


        saveFontType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.putString("fontType", fontType).apply();
                dialog.cancel();
                onBackPressed();
            }
        });

        cancelFontType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        // show dialog
        dialog.show();


    }

    /**
     * Returns true only when the system reports an active network that is connected. With no
     * active network, such as in airplane mode, getActiveNetworkInfo returns null and the result
     * is false.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }


}
