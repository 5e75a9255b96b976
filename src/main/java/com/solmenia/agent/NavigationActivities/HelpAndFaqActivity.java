/*
 * Shows help questions fetched from the server, split into tabs held in a view pager. onCreate
 * binds the views, prepares the spinner and listeners, and then calls getFAQService. A success
 * response fills items, which is also handed to the application object, and headerPojoArrayList.
 * Each response then builds a new FaqTabAdapter from that header list. Pull-to-refresh and the
 * refresh button run the same request again, so the listener and the response callback share items
 * and headerPojoArrayList. A failed request shows the no-connection card, and a status other than
 * success shows the no-data card.
 */
package com.solmenia.agent.NavigationActivities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.baoyz.widget.PullRefreshLayout;
import com.gmail.samehadar.iosdialog.CamomileSpinner;
import com.gmail.samehadar.iosdialog.utils.DialogUtils;
import com.google.android.material.tabs.TabLayout;
import com.solmenia.agent.Adapters.FaqTabAdapter;
import com.solmenia.agent.Modals.HeaderPojo;
import com.solmenia.agent.Modals.HelpPojo;
import com.solmenia.agent.R;
import com.solmenia.agent.Utilities.ApiConstantFile;
import com.solmenia.agent.Utilities.GlobalAccessActivity;
import com.solmenia.agent.Utilities.VolleyUtilities.ServiceHandler;
import com.solmenia.agent.Utilities.VolleyUtilities.VolleyListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Acts as the click listener for the back, support, okay and refresh views and as the tab
 * listener, though its tab callbacks do nothing.
 */
public class HelpAndFaqActivity extends AppCompatActivity implements View.OnClickListener, TabLayout.BaseOnTabSelectedListener {

