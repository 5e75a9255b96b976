/*
 * Shows a support screen with call and email actions and the app version. onCreate binds the
 * views; initView then wires click handling and hides the main content, and getVersionName fills
 * the version label. When a network is available, getAppDataService fetches a settings list whose
 * admin_phone and admin_email entries fill adminPhone and adminEmail and reveal the content.
 * onClick later reads those two fields to build a dial or send-mail intent, so they are state
 * shared between the network callback and the click handler.
 */
package com.solmenia.agent.NavigationActivities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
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
import com.solmenia.agent.Utilities.ViewsHandler;
import com.solmenia.agent.Utilities.VolleyUtilities.ServiceHandler;
import com.solmenia.agent.Utilities.VolleyUtilities.VolleyListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class UserSupportActivity extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.backRelativeLayout)
    RelativeLayout backRelativeLayout;
    @BindView(R.id.titleTextView)
    TextView titleTextView;
    @BindView(R.id.headerRelativeLayout)
    RelativeLayout headerRelativeLayout;
    @BindView(R.id.callTextView)
    TextView callTextView;
    @BindView(R.id.callNowLinearLayout)
    LinearLayout callNowLinearLayout;
    @BindView(R.id.emailTextView)
    TextView emailTextView;
    @BindView(R.id.sendEmailLinearLayout)
    LinearLayout sendEmailLinearLayout;
    @BindView(R.id.appVersionTextView)
    TextView appVersionTextView;
    @BindView(R.id.mainLinearLayout)
    LinearLayout mainLinearLayout;

    /**
     * Both stay null until a Success settings response supplies the matching key. Keys are matched
     * ignoring case, and a later entry with the same key overwrites an earlier one.
     */
    String adminEmail, adminPhone;

    CamomileSpinner progressDialog;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply the font configured in onCreate to the
        // views this activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the process-wide default font before the layout is inflated, so the inflated text
        // views pick it up.
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath(ApiConstantFile.FONT_REGULAR)
                .setFontAttrId(R.attr.fontPath)
                .build());
        setContentView(R.layout.activity_user_support);
        // Binding must follow setContentView, because it looks the views up in the inflated
        // layout.
        ButterKnife.bind(this);

        // initView must run before getAppDataService, because the request shows progressDialog and
        // initView is what assigns it.
        initView();
        getVersionName();

        // When offline, only a toast appears: no request runs, the main content stays hidden, and
        // this screen does not retry.
        if (!ViewsHandler.isNetworkAvailable(getApplicationContext())) {
            Toast.makeText(this, getResources().getString(R.string.e_internet), Toast.LENGTH_SHORT).show();
        }
        else {
            getAppDataService();
        }
    }

    private void getVersionName() {
        try {
            // Reads this app's own package info, where flag 0 requests no extra data. The label
            // becomes the text "v " followed by the version name, and a lookup failure leaves the
            // label unchanged.
            String versionName = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
            appVersionTextView.setText("v " + versionName);
        }
        catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void getAppDataService() {
        progressDialog.setVisibility(View.VISIBLE);

        ServiceHandler.GetApiCalling(UserSupportActivity.this, Request.Method.GET, ApiConstantFile.SETTINGS, new VolleyListener() {
            @Override
            public void onError(String error) {
                // On error only the spinner is hidden, and mainLinearLayout stays hidden as
                // initView left it.
                progressDialog.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(String response) throws JSONException {
                progressDialog.setVisibility(View.GONE);

                // getString and getJSONArray throw JSONException when a key is missing, which ends
                // this callback before any of the view changes below.
                JSONObject responseObject = new JSONObject(response);

                String status = responseObject.getString("status_text");

                // Only a status_text equal to Success, ignoring case, reveals the content; any
                // other value keeps it hidden.
                if (status.equalsIgnoreCase("Success")) {
                    JSONArray dataArray = responseObject.getJSONArray("data");

                    // Entries whose key is neither admin_phone nor admin_email are skipped.
                    // Example: data [{key: admin_phone, value: X}, {key: other}] sets adminPhone
                    // to X and leaves adminEmail unchanged.
                    for (int i = 0; i < dataArray.length(); i++) {
                        JSONObject dataObject = dataArray.getJSONObject(i);

                        String key = dataObject.getString("key");

                        if (key.equalsIgnoreCase("admin_phone")) {
                            adminPhone = dataObject.getString("value");
                        }

                        else if (key.equalsIgnoreCase("admin_email")) {
                            adminEmail = dataObject.getString("value");
                        }
                    }
                    mainLinearLayout.setVisibility(View.VISIBLE);
                }
                else {
                    mainLinearLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initView() {
        // Starts the spinner and recreates it with the loader color. It stays visible until a
        // response or an error hides it.
        progressDialog = findViewById(R.id.progressBar);
        progressDialog.start();
        progressDialog.recreateWithParams(UserSupportActivity.this, DialogUtils.getColor(UserSupportActivity.this, R.color.loader_color), 50, true);

        // These lookups use the same ids ButterKnife already bound, so they reassign the same
        // views.
        titleTextView = findViewById(R.id.titleTextView);
        titleTextView.setTypeface(titleTextView.getTypeface(), Typeface.BOLD);

        backRelativeLayout = findViewById(R.id.backRelativeLayout);

        mainLinearLayout = findViewById(R.id.mainLinearLayout);
        // Stays hidden until a Success response arrives.
        mainLinearLayout.setVisibility(View.GONE);

        callNowLinearLayout = findViewById(R.id.callNowLinearLayout);
        sendEmailLinearLayout = findViewById(R.id.sendEmailLinearLayout);

        appVersionTextView = findViewById(R.id.appVersionTextView);

        sendEmailLinearLayout.setOnClickListener(this);
        callNowLinearLayout.setOnClickListener(this);
        backRelativeLayout.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // Routing is by view id, so only the views registered in initView reach this switch.
        switch (view.getId()) {
            case R.id.sendEmailLinearLayout:
                final Intent emailIntent = new Intent(Intent.ACTION_SEND);
                // EXTRA_EMAIL takes an array of recipients; here it holds only adminEmail.
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{adminEmail});
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "App");
                emailIntent.putExtra(Intent.EXTRA_TEXT, "");
                // The message/rfc822 type limits the chooser to apps that handle mail.
                emailIntent.setType("message/rfc822");
                startActivity(Intent.createChooser(emailIntent, "Choose an Email client :"));
                break;

            case R.id.callNowLinearLayout:
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call, so no call permission is needed.
                Intent intentCall = new Intent(Intent.ACTION_DIAL);
                intentCall.setData(Uri.parse("tel:" + adminPhone));
                startActivity(intentCall);
                break;

            case R.id.backRelativeLayout:
                onBackPressed();
                break;

            default:
                break;
        }
    }

    /**
     * Empty override, so pointer capture changes have no effect on this screen.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
