/*
 * Screen where a logged-in user changes their password. onCreate sets the default font, inflates
 * the layout, binds views with ButterKnife and calls initView, which reads user_id from the
 * GO_AGENT preferences and routes clicks to onClick. Pressing update runs checkValidations, whose
 * nested checks stop at the first failing field. Only when every check passes and a network is
 * available does changePasswordService send a PUT to the change-password endpoint with the user id
 * appended. The response clears the fields and closes the screen on a Success status, and the
 * server's message is shown.
 */
package com.solmenia.agent.NavigationActivities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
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
import com.solmenia.agent.PasswordRelatedActivities.ForgotPasswordActivity;
import com.solmenia.agent.R;
import com.solmenia.agent.Utilities.ApiConstantFile;
import com.solmenia.agent.Utilities.ViewsHandler;
import com.solmenia.agent.Utilities.VolleyUtilities.ServiceHandler;
import com.solmenia.agent.Utilities.VolleyUtilities.VolleyListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Acts as its own click listener, so every view registered in initView is handled by the single
 * switch in onClick.
 */
public class ChangePasswordActivity extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.backRelativeLayout)
    RelativeLayout backRelativeLayout;
    @BindView(R.id.titleTextView)
    TextView titleTextView;
    @BindView(R.id.headerRelativeLayout)
    RelativeLayout headerRelativeLayout;
    @BindView(R.id.currentPasswordEditText)
    EditText currentPasswordEditText;
    @BindView(R.id.newPasswordEditText)
    EditText newPasswordEditText;
    @BindView(R.id.confirmNewPasswordEditText)
    EditText confirmNewPasswordEditText;
    @BindView(R.id.passwordLayout)
    LinearLayout passwordLayout;
    @BindView(R.id.updateButton)
    Button updateButton;
    @BindView(R.id.forgotPasswordTextView)
    TextView forgotPasswordTextView;
    /**
     * Loader view found by id instead of bound; it is shown before the request and hidden in both
     * callbacks.
     */
    CamomileSpinner progressDialog;
    SharedPreferences sharedPreferences;
    /**
     * Read once in initView; it is an empty string when no user_id is stored, and that value is
     * appended to the endpoint as is.
     */
    String user_id;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply the configured font to inflated views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView so the default font applies to the views inflated from the
        // layout.
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath(ApiConstantFile.FONT_REGULAR)
                .setFontAttrId(R.attr.fontPath)
                .build()
        );
        setContentView(R.layout.activity_change_password);
        // Binding must follow setContentView because the bound fields are looked up in the
        // inflated layout, and initView uses them right after.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        sharedPreferences = this.getSharedPreferences("GO_AGENT", Context.MODE_PRIVATE);
        user_id = sharedPreferences.getString("user_id", "");
        // The spinner is started here and restyled with the loader colour; afterwards only its
        // visibility changes around the network call.
        progressDialog = findViewById(R.id.progressBar);
        progressDialog.start();
        progressDialog.recreateWithParams(ChangePasswordActivity.this, DialogUtils.getColor(ChangePasswordActivity.this, R.color.loader_color), 50, true);
        forgotPasswordTextView.setTypeface(forgotPasswordTextView.getTypeface(), Typeface.BOLD);
        titleTextView.setTypeface(titleTextView.getTypeface(), Typeface.BOLD);

        updateButton.setOnClickListener(this);
        forgotPasswordTextView.setOnClickListener(this);
        backRelativeLayout.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // Ids not listed here fall through with no action.
        switch (view.getId()) {
            case R.id.updateButton:
                checkValidations();
                break;
            case R.id.forgotPasswordTextView:
                startActivity(new Intent(ChangePasswordActivity.this, ForgotPasswordActivity.class));
                break;
            case R.id.backRelativeLayout:
                onBackPressed();
                break;
        }
    }

    private void checkValidations() {
        // The chain below runs only when ViewsHandler.isEmpty returns true for the current
        // password field; how that field is flagged is decided inside ViewsHandler.
        if (ViewsHandler.isEmpty(currentPasswordEditText, getResources().getString(R.string.h_password_current)))
            if (newPasswordEditText.getText().toString().trim().isEmpty() || newPasswordEditText.getText().toString().trim().length() < 0) {
                newPasswordEditText.setError(getResources().getString(R.string.h_password_new));
                newPasswordEditText.requestFocus();
            } else if (newPasswordEditText.getText().toString().trim().length() < 6) {
                // Reached when the trimmed new password is under 6 characters: "12345 " trims to 5
                // and lands here, while "123456" moves on to the confirm field check.
                newPasswordEditText.setError(getResources().getString(R.string.a_password));
                newPasswordEditText.requestFocus();
            } else if (ViewsHandler.isEmpty(confirmNewPasswordEditText, getResources().getString(R.string.h_password_renter))) {

                // The comparison uses untrimmed text, so "abc123" and "abc123 " do not match even
                // though the length check above trimmed.
                if (!confirmNewPasswordEditText.getText().toString().equals(newPasswordEditText.getText().toString()))
                    Toast.makeText(this, getResources().getString(R.string.a_match_password), Toast.LENGTH_SHORT).show();
                else {
                    // Network availability is checked only after every field passes, so the
                    // offline toast never hides a field error.
                    if (!ViewsHandler.isNetworkAvailable(getApplicationContext()))
                        Toast.makeText(this, getResources().getString(R.string.e_internet), Toast.LENGTH_SHORT).show();
                    else {
                        changePasswordService();
                    }
                }
            }
    }

    private void changePasswordService() {
        progressDialog.setVisibility(View.VISIBLE);
        // Form parameters for the request; the passwords are sent exactly as typed, without
        // trimming.
        Map<String, String> postParam = new HashMap<>();
        postParam.put("old_password", currentPasswordEditText.getText().toString());
        postParam.put("new_password", confirmNewPasswordEditText.getText().toString());
        postParam.put("password_confirmation", confirmNewPasswordEditText.getText().toString());


        // PUT to CHANGE_PASSWORD with user_id appended directly to the path; the outcome arrives
        // through the VolleyListener callbacks.
        ServiceHandler.ApiCalling(ChangePasswordActivity.this, Request.Method.PUT, ApiConstantFile.CHANGE_PASSWORD + user_id, postParam, new VolleyListener() {
            @Override
            public void onResponse(String response) throws JSONException {
                // The loader is hidden first, so it is already gone if parsing below throws
                // JSONException.
                progressDialog.setVisibility(View.GONE);
                JSONObject jsonObject = new JSONObject(response);
                // Only a status_text equal to Success, ignoring case, clears the fields and
                // finishes the activity; any other status keeps the screen open. The message toast
                // that follows is shown in both cases.
                if (jsonObject.getString("status_text").equalsIgnoreCase("Success")) {
                    currentPasswordEditText.setText("");
                    newPasswordEditText.setText("");
                    confirmNewPasswordEditText.setText("");
                    finish();
                }
                Toast.makeText(ChangePasswordActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(String error) {
                // On error only the loader is hidden; the typed values stay in place so the user
                // can try again.
                progressDialog.setVisibility(View.GONE);
            }
        });

    }

}
