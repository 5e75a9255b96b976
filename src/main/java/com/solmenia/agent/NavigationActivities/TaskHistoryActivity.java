/*
 * Shows the stored user's task history for a chosen date range and loads it from the server page
 * by page. On creation it sets up the views, the list and its scroll listener, then requests
 * today's tasks. The start and end pickers with the Generate button, and the preset menu, each set
 * final_start_date and final_end_date, clear the list and call getUserTaskHistoryListService. Each
 * response appends tasks, updates the total label and keeps next_page_url. Scrolling to the bottom
 * requests that URL, with scrollingCheck blocking overlapping page loads, and historyRequestCount
 * drops any answer a newer request has overtaken.
 */
package com.solmenia.agent.NavigationActivities;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.gmail.samehadar.iosdialog.CamomileSpinner;
import com.gmail.samehadar.iosdialog.utils.DialogUtils;
import com.solmenia.agent.Adapters.TaskHistoryAdapter;
import com.solmenia.agent.Modals.UserTaskHistoryPojo;
import com.solmenia.agent.R;
import com.solmenia.agent.Utilities.ApiConstantFile;
import com.solmenia.agent.Utilities.ViewsHandler;
import com.solmenia.agent.Utilities.VolleyUtilities.ServiceHandler;
import com.solmenia.agent.Utilities.VolleyUtilities.VolleyListener;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class TaskHistoryActivity extends AppCompatActivity implements
        PopupMenu.OnMenuItemClickListener, View.OnClickListener {
    /**
     * ButterKnife fills these fields in onCreate, and initView then looks up most of the same ids
     * again with findViewById.
     */
    @BindView(R.id.userTaskRecyclerView)
    RecyclerView userTaskRecyclerView;
    @BindView(R.id.headerRelativeLayout)
    RelativeLayout headerRelativeLayout;
    @BindView(R.id.subHeaderRelativeLayout)
    RelativeLayout subHeaderRelativeLayout;
    @BindView(R.id.customDateRelativeLayout)
    RelativeLayout customDateRelativeLayout;
    @BindView(R.id.startDateLinearLayout)
    LinearLayout startDateLinearLayout;
    @BindView(R.id.endDateLinearLayout)
    LinearLayout endDateLinearLayout;
    @BindView(R.id.generateButton)
    Button generateButton;
    @BindView(R.id.startDateTextView)
    TextView startDateTextView;
    @BindView(R.id.endDateTextView)
    TextView endDateTextView;
    @BindView(R.id.mainRelativeLayout)
    RelativeLayout mainRelativeLayout;
    @BindView(R.id.titleTextView)
    TextView titleTextView;
    @BindView(R.id.backRelativeLayout)
    RelativeLayout backRelativeLayout;
    @BindView(R.id.todayTextView)
    TextView todayTextView;
    @BindView(R.id.totalTaskTextView)
    TextView totalTaskTextView;
    @BindView(R.id.allClearTextView)
    TextView allClearTextView;
    @BindView(R.id.noDataRelativeLayout)
    RelativeLayout noDataRelativeLayout;
    SharedPreferences sharedPreferences;
    /**
     * final_start_date and final_end_date hold the range in yyyy-MM-dd form, exactly as it is
     * appended to the request URL after "&date=", separated by a comma.
     */
    String user_id,final_start_date,final_end_date;
    /**
     * The yyyy-MM-dd formatter built in initView, used to turn parsed dates into the request form.
     */
    SimpleDateFormat final_date_format;
    /**
     * mYear, mMonth and mDay hold today for opening the pickers. endDay, endMonth and endYear hold
     * the current range start, with a zero-based month as DatePicker uses it, and serve as the end
     * picker's opening and minimum date.
     */
    private int mYear, mMonth, mDay,endDay,endMonth,endYear;
    TaskHistoryAdapter taskHistoryAdapter;
    /**
     * Cleared at the start of each new range and appended to by each page, never reassigned, with
     * notifyDataSetChanged called after the appends.
     */
    List<UserTaskHistoryPojo> userTaskHistoryPojoList;
    /**
     * taskHistoryFinalUrl is the URL the next request will fetch. taskHistoryNextPageUrl is the
     * next_page_url text from the last successful response.
     */
    String taskHistoryFinalUrl, taskHistoryNextPageUrl;
    NestedScrollView scrollView;
    /**
     * True from the moment a bottom-of-scroll page load starts until its response or error
     * arrives, so further scroll events start no second page load meanwhile.
     */
    boolean scrollingCheck = false;
    /** Counts the requests made, so that only the latest one's answer is used. */
    int historyRequestCount = 0;
    /**
     * Footer spinner shown only while a scroll-triggered page is loading.
     */
    CamomileSpinner progressMore;
    /**
     * Placeholder animation shown only while the first page of a range loads into an empty list.
     */
    ShimmerFrameLayout shimmerFrameLayout;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Configured before setContentView, so the context wrapped in attachBaseContext applies
        // this default font to the views the layout inflates.
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath(ApiConstantFile.FONT_REGULAR)
                .setFontAttrId(R.attr.fontPath)
                .build()
        );
        setContentView(R.layout.activity_task_history);
        ButterKnife.bind(this);
        // Order matters: initView assigns scrollView, which setAdapter needs for its scroll
        // listener, and getCurrentDate clears the list and fetches, so it needs the list and
        // adapter that setAdapter creates.
        initView();
        setAdapter();
        getCurrentDate();


    }

    /**
     * Fetches taskHistoryFinalUrl and appends every returned task to userTaskHistoryPojoList.
     * Callers that start a new range clear the list first, while paging does not, so the pages
     * accumulate in order. The answer of a request that a later one has replaced is dropped.
     */
    private void getUserTaskHistoryListService() {
        // Taking a fresh number here lets the callbacks compare it with the counter and ignore
        // themselves once a later request has started.
        final int historyRequest = ++historyRequestCount;
        // An empty list means a new range, because every caller that starts one clears the list
        // first, so the shimmer appears only for a first page and never over rows already shown.
        if (userTaskHistoryPojoList.size() == 0) {
            shimmerFrameLayout.startShimmerAnimation();
            shimmerFrameLayout.setVisibility(View.VISIBLE);
        }

        // For a page load started from the scroll listener, the footer spinner shows instead of
        // the shimmer.
        if (scrollingCheck)
        {
            progressMore.setVisibility(View.VISIBLE);
        }

        noDataRelativeLayout.setVisibility(View.GONE);

        ServiceHandler.GetApiCalling(TaskHistoryActivity.this, Request.Method.GET, taskHistoryFinalUrl, new VolleyListener() {
            @Override
            public void onResponse(String response) throws JSONException {
                // Stale answer: a newer request has been made, so this one must not append rows to
                // the newer range's list or change its UI.
                if (historyRequest != historyRequestCount) {
                    return;
                }
                shimmerFrameLayout.stopShimmerAnimation();
                shimmerFrameLayout.setVisibility(View.GONE);
                // Callers hide the list when starting a new range, so it is shown again here.
                userTaskRecyclerView.setVisibility(View.VISIBLE);

                if (scrollingCheck) {
                    progressMore.setVisibility(View.GONE);
                    scrollingCheck = false;
                }
                // Drops the RecyclerView's cached row views, so rows shown after this response get
                // newly created views rather than pooled ones.
                userTaskRecyclerView.getRecycledViewPool().clear();
                JSONObject jsonObject_main = new JSONObject(response);
                String status_text = jsonObject_main.getString("status_text");
                // Case-insensitive match on status_text. Any other value leaves the list as it is,
                // hides the total and shows the no-data view.
                if (status_text.equalsIgnoreCase("Success"))
                {
                    JSONObject jsonObjectData = jsonObject_main.getJSONObject("data");
                    // The field keeps the server's next_page_url as text, which can be the word
                    // "null" on the last page; the scroll listener treats that text as meaning
                    // there is no further page.
                    if (jsonObjectData.getString("next_page_url") != null || !jsonObjectData.getString("next_page_url").isEmpty() || !jsonObjectData.getString("next_page_url").equalsIgnoreCase("null")) {
                        taskHistoryNextPageUrl = jsonObjectData.getString("next_page_url");
                    }
                    JSONArray jsonArraydata = jsonObjectData.getJSONArray("data");
                    for (int i=0; i<jsonArraydata.length(); i++) {
                        JSONObject jsonObject_user = jsonArraydata.getJSONObject(i);
                        String task_id = jsonObject_user.getString("task_id");
                        String label_color = jsonObject_user.getString("label_color");
                        String background_color = jsonObject_user.getString("color");
                        String task_status = jsonObject_user.getString("status");
                        JSONArray stopsJsonArray = jsonObject_user.getJSONArray("stops");
                        // The last stop gives the delivery fields and the first stop the pickup
                        // fields. This expects at least one stop, and with a single stop both read
                        // from the same object.
                        JSONObject jsonObjectDelivery = stopsJsonArray.getJSONObject(stopsJsonArray.length()-1);
                        String delivery_address = jsonObjectDelivery.getString("address");
                        String delivery_time = jsonObjectDelivery.getString("time");
                        String delivery_status = jsonObjectDelivery.getString("type_display");
                        JSONObject jsonObjectPickUp = stopsJsonArray.getJSONObject(0);
                        String pickup_address = jsonObjectPickUp.getString("address");
                        String pickup_time = jsonObjectPickUp.getString("time");
                        String pickup_status = jsonObjectPickUp.getString("type_display");
                        UserTaskHistoryPojo userTaskHistoryPojo = new UserTaskHistoryPojo();
                        userTaskHistoryPojo.setDelivery_address(delivery_address);
                        userTaskHistoryPojo.setDelivery_time(delivery_time);
                        userTaskHistoryPojo.setPickup_address(pickup_address);
                        userTaskHistoryPojo.setPickup_time(pickup_time);
                        userTaskHistoryPojo.setTask_id(task_id);
                        userTaskHistoryPojo.setDelivery_status(delivery_status);
                        userTaskHistoryPojo.setPick_up_status(pickup_status);
                        userTaskHistoryPojo.setBackground_color(background_color);
                        userTaskHistoryPojo.setLabel_color(label_color);
                        userTaskHistoryPojo.setStatus_task(task_status);
                        userTaskHistoryPojoList.add(userTaskHistoryPojo);
                    }
                    String total = jsonObjectData.getString("total");
                    // total is compared as text: "0" hides the label, "1" shows "1" with the
                    // singular string, and any other value such as "12" shows "12" with the plural
                    // string.
                    if (total.equalsIgnoreCase("0"))
                    {
                        totalTaskTextView.setVisibility(View.GONE);
                    }
                    else if(total.equalsIgnoreCase("1"))
                    {
                        totalTaskTextView.setVisibility(View.VISIBLE);
                        totalTaskTextView.setText(total+" "+getResources().getString(R.string.z_task));
                    }
                    else
                    {
                        totalTaskTextView.setVisibility(View.VISIBLE);
                        totalTaskTextView.setText(total+" "+getResources().getString(R.string.z_tasks));
                    }
                    taskHistoryAdapter.notifyDataSetChanged();
                    // Decided by this page's array alone, not by the accumulated list.
                    if (jsonArraydata.length() == 0)
                    {
                        noDataRelativeLayout.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        noDataRelativeLayout.setVisibility(View.GONE);
                    }
                }
                else
                {
                    totalTaskTextView.setVisibility(View.GONE);
                    taskHistoryAdapter.notifyDataSetChanged();
                    noDataRelativeLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(String message) {
                // Same stale check as in onResponse. The error message is not used, and the list
                // and no-data state are left as they were.
                if (historyRequest != historyRequestCount) {
                    return;
                }
                shimmerFrameLayout.stopShimmerAnimation();
                shimmerFrameLayout.setVisibility(View.GONE);
                if (scrollingCheck) {
                    progressMore.setVisibility(View.GONE);
                    scrollingCheck = false;
                }
                userTaskRecyclerView.setVisibility(View.VISIBLE);
                userTaskRecyclerView.getRecycledViewPool().clear();
            }
        });
    }

    private void setAdapter() {
        userTaskHistoryPojoList = new ArrayList<>();
        userTaskRecyclerView = findViewById(R.id.userTaskRecyclerView);
        // Nested scrolling is turned off so the list moves with the outer NestedScrollView, whose
        // scroll events drive paging.
        userTaskRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        taskHistoryAdapter = new TaskHistoryAdapter(TaskHistoryActivity.this,userTaskHistoryPojoList);
        userTaskRecyclerView.setAdapter(taskHistoryAdapter);
        userTaskRecyclerView.setNestedScrollingEnabled(false);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The scroll view's last child is its content. The bottom is reached when scrollY
                // is at least that child's height minus the viewport height; for a 3000 px child
                // in a 1200 px view that is scrollY >= 1800, and only while scrolling down.
                View view = v.getChildAt(v.getChildCount() - 1);

                if (view != null) {
                    if (scrollY >= view.getMeasuredHeight() - v.getMeasuredHeight() &&
                            scrollY > oldScrollY) {
                        Log.e("chjfdf1","vfdbgb");
                        Log.e("chjfdf1", ":" + taskHistoryNextPageUrl);
                        // A next page is requested only when the stored text is non-null,
                        // non-empty and not the word "null".
                        if (taskHistoryNextPageUrl != null && !taskHistoryNextPageUrl.isEmpty()) {
                            String nextPageUrl = taskHistoryNextPageUrl;
                            Log.e("chjfdf2","vfdbgb");
                            Log.e("chjfdf2", taskHistoryNextPageUrl);
                            if (nextPageUrl.equalsIgnoreCase("null") || nextPageUrl.isEmpty() || nextPageUrl == null) {
                                Log.e("chjfdf3","vfdbgb");
                                Log.e("Url", nextPageUrl);
                            } else {
                                Log.e("chjfdf3","vfdbgb");
                                // The next-page URL replaces the request URL and the list is not
                                // cleared, so the new page is appended after the rows already
                                // shown.
                                taskHistoryFinalUrl = nextPageUrl;
                                if (!ViewsHandler.isNetworkAvailable(TaskHistoryActivity.this)) {
                                    Toast.makeText(TaskHistoryActivity.this, getResources().getString(R.string.e_internet), Toast.LENGTH_SHORT).show();
                                } else {
                                    // Setting the flag before the call also makes
                                    // getUserTaskHistoryListService show the footer spinner
                                    // instead of the shimmer.
                                    if (!scrollingCheck) {
                                        scrollingCheck = true;
                                        getUserTaskHistoryListService();
                                    }
                                }
                            }
                        }
                        Log.e("Hello", "EndScroll");
                    }
                }
            }
        });
    }

    private void initView() {
        final_date_format = new SimpleDateFormat("yyyy-MM-dd");
        // The user id comes from the "GO_AGENT" preferences, and is the empty string if none was
        // stored, which then goes into every request URL.
        sharedPreferences = getSharedPreferences("GO_AGENT",MODE_PRIVATE);
        user_id = sharedPreferences.getString("user_id","");

        progressMore = findViewById(R.id.progressBar);
        // The footer spinner is started once here and then only shown or hidden by visibility
        // changes.
        progressMore.start();
        progressMore.recreateWithParams(
                TaskHistoryActivity.this,
                DialogUtils.getColor(TaskHistoryActivity.this, R.color.loader_color),
                50,
                true
        );

        scrollView = findViewById(R.id.scrollView);
        shimmerFrameLayout = findViewById(R.id.shimmer_view_container);
        totalTaskTextView = findViewById(R.id.totalTaskTextView);
        todayTextView  = findViewById(R.id.todayTextView);
        allClearTextView = findViewById(R.id.allClearTextView);
        allClearTextView.setTypeface(allClearTextView.getTypeface(), Typeface.BOLD);
        todayTextView.setTypeface(todayTextView.getTypeface(), Typeface.BOLD);
        noDataRelativeLayout = findViewById(R.id.noDataRelativeLayout);
        noDataRelativeLayout.setVisibility(View.GONE);
        startDateLinearLayout = findViewById(R.id.startDateLinearLayout);
        endDateLinearLayout = findViewById(R.id.endDateLinearLayout);
        generateButton = findViewById(R.id.generateButton);
        startDateTextView = findViewById(R.id.startDateTextView);
        endDateTextView = findViewById(R.id.endDateTextView);
        mainRelativeLayout = findViewById(R.id.mainRelativeLayout);
        titleTextView = findViewById(R.id.titleTextView);
        titleTextView.setTypeface(titleTextView.getTypeface(), Typeface.BOLD);
        backRelativeLayout = findViewById(R.id.backRelativeLayout);
        // One onClick handles all five clickable views, dispatching on the view id.
        generateButton.setOnClickListener(this);
        endDateLinearLayout.setOnClickListener(this);
        startDateLinearLayout.setOnClickListener(this);
        backRelativeLayout.setOnClickListener(this);
        todayTextView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            // The range label is reset to the custom-range text before validation, so it changes
            // even when a date is missing.
            case R.id.generateButton:
                todayTextView.setText(getResources().getString(R.string.y_date_custom));
                // The two text views are checked rather than the date fields, because a new start
                // date clears the end text while final_end_date keeps its old value.
                if (startDateTextView.getText().toString().isEmpty())
                {
                    Toast.makeText(TaskHistoryActivity.this,getResources().getString(R.string.a_date_from), Toast.LENGTH_SHORT).show();
                }
                else if (endDateTextView.getText().toString().isEmpty())
                {
                    Toast.makeText(TaskHistoryActivity.this,getResources().getString(R.string.a_date_to), Toast.LENGTH_SHORT).show();
                }
                else
                {
                    userTaskRecyclerView.setVisibility(View.GONE);
                    userTaskHistoryPojoList.clear();
                    // Request URL is the base constant, then the user id, then "&date=" with start
                    // and end joined by a comma, both in yyyy-MM-dd form.
                    taskHistoryFinalUrl = ApiConstantFile.GET_USER_TASK_HISTORY_LIST+user_id+"&date="+final_start_date+","+final_end_date;
                    getUserTaskHistoryListService();
                }
                break;
            case R.id.startDateLinearLayout:
                selectStartDate();
                break;
            case R.id.backRelativeLayout:
                onBackPressed();
                break;
            case R.id.endDateLinearLayout:
                // The end picker cannot open until a start date is shown, since its minimum date
                // comes from the start.
                if (startDateTextView.getText().toString().isEmpty())
                {
                    Toast.makeText(TaskHistoryActivity.this,getResources().getString(R.string.a_date_from), Toast.LENGTH_SHORT).show();
                }
                else
                {
                    selectEndDate();
                }
                break;
            case R.id.todayTextView:
                popUpMenuDateSelection(todayTextView);
            default:
                break;
        }
    }

    /**
     * The menu's items are handled in onMenuItemClick, which this activity implements.
     */
    private void popUpMenuDateSelection(TextView todayTextView) {
        PopupMenu popupMenu = new PopupMenu(TaskHistoryActivity.this, todayTextView);
        popupMenu.getMenuInflater().inflate(R.menu.date_selection,popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(this);
        popupMenu.show();
    }

    private void selectEndDate() {
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);

        // c1 starts from the current moment and only its date fields are replaced, so it keeps
        // today's time of day when it becomes the picker's minimum.
        final Calendar c1 = Calendar.getInstance();

        c1.set(Calendar.MONTH, endMonth);
        c1.set(Calendar.DATE, endDay);
        c1.set(Calendar.YEAR, endYear);
        Log.e("endDay","endDay"+endDay);

        // endDay stays 0 only until getCurrentDate, a preset or the start picker stores a start
        // day, since a day of month is never 0. In that case the picker opens on today with only
        // an upper bound.
        if (endDay == 0)
        {
            Log.e("Method","1");
            DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                    new DatePickerDialog.OnDateSetListener() {

                        @Override
                        public void onDateSet(DatePicker view, int year,
                                              int monthOfYear, int dayOfMonth) {
                            String inputDate = year + "-" + (monthOfYear+1) + "-" + dayOfMonth;
                            DateFormat format = new SimpleDateFormat("yyyy-MM-DD");
                            Date date = null;
                            try {
                                date = format.parse(inputDate);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            final_end_date = final_date_format.format(date);
                            // The label is derived separately, by parsing the same unpadded
                            // year-month-day text with the yyyy-MM-dd pattern and printing it in
                            // "MMM dd,yyyy" form.
                            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");

                            try {
                                Date pickedDate = inputFormat.parse(inputDate);

                                SimpleDateFormat outputFormat = new SimpleDateFormat("MMM dd,yyyy");
                                String endDateText = outputFormat.format(pickedDate);
                                endDateTextView.setText(endDateText);


                            } catch (ParseException e1) {
                                e1.printStackTrace();
                            }
                        }
                    }, mYear, mMonth, mDay);
            datePickerDialog.show();
            // Bounding the picker at the current moment keeps future days from being chosen.
            datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
        }
        else
        {
            Log.e("Method","2");
            DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                    new DatePickerDialog.OnDateSetListener() {

                        @Override
                        public void onDateSet(DatePicker view, int year,
                                              int monthOfYear, int dayOfMonth) {
                            // Each part is zero-padded with %02d, so a zero-based monthOfYear of 2
                            // and a day of 7 end in "-03-07", matching the yyyy-MM-dd request form
                            // directly.
                            String inputDate = String.format("%02d", year) + "-" + String.format("%02d",(monthOfYear+1)) + "-" +String.format("%02d", dayOfMonth);
                            final_end_date = inputDate;
                            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
                            try {
                                Date pickedDate = inputFormat.parse(inputDate);
                                SimpleDateFormat outputFormat = new SimpleDateFormat("MMM dd,yyyy");
                                String endDateText = outputFormat.format(pickedDate);
                                endDateTextView.setText(endDateText);
                            } catch (ParseException e1) {
                                e1.printStackTrace();
                            }

                        }
                    }, endYear, endMonth, endDay);
            datePickerDialog.show();
            datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
            // The minimum is the stored start date, so the end can never come before the start.
            datePickerDialog.getDatePicker().setMinDate(c1.getTimeInMillis());
        }
    }

    private void selectStartDate() {
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
        // Opens on today with no lower bound. The chosen date is handled by the shared
        // onDateSetListener below.
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, onDateSetListener, mYear, mMonth, mDay);
        datePickerDialog.show();
        datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
    }

    DatePickerDialog.OnDateSetListener onDateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

            // The picked start is stored in endDay, endMonth and endYear, with the month still
            // zero-based, because selectEndDate opens on it and uses it as the minimum date.
            endDay = dayOfMonth;
            endMonth = monthOfYear;
            endYear = year;

            // Zero-padded the same way as the end picker: a monthOfYear of 0 with day 5 ends in
            // "-01-05".
            String inputDate = String.format("%02d", year) + "-" + String.format("%02d",(monthOfYear+1)) + "-" +String.format("%02d", dayOfMonth) ;

            final_start_date = inputDate;

            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");

            try {
                Date pickedDate = inputFormat.parse(inputDate);

                SimpleDateFormat outputFormat = new SimpleDateFormat("MMM dd,yyyy");
                String startDateText = outputFormat.format(pickedDate);
                startDateTextView.setText(startDateText);


            } catch (ParseException e1) {
                e1.printStackTrace();
            }
            // Clearing the end label forces a new end date to be picked before Generate will
            // fetch, since the old end could now lie before the new start.
            endDateTextView.setText("");
        }
    };

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // The range label shows the chosen preset's title. Each preset case below sets both date
        // labels and then calls finalDatesChange, which reloads the list.
        todayTextView.setText(item.getTitle());
        switch (item.getItemId())
        {

            case R.id.todayMenu:
                getCurrentDate();
                return true;
            // Yesterday is both the start and the end of the range.
            case R.id.yesrterDayMenu:
                Date todayDate = Calendar.getInstance().getTime();
                SimpleDateFormat curFormater = new SimpleDateFormat("MMM dd,yyyy");
                Calendar c = Calendar.getInstance();
                c.setTime(todayDate);
                c.add(Calendar.DATE, -1);
                String dateBeforeString = curFormater.format(c.getTime());
                startDateTextView.setText(dateBeforeString);
                endDateTextView.setText(dateBeforeString);
                finalDatesChange(dateBeforeString,dateBeforeString);
                return true;
            case R.id.lastSevenDaysMenu:
                Date todayDate2 = Calendar.getInstance().getTime();
                SimpleDateFormat curFormater2 = new SimpleDateFormat("MMM dd,yyyy");
                Calendar c2 = Calendar.getInstance();
                c2.setTime(todayDate2);
                // Going back six days makes a seven-day range that includes today.
                c2.add(Calendar.DATE, -6);
                String sevenDaysStart = curFormater2.format(c2.getTime());
                String sevenDaysEnd = curFormater2.format(todayDate2);
                startDateTextView.setText(sevenDaysStart);
                endDateTextView.setText(sevenDaysEnd);
                finalDatesChange(sevenDaysStart,sevenDaysEnd);
                return true;
            case R.id.lastThirtyDaysMenu:
                Date todayDate3 = Calendar.getInstance().getTime();
                SimpleDateFormat curFormater3 = new SimpleDateFormat("MMM dd,yyyy");
                Calendar c3 = Calendar.getInstance();
                c3.setTime(todayDate3);
                // The start is 30 days before today and the end is today.
                c3.add(Calendar.DATE, -30);
                String thirtyDaysStart = curFormater3.format(c3.getTime());
                String thirtyDaysEnd = curFormater3.format(todayDate3);
                startDateTextView.setText(thirtyDaysStart);
                endDateTextView.setText(thirtyDaysEnd);
                finalDatesChange(thirtyDaysStart,thirtyDaysEnd);
                return true;
            case R.id.lastWeekMenu:
                String startDateinfo = "";
                String endDateinfo = "";
                SimpleDateFormat dayFormat = new SimpleDateFormat("MMM dd,yyyy");
                Calendar myCalendar = Calendar.getInstance();
                int dayOfTheWeek = myCalendar.get(Calendar.DAY_OF_WEEK);
                // DAY_OF_WEEK counts Sunday as 1, so subtracting dayOfTheWeek - 1 lands on this
                // week's Sunday, which becomes the end. Six more days back gives the Monday before
                // it as the start. For a Wednesday (4), that is back 3 days to Sunday, then 6 more
                // to Monday; on a Sunday the end is today.
                int toSubract = dayOfTheWeek - 1;

                myCalendar.add(Calendar.DAY_OF_WEEK, -toSubract);
                Date dayBeforeK = myCalendar.getTime();
                endDateinfo = dayFormat.format(dayBeforeK);
                myCalendar.add(Calendar.DAY_OF_MONTH, -6);
                dayBeforeK = myCalendar.getTime();
                startDateinfo = dayFormat.format(dayBeforeK);
                startDateTextView.setText(startDateinfo);
                endDateTextView.setText(endDateinfo);
                finalDatesChange(startDateinfo,endDateinfo);
                return true;
            case R.id.lastMonthMenu:
                Calendar calendar = Calendar.getInstance();
                // The year is read after stepping back a month, so in January the range falls in
                // December of the previous year.
                calendar.add(Calendar.MONTH, -1);
                int month = calendar.get(Calendar.MONTH) + 1;
                int year = calendar.get(Calendar.YEAR);
                Log.e("month",String.valueOf(month));
                Log.e("year",String.valueOf(year));
                Log.e("days",String.valueOf(numberOfDaysInMonth(month,year)));
                // Month and day are not padded, for example "-2-1" for a month index of 1. The
                // yyyy-MM-dd parser below still reads these, and the last day comes from
                // numberOfDaysInMonth, which works out the same previous month on its own.
                String frstdt = year + "-" + month + "-" + "1";
                String lastdt = year + "-" + month + "-" + numberOfDaysInMonth(month,year);
                SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    Date firstdate = inputFormat.parse(frstdt);
                    SimpleDateFormat outputFormat = new SimpleDateFormat("MMM dd,yyyy");
                    String firstDateText = outputFormat.format(firstdate);
                    startDateTextView.setText(firstDateText);

                    Date lastdate = inputFormat.parse(lastdt);
                    String lastDateText = outputFormat.format(lastdate);
                    endDateTextView.setText(lastDateText);
                    finalDatesChange(firstDateText,lastDateText);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                return true;
        }
        return false;
    }

    /**
     * Turns two "MMM dd,yyyy" labels into the yyyy-MM-dd request dates, stores the start as the
     * end picker's bound, then reloads the list from the first page.
     */
    private void finalDatesChange(String startDate,String endDate)
    {
        SimpleDateFormat displayFormat = new SimpleDateFormat("MMM dd,yyyy");
        try {
            Date start = displayFormat.parse(startDate);
            Date end = displayFormat.parse(String.valueOf(endDate));
            final_start_date = final_date_format.format(start);
            final_end_date = final_date_format.format(end);
            // The start text is split on "-" to refresh the picker bound. For a start ending in
            // "-03-07", endDay is 7 and endMonth becomes 2 after the decrement, matching
            // DatePicker's zero-based months.
            String[] items = final_start_date.split("-");
            endDay = Integer.parseInt(items[2]);
            endMonth = Integer.parseInt(items[1]);
            endYear = Integer.parseInt(items[0]);
            endMonth = endMonth-1;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // When offline, the dates and labels have still changed but the list keeps its previous
        // rows.
        if (!ViewsHandler.isNetworkAvailable(TaskHistoryActivity.this)) {
            Toast.makeText(TaskHistoryActivity.this, getResources().getString(R.string.e_internet), Toast.LENGTH_SHORT).show();
        } else {
            userTaskRecyclerView.setVisibility(View.GONE);
            userTaskHistoryPojoList.clear();
            taskHistoryFinalUrl = ApiConstantFile.GET_USER_TASK_HISTORY_LIST+user_id+"&date="+final_start_date+","+final_end_date;
            getUserTaskHistoryListService();
        }
    }


    /**
     * Sets the range to today alone and loads it. Runs at creation and for the "today" preset.
     */
    private void getCurrentDate()
    {
        Date todayDate = Calendar.getInstance().getTime();
        SimpleDateFormat curFormater = new SimpleDateFormat("MMM dd,yyyy");
        // Formatting to "MMM dd,yyyy" and parsing back drops the time of day, so today's date
        // alone is formatted into both request dates.
        String dateObj = curFormater.format(todayDate);
        try {
            Date date = curFormater.parse(dateObj);
            final_start_date = final_date_format.format(date);
            final_end_date = final_date_format.format(date);
            String[] items = final_start_date.split("-");
            endDay = Integer.parseInt(items[2]);
            endMonth = Integer.parseInt(items[1]);
            endYear = Integer.parseInt(items[0]);
            endMonth = endMonth-1;
            Log.e("endDay",""+endDay);
            Log.e("endMonth",""+endMonth);
            Log.e("endYear",""+endYear);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        startDateTextView.setText(dateObj);
        endDateTextView.setText(dateObj);
        if (!ViewsHandler.isNetworkAvailable(TaskHistoryActivity.this)) {
            Toast.makeText(TaskHistoryActivity.this, getResources().getString(R.string.e_internet), Toast.LENGTH_SHORT).show();
        } else {
            userTaskRecyclerView.setVisibility(View.GONE);
            userTaskHistoryPojoList.clear();
            taskHistoryFinalUrl = ApiConstantFile.GET_USER_TASK_HISTORY_LIST+user_id+"&date="+final_start_date+","+final_end_date;
            getUserTaskHistoryListService();
        }
    }

    // Returns the number of days in the previous calendar month; the arguments are not used.
    public static int numberOfDaysInMonth(int month, int year)
    {
        Calendar monthStart = Calendar.getInstance();
        // Stepping back one month from a late day such as the 31st clamps the day to the last day
        // of the shorter month, so the calendar stays inside the previous month.
        monthStart.add(Calendar.MONTH, -1);

        // getActualMaximum takes the year into account, so when the previous month is February the
        // result is 28 or 29.
        return monthStart.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {}
}
