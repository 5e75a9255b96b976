/*
 * Runs the agent's home screen. onCreate binds the views, asks for the map asynchronously and then
 * starts two server requests. One fills the bottom sheet with today's tasks as rows built by
 * TaskHistoryAdapter. The other fetches task offers and, if there are any, shows them in a dialog
 * paged by NewTaskViewPagerAdapter. The callbacks share the activity's state: the user id and
 * preferences read in initView, the map once it is ready, the offers dialog and the route ends.
 * The drawer's entries open other screens or log out.
 */
package com.solmenia.agent;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.gmail.samehadar.iosdialog.CamomileSpinner;
import com.gmail.samehadar.iosdialog.utils.DialogUtils;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.ncorti.slidetoact.SlideToActView;
import com.solmenia.agent.Adapters.NewTaskViewPagerAdapter;
import com.solmenia.agent.Adapters.TaskHistoryAdapter;
import com.solmenia.agent.LoginSignUpActivities.LoginActivity;
import com.solmenia.agent.Modals.PendingTaskPojo;
import com.solmenia.agent.Modals.UserTaskHistoryPojo;
import com.solmenia.agent.NavigationActivities.ChangePasswordActivity;
import com.solmenia.agent.NavigationActivities.EditProfileActivity;
import com.solmenia.agent.NavigationActivities.HelpAndFaqActivity;
import com.solmenia.agent.NavigationActivities.TaskDetailsActivity;
import com.solmenia.agent.NavigationActivities.TaskHistoryActivity;
import com.solmenia.agent.NavigationActivities.UserEarningsActivity;
import com.solmenia.agent.NavigationActivities.UserSupportActivity;
import com.solmenia.agent.NavigationActivities.WalletActivity;
import com.solmenia.agent.Utilities.ApiConstantFile;
import com.solmenia.agent.Utilities.VolleyUtilities.ServiceHandler;
import com.solmenia.agent.Utilities.VolleyUtilities.VolleyListener;
import com.viewpagerindicator.LinePageIndicator;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Home screen: the map, today's tasks of the agent in the bottom sheet, the new task offers and
 * the drawer that opens every other screen.
 */
