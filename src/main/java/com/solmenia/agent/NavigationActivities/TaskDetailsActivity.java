/*
 * Fetches one task by the id in the launching intent and builds its screen from the JSON reply.
 * The task-info tab gets a stop header, form fields, and payment, notes, image and signature
 * cards, all for the first stop. When the task has a nonzero order_id, a second request fills a
 * separate order-details tab. onCreate binds views and reads session values in initView before
 * singleTaskDetailsService runs; its reply goes to parseTaskDetailsData, which keeps the inner
 * views it inflates in fields. Picking another stop from the popup calls
 * parseTaskInfoAccordingToIndex, which rewrites those same views in place instead of rebuilding
 * the tab, while onClick switches tabs and sends the cash-collect request.
 */
package com.solmenia.agent.NavigationActivities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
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
import com.solmenia.agent.Adapters.OrderItemsAdapter;
import com.solmenia.agent.Adapters.TaskImagesAdapter;
import com.solmenia.agent.Adapters.TaskNotesAdapter;
import com.solmenia.agent.Modals.ImagePojo;
import com.solmenia.agent.Modals.OrderItemsPojo;
import com.solmenia.agent.Modals.SubTaskPojo;
import com.solmenia.agent.Modals.TaskNotesPojo;
import com.solmenia.agent.R;
import com.solmenia.agent.Utilities.ApiConstantFile;
import com.solmenia.agent.Utilities.ViewsHandler;
import com.solmenia.agent.Utilities.VolleyUtilities.ServiceHandler;
import com.solmenia.agent.Utilities.VolleyUtilities.VolleyListener;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * The activity is its own click listener for the two tab headers, the back button and the
 * cash-collect button, and onClick tells them apart by view id.
 */
