/*
 * Shows a list of task notes, each row with a title and a date, and lets the user delete a note by
 * long-pressing its row. A long press opens a confirmation dialog, and confirming sends a DELETE
 * request for that note's id while a blocking spinner shows. On a "Success" status the note is
 * removed from the list and the rows are refreshed. The adapter changes the list it was given in
 * place, so the caller's list loses the deleted note too.
 */
package com.solmenia.agent.Adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.solmenia.agent.Modals.TaskNotesPojo;
import com.solmenia.agent.R;
import com.solmenia.agent.Utilities.ApiConstantFile;
import com.solmenia.agent.Utilities.VolleyUtilities.ServiceHandler;
import com.solmenia.agent.Utilities.VolleyUtilities.VolleyListener;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class TaskNotesAdapter extends RecyclerView.Adapter<TaskNotesAdapter.MyViewHolder>{

    Context context;
    ArrayList<TaskNotesPojo> taskNotesPojoArrayList;
    /**
     * Built once in the constructor and reused for every delete request; the user cannot cancel
     * it, and it dims the screen behind it.
     */
    KProgressHUD progressDialog;

    public TaskNotesAdapter(Context context,ArrayList<TaskNotesPojo> taskNotesPojoArrayList){

        this.context=context;
        this.taskNotesPojoArrayList=taskNotesPojoArrayList;
        progressDialog = KProgressHUD.create(context)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(false)
                .setAnimationSpeed(1)
                .setDimAmount(0.4f);

    }

    /**
     * Builds a confirmation dialog with a transparent background from the confirmation_dialog
     * layout. "Yes" starts the delete request and leaves the dialog open until a response arrives;
     * "no" only closes it.
     */
    private void deleteNoteDialog(String notes_id,int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View viewDialog = LayoutInflater.from(context).inflate(R.layout.confirmation_dialog, null);
        builder.setView(viewDialog);
        AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        TextView descriptionTextView = viewDialog.findViewById(R.id.descriptionTextView);
        descriptionTextView.setText("Do you want to delete this note?");

        Button yesButton = viewDialog.findViewById(R.id.yesButton);
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteNoteService(dialog,notes_id,position);

            }
        });
        Button noButton = viewDialog.findViewById(R.id.noButton);
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * The note id is appended directly to the DELETE_NOTES path. On error only the spinner is
     * hidden, so the confirmation dialog stays open and the list is untouched.
     */
    private void deleteNoteService(AlertDialog dialog,String notes_id, int position) {
        progressDialog.show();
        ServiceHandler.GetApiCalling(context, Request.Method.DELETE, ApiConstantFile.DELETE_NOTES+notes_id, new VolleyListener() {
            @Override
            public void onError(String res) {
                progressDialog.dismiss();

            }

            @Override
            public void onResponse(String res) throws JSONException {
                progressDialog.dismiss();
                dialog.dismiss();
                // status_text is compared ignoring case. A response with no status_text, or a
                // failure response with no message, makes getString throw JSONException, which
                // onResponse declares.
                JSONObject jsonObject=new JSONObject(res);
                if(jsonObject.getString("status_text").equalsIgnoreCase("Success")){
                    // Removes by the position captured when the row was bound, then notifies.
                    // notifyDataSetChanged rebinds every row, so each long-click listener captures
                    // its new index; for example, after index 1 of 3 is deleted, the row that was
                    // at index 2 is rebound as 1.
                    taskNotesPojoArrayList.remove(position);
                    notifyItemRemoved(position);
                    notifyItemChanged(position);
                    notifyDataSetChanged();
                }
                else {
                    // On any other status the server's message is shown and the list stays as it
                    // was.
                    Toast.makeText(context, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @NonNull
    @Override
    public TaskNotesAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_task_notes_layout,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TaskNotesAdapter.MyViewHolder holder, final int position) {
        holder.titleTextView.setText(taskNotesPojoArrayList.get(position).getTitle());
        holder.timeTextView.setText(taskNotesPojoArrayList.get(position).getDate());

        // The listener is set again on every bind and captures that bind's position. Returning
        // false leaves the long press unconsumed.
        holder.mainLinearLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                String notes_id=taskNotesPojoArrayList.get(position).getNotes_id();
                deleteNoteDialog(notes_id,position);
                return false;
            }
        });

    }

    @Override
    public int getItemCount() {
        return taskNotesPojoArrayList.size();
    }
    /**
     * Holds each row's views, looked up once when the row is inflated so that binding doesn't
     * search for them again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView titleTextView,timeTextView;
        RelativeLayout mainLinearLayout;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            titleTextView = itemView.findViewById(R.id.titleTextView);
            timeTextView = itemView.findViewById(R.id.timeTextView);
            mainLinearLayout = itemView.findViewById(R.id.mainLinearLayout);
        }
    }
}