public class MapsActivity extends AppCompatActivity implements OnMapReadyCallback, View.OnClickListener {
    @BindView(R.id.menuRelativeLayout)
    RelativeLayout menuRelativeLayout;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.totalTaskTextView)
    TextView totalTaskTextView;
    @BindView(R.id.showImageView)
    ImageView showImageView;
    @BindView(R.id.showRelativeLayout)
    RelativeLayout showRelativeLayout;
    @BindView(R.id.refreshImageView)
    ImageView refreshImageView;
    @BindView(R.id.refreshRelativeLayout)
    RelativeLayout refreshRelativeLayout;
    @BindView(R.id.containerTaskLinearLayout)
    LinearLayout containerTaskLinearLayout;
    @BindView(R.id.allClearTextView)
    TextView allClearTextView;
    @BindView(R.id.noDataRelativeLayout)
    RelativeLayout noDataRelativeLayout;
    @BindView(R.id.bottomSheet)
    RelativeLayout bottomSheet;
    @BindView(R.id.backBottomSheetRelativeLayout)
    RelativeLayout backBottomSheetRelativeLayout;
    @BindView(R.id.subTaskTitleTextView)
    TextView subTaskTitleTextView;
    @BindView(R.id.subTaskStatusTextView)
    TextView subTaskStatusTextView;
    @BindView(R.id.downArrowImageView)
    ImageView downArrowImageView;
    @BindView(R.id.subTaskRelativeLayout)
    RelativeLayout subTaskRelativeLayout;
    @BindView(R.id.headerRelativeLayout)
    RelativeLayout headerRelativeLayout;
    @BindView(R.id.taskInfoTextView)
    TextView taskInfoTextView;
    @BindView(R.id.taskInfoView)
    View taskInfoView;
    @BindView(R.id.taskInfoLinearLayout)
    LinearLayout taskInfoLinearLayout;
    @BindView(R.id.orderDetailsTextView)
    TextView orderDetailsTextView;
    @BindView(R.id.orderDetailsView)
    View orderDetailsView;
    @BindView(R.id.orderDetailsLinearLayout)
    LinearLayout orderDetailsLinearLayout;
    @BindView(R.id.headerLinearLayout)
    LinearLayout headerLinearLayout;
    @BindView(R.id.taskItemContainerLinearLayout)
    LinearLayout taskItemContainerLinearLayout;
    @BindView(R.id.orderDetailsContainerLinearLayout)
    LinearLayout orderDetailsContainerLinearLayout;
    @BindView(R.id.swipeButtonTextView)
    TextView swipeButtonTextView;
    @BindView(R.id.swipeSeekBar)
    SeekBar swipeSeekBar;
    @BindView(R.id.swipe_btn)
    Button swipeBtn;
    @BindView(R.id.example_gray_on_green)
    SlideToActView exampleGrayOnGreen;
    @BindView(R.id.swipeConatinerRelatvieLayout)
    RelativeLayout swipeConatinerRelatvieLayout;
    @BindView(R.id.detailsRelativeLayout)
    RelativeLayout detailsRelativeLayout;
    @BindView(R.id.updateTaskButton)
    Button updateTaskButton;
    @BindView(R.id.taskDetailsBottomSheet)
    CoordinatorLayout taskDetailsBottomSheet;
    @BindView(R.id.newTaskButton)
    Button newTaskButton;
    @BindView(R.id.usernameTextView)
    TextView usernameTextView;
    @BindView(R.id.userStatusTextView)
    TextView userStatusTextView;
    @BindView(R.id.dutySwitch)
    Switch dutySwitch;
    @BindView(R.id.taskHistoryTextView)
    TextView taskHistoryTextView;
    @BindView(R.id.earningsTextView)
    TextView earningsTextView;
    @BindView(R.id.subscriptionCommissionTextView)
    TextView subscriptionCommissionTextView;
    @BindView(R.id.changePasswordtextView)
    TextView changePasswordtextView;
    @BindView(R.id.supportTextView)
    TextView supportTextView;
    @BindView(R.id.logOutTextView)
    TextView logOutTextView;
    @BindView(R.id.appVersionTextView)
    TextView appVersionTextView;
    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @BindView(R.id.profileRelativeLayout)
    RelativeLayout profileRelativeLayout;
    @BindView(R.id.helpAndFaqtextView)
    TextView helpAndFaqtextView;

    /** Set by NewTaskViewPagerAdapter when a task is accepted; the route is drawn between them. */
    public LatLng origin, destination;

    /**
     * Null until onMapReady runs; drawPath does nothing before then.
     */
    GoogleMap googleMap;
    SharedPreferences sharedPreferences;
    /**
     * Read once in initView; if the preferences hold no user_id it is an empty string, and the
     * request URLs then end with an empty user_id value.
     */
    String user_id;
    /**
     * One loader shared by both requests; each response or error callback hides it.
     */
    CamomileSpinner progressDialog;
    /**
     * Kept so that a newer offers dialog can dismiss the one still showing.
     */
    Dialog newTaskDialog;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply its font attributes to the views this
        // activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The default font is set before setContentView, so the layout inflated next already uses
        // it.
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath(ApiConstantFile.FONT_REGULAR)
                .setFontAttrId(R.attr.fontPath)
                .build());
        setContentView(R.layout.activity_maps);
        // Binding must follow setContentView, because ButterKnife looks the views up in the layout
        // that was just set.
        ButterKnife.bind(this);
        ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(this);
        // initView must run before the two requests, which read user_id and show progressDialog.
        initView();
        refreshHomePageBottomSheet();
        callPendingtaskApi();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shows the profile's name again after it is edited.
        usernameTextView.setText(sharedPreferences.getString("first_name", "") + " " + sharedPreferences.getString("last_name", ""));
    }

    private void initView() {
        // The same preferences file that logout clears and EditProfileActivity updates.
        sharedPreferences = getSharedPreferences("GO_AGENT", MODE_PRIVATE);
        user_id = sharedPreferences.getString("user_id", "");
        progressDialog = findViewById(R.id.progressBar);
        progressDialog.start();
        progressDialog.recreateWithParams(this, DialogUtils.getColor(this, R.color.loader_color), 50, true);
        try {
            // Shows "V " plus the installed versionName; if the lookup fails, the label keeps its
            // text from the layout and only a stack trace is printed.
            appVersionTextView.setText("V " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // This activity is the one listener for all these views; onClick tells them apart by id.
        for (View item : new View[]{menuRelativeLayout, refreshRelativeLayout, newTaskButton, profileRelativeLayout,
                taskHistoryTextView, earningsTextView, subscriptionCommissionTextView, changePasswordtextView,
                supportTextView, helpAndFaqtextView, logOutTextView}) {
            item.setOnClickListener(this);
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        // If the route ends were set before the map arrived, they are drawn now, because drawPath
        // does nothing while googleMap is null.
        if (origin != null) {
            drawPath(origin, destination);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.menuRelativeLayout:
                drawerLayout.openDrawer(GravityCompat.START);
                break;
            case R.id.refreshRelativeLayout:
                // Re-reads today's list from the server; the offers are checked with the new task
                // button.
                refreshHomePageBottomSheet();
                break;
            case R.id.newTaskButton:
                callPendingtaskApi();
                break;
            case R.id.profileRelativeLayout:
                startActivity(new Intent(this, EditProfileActivity.class));
                break;
            case R.id.taskHistoryTextView:
                startActivity(new Intent(this, TaskHistoryActivity.class));
                break;
            case R.id.earningsTextView:
                startActivity(new Intent(this, WalletActivity.class));
                break;
            case R.id.subscriptionCommissionTextView:
                startActivity(new Intent(this, UserEarningsActivity.class));
                break;
            case R.id.changePasswordtextView:
                startActivity(new Intent(this, ChangePasswordActivity.class));
                break;
            case R.id.supportTextView:
                startActivity(new Intent(this, UserSupportActivity.class));
                break;
            case R.id.helpAndFaqtextView:
                startActivity(new Intent(this, HelpAndFaqActivity.class));
                break;
            case R.id.logOutTextView:
                // Both the profile preferences and the token preferences are cleared, so nothing
                // of the session is left for the next login.
                getSharedPreferences("GO_AGENT", MODE_PRIVATE).edit().clear().apply();
                getSharedPreferences(ApiConstantFile.TOKEN_SHARED, MODE_PRIVATE).edit().clear().apply();
                Intent loginIntent = new Intent(this, LoginActivity.class);
                // CLEAR_TASK together with NEW_TASK starts the login screen in a fresh task and
                // removes every earlier activity, so Back cannot return here.
                loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(loginIntent);
                finish();
                break;
        }
        // Runs after every branch, including those that start another screen or log out, so the
        // drawer is closed when the user comes back.
        drawerLayout.closeDrawer(GravityCompat.START);
    }

    /**
     * Lists today's tasks of the agent, read from the task history for today's date.
     */
    public void refreshHomePageBottomSheet() {
        // Shown before the request; every path through the callbacks below hides it again.
        progressDialog.setVisibility(View.VISIBLE);
        // Locale.US keeps the digits ASCII whatever the device language, so the server gets
        // yyyy-MM-dd exactly as written.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        // Appends user_id to the "?user_id=" query and asks for a date range whose start and end
        // are both today, joined by a comma.
        ServiceHandler.GetApiCalling(this, Request.Method.GET, ApiConstantFile.GET_USER_TASK_HISTORY_LIST + user_id + "&date=" + today + "," + today, new VolleyListener() {
            @Override
            public void onResponse(String response) throws JSONException {
                // Hidden first, so a failed status or a parse error below does not leave the
                // loader spinning.
                progressDialog.setVisibility(View.GONE);
                JSONObject jsonObject = new JSONObject(response);
                // Any other status leaves the previous rows and count on screen.
                if (!jsonObject.getString("status_text").equalsIgnoreCase("Success")) {
                    return;
                }
                JSONObject data = jsonObject.getJSONObject("data");
                // The tasks are nested: the response's "data" object holds its own "data" array
                // next to "total".
                JSONArray tasks = data.getJSONArray("data");
                List<UserTaskHistoryPojo> todayTasks = new ArrayList<>();
                for (int i = 0; i < tasks.length(); i++) {
                    JSONObject task = tasks.getJSONObject(i);
                    JSONArray stops = task.getJSONArray("stops");
                    // The first stop is taken as the pickup and the last as the delivery. With one
                    // stop both come from the same object. An empty stops array makes
                    // getJSONObject throw JSONException, which ends the callback before any row is
                    // replaced.
                    JSONObject pickUp = stops.getJSONObject(0);
                    JSONObject delivery = stops.getJSONObject(stops.length() - 1);
                    UserTaskHistoryPojo pojo = new UserTaskHistoryPojo();
                    pojo.setTask_id(task.getString("task_id"));
                    pojo.setStatus_task(task.getString("status"));
                    pojo.setLabel_color(task.getString("label_color"));
                    pojo.setBackground_color(task.getString("color"));
                    pojo.setPickup_address(pickUp.getString("address"));
                    pojo.setPickup_time(pickUp.getString("time"));
                    pojo.setPick_up_status(pickUp.getString("type_display"));
                    pojo.setDelivery_address(delivery.getString("address"));
                    pojo.setDelivery_time(delivery.getString("time"));
                    pojo.setDelivery_status(delivery.getString("type_display"));
                    todayTasks.add(pojo);
                }
                // The history rows are reused: each is made and bound by the history adapter.
                containerTaskLinearLayout.removeAllViews();
                TaskHistoryAdapter adapter = new TaskHistoryAdapter(MapsActivity.this, todayTasks);
                for (int i = 0; i < todayTasks.size(); i++) {
                    TaskHistoryAdapter.MyViewHolder holder = adapter.createViewHolder(containerTaskLinearLayout, 0);
                    adapter.bindViewHolder(holder, i);
                    // Each row is added right after it is bound, so the rows keep the server's
                    // order of todayTasks.
                    containerTaskLinearLayout.addView(holder.itemView);
                }
                // The count comes from the server's "total", not from the number of rows built,
                // and it is compared as a string.
                String total = data.getString("total");
                if (total.equalsIgnoreCase("0")) {
                    totalTaskTextView.setVisibility(View.GONE);
                    noDataRelativeLayout.setVisibility(View.VISIBLE);
                } else {
                    totalTaskTextView.setVisibility(View.VISIBLE);
                    // Worked case: a total of "1" gives "1 " plus z_task, while "3" gives "3 "
                    // plus z_tasks. "0" never reaches this line, because the branch above shows
                    // the empty panel instead.
                    totalTaskTextView.setText(total + " " + getResources().getString(total.equalsIgnoreCase("1") ? R.string.z_task : R.string.z_tasks));
                    noDataRelativeLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(String message) {
                // On error the previous rows and count stay as they were.
                progressDialog.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Loads the task offers made to the agent and shows them in the offers dialog.
     */
    public void callPendingtaskApi() {
        progressDialog.setVisibility(View.VISIBLE);
        // The offers are requested with the user id appended to the "?user_id=" query.
        ServiceHandler.GetApiCalling(this, Request.Method.GET, ApiConstantFile.GET_PENDING_TASKS + user_id, new VolleyListener() {
            @Override
            public void onResponse(String response) throws JSONException {
                progressDialog.setVisibility(View.GONE);
                JSONObject jsonObject = new JSONObject(response);
                // The data array is read before the status check, so a response without it throws
                // JSONException before any toast is shown.
                JSONArray offers = jsonObject.getJSONArray("data");
                // An empty offer list is handled like a failure: the server's message is shown as
                // a toast and no dialog opens.
                if (!jsonObject.getString("status_text").equalsIgnoreCase("Success") || offers.length() == 0) {
                    Toast.makeText(MapsActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                    return;
                }
                List<PendingTaskPojo> pendingTaskPojoList = new ArrayList<>();
                // Each offer keeps every value, coordinates included, as the string the server
                // sent.
                for (int i = 0; i < offers.length(); i++) {
                    JSONObject offer = offers.getJSONObject(i);
                    PendingTaskPojo pojo = new PendingTaskPojo();
                    pojo.setTask_id(offer.getString("task_id"));
                    pojo.setTotal_distance(offer.getString("total_distance"));
                    pojo.setTotal_commission(offer.getString("total_commission"));
                    pojo.setPick_up_address(offer.getString("pick_up_address"));
                    pojo.setPick_up_status(offer.getString("pick_up_status"));
                    pojo.setPick_up_time(offer.getString("pick_up_time"));
                    pojo.setPickup_latitude(offer.getString("pickup_latitude"));
                    pojo.setPickup_longitude(offer.getString("pickup_longitude"));
                    pojo.setDestination_address(offer.getString("destination_address"));
                    pojo.setDestination_status(offer.getString("destination_status"));
                    pojo.setDestination_time(offer.getString("destination_time"));
                    pojo.setDestination_latitude(offer.getString("destination_latitude"));
                    pojo.setDestination_longitude(offer.getString("destination_longitude"));
                    pendingTaskPojoList.add(pojo);
                }
                showNewTaskDialog(pendingTaskPojoList);
            }

            @Override
            public void onError(String message) {
                progressDialog.setVisibility(View.GONE);
            }
        });
    }

    private void showNewTaskDialog(List<PendingTaskPojo> pendingTaskPojoList) {
        // Only one offers dialog is kept: an older one that is still open is dismissed before the
        // field is replaced.
        if (newTaskDialog != null) {
            newTaskDialog.dismiss();
        }
        newTaskDialog = new Dialog(this);
        newTaskDialog.setContentView(R.layout.new_task_dialog_layout);
        TextView totalTextView = newTaskDialog.findViewById(R.id.totalTaskTextView);
        // Worked case: two offers give "2 " plus z_tasks, and one offer gives "1 " plus z_task.
        totalTextView.setText(pendingTaskPojoList.size() + " " + getResources().getString(pendingTaskPojoList.size() == 1 ? R.string.z_task : R.string.z_tasks));
        ViewPager taskViewPager = newTaskDialog.findViewById(R.id.taskViewPager);
        LinePageIndicator indicator = newTaskDialog.findViewById(R.id.indicator);
        CamomileSpinner newTaskProgressDialog = newTaskDialog.findViewById(R.id.progressBar);
        newTaskProgressDialog.start();
        newTaskProgressDialog.recreateWithParams(this, DialogUtils.getColor(this, R.color.loader_color), 50, true);
        // The adapter receives this dialog's own count label, indicator, pager, dialog and loader,
        // not the activity's views of the same ids.
        taskViewPager.setAdapter(new NewTaskViewPagerAdapter(this, pendingTaskPojoList, totalTextView, indicator,
                taskViewPager, newTaskDialog, true, newTaskProgressDialog, null));
        // Attached after the adapter is set, because LinePageIndicator requires the pager to have
        // an adapter already.
        indicator.setViewPager(taskViewPager);
        newTaskDialog.show();
    }

    /**
     * The offer was accepted: today's list shows it, and its details open.
     */
    public void acceptTask(String task_id) {
        // Refreshing first lets the bottom sheet list the accepted task when the user returns from
        // its details.
        refreshHomePageBottomSheet();
        Intent intent = new Intent(this, TaskDetailsActivity.class);
        // The task id is passed under the key "task_id".
        intent.putExtra("task_id", task_id);
        startActivity(intent);
    }

    /**
     * Marks both ends and joins them with a line, once the map is ready.
     */
    public void drawPath(LatLng origin, LatLng destination) {
        // Before onMapReady there is no map to draw on; onMapReady later draws the stored origin
        // and destination fields.
        if (googleMap == null) {
            return;
        }
        // Clearing first removes the markers and line of any earlier route, so only one route
        // shows.
        googleMap.clear();
        googleMap.addMarker(new MarkerOptions().position(origin));
        googleMap.addMarker(new MarkerOptions().position(destination));
        // A straight line between the two points, not a road route.
        googleMap.addPolyline(new PolylineOptions().add(origin, destination).color(getResources().getColor(R.color.app_color)));
        // Moves the camera so both points fit, with 100 pixels of padding around them.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(new LatLngBounds.Builder().include(origin).include(destination).build(), 100));
    }
}