    @BindView(R.id.backButton)
    RelativeLayout backButton;
    @BindView(R.id.titleTextView)
    TextView titleTextView;
    @BindView(R.id.supportTextView)
    TextView supportTextView;
    @BindView(R.id.headingLayout)
    RelativeLayout headingLayout;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.topQuestionsTextView)
    TextView topQuestionsTextView;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.tabRelativeLayout)
    RelativeLayout tabRelativeLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.pull_to_refresh)
    PullRefreshLayout pullToRefresh;
    @BindView(R.id.noRecordImageView)
    ImageView noRecordImageView;
    @BindView(R.id.noRecordTextView)
    TextView noRecordTextView;
    @BindView(R.id.notifiedTextView)
    TextView notifiedTextView;
    @BindView(R.id.okayButton)
    TextView okayButton;
    @BindView(R.id.noDataCardView)
    RelativeLayout noDataCardView;
    @BindView(R.id.noConnectionImageView)
    ImageView noConnectionImageView;
    @BindView(R.id.noNetworkTextView)
    TextView noNetworkTextView;
    @BindView(R.id.contentTextView)
    TextView contentTextView;
    @BindView(R.id.refreshButton)
    TextView refreshButton;
    @BindView(R.id.noConnectionCardView)
    RelativeLayout noConnectionCardView;

    /**
     * Question entries parsed from the response's data array; pull-to-refresh clears this list
     * before asking again.
     */
    List<HelpPojo> items;
    /**
     * Header titles from the response; each header row appends its title here, and setViews
     * replaces the list created in onCreate.
     */
    ArrayList<String> titleList;
    /**
     * Tab headers: the "all" entry first, then one entry per server header, in response order;
     * this list object is passed to every HelpPojo and to the adapter.
     */
    ArrayList<HeaderPojo> headerPojoArrayList;
    CamomileSpinner progressDialog;
    FaqTabAdapter faqTabAdapter;
    /**
     * After a response, this holds the type of the last header row; the per-question local named
     * type at 173 shadows it.
     */
    String type = "";

    /**
     * The application object, reached by casting in onCreate; it receives the parsed question
     * list.
     */
    GlobalAccessActivity globalAccessActivity;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the context so Calligraphy can apply its font settings to the views inflated by
        // this activity.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The default font is configured before setContentView so that the layout inflated next
        // picks it up.
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath(ApiConstantFile.FONT_REGULAR)
                .setFontAttrId(R.attr.fontPath)
                .build());
        setContentView(R.layout.activity_help_and_faq);
        // Fills every @BindView field through HelpAndFaqActivity_ViewBinding; setViews and
        // listeners dereference those fields, so this must run first.
        ButterKnife.bind(this);
        // The cast only succeeds if the app's application class is GlobalAccessActivity; otherwise
        // it throws ClassCastException.
        globalAccessActivity = ((GlobalAccessActivity) getApplicationContext());
        headerPojoArrayList = new ArrayList<>();
        titleList = new ArrayList<>();
        // setViews assigns progressDialog, and getFAQService shows it at once, so this call must
        // come before the request.
        setViews();
        listeners();
        getFAQService();
    }

    /**
     * Wires the clicks, the tab listener and pull-to-refresh; it uses bound views, so it must run
     * after ButterKnife.bind.
     */
    private void listeners() {
        okayButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        supportTextView.setOnClickListener(this);
        refreshButton.setOnClickListener(this);
        tabLayout.addOnTabSelectedListener(this);
        pullToRefresh.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                /**
                 * here is clear old data set
                 */
                items.clear();
                // The response appends the "all" header and the server headers again, so it gets a
                // new list; the pager's adapter keeps the old one until the response replaces it.
                headerPojoArrayList = new ArrayList<>();
                /**
                 * here is update data.
                 */
                getFAQService();
            }
        });
    }

    /**
     * Sends a GET request for the FAQ list. The reply is handled in onResponse or onError. For
     * example, a data array of 2 rows and a header array of 3 rows leave items with 2 entries and
     * headerPojoArrayList with 4 (the "all" entry plus 3).
     */
    private void getFAQService() {
        progressDialog.setVisibility(View.VISIBLE);
        ServiceHandler.GetApiCalling(getApplicationContext(), Request.Method.GET, ApiConstantFile.HELP_AND_FAQs_LIST, new VolleyListener() {
            @Override
            public void onResponse(final String result) {
                Log.e("FaqUrl: ", ApiConstantFile.HELP_AND_FAQs_LIST);
                Log.e("FaqResponse: ", result);
                // The spinner and the refresh animation stop before parsing, so they also stop
                // when the JSON is malformed.
                progressDialog.setVisibility(View.GONE);
                /**
                 * here is stop pull down to refresh animation
                 */
                pullToRefresh.setRefreshing(false);
                noConnectionCardView.setVisibility(View.GONE);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // getString throws JSONException if the key is missing. The catch below
                    // swallows it, and the adapter is still rebuilt.
                    String status_text = jsonObject.getString("status_text");
                    /**
                     * here is check the response result
                     */
                    if (status_text.equalsIgnoreCase("Success")) {
                        noDataCardView.setVisibility(View.GONE);
                        /**
                         * here is the helpList fields
                         */
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject dataObject = jsonArray.getJSONObject(i);
                            String id = dataObject.getString("id");
                            String question = dataObject.getString("question");
                            String answer = dataObject.getString("answer");
                            String likeCount = dataObject.getString("like_count");
                            String type = dataObject.getString("type");
                            String dislikeCount = dataObject.getString("dislike_count");
                            // The shared header list is passed in before the header loop below
                            // runs, so during this loop it holds only what an earlier response
                            // left, or nothing after a refresh.
                            HelpPojo helpPojo = new HelpPojo(id, question, answer, likeCount, dislikeCount, headerPojoArrayList, type,true);
                            items.add(helpPojo);
                            // The same list object is passed on every row, so after the loop the
                            // application object holds every parsed entry.
                            globalAccessActivity.setHelpPojoArrayList(items);
                        }
                        /**
                         * here is the "all" tab, followed by one tab per header
                         */
                        HeaderPojo allHeaderPojo = new HeaderPojo();
                        // The "all" header is added before the server headers, so it becomes the
                        // first tab.
                        allHeaderPojo.setTitle(getResources().getString(R.string.z_all));
                        allHeaderPojo.setType("all");
                        headerPojoArrayList.add(allHeaderPojo);
                        JSONArray headerArray = jsonObject.getJSONArray("header");
                        for (int i = 0; i < headerArray.length(); i++) {
                            JSONObject headerObject = headerArray.getJSONObject(i);
                            String title = headerObject.getString("title");
                            titleList.add(title);
                            // Writes the field type rather than a local, so the field ends up with
                            // the last header's type.
                            type = headerObject.getString("type");
                            HeaderPojo headerPojo = new HeaderPojo();
                            headerPojo.setTitle(title);
                            headerPojo.setType(type);
                            headerPojoArrayList.add(headerPojo);
                        }


                    } else {
                        /**
                         * here is no data find call the no data found layout
                         */
                        noDataCardView.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    // A parse error leaves items and headerPojoArrayList with whatever was added
                    // before the failure, and the adapter below is built from that.
                    e.printStackTrace();
                }
                /**
                 * here is setup the tab adapter with the header list and attach it to the view pager
                 */
                faqTabAdapter = new FaqTabAdapter(getSupportFragmentManager(), headerPojoArrayList);
                // A new adapter is set on every response, including non-success ones, where the
                // header list may be empty.
                viewpager.setAdapter(faqTabAdapter);
                // Rebuilds the tabs from the adapter's pages, so the tab order follows
                // headerPojoArrayList.
                tabLayout.setupWithViewPager(viewpager);
                // Registers the activity's tab callbacks again after the tabs are rebuilt; those
                // callbacks are empty.
                tabLayout.addOnTabSelectedListener(HelpAndFaqActivity.this);
            }

            @Override
            public void onError(String errorMessage) {
                // The lists are left untouched here, so a failed refresh keeps the tabs already
                // shown.
                progressDialog.setVisibility(View.GONE);
                pullToRefresh.setRefreshing(false);
                /**
                 * here is request failed, show the no connection layout
                 */
                noConnectionCardView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Creates the question lists, styles the tab strip and bold labels, and looks up and styles
     * the loading spinner.
     */
    private void setViews() {
        /**
         * here is some initialization
         */
        items = new ArrayList<>();
        titleList = new ArrayList<>();
        // A null ripple colour removes the touch ripple on tabs.
        tabLayout.setTabRippleColor(null);
        // The spinner is looked up directly because it is not one of the bound fields.
        progressDialog = findViewById(R.id.progressBar);
        progressDialog.start();
        // Restyles the spinner with the app's loader colour taken from resources.
        progressDialog.recreateWithParams(
                HelpAndFaqActivity.this,
                DialogUtils.getColor(HelpAndFaqActivity.this, R.color.loader_color),
                50,
                true
        );
        // The current typeface is reused, so the Calligraphy font is kept and only made bold.
        okayButton.setTypeface(okayButton.getTypeface(), Typeface.BOLD);
        noRecordTextView.setTypeface(noRecordTextView.getTypeface(), Typeface.BOLD);
        titleTextView.setTypeface(titleTextView.getTypeface(), Typeface.BOLD);
        topQuestionsTextView.setTypeface(topQuestionsTextView.getTypeface(), Typeface.BOLD);

    }

    /**
     * Required by the interface; nothing happens when pointer capture changes.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Dispatches on the clicked view's id; any other id falls through and does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            /**
             * here is on click the back button get back to previous activity
             */
            case R.id.backButton:
                // Closes this screen and returns to whatever activity started it.
                finish();
                break;
            case R.id.supportTextView:
                /**
                 * here is go to the user support activity here user write the query
                 * any query and its response.
                 */
                Intent intent = new Intent(HelpAndFaqActivity.this, UserSupportActivity.class);
                // Opens the user support screen; this activity stays on the back stack.
                startActivity(intent);
                break;
            /**
             * when no data found dialog box so that time okay click to ok back to previous activity
             */
            case R.id.okayButton:
                // The no-data card's button also closes the screen.
                finish();
                break;
            // The no-connection card's button asks for the list again.
            case R.id.refreshButton:
                // Unlike pull-to-refresh, this does not reset items or headerPojoArrayList before
                // the new response is added to them.
                getFAQService();
                break;
        }

    }

    /**
     * Tab selection is handled by the pager link from setupWithViewPager, so no extra work happens
     * here.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
