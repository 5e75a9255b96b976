/*
 * Builds one row per profile key from parallel arrays and fills each row from the preferences; the
 * last row is disabled. Done sends the editable values with PUT to the profile URL for the stored
 * user_id. On success it writes the same values back to the preferences and closes, so the home
 * screen's onResume then shows the new name. An error only hides the loader.
 */
package com.solmenia.agent.NavigationActivities;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.gmail.samehadar.iosdialog.CamomileSpinner;
import com.gmail.samehadar.iosdialog.utils.DialogUtils;
import com.solmenia.agent.R;
import com.solmenia.agent.Utilities.ApiConstantFile;
import com.solmenia.agent.Utilities.VolleyUtilities.ServiceHandler;
import com.solmenia.agent.Utilities.VolleyUtilities.VolleyListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Shows the stored profile as editable fields; Done saves them on the server and in "GO_AGENT".
 */
public class EditProfileActivity extends AppCompatActivity implements View.OnClickListener {
    @BindView(R.id.backRelativeLayout)
    RelativeLayout backRelativeLayout;
    @BindView(R.id.titleTextView)
    TextView titleTextView;
    @BindView(R.id.doneTextView)
    TextView doneTextView;
    @BindView(R.id.headerRelativeLayout)
    RelativeLayout headerRelativeLayout;
    @BindView(R.id.containerLinearLayout)
    LinearLayout containerLinearLayout;

    /** The stored keys shown as fields, in order; email is shown but not editable. */
    private static final String[] KEYS = {"first_name", "last_name", "phone", "email"};
    /**
     * Parallel to KEYS: TITLES[i] labels the field of KEYS[i], so both arrays must keep the same
     * length and order.
     */
    private static final int[] TITLES = {R.string.z_first_name, R.string.z_last_name, R.string.z_phone, R.string.h_email};

    SharedPreferences sharedPreferences;
    CamomileSpinner progressDialog;
    /**
     * One EditText per key, at the same index as that key.
     */
    EditText[] fieldEditTexts = new EditText[KEYS.length];

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply fonts to the views this screen
        // inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The default font is set before setContentView, so the layout inflated next uses it.
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath(ApiConstantFile.FONT_REGULAR)
                .setFontAttrId(R.attr.fontPath)
                .build());
        setContentView(R.layout.activity_edit_profile);
        // Must follow setContentView, because ButterKnife looks the views up in the layout that
        // was just set.
        ButterKnife.bind(this);
        sharedPreferences = getSharedPreferences("GO_AGENT", MODE_PRIVATE);
        progressDialog = findViewById(R.id.progressBar);
        progressDialog.start();
        progressDialog.recreateWithParams(this, DialogUtils.getColor(this, R.color.loader_color), 50, true);
        titleTextView.setTypeface(titleTextView.getTypeface(), Typeface.BOLD);
        for (int i = 0; i < KEYS.length; i++) {
            // Inflated with attachToRoot false so the row takes the container's layout params,
            // then added explicitly below.
            View field = LayoutInflater.from(this).inflate(R.layout.profile_field_layout, containerLinearLayout, false);
            ((TextView) field.findViewById(R.id.titleTextView)).setText(TITLES[i]);
            fieldEditTexts[i] = field.findViewById(R.id.valueEditText);
            fieldEditTexts[i].setText(sharedPreferences.getString(KEYS[i], ""));
            containerLinearLayout.addView(field);
        }
        // Disables the last row, which is the email row only while email stays last in KEYS.
        fieldEditTexts[KEYS.length - 1].setEnabled(false);
        backRelativeLayout.setOnClickListener(this);
        doneTextView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backRelativeLayout:
                onBackPressed();
                break;
            case R.id.doneTextView:
                updateProfileService();
                break;
        }
    }

    private void updateProfileService() {
        progressDialog.setVisibility(View.VISIBLE);
        final Map<String, String> params = new HashMap<>();
        // The loop stops before the last key, so email is never sent; with the four keys, params
        // holds first_name, last_name and phone.
        for (int i = 0; i < KEYS.length - 1; i++) {
            // Values are trimmed, so a field typed as "  x  " is sent and later stored as "x".
            params.put(KEYS[i], fieldEditTexts[i].getText().toString().trim());
        }
        // PUT to the profile URL with the stored user_id appended; an empty user_id leaves the URL
        // ending at "profile/".
        ServiceHandler.ApiCalling(this, Request.Method.PUT, ApiConstantFile.UPDATE_PROFILE + sharedPreferences.getString("user_id", ""), params, new VolleyListener() {
            @Override
            public void onResponse(String response) throws JSONException {
                progressDialog.setVisibility(View.GONE);
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.getString("status_text").equalsIgnoreCase("Success")) {
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    // Stores exactly the values that were sent, under the same keys, so the
                    // preferences match the server without reading the profile again.
                    for (Map.Entry<String, String> entry : params.entrySet()) {
                        editor.putString(entry.getKey(), entry.getValue());
                    }
                    // apply writes to disk asynchronously but updates the in-memory preferences at
                    // once, so a screen resumed right after finish reads the new values.
                    editor.apply();
                    // finish closes the screen only on success; the toast below still shows the
                    // server's message on success or failure.
                    finish();
                }
                Toast.makeText(EditProfileActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(String error) {
                // On error the fields keep the typed values, so Done can be pressed again.
                progressDialog.setVisibility(View.GONE);
            }
        });
    }
}
