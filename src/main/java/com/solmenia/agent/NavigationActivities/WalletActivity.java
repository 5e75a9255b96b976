/*
 * Shows the agent's wallet total and a paged transaction history, with a link to withdrawal.
 * onCreate reads user_id and the currency from the GO_AGENT preferences, wires clicks and builds
 * the list adapter, then requests the first page from the wallet URL that ends in user_id. Each
 * response sets next_page_url. When the list scrolls to its end, the load-more callback points
 * finalUrl at that page and calls the same request method. The flag scrollingCheck is shared by
 * these steps: it picks which spinner shows, decides whether a response replaces or extends the
 * list, and blocks a second page request while one is running.
 */
package com.solmenia.agent.NavigationActivities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.gmail.samehadar.iosdialog.CamomileSpinner;
import com.gmail.samehadar.iosdialog.utils.DialogUtils;
import com.solmenia.agent.Adapters.WalletHistoryAdapter;
import com.solmenia.agent.Modals.UserWalletPojo;
import com.solmenia.agent.R;
import com.solmenia.agent.Utilities.ApiConstantFile;
import com.solmenia.agent.Utilities.EndlessLoadingHelper;
import com.solmenia.agent.Utilities.LoadMoreInterface;
import com.solmenia.agent.Utilities.ViewsHandler;
import com.solmenia.agent.Utilities.VolleyUtilities.ServiceHandler;
import com.solmenia.agent.Utilities.VolleyUtilities.VolleyListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class WalletActivity extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.backRelativeLayout)
    RelativeLayout backRelativeLayout;
    @BindView(R.id.titleTextView)
    TextView titleTextView;
    @BindView(R.id.headerRelativeLayout)
    RelativeLayout headerRelativeLayout;
    @BindView(R.id.totalPointsTextView)
    TextView totalPointsTextView;
    @BindView(R.id.arrowRight)
    ImageView arrowRight;
    @BindView(R.id.totalTextView)
    TextView totalTextView;
    @BindView(R.id.pointPerRsTextView)
    TextView pointPerRsTextView;
    @BindView(R.id.pointsLinear)
    LinearLayout pointsLinear;
    @BindView(R.id.historyTextView)
    TextView historyTextView;
    @BindView(R.id.walletHistoryRecyclerView)
    RecyclerView walletHistoryRecyclerView;
    @BindView(R.id.noHistoryLinearLayout)
    LinearLayout noHistoryLinearLayout;
    @BindView(R.id.mainLinearLayout)
    RelativeLayout mainLinearLayout;

    /**
     * Read from preferences in setViews; it is an empty string if the key is absent.
     */
    String user_id;

    /**
     * Backing list shared with the adapter. Responses change it in place and then notify the
     * adapter.
     */
    ArrayList<UserWalletPojo> userWalletPojoArrayList;
    @BindView(R.id.mainRelativeLayout)
    RelativeLayout mainRelativeLayout;

    SharedPreferences sharedPreferences;

    CamomileSpinner progressDialog;
    CamomileSpinner progressMore;

    LinearLayout withdrawLinearLayout;
    TextView withdrawTextView;

    String currency_symbol;
    WalletHistoryAdapter adapter;
    EndlessLoadingHelper endlessLoadingHelper;

    /**
     * total_point is passed to the withdraw screen. next_page_url holds the text of the server's
     * next-page link and drives loadMore.
     */
    String total_point = "", next_page_url = "";
    /**
     * True while a load-more request is in flight; loadMore sets it, and both callbacks clear it.
     */
    boolean scrollingCheck = false;
    /**
     * URL the next request uses: first the user's wallet URL, later each next-page link.
     */
    String finalUrl = "";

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
        setContentView(R.layout.activity_wallet);
        ButterKnife.bind(this);

        // setViews must come first, because it reads user_id and assigns withdrawLinearLayout and
        // both spinners, which the listeners and the request use. setAdapter must run before the
        // request, because onResponse fills its list.
        setViews();
        listeners();
        setAdapter();

        // Example: with user_id 42, the first request goes to GET_USER_WALLET_DETAILS followed by
        // 42.
        finalUrl = ApiConstantFile.GET_USER_WALLET_DETAILS + user_id;
        getUserWalletDetailsService();
    }

    private void listeners() {
        withdrawLinearLayout.setOnClickListener(this);
        withdrawTextView.setOnClickListener(this);
        backRelativeLayout.setOnClickListener(this);
    }

    private void setViews() {
        // The currency symbol is placed in front of the total in onResponse.
        sharedPreferences = getSharedPreferences("GO_AGENT", MODE_PRIVATE);
        user_id = sharedPreferences.getString("user_id", "");
        currency_symbol = sharedPreferences.getString("currency", "");

        Typeface.createFromAsset(getAssets(), ApiConstantFile.FONT_BOLD);
        Typeface semibold = Typeface.createFromAsset(getAssets(), ApiConstantFile.FONT_SEMIBOLD);

        totalPointsTextView.setTypeface(semibold);
        titleTextView.setTypeface(semibold);
        historyTextView.setTypeface(semibold);

        withdrawLinearLayout = findViewById(R.id.withdrawLinearLayout);
        withdrawTextView = findViewById(R.id.withdrawTextView);
        progressDialog = findViewById(R.id.progressBar);
        // progressDialog covers first-page loads, and progressMore below covers load-more
        // requests.
        progressDialog.start();
        progressDialog.recreateWithParams(WalletActivity.this, DialogUtils.getColor(WalletActivity.this, R.color.loader_color), 50, true);

        progressMore = findViewById(R.id.progressMore);
        progressMore.start();
        progressMore.recreateWithParams(WalletActivity.this, DialogUtils.getColor(WalletActivity.this, R.color.loader_color), 50, true);

        // A withdraw_agent value of 0 hides the withdraw row. A missing key gives an empty string
        // and leaves the row shown.
        if (sharedPreferences.getString("withdraw_agent","").equalsIgnoreCase("0")) {
            withdrawLinearLayout.setVisibility(View.GONE);
        }
    }

    private void getUserWalletDetailsService() {
        // The flag picks the spinner: a load-more request shows progressMore, and a first load
        // shows the main spinner.
        if (scrollingCheck) {
            progressMore.setVisibility(View.VISIBLE);
        }

        else {
            progressDialog.setVisibility(View.VISIBLE);
        }

        ServiceHandler.GetApiCalling(WalletActivity.this, Request.Method.GET, finalUrl, new VolleyListener() {
            @Override
            public void onError(String error) {
                // On error the history area is hidden and the flag is cleared, so a later scroll
                // can request the page again.
                progressDialog.stop();
                mainLinearLayout.setVisibility(View.GONE);
                if (scrollingCheck) {
                    progressMore.setVisibility(View.GONE);
                    scrollingCheck = false;
                }

                else {
                    progressDialog.setVisibility(View.GONE);
                }
            }

            @Override
            public void onResponse(String response) throws JSONException {
                // A first-page load replaces the list; a load-more response appends to it
                if (! scrollingCheck) {
                    Log.e("clearingItems2","yfsgdf");
                    userWalletPojoArrayList.clear();
                }

                else {
                    progressMore.setVisibility(View.GONE);
                    scrollingCheck = false;
                }

                progressDialog.setVisibility(View.GONE);
                progressDialog.stop();

                Log.e("userWallet", ApiConstantFile.GET_USER_WALLET_DETAILS + user_id);

                JSONObject responseObject = new JSONObject(response);

                String status = responseObject.getString("status_text");

                if (status.equalsIgnoreCase("Success")) {
                    Log.e("jayinghigh1",String.valueOf(responseObject));
                    JSONObject dataObject = responseObject.getJSONObject("data");
                    // With Android's org.json, a JSON null next_page_url is read as the text null,
                    // which is the value loadMore checks for.
                    next_page_url = dataObject.getString("next_page_url");
                    Log.e("jayinghigh2","dfdsfv");

                    Log.e("jayinghigh3",String.valueOf(dataObject));
                    // The total is read from the top level of the response, not from the data
                    // object.
                    total_point = responseObject.getString("total");
                    Log.e("jayinghigh3",total_point);

                    // A zero total hides withdrawal, and nothing in this class shows it again for
                    // a later non-zero total.
                    if(total_point.equalsIgnoreCase("0")){
                        withdrawLinearLayout.setVisibility(View.GONE);
                    }

                    // Example: currency $ and total 150 display as $150.
                    totalPointsTextView.setText(currency_symbol+total_point);
                    JSONArray dataArray = dataObject.getJSONArray("data");
                    Log.e("jayinglow","dfdsfv");
                    // Each entry's created_at, earn, amount and text become one list row, appended
                    // after the rows of any earlier pages.
                    for (int i = 0; i < dataArray.length(); i++) {
                        JSONObject objectData = dataArray.getJSONObject(i);
                        String transactionDate = objectData.getString("created_at");
                        String transactionType = objectData.getString("earn");
                        String transactionAmount = objectData.getString("amount");
                        String message = objectData.getString("text");

                        UserWalletPojo userWalletPojo = new UserWalletPojo();
                        userWalletPojo.setDate(transactionDate);
                        userWalletPojo.setEarn(transactionType);
                        userWalletPojo.setPoints(transactionAmount);
                        userWalletPojo.setText(message);
                        userWalletPojoArrayList.add(userWalletPojo);
                        Log.e("jaying"+i,"dfdsfv");
                    }
                    // notifyDataSetChanged redraws the whole list after the in-place change.
                    adapter.notifyDataSetChanged();
                    mainLinearLayout.setVisibility(View.VISIBLE);
                    // This check uses only the current page's entry count, not the whole list, so
                    // an empty later page also shows the empty-state view.
                    if (dataArray.length() == 0) {
                        noHistoryLinearLayout.setVisibility(View.VISIBLE);
                    }

                    else {
                        noHistoryLinearLayout.setVisibility(View.GONE);
                    }

                }
                else {
                    // On a non-success status the server's message is shown. A missing message key
                    // throws JSONException here.
                    noHistoryLinearLayout.setVisibility(View.VISIBLE);
                    mainLinearLayout.setVisibility(View.GONE);
                    Toast.makeText(WalletActivity.this,responseObject.getString("message"),Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void setAdapter() {
        // The same layout manager is given to EndlessLoadingHelper, which uses it with the
        // RecyclerView to decide when to call loadMore.
        LinearLayoutManager layoutManager = new LinearLayoutManager(WalletActivity.this, RecyclerView.VERTICAL, false);
        userWalletPojoArrayList = new ArrayList<>();
        walletHistoryRecyclerView = findViewById(R.id.walletHistoryRecyclerView);
        walletHistoryRecyclerView.setLayoutManager(layoutManager);
        // The adapter keeps this list reference, so later clear and add calls appear after a
        // notify.
        adapter = new WalletHistoryAdapter(this, userWalletPojoArrayList);
        walletHistoryRecyclerView.setAdapter(adapter);

        endlessLoadingHelper = new EndlessLoadingHelper(walletHistoryRecyclerView, layoutManager);
        endlessLoadingHelper.setOnLoadMoreListener(new LoadMoreInterface() {
            @Override
            public void loadMore() {
                // Runs only when a next-page link exists; the link is empty before the first
                // response.
                if (next_page_url != null && ! next_page_url.isEmpty()) {
                    Log.e("oneStep","oneStep");
                    String nextPageURL = next_page_url;
                    // The text null marks the last page, and such a link is only logged.
                    if (! nextPageURL.equalsIgnoreCase("null") && ! nextPageURL.isEmpty() && nextPageURL != null) {
                        finalUrl = next_page_url;

                        if (! ViewsHandler.isNetworkAvailable(WalletActivity.this)) {
                            Toast.makeText(WalletActivity.this, getResources().getString(R.string.e_internet), Toast.LENGTH_SHORT).show();
                        }
                        else {
                            // Skips if a page request is already running, so scroll events during
                            // a load do not send duplicate requests.
                            if (! scrollingCheck) {
                                scrollingCheck = true;
                                getUserWalletDetailsService();
                            }
                        }
                    }
                    else {
                        Log.e("Url", nextPageURL);
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.withdrawTextView :
            case R.id.withdrawLinearLayout :
            case R.id.arrowRight :
                openWithdrawlActivity();
                break;

            case R.id.backRelativeLayout :
                onBackPressed();
                break;

            default:
                break;
        }
    }

    private void openWithdrawlActivity() {
        Intent intent = new Intent(WalletActivity.this,WalletWithdrawActivity.class);
        // Passes the last total read, or an empty string if no response has arrived yet.
        intent.putExtra("total",total_point);
        startActivity(intent);
    }
}
