/*
 * Runs the agent login screen. On creation it binds views, starts OneSignal and requests location
 * and SMS permissions. It then reads screen, version, device and GPS details into fields, and
 * finally shows a full-screen team-id dialog that cannot be cancelled. The team id is saved as
 * app_url and checked against the server, and only a Success reply dismisses the dialog. The login
 * button validates the fields and posts the credentials with the collected details; a Success
 * reply stores the profile in GO_AGENT, then a password-grant token request stores the tokens with
 * an expiry time and opens MapsActivity.
 */
package com.solmenia.agent.LoginSignUpActivities;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.gmail.samehadar.iosdialog.CamomileSpinner;
import com.gmail.samehadar.iosdialog.utils.DialogUtils;
import com.onesignal.OneSignal;
import com.solmenia.agent.MapsActivity;
import com.solmenia.agent.PasswordRelatedActivities.ForgotPasswordActivity;
import com.solmenia.agent.R;
import com.solmenia.agent.Utilities.ApiConstantFile;
import com.solmenia.agent.Utilities.GPSTracker;
import com.solmenia.agent.Utilities.ViewsHandler;
import com.solmenia.agent.Utilities.VolleyUtilities.ServiceHandler;
import com.solmenia.agent.Utilities.VolleyUtilities.VolleyListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * One onClick switch handles the forgot-password link, the sign-up link and the login button, all
 * registered in initView.
 */
