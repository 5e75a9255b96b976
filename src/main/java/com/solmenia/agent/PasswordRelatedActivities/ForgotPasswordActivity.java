/*
 * Runs a three-step password reset: it requests a one-time code for an email, verifies that code,
 * then sets a new password with it. Submit checks the email and the network and calls
 * forgotPasswordService. Its success opens the code bottom sheet, whose verify button calls
 * checkOTPService. That call's success opens the new-password dialog, whose done button comes back
 * through onClick to newPasswordService. The email and otp fields carry state between these steps,
 * and the activity finishes only after the server accepts the new password.
 */
package com.solmenia.agent.PasswordRelatedActivities;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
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
import com.solmenia.agent.R;
import com.solmenia.agent.Utilities.ApiConstantFile;
import com.solmenia.agent.Utilities.BottomSheetUtilities.BottomSheetCustomDialog;
import com.solmenia.agent.Utilities.ViewsHandler;
import com.solmenia.agent.Utilities.VolleyUtilities.ServiceHandler;
import com.solmenia.agent.Utilities.VolleyUtilities.VolleyListener;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class ForgotPasswordActivity extends AppCompatActivity implements View.OnClickListener {
    @BindView(R.id.backRelativeLayout)
    RelativeLayout backRelativeLayout;
    @BindView(R.id.titleTextView)
    TextView titleTextView;
    @BindView(R.id.headerRelativeLayout)
    RelativeLayout headerRelativeLayout;
    @BindView(R.id.emailEditText)
    EditText emailEditText;
    @BindView(R.id.passwordLayout)
    LinearLayout passwordLayout;
    @BindView(R.id.submitButton)
    Button submitButton;
    /**
     * Created only once the code is verified; until then this dialog and newPassworEditText are
     * null, so the done path depends on newPasswordDialogBox having run first.
     */
    Dialog newPasswordDialog;
    EditText newPassworEditText;
    Button doneButton;
    Button verifyButton;
    CamomileSpinner progressDialog;
    SharedPreferences sharedPreferences;
    /**
     * Filled from preferences in onCreate and again from the edit text on submit; every later
     * request sends this field.
     */
    String email;
    /**
     * Captured when verify is tapped and reused unchanged in the new-password request, so the
     * server receives the same code it verified.
     */
    String otp;
    /**
     * Refers to the code sheet currently shown, so the verify reply and the regenerate link can
     * dismiss it.
     */
    BottomSheetCustomDialog bottomSheetCustomDialog;
    Dialog dg;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath(ApiConstantFile.FONT_REGULAR)
                .setFontAttrId(R.attr.fontPath)
                .build());
        setContentView(R.layout.activity_forgot_password);
        ButterKnife.bind(this);
        initView();

        // A stored non-empty email is filled in and locked, so the reset targets that address; an
        // empty stored value leaves the field editable.
        if (sharedPreferences.contains("email")) {
            email = sharedPreferences.getString("email", "");
            if (!(email.equalsIgnoreCase(""))) {
                emailEditText.setText(email);
                emailEditText.setEnabled(false);
            }
        }
    }

    /**
     * Loads preferences before onCreate reads them. Only submit and back get listeners here; the
     * done button is wired later by newPasswordDialogBox.
     */
    private void initView() {
        sharedPreferences = getSharedPreferences("GO_AGENT", MODE_PRIVATE);
        progressDialog = findViewById(R.id.progressBar);
        progressDialog.start();
        progressDialog.recreateWithParams(this, DialogUtils.getColor(this, R.color.loader_color), 50, true);

        titleTextView.setTypeface(titleTextView.getTypeface(), Typeface.BOLD);

        submitButton.setOnClickListener(this);
        backRelativeLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.submitButton:
                // Continues only when ViewsHandler.isEmpty returns true for the email field and a
                // network is available. The typed email then replaces any stored value before the
                // request.
                if (ViewsHandler.isEmpty(emailEditText, getString(R.string.h_email))) {
                    if (!ViewsHandler.isNetworkAvailable(getApplicationContext())) {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.e_internet), Toast.LENGTH_SHORT).show();
                    } else {
                        email = emailEditText.getText().toString();
                        forgotPasswordService();
                    }
                }
                break;
            case R.id.backRelativeLayout:
                onBackPressed();
                break;
            // The done button belongs to the new-password dialog but shares this listener, so its
            // id is handled here; password validation happens inside newPasswordService.
            case R.id.doneButton:
                if (!ViewsHandler.isNetworkAvailable(getApplicationContext())) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.e_internet), Toast.LENGTH_SHORT).show();
                } else {
                    newPasswordService();
                }
                break;
        }
    }

    /**
     * Inflates the code layout into a new bottom sheet each time a code is sent, and starts a
     * 60-second countdown on the sheet's label.
     */
    private void otpBottomSheetDialog(String email) {
        // otppasword email dialogbox
        View bottomsheetView = View.inflate(this, R.layout.custom_otp_layout, null);
        bottomSheetCustomDialog = new BottomSheetCustomDialog(bottomsheetView);
        bottomSheetCustomDialog.show(getSupportFragmentManager(), "BottomSheet Fragment");

        TextView textView = bottomsheetView.findViewById(R.id.dialogTitleTextView);
        textView.setTypeface(textView.getTypeface(), Typeface.BOLD);

        final TextView otpTextView = bottomsheetView.findViewById(R.id.otpTextView);
        final Button verfiryButton = bottomsheetView.findViewById(R.id.verfiryButton);
        final EditText otpEditText = bottomsheetView.findViewById(R.id.otpEditText);

        // Ticks once a second for 60 s. For example, 9400 ms left gives 9 seconds, formatted as
        // "09", so the label reads the regenerate text plus " ( 00:09 )".
        CountDownTimer timer = new CountDownTimer(60000, 1000) {

            public void onTick(long millisUntilFinished) {

                Integer seconds = (int) (millisUntilFinished / 1000);
                String second = String.format("%02d", seconds);
                otpTextView.setText((getResources().getString(R.string.y_reset_regenerate_otp)) + " ( " + "00:" + second + " )");
            }

            // When time runs out the verify button is hidden, so the code can no longer be
            // submitted from this sheet, and the label loses its timer suffix.
            public void onFinish() {
                verfiryButton.setVisibility(View.INVISIBLE);
                otpTextView.setText(getResources().getString(R.string.y_reset_regenerate_otp));
            }
        };
        timer.start();

        // Acts only when the label's whole text equals "REGENERATE OTP", ignoring case. While the
        // countdown suffix is present the comparison fails, so taps do nothing until the timer
        // finishes. Regenerating closes this sheet and requests a new code, and that request's
        // success opens a fresh sheet.
        otpTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (otpTextView.getText().toString().equalsIgnoreCase("REGENERATE OTP")) {
                    bottomSheetCustomDialog.dismiss();
                    forgotPasswordService();
                }
            }
        });
        verfiryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Continues when ViewsHandler.isEmpty returns true for the code field. The entered
                // code is stored in otp before the check so the later password request can reuse
                // it.
                if (ViewsHandler.isEmpty(otpEditText, "Enter OTP")) {
                    otp = otpEditText.getText().toString();
                    checkOTPService();
                }
            }
        });


    }

    /**
     * Rejects an empty password, or one shorter than 6 characters, with an inline error and keeps
     * the dialog open; for example "abc12" is refused and "abc123" is sent.
     */
    private void newPasswordService() {
        if (TextUtils.isEmpty(newPassworEditText.getText().toString())) {
            newPassworEditText.setError("Enter New Password");
            newPassworEditText.requestFocus();
        } else if (newPassworEditText.getText().toString().length() < 6) {
            newPassworEditText.setError("Minimum 6 Letters Allowed");
            newPassworEditText.requestFocus();
        } else {
            // The dialog closes before the request is sent and is not reopened on failure; only a
            // toast reports the error.
            newPasswordDialog.dismiss();
            newPasswordDialog.hide();
            progressDialog.setVisibility(View.VISIBLE);
            HashMap<String, String> params = new HashMap<>();
            params.put("password", newPassworEditText.getText().toString());
            params.put("email", email);
            params.put("otp", otp);
            // The PUT carries the password with the verified email and code. A "Success"
            // status_text shows the message and finishes the activity; any other status shows the
            // message in a long toast.
            ServiceHandler.ApiCalling(this, Request.Method.PUT, ApiConstantFile.NEW_PASSWORD, params, new VolleyListener() {
                @Override
                public void onError(String error) {
                    Log.e("Error: ", "" + error);
                    progressDialog.setVisibility(View.GONE);
                    Toast.makeText(ForgotPasswordActivity.this, "" + error, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onResponse(String success) throws JSONException {
                    progressDialog.setVisibility(View.GONE);
                    Log.e("Response:-", "" + success);
                    JSONObject jsonObject = new JSONObject(success);
                    if (jsonObject.getString("status_text").equalsIgnoreCase("Success")) {
                        Toast.makeText(getApplicationContext(), jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        Toast.makeText(getApplicationContext(), jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                    }
                }
            });


        }
    }

    /**
     * Posts the email and the entered code. On "Success" the code sheet closes and the
     * new-password dialog opens; otherwise the server message is shown and the sheet stays open
     * for another try.
     */
    private void checkOTPService() {
        progressDialog.setVisibility(View.VISIBLE);
        HashMap<String, String> params = new HashMap<>();
        params.put("email", email);
        params.put("otp", otp);

        ServiceHandler.ApiCalling(ForgotPasswordActivity.this, Request.Method.POST, ApiConstantFile.VERIFY_OTP, params, new VolleyListener() {
            @Override
            public void onError(String error) {
                Log.e("Error: ", "" + error);
                progressDialog.setVisibility(View.GONE);
                Toast.makeText(ForgotPasswordActivity.this, "" + error, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String success) throws JSONException {
                progressDialog.setVisibility(View.GONE);
                Log.e("Response:-", "" + success);
                JSONObject jsonObject = new JSONObject(success);
                if (jsonObject.getString("status_text").equalsIgnoreCase("Success")) {
                    bottomSheetCustomDialog.dismiss();
                    newPasswordDialogBox();
                } else {
                    Toast.makeText(getApplicationContext(), jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Builds a new dialog on each successful verification. Tapping outside does not close it, and
     * its done button is routed to the activity's onClick.
     */
    private void newPasswordDialogBox() {
        newPasswordDialog = new Dialog(this);
        newPasswordDialog.setContentView(R.layout.new_password_layout);
        newPasswordDialog.setCanceledOnTouchOutside(false);
        newPassworEditText = newPasswordDialog.findViewById(R.id.newPassworEditText);
        doneButton = newPasswordDialog.findViewById(R.id.doneButton);
        doneButton.setOnClickListener(this);
        newPasswordDialog.show();
    }

    /**
     * Requests a code for the email field; it is called both from submit and from the regenerate
     * link.
     */
    private void forgotPasswordService() {
        progressDialog.setVisibility(View.VISIBLE);
        HashMap<String, String> params = new HashMap<>();
        params.put("email", email);

        ServiceHandler.ApiCalling(ForgotPasswordActivity.this, Request.Method.POST, ApiConstantFile.GET_OTP, params, new VolleyListener() {
            @Override
            public void onError(String error) {
                Log.e("Error: ", "" + error);
                progressDialog.setVisibility(View.GONE);
                Toast.makeText(ForgotPasswordActivity.this, "" + error, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String success) throws JSONException {
                progressDialog.setVisibility(View.GONE);
                Log.e("Response:-", "" + success);
                // getString throws JSONException if status_text or message is missing. The status
                // comparison ignores case, so "success" also opens the code sheet.
                JSONObject jsonObject = new JSONObject(success);
                if (jsonObject.getString("status_text").equalsIgnoreCase("Success")) {
                    otpBottomSheetDialog(email);
                } else {
                    Toast.makeText(getApplicationContext(), jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
