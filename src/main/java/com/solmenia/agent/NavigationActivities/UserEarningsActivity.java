/*
 * An activity that installs the regular Calligraphy font and shows the user earnings layout.
 */
package com.solmenia.agent.NavigationActivities;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.solmenia.agent.R;
import com.solmenia.agent.Utilities.ApiConstantFile;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Declares no bound fields, so ButterKnife.bind has no views to assign.
 */
public class UserEarningsActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        // The wrapper lets Calligraphy apply fonts to views inflated through this context.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before setContentView, so the inflated layout uses the regular font.
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath(ApiConstantFile.FONT_REGULAR)
                .setFontAttrId(R.attr.fontPath)
                .build());
        setContentView(R.layout.activity_user_earnings);
        ButterKnife.bind(this);

    }
}