public class LoginActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * ButterKnife.bind fills every BindView field in onCreate. LoginActivity_ViewBinding assigns
     * these fields directly, so they must not be private.
     */
    @BindView(R.id.goTextView)
    TextView goTextView;
    @BindView(R.id.goView)
    View goView;
    @BindView(R.id.emailImageView)
    ImageView emailImageView;
    @BindView(R.id.emailEditText)
    EditText emailEditText;
    @BindView(R.id.passwordImageView)
    ImageView passwordImageView;
    @BindView(R.id.passwordEditText)
    EditText passwordEditText;
    @BindView(R.id.forgotPasswordTextView)
    TextView forgotPasswordTextView;
    @BindView(R.id.editTextLayout)
    RelativeLayout editTextLayout;
    @BindView(R.id.signupTextView)
    TextView signupTextView;
    @BindView(R.id.signUpRelativeLayout)
    RelativeLayout signUpRelativeLayout;
    @BindView(R.id.loginDataLinearLayout)
    RelativeLayout loginDataLinearLayout;
    @BindView(R.id.logoRelativeLayout)
    RelativeLayout logoRelativeLayout;
    @BindView(R.id.loginButton)
    Button loginButton;

    /**
     * Screen size in pixels as strings, set by getScreenSize and joined as height*width in the
     * login request.
     */
    private String height;
    private String width;
    /**
     * Set later by the OneSignal idsAvailable callback and null until it runs; loginService sends
     * and stores whatever value it holds at that moment.
     */
    private String notificationToken;
    private String android_id;
    private String deviceOS;
    private String timezone;
    private String city = "";
    /**
     * Stay 0.0 until GPSTracker reports a location; locationOrOff refreshes them before each login
     * attempt and keeps the old values when no fix is available.
     */
    private double latitude = 0.0;
    private double longitude = 0.0;
    GPSTracker gpsTrackerService;

    /**
     * Opened on the GO_AGENT file in initView and reopened on the same file after each save.
     */
    SharedPreferences sharedPreferences;
    /**
     * progressDialog is the spinner on the login layout; progressBarTeamId is the spinner inside
     * the team-id dialog.
     */
    CamomileSpinner progressDialog,progressBarTeamId;
    Dialog teamIdDialog;
    TimeZone tz;
    /**
     * Set by getVersionName and read by the dialog's version label.
     */
    private String versionName;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply the default font configured in onCreate
        // to the views it inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The font config is set before setContentView so the layout is inflated with the regular
        // font.
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder().setDefaultFontPath(ApiConstantFile.FONT_REGULAR).setFontAttrId(R.attr.fontPath).build());
        setContentView(R.layout.activity_login);
        // Must follow setContentView, because the bound views are looked up in that layout.
        ButterKnife.bind(this);
        new ApiConstantFile("");

        // Order matters here. initView opens sharedPreferences and getVersionName sets
        // versionName, and getTeamIdDialogBox reads both, so the dialog is built last.
        initView();
        oneSignalInit();
        AskPermission();
        getScreenSize();
        getVersionName();
        getDeviceDetails();
        locationOrOff();
        getTeamIdDialogBox();
    }

    /**
     * If GPSTracker can get a location, its latitude and longitude are copied into the fields. If
     * not, the fields keep their previous values (0.0 at first) and the location settings alert is
     * shown instead.
     */
    private void locationOrOff() {
        gpsTrackerService = new GPSTracker(LoginActivity.this);
        if (gpsTrackerService.canGetLocation()) {
            latitude = gpsTrackerService.getLatitude();
            longitude = gpsTrackerService.getLongitude();
            Log.e("latLongSignup", "ll:  " + latitude + "::" + longitude);
        } else {
            gpsTrackerService.showSettingsAlert(LoginActivity.this);
        }
    }

    private void getVersionName() {
        // Get version name
        try {
            // On NameNotFoundException versionName stays null, and the dialog label then ends in
            // "V null" through string concatenation.
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds and shows the team-id dialog. Because it is not cancellable, the login screen stays
     * covered until checkTeamIdService gets a Success reply or a language choice restarts the
     * activity.
     */
    private void getTeamIdDialogBox() {

        // The translucent theme together with the MATCH_PARENT layout set below makes the dialog
        // cover the whole screen.
        teamIdDialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        teamIdDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        teamIdDialog.setCancelable(false);
        teamIdDialog.setContentView(R.layout.custom_dialog_layout);
        //To set Dialog always center
        Window window = teamIdDialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        // Clearing the blur flag leaves the content behind unblurred, while CENTER gravity keeps
        // the dialog centred.
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
        window.setAttributes(wlp);

        teamIdDialog.getWindow().setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        teamIdDialog.show();
        EditText teamIdEditText = teamIdDialog.findViewById(R.id.teamIdEditText);
        Button nextButton = teamIdDialog.findViewById(R.id.nextButton);
        final TextView languagetextView = teamIdDialog.findViewById(R.id.languagetextView);
        TextView appVersionTextView = teamIdDialog.findViewById(R.id.appVersionTextView);
        progressBarTeamId = teamIdDialog.findViewById(R.id.progressBar);
        progressBarTeamId.start();
        progressBarTeamId.recreateWithParams(
                LoginActivity.this,
                DialogUtils.getColor(LoginActivity.this, R.color.loader_color),
                50,
                true
        );
        // Shows the saved language: "ar" shows ar, and any other non-empty value shows en. An
        // empty or missing default_language leaves the label text from the layout.
        if (!sharedPreferences.getString("default_language", "").equalsIgnoreCase("")) {
            if (sharedPreferences.getString("default_language", "").equalsIgnoreCase("ar")) {
                languagetextView.setText("ar");
            } else {
                languagetextView.setText("en");
            }
        }
        languagetextView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Menu item ids 1 and 2 map to ar and en in the switch below; any other id is not
                // handled and returns false.
                PopupMenu popup = new PopupMenu(LoginActivity.this.getApplicationContext(), languagetextView);
                popup.getMenu().add(0, 1, 1, "ar");
                popup.getMenu().add(0, 2, 2, "en");
                popup.show();
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case 1:
                                setLocale("ar");
                                return true;
                            case 2:
                                setLocale("en");
                                return true;
                            default:
                                return false;
                        }
                    }
                });
            }
        });
        // The label joins the powered-by string, then "V ", then versionName.
        appVersionTextView.setText(getResources().getString(R.string.b_powered_by) + "V " + versionName);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blank or whitespace-only team id only shows a toast. Otherwise the trimmed
                // value is saved as app_url before the server check, so it stays stored even when
                // the check fails.
                if (teamIdEditText.getText().toString().trim().isEmpty()) {
                    Toast.makeText(LoginActivity.this, "Add Team Id first", Toast.LENGTH_SHORT).show();
                } else {
                    sharedPreferences = getApplication().getSharedPreferences("GO_AGENT", MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("app_url", teamIdEditText.getText().toString().trim());
                    editor.apply();
                    Log.e("apppppp_url", sharedPreferences.getString("app_url", ""));
                    // ApiConstantFile is rebuilt from the stored app_url just before
                    // checkTeamIdService builds its URL from ApiConstantFile.TEAM_ID_CHECK.
                    new ApiConstantFile(sharedPreferences.getString("app_url", ""));
                    checkTeamIdService(teamIdEditText);
                }
            }
        });
    }

    /**
     * Switches the resources to the given language code and, on API 17 and later, also sets the
     * config's layout direction. It then restarts the activity and saves the code as
     * default_language.
     */
    public void setLocale(String localeName) {
        Locale locale = new Locale(localeName);
        Resources resources = getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();
        config.locale = locale;
        resources.updateConfiguration(config, dm);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            config.setLayoutDirection(locale);
        }
        // The restarted activity runs onCreate again, which rebuilds the team-id dialog and reads
        // default_language for its label.
        reloadUI();
        setDefaultLanguageInSharedPrefrences(localeName);
    }

    private void setDefaultLanguageInSharedPrefrences(String language) {
        SharedPreferences.Editor editor = getApplication().getSharedPreferences("GO_AGENT", MODE_PRIVATE).edit();
        editor.putString("default_language", language);
        editor.apply();
    }

    private void reloadUI() {
        // The dialog is dismissed before finish so its window is not left attached to the
        // finishing activity.
        teamIdDialog.dismiss();
        finish();
        startActivity(getIntent());
    }

    /**
     * Sends a GET to TEAM_ID_CHECK with the trimmed team id appended; for example, " abc " becomes
     * "abc". The spinner is hidden on both outcomes. A status_text of Success, in any letter case,
     * dismisses the dialog; any other value shows the server message and leaves the dialog open
     * for another try. A missing status_text or message key makes JSONObject throw JSONException
     * out of onResponse.
     */
    private void checkTeamIdService(EditText teamIdEditText) {

        progressBarTeamId.setVisibility(View.VISIBLE);

        ServiceHandler.GetApiCallingWithoutToken(LoginActivity.this,
                Request.Method.GET, ApiConstantFile.TEAM_ID_CHECK + teamIdEditText.getText().toString().trim(), new VolleyListener() {
                    @Override
                    public void onError(String message) {
                        progressBarTeamId.setVisibility(View.GONE);
                        Toast.makeText(LoginActivity.this, message + "", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response) throws JSONException {

                        progressBarTeamId.setVisibility(View.GONE);
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.getString("status_text").equalsIgnoreCase("Success")) {
                            teamIdDialog.dismiss();
                        } else {
                            Toast.makeText(LoginActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Fine location is requested with code 1 only when neither fine nor coarse location is
     * granted. READ_SMS is requested with code 2 only when neither READ_SMS nor RECEIVE_SMS is
     * granted. Holding either permission of a pair skips that request.
     */
    private void AskPermission() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) !=
                        PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) !=
                        PackageManager.PERMISSION_GRANTED){
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        }

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_SMS) !=
                PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.RECEIVE_SMS) !=
                        PackageManager.PERMISSION_GRANTED){
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.READ_SMS }, 2);

        }
    }

    /**
     * Stores the display size in pixels. For example, a display 1080 wide and 1920 high gives
     * height "1920" and width "1080", later sent as screen_size "1920*1080".
     */
    private void getScreenSize() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        height = String.valueOf(displayMetrics.heightPixels);
        width = String.valueOf(displayMetrics.widthPixels);
    }

    /**
     * Collects the ANDROID_ID, the OS release string and the default time zone id (for example
     * "Europe/London") for the login request.
     */
    private void getDeviceDetails() {
        android_id = Settings.Secure.getString(getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        deviceOS = Build.VERSION.RELEASE;
        tz = TimeZone.getDefault();
        timezone = tz.getID();
    }

    /**
     * Starts OneSignal so notifications are shown while the app is in focus and the device
     * unsubscribes when notifications are off. The idsAvailable callback runs later and copies the
     * OneSignal user id into notificationToken, and the registration id is only logged.
     */
    private void oneSignalInit() {
        OneSignal.startInit(LoginActivity.this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();

        OneSignal.idsAvailable(new OneSignal.IdsAvailableHandler() {
            @Override
            public void idsAvailable(String userId, String registrationId) {
                notificationToken = userId;
                Log.e("notificationTokenShow", ":" + notificationToken);
                if (registrationId != null)
                    Log.d("debug", "registrationId:" + registrationId);
            }
        });
        OneSignal.enableSound(true);
        OneSignal.startInit(LoginActivity.this);
    }

    /**
     * Opens the GO_AGENT preferences, starts the page spinner with the loader colour, bolds the
     * three clickable texts and routes their clicks to onClick.
     */
    private void initView() {
        sharedPreferences = getApplication().getSharedPreferences("GO_AGENT", MODE_PRIVATE);
        progressDialog = findViewById(R.id.progressBar);
        progressDialog.start();
        progressDialog.recreateWithParams(
                LoginActivity.this,
                DialogUtils.getColor(LoginActivity.this, R.color.loader_color),
                50,
                true
        );
        forgotPasswordTextView.setTypeface(forgotPasswordTextView.getTypeface(), Typeface.BOLD);
        goTextView.setTypeface(goTextView.getTypeface(), Typeface.BOLD);
        signupTextView.setTypeface(signupTextView.getTypeface(), Typeface.BOLD);

        forgotPasswordTextView.setOnClickListener(this);
        signupTextView.setOnClickListener(this);
        loginButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.forgotPasswordTextView:
                Intent forgotIntent = new Intent(this, ForgotPasswordActivity.class);
                startActivity(forgotIntent);
                break;
            case R.id.signupTextView:
                // Sign-up opens only when READ_SMS or RECEIVE_SMS is already granted. If neither
                // is, READ_SMS is requested with code 2, and the user has to tap again after
                // granting it.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_SMS) !=
                        PackageManager.PERMISSION_GRANTED &&
                        ActivityCompat.checkSelfPermission(this, Manifest.permission.RECEIVE_SMS) !=
                                PackageManager.PERMISSION_GRANTED){
                    ActivityCompat.requestPermissions(this, new String[]{
                            Manifest.permission.READ_SMS }, 2);
                }else {
                    Intent signIntent = new Intent(this, SignUpActivity.class);
                    startActivity(signIntent);
                }
                break;
            case R.id.loginButton:
                // Coordinates are refreshed right before validation, so the request carries the
                // latest fix or the last values kept.
                locationOrOff();
                checkValidations();
                break;
        }
    }

    private void checkValidations() {
        // Proceeds only when both ViewsHandler.isEmpty calls return true; because of &&, the
        // password check runs only if the email check returned true. Without a network, only a
        // toast is shown.
        if (ViewsHandler.isEmpty(emailEditText, "Enter Email") &&
                ViewsHandler.isEmpty(passwordEditText, "Enter Password")) {
            if (!ViewsHandler.isNetworkAvailable(getApplicationContext())) {
                Toast.makeText(this, getResources().getString(R.string.e_internet), Toast.LENGTH_SHORT).show();

            } else {
                loginService(emailEditText.getText().toString(), passwordEditText.getText().toString());
            }
        }
    }

    /**
     * Posts the typed credentials and the collected device details to LOGIN_USER. Some values are
     * fixed: device_type "android", user_type "3", and empty ip_address, refresh_token and
     * access_token. Coordinates are sent as decimal strings, for example "0.0" when no fix was
     * read.
     */
    private void loginService(final String email, final String password) {
        progressDialog.setVisibility(View.VISIBLE);
        HashMap<String, String> paramHashMap = new HashMap<>();
        paramHashMap.put("user", email);
        paramHashMap.put("password", password);
        paramHashMap.put("device_id", android_id);
        paramHashMap.put("screen_size", height + "*" + width);
        Log.e("notification_token", ":" + notificationToken);
        paramHashMap.put("notification_token", notificationToken);
        paramHashMap.put("device_os", deviceOS);
        paramHashMap.put("location_name", city);
        paramHashMap.put("latitude",  String.valueOf(latitude));
        paramHashMap.put("longitude", String.valueOf(longitude));
        paramHashMap.put("ip_address", "");
        paramHashMap.put("timezone", timezone);
        paramHashMap.put("device_type", "android");
        paramHashMap.put("refresh_token", "");
        paramHashMap.put("access_token", "");
        paramHashMap.put("user_type", "3");

        ServiceHandler.ApiCallingWithoutToken(LoginActivity.this, Request.Method.POST, ApiConstantFile.LOGIN_USER,
                paramHashMap, new VolleyListener() {

                    @Override
                    public void onError(String message) {
                        // On error only the spinner is hidden; no message is shown and nothing is
                        // stored.
                        progressDialog.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(String response) throws JSONException {
                        progressDialog.setVisibility(View.GONE);
                        JSONObject jsonObject = new JSONObject(response);
                        // The first element of the data array holds the user. Each getString must
                        // find its key, or JSONException is thrown before apply and nothing is
                        // saved. The user id is stored under both id and user_id, and login is set
                        // to true.
                        if (jsonObject.getString("status_text").equalsIgnoreCase("Success")) {
                            JSONObject userObject = jsonObject.getJSONArray("data").getJSONObject(0);

                            String emailId = userObject.getString("email");
                            sharedPreferences = getApplication().getSharedPreferences("GO_AGENT", MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putString("email", userObject.getString("email"));
                            editor.putString("first_name", userObject.getString("first_name"));
                            editor.putString("id", userObject.getString("id"));
                            editor.putString("user_id", userObject.getString("id"));
                            editor.putString("last_name", userObject.getString("last_name"));
                            editor.putString("phone", userObject.getString("phone"));
                            editor.putString("photo", userObject.getString("photo"));
                            editor.putString("user_type", userObject.getString("user_type"));
                            editor.putString("currency", userObject.getString("currency_symbol"));
                            editor.putString("user_session_id", userObject.getString("user_session_id"));
                            editor.putString("notification_token", notificationToken);
                            editor.putBoolean("login", true);
                            editor.apply();
                            // Uses the email from the server reply together with the password the
                            // user typed.
                            generateToken(emailId, password);
                        } else {
                            Toast.makeText(LoginActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Requests tokens with a password grant using the login email and password. The reply's token
     * fields and a computed expiry are stored in the ApiConstantFile.TOKEN_SHARED file, separate
     * from GO_AGENT.
     */
    private void generateToken(String email, String password) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("grant_type", "password");
        params.put("client_secret", "YOUR_CLIENT_SECRET");
        params.put("client_id", "YOUR_CLIENT_ID");
        params.put("username", email);
        params.put("password", password);

        ServiceHandler.getAccessTokenForLogin(LoginActivity.this, ApiConstantFile.GENERATE_TOKEN, params,
                new VolleyListener() {

            @Override
            public void onError(String message) {
                // On error the profile saved by loginService remains, with login already true. No
                // tokens are stored and the login screen stays open.
                progressDialog.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(String response) throws JSONException {
                progressDialog.setVisibility(View.GONE);
                JSONObject jsonObject = new JSONObject(response);
                String token_type = jsonObject.getString("token_type");
                String expires_in = jsonObject.getString("expires_in");
                String access_token = jsonObject.getString("access_token");
                String refresh_token = jsonObject.getString("refresh_token");
                // Each value is written through its own editor and apply, in the order token_type,
                // access_token, refresh_token.
                SharedPreferences sharedPreferences = getApplication().getSharedPreferences(ApiConstantFile.TOKEN_SHARED, MODE_PRIVATE);
                sharedPreferences.edit().putString("token_type", token_type).apply();
                sharedPreferences.edit().putString("access_token", access_token).apply();
                sharedPreferences.edit().putString("refresh_token", refresh_token).apply();

                // Expiry is the current time plus expires_in seconds; for example, "3600" adds
                // 3,600,000 ms, one hour. A non-numeric expires_in throws NumberFormatException
                // rather than JSONException.
                Date date = new Date(System.currentTimeMillis() + Long.parseLong(expires_in) * 1000);
                // Locale.US keeps the digits ASCII, and the format uses the device's default time
                // zone.
                SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.US);
                sharedPreferences.edit().putString("expires_in_date_time", formatter.format(date)).apply();

                Intent myIntent = new Intent(getApplicationContext(), MapsActivity.class);
                myIntent.putExtra("fromLoginPage","fromLoginPage");
                myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);// Clear all activity's and create new one
                startActivity(myIntent);
                // Finishing here means Back from MapsActivity does not return to the login screen.
                finish();
            }
        });
    }
}
