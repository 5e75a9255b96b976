/*
 * Shows each pending delivery task as a ViewPager page with its distance, commission, pickup and
 * destination details, plus Accept and Decline buttons. Either button stops the alert MediaPlayer
 * and sends a PUT to the accept/reject endpoint with the agent id read from SharedPreferences. A
 * success response dismisses the new-task dialog and hands control to MapsActivity, which the
 * context must be, since it is cast directly. The callApi field is shared by all pages and chooses
 * between acceptTask and callPendingtaskApi. An accept also draws the route from pickup to
 * destination.
 */
package com.solmenia.agent.Adapters;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Request;
import com.gmail.samehadar.iosdialog.CamomileSpinner;
import com.google.android.gms.maps.model.LatLng;
import com.solmenia.agent.MapsActivity;
import com.solmenia.agent.Modals.PendingTaskPojo;
import com.solmenia.agent.R;
import com.solmenia.agent.Utilities.ApiConstantFile;
import com.solmenia.agent.Utilities.VolleyUtilities.ServiceHandler;
import com.solmenia.agent.Utilities.VolleyUtilities.VolleyListener;
import com.viewpagerindicator.LinePageIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NewTaskViewPagerAdapter extends PagerAdapter {

    /*Context object*/
    private Context context;
    /*Layout Inflater Object*/
    private LayoutInflater inflater;

    TextView totalTaskTextView;

    LinePageIndicator indicator;
    ViewPager taskViewPager;

    /**
     * Task ids are copied once in the constructor, and click handlers look them up by page
     * position in this copy rather than in the live list.
     */
    ArrayList<String> taskIdList;
    /*List of items*/
    List<PendingTaskPojo> pendingTaskPojoList;

    CamomileSpinner progressDialog;

    SharedPreferences sharedPreferences;
    String user_id;
    Dialog dialog;
    /**
     * All pages share this flag. The last button pressed sets it, and the response handler reads
     * it when the reply arrives. True makes MapsActivity accept the task; false makes it reload
     * the pending task list.
     */
    boolean callApi;
    String currency_symbol;
    MediaPlayer mediaPlayer;

    /*Constructor for adapter*/
    public NewTaskViewPagerAdapter(Context context, List<PendingTaskPojo> pendingTaskPojoList, TextView totalTaskTextView
            , LinePageIndicator indicator, ViewPager taskViewPager, Dialog new_task_bottom_sheet_view, boolean callApi, CamomileSpinner newTaskProgressDialog, MediaPlayer mediaPlayer) {
        this.context = context;
        this.pendingTaskPojoList = pendingTaskPojoList;
        inflater = LayoutInflater.from(context);
        this.totalTaskTextView = totalTaskTextView;
        this.indicator = indicator;
        this.taskViewPager = taskViewPager;
        dialog = new_task_bottom_sheet_view;
        this.callApi = callApi;
        progressDialog = newTaskProgressDialog;
        this.mediaPlayer = mediaPlayer;
        // The "GO_AGENT" preferences supply the agent id sent with every request and the currency
        // symbol shown before the commission. Both default to an empty string when absent.
        sharedPreferences = context.getSharedPreferences("GO_AGENT", Context.MODE_PRIVATE);
        user_id = sharedPreferences.getString("user_id", "");
        currency_symbol = sharedPreferences.getString("currency", "");

        taskIdList = new ArrayList<>();
        // Ids are added in list order, so taskIdList.get(position) refers to the same task as
        // pendingTaskPojoList.get(position).
        for (int k = 0; k < pendingTaskPojoList.size(); k++) {
            taskIdList.add(pendingTaskPojoList.get(k).getTask_id());
        }
    }

    /**
     * Callback for performing tasks when a view hierarchy is no longer visible.
     *
     * @param container For - child view
     * @param position  For - position of the view
     * @param object    For - object
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Remove child views from main view
        container.removeView((View) object);
    }

    /**
     * Getter for total items
     *
     * @return totalNumberOfItems
     */
    @Override
    public int getCount() {
        return pendingTaskPojoList.size();
    }

    /**
     * Callback for creation of the view
     *
     * @param container For child views
     * @param position  For position of the child views
     * @return view
     */
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {

        /*View object*/
        View view = inflater.inflate(R.layout.custom_new_task_view_pager_layout, container, false);
        final PendingTaskPojo pendingTaskPojo = pendingTaskPojoList.get(position);
        Log.e("distance", pendingTaskPojoList.get(position).getTotal_distance());

        TextView distanceTextView = view.findViewById(R.id.distanceTextView);
        distanceTextView.setTypeface(distanceTextView.getTypeface(), Typeface.BOLD);
        // The stored distance string is followed by a space and the z_miles text. For example, a
        // distance of "3.2" gives "3.2 " plus that text.
        distanceTextView.setText(pendingTaskPojoList.get(position).getTotal_distance() + " " + context.getResources().getString(R.string.z_miles));

        TextView commissionTextView = view.findViewById(R.id.commissionTextView);
        commissionTextView.setTypeface(commissionTextView.getTypeface(), Typeface.BOLD);
        // The line is built as the z_commission text, then ": ", then the currency symbol, then
        // the amount. For example, "$" and "12.50" give that text followed by ": $12.50".
        commissionTextView.setText(context.getResources().getString(R.string.z_commission) + ": " + currency_symbol + pendingTaskPojoList.get(position).getTotal_commission());

        ((TextView) view.findViewById(R.id.destinationTextView)).setText(pendingTaskPojoList.get(position).getDestination_status());
        ((TextView) view.findViewById(R.id.destinationAddressTextView)).setText(pendingTaskPojoList.get(position).getDestination_address());

        ((TextView) view.findViewById(R.id.pickUpAddressTextView)).setText(pendingTaskPojoList.get(position).getPick_up_address());
        ((TextView) view.findViewById(R.id.pickUpTextView)).setText(pendingTaskPojoList.get(position).getPick_up_status());

        Button declineButton = view.findViewById(R.id.declineButton);
        Button acceptButton = view.findViewById(R.id.acceptButton);

        /*SetOnClickListeners*/
        declineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting the flag to false means a successful response reloads pending tasks
                // through callPendingtaskApi instead of calling acceptTask.
                callApi = false;
                String task_id = taskIdList.get(position);
                acceptRejectTaskRequestService("reject", task_id, pendingTaskPojo);
                if (mediaPlayer != null) {
                    mediaPlayer.stop();
                }
            }
        });
        acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A decline that failed earlier in this pager has set it false.
                callApi = true;
                String task_id = taskIdList.get(position);
                acceptRejectTaskRequestService("accept", task_id, pendingTaskPojo);
                if (mediaPlayer != null) {
                    mediaPlayer.stop();
                }
            }
        });
        /*Add views*/
        container.addView(view, 0);

        /*Return view*/
        return view;
    }

    /**
     * Coordinates are read before the request so the success handler can still draw the route. The
     * spinner stays visible until either callback hides it.
     */
    private void acceptRejectTaskRequestService(final String status_value, final String task_id, PendingTaskPojo pendingTaskPojo) {
        final String pick_lat = pendingTaskPojo.getPickup_latitude();
        final String pick_long = pendingTaskPojo.getPickup_longitude();
        final String des_lat = pendingTaskPojo.getDestination_latitude();
        final String des_long = pendingTaskPojo.getDestination_longitude();
        progressDialog.setVisibility(View.VISIBLE);
        HashMap<String, String> params = new HashMap<>();
        params.put("agent_id", user_id);
        // The URL is the endpoint base plus the status and the task id; for example, "accept" and
        // task id "42" append "accept/42". refreshHomePageBottomSheet runs right after this call
        // returns, not from inside the callbacks.
        ServiceHandler.ApiCalling(context, Request.Method.PUT, ApiConstantFile.ACCEPT_REJECT_TASK_REQUEST + status_value + "/" + task_id, params, new VolleyListener() {
            @Override
            public void onError(String error) {
                // On error only the spinner is hidden. The dialog stays open, so the buttons can
                // be pressed again.
                progressDialog.setVisibility(View.GONE);

            }

            @Override
            public void onResponse(String response) throws JSONException {
                progressDialog.setVisibility(View.GONE);
                // The response must be JSON containing "message" and "status_text". getString
                // throws JSONException if either key is missing, which leaves the dialog open.
                JSONObject jsonObject = new JSONObject(response);
                Toast.makeText(context, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                String status_text = jsonObject.getString("status_text");
                // The dialog is dismissed whatever the status. MapsActivity is called only when
                // the status text equals "Success", ignoring case.
                if (status_text.equalsIgnoreCase("Success")) {
                    dialog.dismiss();
                    if (callApi == true) {
                        ((MapsActivity) context).acceptTask(task_id);
                    } else {
                        ((MapsActivity) context).callPendingtaskApi();
                    }

                    // Only an accept parses coordinates. Double.parseDouble throws on a
                    // non-numeric string. MapsActivity's origin and destination fields are set to
                    // the same points passed to drawPath.
                    if (status_value.equalsIgnoreCase("accept")) {
                        LatLng pick_up_position = new LatLng(Double.parseDouble(pick_lat), Double.parseDouble(pick_long));
                        LatLng dropOffposition = new LatLng(Double.parseDouble(des_lat), Double.parseDouble(des_long));
                        ((MapsActivity) context).origin = pick_up_position;
                        ((MapsActivity) context).destination = dropOffposition;
                        ((MapsActivity) context).drawPath(pick_up_position, dropOffposition);
                    }
                } else {
                    dialog.dismiss();
                }
            }
        });
        ((MapsActivity) context).refreshHomePageBottomSheet();
    }

    /**
     * Callback for the view's from object
     *
     * @param view   the page view
     * @param object primary object
     * @return whether the view belongs to the object
     */
    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as the key object, so a page matches only
        // its own view.
        return view.equals(object);
    }

    /**
     * POSITION_NONE constant  --->   notify the data set change to ViewPager.
     *
     * @param object for the object
     * @return the POSITION_NONE constant
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        /*Call when the data set is changed and notified to adapter*/
        return POSITION_NONE;
    }

    /**
     * restoreState ignores the saved state and saveState returns null, so the adapter keeps no
     * page state and pages are always rebuilt from the list.
     */
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }

    @Override
    public Parcelable saveState() {
        return null;
    }
}
