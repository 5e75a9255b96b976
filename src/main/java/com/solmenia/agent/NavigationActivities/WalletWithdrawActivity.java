/*
 * Shows the agent's available balance and sends a withdrawal request for the logged-in agent when
 * the send button is tapped. The balance arrives as the "total" intent extra and is formatted with
 * the stored currency symbol. onCreate binds the views, then setViews reads the agent id and
 * currency from the "GO_AGENT" preferences, then getIntents builds the price text, then listeners
 * wires the clicks. The price text needs the currency to be read first. The request posts only the
 * agent id and shows the server's message or error in a toast, hiding the spinner in both cases.
 */
package com.solmenia.agent.NavigationActivities;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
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

import org.json.JSONException;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class WalletWithdrawActivity extends AppCompatActivity implements View.OnClickListener {
    @BindView(R.id.backRelativeLayout)
    RelativeLayout backRelativeLayout;
    @BindView(R.id.titleTextView)
    TextView titleTextView;
    @BindView(R.id.headerRelativeLayout)
    RelativeLayout headerRelativeLayout;
    @BindView(R.id.status_textView)
    TextView statusTextView;
    @BindView(R.id.avail_textView)
    TextView availTextView;
    @BindView(R.id.symbol_textView)
    TextView symbolTextView;
    @BindView(R.id.price_textView)
    TextView priceTextView;
    @BindView(R.id.status_relativeLayout)
    RelativeLayout statusRelativeLayout;
    @BindView(R.id.send_requestButton)
    Button sendRequestButton;
    /**
     * Raw balance text from the launching intent; it is only formatted for display and is not sent
     * with the request.
     */
    String total_point = "";
    CamomileSpinner progressDialog;
    SharedPreferences sharedPreferences;
    String user_id;
    String currency_symbol;

    /**
     * Wraps the base context so Calligraphy can apply the font paths configured in onCreate to the
     * text views inflated by this activity.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the default font before setContentView, so the layout inflated next already gets
        // the regular font.
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath(ApiConstantFile.FONT_REGULAR)
                .setFontAttrId(R.attr.fontPath)
                .build());
        setContentView(R.layout.activity_wallet_withdraw);
        ButterKnife.bind(this);
        // setViews must run before getIntents because it loads currency_symbol, which getIntents
        // puts in front of the price; in the reverse order the text would start with "null".
        setViews();
        getIntents();
        listeners();
    }

    /**
     * Expects the "total" extra to hold text that Double.parseDouble accepts; a missing extra
     * becomes the string "null", and parsing it throws NumberFormatException.
     */
    private void getIntents() {
        total_point = getIntent().getStringExtra("total");
        String numberAsString = commaFromat(String.valueOf(total_point));

        // Example: currency "$" and total "1234.5" give "$1,234.50" in an English locale.
        priceTextView.setText(currency_symbol + numberAsString);
    }

    private void listeners() {
        sendRequestButton.setOnClickListener(this);
        backRelativeLayout.setOnClickListener(this);
    }

    private void setViews() {
        // An absent key yields an empty string, so a missing currency shows the bare number and a
        // missing id is sent as an empty agent_id.
        sharedPreferences = getSharedPreferences("GO_AGENT", MODE_PRIVATE);
        user_id = sharedPreferences.getString("user_id", "");
        currency_symbol = sharedPreferences.getString("currency", "");
        titleTextView.setTypeface(Typeface.createFromAsset(getAssets(), ApiConstantFile.FONT_SEMIBOLD));

        // The spinner is started here and stays where the layout places it; the request method
        // makes it visible, and each reply stops and hides it.
        progressDialog = findViewById(R.id.progressBar);
        progressDialog.start();
        progressDialog.recreateWithParams(this, DialogUtils.getColor(this, R.color.loader_color), 50, true);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.send_requestButton:
                postWithdrawService();
                break;
            case R.id.backRelativeLayout:
                onBackPressed();
                break;
        }
    }

    /**
     * Sends only the agent id; the amount shown on screen is not part of the request.
     */
    private void postWithdrawService() {
        progressDialog.setVisibility(View.VISIBLE);
        HashMap<String, String> params = new HashMap<>();
        params.put("agent_id", user_id);
        ServiceHandler.ApiCalling(WalletWithdrawActivity.this, Request.Method.POST, ApiConstantFile.WITHDRAWL_POST, params, new VolleyListener() {
            @Override
            public void onError(String error) {
                progressDialog.stop();
                progressDialog.setVisibility(View.GONE);
                Toast.makeText(WalletWithdrawActivity.this, error, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String success) throws JSONException {
                progressDialog.stop();
                progressDialog.setVisibility(View.GONE);
                // A reply that is not JSON, or that lacks "status_text" or "message", throws
                // JSONException from this callback.
                JSONObject jsonObject = new JSONObject(success);
                jsonObject.getString("status_text");

                Toast.makeText(WalletWithdrawActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();

            }
        });

    }

    /**
     * Formats with two decimals and the default locale's grouping separators, so 1234567.891
     * becomes "1,234,567.89" after rounding. The same string is also printed to standard output.
     */
    public String commaFromat(String targetStr) {
        Double num = Double.parseDouble(targetStr);
        System.out.println(String.format("The input number is: %,.2f", num));
        return String.format("%,.2f", num);
    }
}
