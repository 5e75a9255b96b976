/*
 * Shows the agent's past tasks as rows with a coloured "#id - status" badge, pickup and delivery
 * time/status lines, and both addresses. Tapping a row opens TaskDetailsActivity with that task's
 * id. Badge colours come from each pojo as hex strings. The badge is drawn with a GradientDrawable
 * whose fill is the background colour and whose border and text use the label colour.
 */
package com.solmenia.agent.Adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solmenia.agent.Modals.UserTaskHistoryPojo;
import com.solmenia.agent.NavigationActivities.TaskDetailsActivity;
import com.solmenia.agent.R;

import java.util.List;

public class TaskHistoryAdapter extends RecyclerView.Adapter<TaskHistoryAdapter.MyViewHolder> {
    Context context;
    List<UserTaskHistoryPojo> userTaskHistoryPojoList;

    public TaskHistoryAdapter(Context context, List<UserTaskHistoryPojo> userTaskHistoryPojoList) {
        this.context = context;
        this.userTaskHistoryPojoList = userTaskHistoryPojoList;
    }

    @NonNull
    @Override
    public TaskHistoryAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_user_task_history_item_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {

        // Bold is applied on top of the view's current typeface on every bind.
        holder.taskIdTextView.setTypeface(holder.taskIdTextView.getTypeface(), Typeface.BOLD);

        String label_color = userTaskHistoryPojoList.get(position).getLabel_color();
        String background_color = userTaskHistoryPojoList.get(position).getBackground_color();
        String task_id = userTaskHistoryPojoList.get(position).getTask_id();
        String status_task = userTaskHistoryPojoList.get(position).getStatus_task();

        // A leading "#" is added only when missing, so "FF5722" and "#FF5722" both parse.
        // Color.parseColor throws IllegalArgumentException for a string it cannot read, and a null
        // colour throws at contains.
        if (!background_color.contains("#")) {
            background_color = "#" + background_color;
        }
        if (!label_color.contains("#")) {
            label_color = "#" + label_color;
        }
        // Each bind builds a new drawable, so each row gets its own background object.
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(Color.parseColor(background_color));
        // The border is 2 pixels wide and uses the same label colour as the badge text.
        gd.setStroke(2, Color.parseColor(label_color));
        // For example, task id "105" with status "Delivered" reads "#105 - Delivered".
        holder.taskIdTextView.setText("#" + task_id + " - " + status_task);
        holder.taskIdTextView.setTextColor(Color.parseColor(label_color));
        holder.taskIdTextView.setBackground(gd);

        holder.pickUpAddressTextView.setTypeface(holder.pickUpAddressTextView.getTypeface(), Typeface.BOLD);
        holder.destinationAddressTextView.setTypeface(holder.destinationAddressTextView.getTypeface(), Typeface.BOLD);

        UserTaskHistoryPojo userTaskHistoryPojo = userTaskHistoryPojoList.get(position);
        // Time and status are joined with a space; for example, "10:30 AM" and "Picked" give
        // "10:30 AM Picked". The delivery line below is built the same way.
        String pickUpTimeStatus = userTaskHistoryPojo.getPickup_time() + " " + userTaskHistoryPojo.getPick_up_status();
        holder.pickUpTextView.setText(pickUpTimeStatus);
        holder.pickUpAddressTextView.setText(userTaskHistoryPojo.getPickup_address());
        String destinationTimeStatus = userTaskHistoryPojo.getDelivery_time() + " " + userTaskHistoryPojo.getDelivery_status();
        holder.destinationTextView.setText(destinationTimeStatus);
        holder.destinationAddressTextView.setText(userTaskHistoryPojo.getDelivery_address());

        // At click time the listener re-reads the task id from the list at the position bound
        // here, and passes it as the "task_id" extra.
        holder.mainRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent taskDetailsActivityIntent = new Intent(context, TaskDetailsActivity.class);
                taskDetailsActivityIntent.putExtra("task_id", userTaskHistoryPojoList.get(position).getTask_id());
                context.startActivity(taskDetailsActivityIntent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return userTaskHistoryPojoList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout mainRelativeLayout;
        TextView destinationAddressTextView, pickUpAddressTextView, destinationTextView, taskIdTextView, pickUpTextView;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            mainRelativeLayout = itemView.findViewById(R.id.mainRelativeLayout);
            destinationAddressTextView = itemView.findViewById(R.id.destinationAddressTextView);
            destinationTextView = itemView.findViewById(R.id.destinationTextView);
            pickUpAddressTextView = itemView.findViewById(R.id.pickUpAddressTextView);
            pickUpTextView = itemView.findViewById(R.id.pickUpTextView);
            taskIdTextView = itemView.findViewById(R.id.taskIdTextView);
        }
    }
}
