/*
 * A Butter Knife binding class for TaskHistoryActivity. It finds by id the header, the date-range
 * controls, the generate button, the task list, the total and the empty-state views, and assigns
 * each one to the activity's field. Every lookup is required, so a layout missing any id fails
 * during construction. unbind nulls the same fields and can run only once.
 */
package com.solmenia.agent.NavigationActivities;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solmenia.agent.R;

/**
 * Holds the activity until unbind releases it.
 */
public class TaskHistoryActivity_ViewBinding implements Unbinder {
  private TaskHistoryActivity target;

  /**
   * Uses the activity's decor view as the root, so it must be built after setContentView.
   */
  @UiThread
  public TaskHistoryActivity_ViewBinding(TaskHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Does the actual lookups under source and must run on the UI thread.
   */
  @UiThread
  public TaskHistoryActivity_ViewBinding(TaskHistoryActivity target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is absent or the view has the wrong
    // type.
    target.backRelativeLayout = Utils.findRequiredViewAsType(source, R.id.backRelativeLayout, "field 'backRelativeLayout'", RelativeLayout.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    target.todayTextView = Utils.findRequiredViewAsType(source, R.id.todayTextView, "field 'todayTextView'", TextView.class);
    target.subHeaderRelativeLayout = Utils.findRequiredViewAsType(source, R.id.subHeaderRelativeLayout, "field 'subHeaderRelativeLayout'", RelativeLayout.class);
    // Looked up as a Button, so the layout view with this id must be a Button or a subclass of it.
    target.generateButton = Utils.findRequiredViewAsType(source, R.id.generateButton, "field 'generateButton'", Button.class);
    target.startDateTextView = Utils.findRequiredViewAsType(source, R.id.startDateTextView, "field 'startDateTextView'", TextView.class);
    target.startDateLinearLayout = Utils.findRequiredViewAsType(source, R.id.startDateLinearLayout, "field 'startDateLinearLayout'", LinearLayout.class);
    target.endDateTextView = Utils.findRequiredViewAsType(source, R.id.endDateTextView, "field 'endDateTextView'", TextView.class);
    target.endDateLinearLayout = Utils.findRequiredViewAsType(source, R.id.endDateLinearLayout, "field 'endDateLinearLayout'", LinearLayout.class);
    target.customDateRelativeLayout = Utils.findRequiredViewAsType(source, R.id.customDateRelativeLayout, "field 'customDateRelativeLayout'", RelativeLayout.class);
    target.headerRelativeLayout = Utils.findRequiredViewAsType(source, R.id.headerRelativeLayout, "field 'headerRelativeLayout'", RelativeLayout.class);
    target.totalTaskTextView = Utils.findRequiredViewAsType(source, R.id.totalTaskTextView, "field 'totalTaskTextView'", TextView.class);
    // The task list is stored as a RecyclerView. This code only binds it and leaves its adapter
    // and layout manager to the activity.
    target.userTaskRecyclerView = Utils.findRequiredViewAsType(source, R.id.userTaskRecyclerView, "field 'userTaskRecyclerView'", RecyclerView.class);
    target.allClearTextView = Utils.findRequiredViewAsType(source, R.id.allClearTextView, "field 'allClearTextView'", TextView.class);
    // The empty-state layout is bound together with the list.
    target.noDataRelativeLayout = Utils.findRequiredViewAsType(source, R.id.noDataRelativeLayout, "field 'noDataRelativeLayout'", RelativeLayout.class);
    target.mainRelativeLayout = Utils.findRequiredViewAsType(source, R.id.mainRelativeLayout, "field 'mainRelativeLayout'", RelativeLayout.class);
  }

  /**
   * Releases the views by setting every field the constructor filled back to null. Subclasses must
   * call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    TaskHistoryActivity target = this.target;
    // Throws if the bindings were already cleared, so the same binding is never released twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so only one unbind call gets past the check.
    this.target = null;

    // Nulls the fields in the same order as the constructor set them.
    target.backRelativeLayout = null;
    target.titleTextView = null;
    target.todayTextView = null;
    target.subHeaderRelativeLayout = null;
    target.generateButton = null;
    target.startDateTextView = null;
    target.startDateLinearLayout = null;
    target.endDateTextView = null;
    target.endDateLinearLayout = null;
    target.customDateRelativeLayout = null;
    target.headerRelativeLayout = null;
    target.totalTaskTextView = null;
    target.userTaskRecyclerView = null;
    target.allClearTextView = null;
    target.noDataRelativeLayout = null;
    target.mainRelativeLayout = null;
  }
}