public class TaskDetailsActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * initView reads the session id, user id and currency from shared preferences, with empty
     * strings when absent. task_id is set only when the intent carries a task_id extra and the
     * network check passes, and the cash-collect request later reuses it.
     */
    String user_session_id,user_id,task_id,currency;
    SharedPreferences sharedPreferences;

    /**
     * Rebuilt on every parse with one entry per stop, in the same order as the stops array, so a
     * list index equals the stop's position in that array; the popup menu relies on this.
     */
    List<SubTaskPojo> subTaskPojoList;
    @BindView(R.id.titleTextView)
    TextView titleTextView;
    /**
     * Both are loaded from asset paths in initView; fontSemiBold is applied to the row titles of
     * order-info cards in orderDetailsService.
     */
    Typeface fontSemiBold,fontExtraBold;
    @BindView(R.id.headerRelativeLayout)
    RelativeLayout headerRelativeLayout;
    @BindView(R.id.titleHeaderRelativeLayout)
    RelativeLayout titleHeaderRelativeLayout;
    @BindView(R.id.orderDetailsLinearLayout)
    LinearLayout orderDetailsLinearLayout;
    @BindView(R.id.orderDetailsTextView)
    TextView orderDetailsTextView;
    @BindView(R.id.orderDetailsView)
    View orderDetailsView;
    @BindView(R.id.taskInfoLinearLayout)
    LinearLayout taskInfoLinearLayout;
    @BindView(R.id.taskInfoTextView)
    TextView taskInfoTextView;
    @BindView(R.id.taskInfoView)
    View taskInfoView;
    /**
     * Holds the views built from the task reply; parseTaskDetailsData clears it first, so a
     * repeated parse replaces the tab instead of stacking a second copy.
     */
    @BindView(R.id.taskItemContainerLinearLayout)
    LinearLayout taskItemContainerLinearLayout;
    /**
     * Holds the views built from the order-detail reply; initView hides it, so the task-info tab
     * is the one shown when the screen opens.
     */
    @BindView(R.id.orderDetailsContainerLinearLayout)
    LinearLayout orderDetailsContainerLinearLayout;

    Intent intent;
    @BindView(R.id.backRelativeLayout)
    RelativeLayout backRelativeLayout;
    @BindView(R.id.cashCollectTextView)
    TextView cashCollectTextView;

    /**
     * Set to the reply's payment_pending string each time parseTaskDetailsData runs.
     */
    String cash_collect_pending="";


    //task items
    View view_user_details;

    /**
     * The same spinner serves all three requests; each request shows it before sending and hides
     * it again in both its success and error callbacks.
     */
    CamomileSpinner progressDialog;
    /**
     * These views live inside the inflated stop layout. parseTaskDetailsData assigns them for stop
     * 0, and parseTaskInfoAccordingToIndex writes to them again for the stop the user picks.
     */
    RelativeLayout descriptionRelativeLayout;
    ImageView callImageView,navigationImageView;
    TextView usenameTextView,userAddressTextView,notesTextView,subTaskTitleTextView
            ,subTaskStatusTextView,formTitleValueTextView,formSubItemAmountTextView;

    LinearLayout statusLinearLayout;
    /**
     * Each payment, notes, image or signature view stays null until a block of that type is
     * inflated. parseTaskInfoAccordingToIndex checks the title view of each type before touching
     * the rest of that card.
     */
    TextView commissionTextView,paymentModeTextView,paymentStatusTextView,
            paymentTitleTextView;
    TextView notesTitleTextView,imageTitleTextView,signaturesTitleTextView,
            noDataNotesTextView,noDataImageTextView,noDataSignatureTextView;
    RecyclerView notesRecyclerView,imagesRecyclerView,signaturesRecyclerView;
    /**
     * Notes, images and signatures cards all overwrite this one field, so after a parse it points
     * at the add-notes view of the last such card built.
     */
    RelativeLayout addNotesRelativeLayout;
    View headerView;


    /**
     * Wraps the base context so the Calligraphy library can apply the configured fonts to views as
     * they are inflated.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The default font is configured before setContentView inflates the layout, so the views
        // created by that inflation already get it.
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath(ApiConstantFile.FONT_REGULAR)
                .setFontAttrId(R.attr.fontPath)
                .build()
        );
        setContentView(R.layout.activity_task_details);
        // Binding must come after setContentView because it looks up the @BindView ids in the
        // inflated layout, and initView uses those bound fields right away.
        ButterKnife.bind(this);

        initView();
        intent=getIntent();
        // With no task_id extra, or with no network, no request is sent and both containers stay
        // empty; the no-network case also shows the e_internet toast.
        if(intent.hasExtra("task_id")){

            if(!ViewsHandler.isNetworkAvailable(this)){
                Toast.makeText(this, getResources().getString(R.string.e_internet), Toast.LENGTH_SHORT).show();
            }else {
                task_id=intent.getStringExtra("task_id");
                singleTaskDetailsService(task_id);

            }
        }
    }
    /**
     * Reads session values, loads fonts, prepares the spinner and wires up click listeners. It
     * must run after ButterKnife.bind because it uses the bound fields.
     */
    private void initView(){

        // The preferences file is opened in private mode. currency is later prefixed to every
        // amount shown in the order tab.
        sharedPreferences = getSharedPreferences("GO_AGENT",MODE_PRIVATE);
        user_session_id = sharedPreferences.getString("user_session_id", "");
        user_id = sharedPreferences.getString("user_id", "");
        currency = sharedPreferences.getString("currency", "");


        // Typeface.createFromAsset loads each font from the asset path given in ApiConstantFile.
        fontSemiBold=Typeface.createFromAsset(getAssets(),ApiConstantFile.FONT_SEMIBOLD);
        fontExtraBold=Typeface.createFromAsset(getAssets(),ApiConstantFile.FONT_EXTRA_BOLD);

        // The spinner is started once here; after that, the request methods only toggle its
        // visibility.
        progressDialog = findViewById(R.id.progressBar);
        progressDialog.start();
        // Rebuilds the spinner with the loader_color resource as its color.
        progressDialog.recreateWithParams(
                this,
                DialogUtils.getColor(this, R.color.loader_color),
                50,
                true
        );

        //font setup
        titleTextView.setTypeface(titleTextView.getTypeface(),Typeface.BOLD);

        //hide order details view and select task info
        orderDetailsContainerLinearLayout.setVisibility(View.GONE);


        //order details linearlayout
        orderDetailsLinearLayout.setOnClickListener(this);
        // These listeners and the order-details one above all go through onClick, which dispatches
        // on the view id.
        taskInfoLinearLayout.setOnClickListener(this);
        backRelativeLayout.setOnClickListener(this);

        //cashcollected textview
        cashCollectTextView.setOnClickListener(this);


    }

    /**
     * Requests one task by id, adding the device's time zone id as a query parameter. For example,
     * id 42 on a device set to Europe/Paris requests GET_SINGLE_TASK_INFO followed by
     * "42?timezone=Europe/Paris".
     */
    private void singleTaskDetailsService(final String task_id) {
        progressDialog.setVisibility(View.VISIBLE);
        Log.e("MyLog", ApiConstantFile.GET_SINGLE_TASK_INFO+task_id);
        Log.e("ApiLink", ApiConstantFile.GET_SINGLE_TASK_INFO+task_id);

        // TimeZone.getDefault().getID() returns the region id of the device's current zone, such
        // as "Asia/Kolkata", not an offset.
        String timeZone= TimeZone.getDefault().getID();


        ServiceHandler.GetApiCalling(TaskDetailsActivity.this, Request.Method.GET, ApiConstantFile.GET_SINGLE_TASK_INFO + task_id+"?timezone="+timeZone, new VolleyListener() {
            @Override
            public void onError(String error) {

                // A failed request only hides the spinner; no message is shown and both tabs stay
                // empty.
                progressDialog.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(String response) throws JSONException {

                // The spinner is hidden before parsing because parseTaskDetailsData may start
                // orderDetailsService, which shows it again for the second request.
                progressDialog.setVisibility(View.GONE);


                // If the reply is not valid JSON, or parseTaskDetailsData finds a required key
                // missing, a JSONException is thrown out of this callback.
                final JSONObject jsonObject = new JSONObject(response);

                // parseTaskDetailsData rebuilds both tabs from this object and, when there is an
                // order, starts the order request.
                parseTaskDetailsData(jsonObject,task_id,"");


            }
        });
    }

    /**
     * Sends a GET to CASH_COLLECTED with the task id appended and shows the reply's message in a
     * toast whatever the outcome. The button is hidden only when status_text equals "success",
     * ignoring case, and it stays hidden until the task is parsed again.
     */
    private void cashCollectedService(String task_id) {
        Log.e("dsdnsdv", "cjsdjvf");
        progressDialog.setVisibility(View.VISIBLE);


        ServiceHandler.GetApiCalling(TaskDetailsActivity.this, Request.Method.GET, ApiConstantFile.CASH_COLLECTED+task_id, new VolleyListener() {
            @Override
            public void onError(String error) {
                progressDialog.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(String response) throws JSONException {
                final JSONObject jsonObject = new JSONObject(response);
                progressDialog.setVisibility(View.GONE);
                Log.e("dffjdbk", jsonObject.getString("status_text"));
                // The comparison ignores case, so "Success" and "SUCCESS" also count as success.
                if (jsonObject.getString("status_text").equalsIgnoreCase("success")) {

                    Log.e("dffjdbk123", jsonObject.getString("status_text"));
                    cashCollectTextView.setVisibility(View.GONE);
                }

                // The toast reads the message key in both outcomes, so every reply must include
                // it; otherwise getString throws.
                Toast.makeText(TaskDetailsActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();




            }




        });
    }



    /**
     * The two tab cases mirror each other. The chosen tab's label turns app_color, its underline
     * and container are shown, and the other tab's label turns gray, its underline goes invisible
     * and its container is hidden.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case  R.id.orderDetailsLinearLayout:
                orderDetailsTextView.setTextColor(getResources().getColor(R.color.app_color));
                orderDetailsView.setVisibility(View.VISIBLE);
                orderDetailsContainerLinearLayout.setVisibility(View.VISIBLE);

                taskItemContainerLinearLayout.setVisibility(View.GONE);

                taskInfoTextView.setTextColor(getResources().getColor(R.color.gray));
                // INVISIBLE keeps the underline's space in the layout, unlike GONE, so switching
                // tabs does not resize the tab row.
                taskInfoView.setVisibility(View.INVISIBLE);


                break;
            case R.id.taskInfoLinearLayout:
                taskInfoTextView.setTextColor(getResources().getColor(R.color.app_color));
                taskInfoView.setVisibility(View.VISIBLE);
                taskItemContainerLinearLayout.setVisibility(View.VISIBLE);

                orderDetailsContainerLinearLayout.setVisibility(View.GONE);

                orderDetailsTextView.setTextColor(getResources().getColor(R.color.gray));
                orderDetailsView.setVisibility(View.INVISIBLE);

                break;
            case R.id.backRelativeLayout:
                // The back button uses the normal back handling, which finishes this activity
                // unless something else handles back first.
                onBackPressed();
                break;
            case R.id.cashCollectTextView:

                // Uses the task_id field set in onCreate.
                cashCollectedService(task_id);

                break;
        }
    }


    /**
     * Rebuilds the task-info tab from a task reply. It reads data.payment_pending, data.order_id,
     * data.stops and data.form_fields, builds views only for stop 0, and keeps their inner views
     * in fields so a later stop choice can update them in place. The org.json getters throw
     * JSONException on any missing key, which stops the build partway and keeps only the views
     * added so far.
     */
    private void parseTaskDetailsData(JSONObject response, String task_id, String s) throws JSONException {


        // Both containers are emptied first. The order container is cleared here, before
        // orderDetailsService fills it asynchronously.
        if(taskItemContainerLinearLayout.getChildCount()>0){
            taskItemContainerLinearLayout.removeAllViews();
        }
        if(orderDetailsContainerLinearLayout.getChildCount()>0){
            orderDetailsContainerLinearLayout.removeAllViews();
        }

        JSONObject main_data_object=response.getJSONObject("data");


        String payment_pending=main_data_object.getString("payment_pending");
        cash_collect_pending=payment_pending;
        // The value is compared as text, so only the string "0" hides the cash-collect button; any
        // other value, for example "15", shows it.
        if(payment_pending.equalsIgnoreCase("0")){
            cashCollectTextView.setVisibility(View.GONE);
        }else {
            cashCollectTextView.setVisibility(View.VISIBLE);
        }

        String order_id=main_data_object.getString("order_id");
        // An order_id of "0" means there is no order: the tab header is hidden and no second
        // request is sent. Any other id starts orderDetailsService, whose reply fills the order
        // tab later.
        if(order_id.equalsIgnoreCase("0")){
            titleHeaderRelativeLayout.setVisibility(View.GONE);
        }else {
            orderDetailsService(order_id);
            titleHeaderRelativeLayout.setVisibility(View.VISIBLE);
        }

        // Declared final because the popup listener at the end of this method reads it to fetch
        // the stop the user chooses.
        final JSONArray stops_array=main_data_object.getJSONArray("stops");

        //for sub task title adding
        subTaskPojoList=new ArrayList<>();
        // Builds one SubTaskPojo per stop; only the type text is read back later, as the label of
        // a popup menu item.
        for(int i=0;i<stops_array.length();i++){


            JSONObject stopObject=stops_array.getJSONObject(i);

            String sub_task_id=stopObject.getString("sub_task_id");
            String type_display=stopObject.getString("type_display");
            String status_display=stopObject.getString("status_display");
            String time=stopObject.getString("time");
            String address=stopObject.getString("address");
            String label_color=stopObject.getString("label_color");

            SubTaskPojo subTaskPojo=new SubTaskPojo();
            subTaskPojo.setSub_task_id(sub_task_id);
            subTaskPojo.setTime(time);
            // status_display is stored as the title and type_display as the type, and the popup
            // lists the type.
            subTaskPojo.setTitle(status_display);
            subTaskPojo.setType(type_display);
            subTaskPojo.setAddress(address);
            subTaskPojo.setColor(label_color);

            subTaskPojoList.add(subTaskPojo);

        }


        //first stop is shown by default
        JSONObject stopObject = stops_array.getJSONObject(0);

        //adding user details and address details for task
        view_user_details = LayoutInflater.from(this).inflate(R.layout.user_details_and_address_details_layout, taskItemContainerLinearLayout, false);
        // The stop read just above is index 0; if the stops array is empty, that getJSONObject(0)
        // call throws JSONException and no task views are added. This header row is made visible
        // and gets the click listener that opens the stop picker.
        final RelativeLayout stoplayout = view_user_details.findViewById(R.id.subTaskRelativeLayout);
        stoplayout.setVisibility(View.VISIBLE);
        descriptionRelativeLayout = view_user_details.findViewById(R.id.descriptionRelativeLayout);
        usenameTextView = view_user_details.findViewById(R.id.usenameTextView);
        userAddressTextView = view_user_details.findViewById(R.id.userAddressTextView);
        notesTextView = view_user_details.findViewById(R.id.notesTextView);
        subTaskTitleTextView = view_user_details.findViewById(R.id.subTaskTitleTextView);
        subTaskStatusTextView = view_user_details.findViewById(R.id.subTaskStatusTextView);

        String customer_name = stopObject.getString("customer_name");
        String address = stopObject.getString("address");
        String desc = stopObject.getString("created_at");
        String sub_task_id = stopObject.getString("sub_task_id");
        // The description row shows created_at; an empty string hides the row and any other text
        // shows it.
        if(desc.isEmpty()){
            descriptionRelativeLayout.setVisibility(View.GONE);
        }else {
            descriptionRelativeLayout.setVisibility(View.VISIBLE);
        }

        String status_display=stopObject.getString("status_display");
        String time=stopObject.getString("time");
        String type_display=stopObject.getString("type_display");
        String color=stopObject.getString("label_color");

        String label_color="";
        // Accepts colors with or without a leading '#': "ff5722" becomes "#ff5722" and "#ff5722"
        // is used as given. Color.parseColor then throws IllegalArgumentException for any text it
        // cannot parse.
        if(!color.contains("#")){
            label_color="#"+color;
        }else label_color=color;

        subTaskTitleTextView.setText(type_display);
        subTaskStatusTextView.setText(status_display);
        subTaskStatusTextView.setTextColor(Color.parseColor(label_color));
        userAddressTextView.setText(address);
        notesTextView.setText(desc);
        usenameTextView.setText(customer_name);

        callImageView = view_user_details.findViewById(R.id.callImageView);
        // The call and navigation icons are dimmed to half opacity and hidden on this screen.
        callImageView.setAlpha(0.5f);
        callImageView.setVisibility(View.GONE);

        navigationImageView = view_user_details.findViewById(R.id.navigationImageView);
        navigationImageView.setAlpha(0.5f);
        navigationImageView.setVisibility(View.GONE);

        // Added before anything else, so the stop header always sits at the top of the task-info
        // tab, ahead of the courier info and block cards.
        taskItemContainerLinearLayout.addView(view_user_details);
        //user details and address details adding ends here

        //courier info adding
        JSONArray form_fields_array=main_data_object.getJSONArray("form_fields");

        // The courier-info card is built only when form_fields has entries. With an empty array,
        // the two form text-view fields stay unassigned, and parseTaskInfoAccordingToIndex reads
        // the same array and also skips them.
        if(form_fields_array.length()>0){

            View courierInfoView=LayoutInflater.from(this).inflate(R.layout.courier_info_layout,taskItemContainerLinearLayout,false);
            taskItemContainerLinearLayout.addView(courierInfoView);

            LinearLayout containerLinearLayout=courierInfoView.findViewById(R.id.containerLinearLayout);

            for(int i=0;i<form_fields_array.length();i++){
                JSONObject formFieldsObject=form_fields_array.getJSONObject(i);

                View courierInfoSubView=LayoutInflater.from(this).inflate(R.layout.new_payment_sub_for_items_layout,containerLinearLayout,false);
                formTitleValueTextView=courierInfoSubView.findViewById(R.id.titleValueTextView);
                formSubItemAmountTextView=courierInfoSubView.findViewById(R.id.subItemAmountTextView);


                String fieldName=formFieldsObject.getString("field_name");
                String value=formFieldsObject.getString("value");
                String price=formFieldsObject.getString("price");

                // A price of exactly "0" shows the value alone; otherwise the price is appended,
                // so value "Large" with price "5" shows "Large (+5)".
                if(price.equalsIgnoreCase("0")){
                    formSubItemAmountTextView.setText(value);
                }else {
                    formSubItemAmountTextView.setText(value+ " (+"+price+")");
                }
                formTitleValueTextView.setText(fieldName);

                containerLinearLayout.addView(courierInfoSubView);
            }

        }

        //for blocks data
        JSONArray blocks_array=stopObject.getJSONArray("blocks");

        // Blocks become cards in the order the server lists them, each type with its own layout; a
        // type not matched below adds no view.
        for(int j=0;j<blocks_array.length();j++){

            final JSONObject data_object=blocks_array.getJSONObject(j);

            String type=data_object.getString("type");
            if(type.equalsIgnoreCase("payment")){

                Log.e("data_object", String.valueOf(data_object));

                View paymentDetailsView=LayoutInflater.from(this).inflate(R.layout.task_payment_info_layout,taskItemContainerLinearLayout,false);

                JSONObject paymentObject=data_object.getJSONObject("payment");
                String commission=paymentObject.getString("commision");
                String mode=paymentObject.getString("mode");
                String status=paymentObject.getString("status");

                statusLinearLayout=paymentDetailsView.findViewById(R.id.statusLinearLayout);
                // The payment status row is hidden on this screen, while the commission and mode
                // rows remain visible.
                statusLinearLayout.setVisibility(View.GONE);

                commissionTextView=paymentDetailsView.findViewById(R.id.commissionTextView);
                paymentModeTextView=paymentDetailsView.findViewById(R.id.paymentModeTextView);
                paymentStatusTextView=paymentDetailsView.findViewById(R.id.paymentStatusTextView);
                paymentTitleTextView=paymentDetailsView.findViewById(R.id.titleTextView);
                paymentTitleTextView.setText(getResources().getString(R.string.z_payment));

                paymentStatusTextView.setText(status);
                paymentModeTextView.setText(mode);
                commissionTextView.setText(commission);

                taskItemContainerLinearLayout.addView(paymentDetailsView);

            }else if(type.equalsIgnoreCase("notes")){

                // The notes, images and signatures cards all inflate task_notes_layout and then
                // set its title and empty-state text for their own type.
                View notesDetailsView=LayoutInflater.from(this).inflate(R.layout.task_notes_layout,taskItemContainerLinearLayout,false);
                headerView = notesDetailsView.findViewById(R.id.headerView);
                // Only the notes card shows headerView.
                headerView.setVisibility(View.VISIBLE);

                ArrayList<TaskNotesPojo> taskNotesPojoList=new ArrayList<>();

                notesTitleTextView=notesDetailsView.findViewById(R.id.titleTextView);
                notesTitleTextView.setText(getResources().getString(R.string.z_notes));

                addNotesRelativeLayout=notesDetailsView.findViewById(R.id.addNotesRelativeLayout);

                JSONArray notes_array=data_object.getJSONArray("notes");
                for(int k=0;k<notes_array.length();k++){

                    JSONObject notes_object=notes_array.getJSONObject(k);
                    TaskNotesPojo taskNotesPojo=new TaskNotesPojo();
                    taskNotesPojo.setDate(notes_object.getString("time"));
                    taskNotesPojo.setTitle(notes_object.getString("notes"));
                    taskNotesPojo.setNotes_id(notes_object.getString("id"));

                    taskNotesPojoList.add(taskNotesPojo);
                }

                notesRecyclerView=notesDetailsView.findViewById(R.id.taskNotesRecyclerView);
                notesRecyclerView.setLayoutManager(new LinearLayoutManager(this));
                notesRecyclerView.setNestedScrollingEnabled(false);

                // The adapter is given the finished list, so no change notification is needed
                // afterwards.
                TaskNotesAdapter taskNotesAdapter=new TaskNotesAdapter(this,taskNotesPojoList);
                notesRecyclerView.setAdapter(taskNotesAdapter);

                noDataNotesTextView=notesDetailsView.findViewById(R.id.noDataTextView);
                noDataNotesTextView.setText(getResources().getString(R.string.e_notes));

                // The add-notes button in the shared layout is hidden on the notes card here and
                // also on the image and signature cards below.
                addNotesRelativeLayout.setVisibility(View.GONE);

                // An empty notes array shows the e_notes text in place of list rows.
                if(notes_array.length()>0){
                    noDataNotesTextView.setVisibility(View.GONE);
                }else {
                    noDataNotesTextView.setVisibility(View.VISIBLE);
                }

                taskItemContainerLinearLayout.addView(notesDetailsView);

            }else if(type.equalsIgnoreCase("images")){

                View imagesDetailsView=LayoutInflater.from(this).inflate(R.layout.task_notes_layout,taskItemContainerLinearLayout,false);
                imageTitleTextView=imagesDetailsView.findViewById(R.id.titleTextView);
                imageTitleTextView.setText(getResources().getString(R.string.z_images));

                noDataImageTextView=imagesDetailsView.findViewById(R.id.noDataTextView);
                noDataImageTextView.setText(getResources().getString(R.string.e_images_title));

                ArrayList<ImagePojo> imagesPojoList=new ArrayList<>();

                JSONArray image_array=data_object.getJSONArray("images");

                for(int k=0;k<image_array.length();k++){
                    JSONObject image_object=image_array.getJSONObject(k);
                    ImagePojo imagePojo=new ImagePojo();
                    imagePojo.setImage_path(image_object.getString("image_path"));

                    imagesPojoList.add(imagePojo);
                }

                // A length below 1 means an empty array, which shows the no-images text.
                if(image_array.length()<1){
                    noDataImageTextView.setVisibility(View.VISIBLE);
                }else {
                    noDataImageTextView.setVisibility(View.GONE);
                }


                addNotesRelativeLayout=imagesDetailsView.findViewById(R.id.addNotesRelativeLayout);
                addNotesRelativeLayout.setVisibility(View.GONE);
                addNotesRelativeLayout.setVisibility(View.GONE);

                imagesRecyclerView=imagesDetailsView.findViewById(R.id.taskNotesRecyclerView);
                imagesRecyclerView.setNestedScrollingEnabled(false);
                // Images and signatures scroll horizontally, unlike the vertical notes list, and
                // nested scrolling is turned off for all three lists.
                imagesRecyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
                TaskImagesAdapter imagesAdapter=new TaskImagesAdapter(this,imagesPojoList,"task_details");
                imagesRecyclerView.setAdapter(imagesAdapter);

                taskItemContainerLinearLayout.addView(imagesDetailsView);

            }else if(type.equalsIgnoreCase("signatures")){

                View signaturesDetailsView=LayoutInflater.from(this).inflate(R.layout.task_notes_layout,taskItemContainerLinearLayout,false);
                signaturesTitleTextView=signaturesDetailsView.findViewById(R.id.titleTextView);
                signaturesTitleTextView.setText(getResources().getString(R.string.z_signatures));

                noDataSignatureTextView=signaturesDetailsView.findViewById(R.id.noDataTextView);
                noDataSignatureTextView.setText(getResources().getString(R.string.e_signatures_title));

                ArrayList<ImagePojo> imagesPojoList=new ArrayList<>();

                addNotesRelativeLayout=signaturesDetailsView.findViewById(R.id.addNotesRelativeLayout);
                addNotesRelativeLayout.setVisibility(View.GONE);


                JSONArray image_array=data_object.getJSONArray("signatures");

                for(int k=0;k<image_array.length();k++){
                    JSONObject image_object=image_array.getJSONObject(k);
                    ImagePojo imagePojo=new ImagePojo();
                    // Signature entries use the signature_path key instead of image_path, but both
                    // end up in ImagePojo objects shown by the same adapter.
                    imagePojo.setImage_path(image_object.getString("signature_path"));

                    imagesPojoList.add(imagePojo);
                }

                if(image_array.length()<1){
                    noDataSignatureTextView.setVisibility(View.VISIBLE);
                }else {
                    noDataSignatureTextView.setVisibility(View.GONE);
                }


                signaturesRecyclerView=signaturesDetailsView.findViewById(R.id.taskNotesRecyclerView);
                signaturesRecyclerView.setNestedScrollingEnabled(false);
                signaturesRecyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
                TaskImagesAdapter imagesAdapter=new TaskImagesAdapter(this,imagesPojoList,"task_details");
                signaturesRecyclerView.setAdapter(imagesAdapter);

                taskItemContainerLinearLayout.addView(signaturesDetailsView);

            }



        }


        // Tapping the stop header opens a menu listing every stop. Each item's id and order are
        // the stop's index, and the handler uses that index to read the stop from stops_array.
        stoplayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {

                // The menu is rebuilt on every tap from subTaskPojoList, so it matches the stops
                // parsed in the same call that created stops_array.
                final PopupMenu popupMenu=new PopupMenu(getApplicationContext(), view);

                for(int i=0;i<subTaskPojoList.size();i++){
                    popupMenu.getMenu().add(Menu.NONE, i, i, subTaskPojoList.get(i).getType());
                }

                popupMenu.show();

                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        // The item id is the index given when the item was added; the third item,
                        // for example, has id 2 and selects stops_array[2].
                        int pos=menuItem.getItemId();
                        Log.e("pos",pos+"");


                        try {
                            JSONObject data_object=stops_array.getJSONObject(pos);

                            // Updates the views captured when the first stop was parsed instead of
                            // inflating new ones. A block type missing from the first stop has no
                            // views, so it is not shown here.
                            parseTaskInfoAccordingToIndex(data_object,main_data_object);


                        } catch (JSONException e) {
                            // If the chosen stop lacks a required key, the exception is printed
                            // and the views that were already updated keep their new text.
                            e.printStackTrace();
                        }
                        // Returning false tells PopupMenu this listener did not consume the click.
                        return false;
                    }
                });

            }
        });

    }


    /**
     * Refreshes the shared task-info views in place for the chosen stop. It relies on the views
     * captured during parseTaskDetailsData.
     */
    private void parseTaskInfoAccordingToIndex(JSONObject stopObject, JSONObject main_data_object) throws JSONException {

        // Reads the chosen stop with the same keys parseTaskDetailsData uses for stop 0; a missing
        // key throws before any later view is updated.
        String customer_name = stopObject.getString("customer_name");
        String address = stopObject.getString("address");
        String desc = stopObject.getString("created_at");
        String sub_task_id = stopObject.getString("sub_task_id");
        // Same rule as for stop 0: an empty created_at hides the description row, and any other
        // text shows it again.
        if(desc.isEmpty()){
            descriptionRelativeLayout.setVisibility(View.GONE);
        }else {
            descriptionRelativeLayout.setVisibility(View.VISIBLE);
        }

        String status_display=stopObject.getString("status_display");
        String time=stopObject.getString("time");
        String type_display=stopObject.getString("type_display");
        String color=stopObject.getString("label_color");

        String label_color="";
        // Same '#' prefix rule as in parseTaskDetailsData before the color is parsed.
        if(!color.contains("#")){
            label_color="#"+color;
        }else label_color=color;

        subTaskTitleTextView.setText(type_display);
        subTaskStatusTextView.setText(status_display);
        subTaskStatusTextView.setTextColor(Color.parseColor(label_color));
        Log.e("address",address);
        Log.e("address",address);
        userAddressTextView.setText(address);
        notesTextView.setText(desc);
        usenameTextView.setText(customer_name);

        // The icons are looked up again in the stop view kept in view_user_details, and stay
        // dimmed and hidden for every stop.
        callImageView = view_user_details.findViewById(R.id.callImageView);
        callImageView.setAlpha(0.5f);
        callImageView.setVisibility(View.GONE);

        navigationImageView = view_user_details.findViewById(R.id.navigationImageView);
        navigationImageView.setAlpha(0.5f);
        navigationImageView.setVisibility(View.GONE);

        //courier info update
        JSONArray form_fields_array=main_data_object.getJSONArray("form_fields");

        if(form_fields_array.length()>0){

            // formTitleValueTextView and formSubItemAmountTextView point at the last row inflated
            // in parseTaskDetailsData, so every pass writes that same row, and it ends up holding
            // the last field. form_fields comes from the task-level object, so it is the same for
            // every stop.
            for(int i=0;i<form_fields_array.length();i++){
                JSONObject formFieldsObject=form_fields_array.getJSONObject(i);


                String fieldName=formFieldsObject.getString("field_name");
                String value=formFieldsObject.getString("value");
                String price=formFieldsObject.getString("price");

                if(price.equalsIgnoreCase("0")){
                    formSubItemAmountTextView.setText(value);
                }else {
                    formSubItemAmountTextView.setText(value+ " (+"+price+")");
                }
                formTitleValueTextView.setText(fieldName);

            }

        }


        //for blocks data
        JSONArray blocks_array=stopObject.getJSONArray("blocks");

        // Walks the chosen stop's blocks and updates the card views kept from the first build,
        // taking the block types in this stop's order.
        for(int j=0;j<blocks_array.length();j++){


            final JSONObject data_object=blocks_array.getJSONObject(j);

            String type=data_object.getString("type");
            // A block type that the first stop lacks has no views to update, so it is skipped.
            if(type.equalsIgnoreCase("payment") && paymentTitleTextView!=null){


                Log.e("data_object", String.valueOf(data_object));



                JSONObject paymentObject=data_object.getJSONObject("payment");
                String commission=paymentObject.getString("commision");
                String mode=paymentObject.getString("mode");
                String status=paymentObject.getString("status");


                paymentTitleTextView.setText(getResources().getString(R.string.z_payment));

                paymentStatusTextView.setText(status);
                paymentModeTextView.setText(mode);
                commissionTextView.setText(commission);

            }else if(type.equalsIgnoreCase("notes") && notesTitleTextView!=null){

                // Same notes handling as the first build, but the rows go into a new adapter set
                // on the existing RecyclerView.
                headerView.setVisibility(View.VISIBLE);

                ArrayList<TaskNotesPojo> taskNotesPojoList=new ArrayList<>();

                notesTitleTextView.setText(getResources().getString(R.string.z_notes));



                JSONArray notes_array=data_object.getJSONArray("notes");
                for(int k=0;k<notes_array.length();k++){

                    JSONObject notes_object=notes_array.getJSONObject(k);
                    TaskNotesPojo taskNotesPojo=new TaskNotesPojo();
                    taskNotesPojo.setDate(notes_object.getString("time"));
                    taskNotesPojo.setTitle(notes_object.getString("notes"));
                    taskNotesPojo.setNotes_id(notes_object.getString("id"));

                    taskNotesPojoList.add(taskNotesPojo);
                }

                // Setting a new layout manager and adapter replaces the rows the list showed for
                // the previous stop.
                notesRecyclerView.setLayoutManager(new LinearLayoutManager(this));
                notesRecyclerView.setNestedScrollingEnabled(false);

                TaskNotesAdapter taskNotesAdapter=new TaskNotesAdapter(this,taskNotesPojoList);
                notesRecyclerView.setAdapter(taskNotesAdapter);

                noDataNotesTextView.setText(getResources().getString(R.string.e_notes));

                addNotesRelativeLayout.setVisibility(View.GONE);

                if(notes_array.length()>0){
                    noDataNotesTextView.setVisibility(View.GONE);
                }else {
                    noDataNotesTextView.setVisibility(View.VISIBLE);
                }

            }else if(type.equalsIgnoreCase("images") && imageTitleTextView!=null){


                imageTitleTextView.setText(getResources().getString(R.string.z_images));

                noDataImageTextView.setText(getResources().getString(R.string.e_images_title));

                ArrayList<ImagePojo> imagesPojoList=new ArrayList<>();

                JSONArray image_array=data_object.getJSONArray("images");

                if(!imagesPojoList.isEmpty()){
                    imagesPojoList.clear();
                }

                for(int k=0;k<image_array.length();k++){
                    JSONObject image_object=image_array.getJSONObject(k);
                    ImagePojo imagePojo=new ImagePojo();
                    imagePojo.setImage_path(image_object.getString("image_path"));

                    imagesPojoList.add(imagePojo);
                }

                // Shows the no-images text when the chosen stop's images array is empty, and hides
                // it otherwise.
                if(image_array.length()<1){
                    noDataImageTextView.setVisibility(View.VISIBLE);
                }else {
                    noDataImageTextView.setVisibility(View.GONE);
                }


                addNotesRelativeLayout.setVisibility(View.GONE);
                addNotesRelativeLayout.setVisibility(View.GONE);

                // A fresh horizontal layout manager and adapter replace the previous stop's images
                // in the same RecyclerView.
                imagesRecyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
                TaskImagesAdapter imagesAdapter=new TaskImagesAdapter(this,imagesPojoList,"task_details");
                imagesRecyclerView.setAdapter(imagesAdapter);

            }else if(type.equalsIgnoreCase("signatures") && signaturesTitleTextView!=null){

                signaturesTitleTextView.setText(getResources().getString(R.string.z_signatures));

                noDataSignatureTextView.setText(getResources().getString(R.string.e_signatures_title));

                ArrayList<ImagePojo> imagesPojoList=new ArrayList<>();

                addNotesRelativeLayout.setVisibility(View.GONE);


                JSONArray image_array=data_object.getJSONArray("signatures");

                if(!imagesPojoList.isEmpty()){
                    imagesPojoList.clear();
                }

                for(int k=0;k<image_array.length();k++){
                    JSONObject image_object=image_array.getJSONObject(k);
                    ImagePojo imagePojo=new ImagePojo();
                    // As in the first build, each signature is read from signature_path into an
                    // ImagePojo.
                    imagePojo.setImage_path(image_object.getString("signature_path"));

                    imagesPojoList.add(imagePojo);
                }

                if(image_array.length()<1){
                    noDataSignatureTextView.setVisibility(View.VISIBLE);
                }else {
                    noDataSignatureTextView.setVisibility(View.GONE);
                }



                // A fresh horizontal layout manager and adapter replace the previous stop's
                // signatures.
                signaturesRecyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
                TaskImagesAdapter imagesAdapter=new TaskImagesAdapter(this,imagesPojoList,"task_details");
                signaturesRecyclerView.setAdapter(imagesAdapter);

            }



        }

    }

    /**
     * Fetches ORDER_DETAIL followed by "/" and the order id. Each section in the reply's data
     * array becomes a card in the order-details container, in reply order, for the types items,
     * order_info and payment_summary; other types add nothing.
     */
    private void orderDetailsService(String orderId) {

        // Shown again because singleTaskDetailsService hid the spinner before parsing; either
        // callback below hides it.
        progressDialog.setVisibility(View.VISIBLE);

        ServiceHandler.GetApiCalling(TaskDetailsActivity.this, Request.Method.GET, ApiConstantFile.ORDER_DETAIL+"/"+orderId, new VolleyListener() {
            @Override
            public void onError(String error) {
                // On failure the order tab stays empty, even though parseTaskDetailsData has
                // already made its header visible.
                progressDialog.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(String response) throws JSONException {
                progressDialog.setVisibility(View.GONE);
                final JSONObject jsonObject = new JSONObject(response);
                // The status comparison ignores case, so "success" and "SUCCESS" also pass.
                if (jsonObject.getString("status_text").equalsIgnoreCase("Success")) {


                    final JSONArray main_data_array = jsonObject.getJSONArray("data");

                    for(int i=0;i<main_data_array.length();i++){

                        JSONObject data_object=main_data_array.getJSONObject(i);

                        String title=data_object.getString("title");
                        String type=data_object.getString("type");


                        // An items section becomes a card with a list of order lines and a bold
                        // total.
                        if(type.equalsIgnoreCase("items")){


                            String total=data_object.getString("total");

                            View items_view=LayoutInflater.from(TaskDetailsActivity.this).inflate(R.layout.order_items_layout, orderDetailsContainerLinearLayout,false);

                            TextView titleTextView=items_view.findViewById(R.id.titleTextView);
                            titleTextView.setText(title);

                            TextView totalTextTextView=items_view.findViewById(R.id.totalTextTextView);
                            totalTextTextView.setTypeface(totalTextTextView.getTypeface(),Typeface.BOLD);
                            TextView totalAmountTextView=items_view.findViewById(R.id.totalAmountTextView);
                            totalAmountTextView.setTypeface(totalAmountTextView.getTypeface(),Typeface.BOLD);
                            // The currency is prefixed with no space, so currency "$" and total
                            // "12.50" show "$12.50".
                            totalAmountTextView.setText(currency+total);


                            final List<OrderItemsPojo> listData=new ArrayList<>();
                            final RecyclerView itemsRecyclerView=items_view.findViewById(R.id.itemsRecyclerView);
                            itemsRecyclerView.setNestedScrollingEnabled(false);
                            itemsRecyclerView.setLayoutManager(new LinearLayoutManager(TaskDetailsActivity.this));
                            // The adapter is attached while its list is still empty; the loop
                            // below fills that same list, and notifyDataSetChanged afterwards
                            // makes the adapter show the rows.
                            final OrderItemsAdapter orderItemsAdapter=new OrderItemsAdapter(TaskDetailsActivity.this,listData);
                            itemsRecyclerView.setAdapter(orderItemsAdapter);


                            JSONArray data_array=data_object.getJSONArray("data");

                            // Replaces the title set above with the entry count followed by the
                            // title, so three entries titled "Items" show "3 Items".
                            titleTextView.setText(data_array.length()+ " "+title);


                            for(int j=0;j<data_array.length();j++){


                                JSONObject item_object=data_array.getJSONObject(j);

                                String order_item_id=item_object.getString("order_item_id");
                                String item_price=item_object.getString("total_item_display_price");
                                String item_quantity=item_object.getString("quantity");
                                String item_title=item_object.getString("item_title");
                                String item_image=item_object.getString("item_thumb_photo");

                                //variants array
                                JSONArray variants_array=item_object.getJSONArray("variants");


                                OrderItemsPojo orderItemsPojo=new OrderItemsPojo();
                                orderItemsPojo.setOrder_item_id(order_item_id);
                                orderItemsPojo.setItem_price(item_price);
                                orderItemsPojo.setItem_quantity(item_quantity);
                                orderItemsPojo.setItem_title(item_title);
                                orderItemsPojo.setItem_image(item_image);

                                String varaint_desc="";

                                // Joins the variant titles with ", " and adds no separator after
                                // the last one, so Red and Large give "Red, Large". An empty
                                // variants array leaves an empty string.
                                for(int k=0;k<variants_array.length();k++){
                                    JSONObject variant_object=variants_array.getJSONObject(k);

                                    if(k==variants_array.length()-1){
                                        varaint_desc+=variant_object.getString("item_variant_value_title");
                                    }else {
                                        varaint_desc+=variant_object.getString("item_variant_value_title")+", ";
                                    }


                                }

                                orderItemsPojo.setVaraintDesc(varaint_desc);
                                // The raw variants array is stored along with the joined text.
                                orderItemsPojo.setVariantArray(variants_array);


                                listData.add(orderItemsPojo);

                            }

                            orderItemsAdapter.notifyDataSetChanged();


                            orderDetailsContainerLinearLayout.addView(items_view);


                        }else if(type.equalsIgnoreCase("order_info")){


                            View order_info_view=LayoutInflater.from(TaskDetailsActivity.this).inflate(R.layout.order_info_layout,orderDetailsContainerLinearLayout,false);

                            TextView titleTextView=order_info_view.findViewById(R.id.titleTextView);
                            titleTextView.setText(data_object.getString("title"));

                            LinearLayout viewContainerLinearLayout=order_info_view.findViewById(R.id.viewContainerLinearLayout);


                            JSONArray data_array=data_object.getJSONArray("data");

                            for(int j=0;j<data_array.length();j++){

                                JSONObject order_object=data_array.getJSONObject(j);
                                String order_title=order_object.getString("title");
                                String order_display_value=order_object.getString("display_value");
                                String order_value=order_object.getString("value");


                                View orders_sub_items_view= LayoutInflater.from(TaskDetailsActivity.this).inflate(R.layout.orders_sub_item_layout,viewContainerLinearLayout,false);

                                TextView subItemTitleTextView=orders_sub_items_view.findViewById(R.id.subItemTitleTextView);
                                TextView subItemDescriptionTextView=orders_sub_items_view.findViewById(R.id.subItemDescriptionTextView);
                                subItemTitleTextView.setTypeface(fontSemiBold);

                                // Right-to-left builds put the colon before the title, as in ":
                                // Name", and left-to-right builds put it after, as in "Name :".
                                if(getResources().getBoolean(R.bool.is_right_to_left)){
                                    subItemTitleTextView.setText(": "+order_title);
                                }else {
                                    subItemTitleTextView.setText(order_title+" :");
                                }

                                // display_value is shown when it is not empty; otherwise the raw
                                // value is used.
                                if(!order_display_value.equalsIgnoreCase("")){
                                    subItemDescriptionTextView.setText(order_display_value);
                                }else {
                                    subItemDescriptionTextView.setText(order_value);
                                }

                                viewContainerLinearLayout.addView(orders_sub_items_view);


                            }

                            orderDetailsContainerLinearLayout.addView(order_info_view);


                        }else if(type.equalsIgnoreCase("payment_summary")){

                            String total=data_object.getString("total");

                            // count is the insertion index for summary rows inside
                            // mainLinearLayout. Starting at 1 keeps that layout's first child
                            // ahead of all rows, and each row goes right after the one before, so
                            // rows keep the reply's order.
                            int count=1;

                            View cash_on_delivery_view= LayoutInflater.from(TaskDetailsActivity.this).inflate(R.layout.new_payment_summary_layout,orderDetailsContainerLinearLayout,false);

                            TextView paidTitleTextView=cash_on_delivery_view.findViewById(R.id.paidTitleTextView);
                            TextView paidValueTextView=cash_on_delivery_view.findViewById(R.id.paidValueTextView);

                            TextView payableTitleTextView=cash_on_delivery_view.findViewById(R.id.payableTitleTextView);
                            TextView payableValueTextView=cash_on_delivery_view.findViewById(R.id.payableValueTextView);

                            paidTitleTextView.setText(getString(R.string.z_paid));
                            // The paid and pending amounts get the currency prefix, like the
                            // totals.
                            paidValueTextView.setText(currency+data_object.getString("paid"));

                            payableTitleTextView.setText(getString(R.string.z_payable));
                            payableValueTextView.setText(currency+data_object.getString("pending"));


                            TextView totalTextView=cash_on_delivery_view.findViewById(R.id.totalTextView);
                            totalTextView.setTypeface(totalTextView.getTypeface(),Typeface.BOLD);
                            TextView totalAmountTextView=cash_on_delivery_view.findViewById(R.id.totalAmountTextView);

                            LinearLayout mainLinearLayout=cash_on_delivery_view.findViewById(R.id.mainLinearLayout);


                            //add title
                            TextView titleTextView=cash_on_delivery_view.findViewById(R.id.titleTextView);
                            titleTextView.setText(title);


                            totalAmountTextView.setText(currency+ total);


                            JSONArray data_array=data_object.getJSONArray("data");
                            for(int j=0;j<data_array.length();j++){

                                JSONObject sub_data_object=data_array.getJSONObject(j);

                                String sub_title=sub_data_object.getString("title");
                                String sub_value=sub_data_object.getString("value");


                                // A row titled "line", in any case, is drawn as a divider: both
                                // text views are hidden and only viewView is shown.
                                if(sub_title.equalsIgnoreCase("line")){

                                    View cash_on_delivery_sub_view= LayoutInflater.from(TaskDetailsActivity.this).inflate(R.layout.new_payment_sub_items_layout,mainLinearLayout,false);

                                    TextView titleValueTextView=cash_on_delivery_sub_view.findViewById(R.id.titleValueTextView);
                                    TextView subItemAmountTextView=cash_on_delivery_sub_view.findViewById(R.id.subItemAmountTextView);
                                    View viewView=cash_on_delivery_sub_view.findViewById(R.id.viewView);



                                    titleValueTextView.setVisibility(View.GONE);
                                    subItemAmountTextView.setVisibility(View.GONE);
                                    viewView.setVisibility(View.VISIBLE);

                                    // Dividers take an index slot too, because count is increased
                                    // after every row, divider or not.
                                    mainLinearLayout.addView(cash_on_delivery_sub_view, count);

                                }else {

                                    View cash_on_delivery_sub_view= LayoutInflater.from(TaskDetailsActivity.this).inflate(R.layout.new_payment_sub_items_layout,mainLinearLayout,false);

                                    TextView titleValueTextView=cash_on_delivery_sub_view.findViewById(R.id.titleValueTextView);
                                    TextView subItemAmountTextView=cash_on_delivery_sub_view.findViewById(R.id.subItemAmountTextView);

                                    titleValueTextView.setText(sub_title);
                                    // Amounts are shown as currency followed by the raw value,
                                    // with no formatting applied.
                                    subItemAmountTextView.setText(currency +sub_value);

                                    mainLinearLayout.addView(cash_on_delivery_sub_view, count);

                                }


                                count++;

                            }


                            // The finished summary card is appended after any cards from earlier
                            // sections of the same reply.
                            orderDetailsContainerLinearLayout.addView(cash_on_delivery_view);


                        }


                    }





                } else {
                    // On a status other than success, nothing is added to the order tab and the
                    // reply's message is shown instead.
                    Toast.makeText(TaskDetailsActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();

                }

            }
        });

    }
}
