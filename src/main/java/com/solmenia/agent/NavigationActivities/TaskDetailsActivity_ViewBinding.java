/*
 * A Butter Knife binding class for TaskDetailsActivity. It finds the headers, the task info and
 * order sections, and the cash label by id, and stores each one in the activity's field. unbind
 * clears those fields and throws if it is called a second time.
 */
package com.solmenia.agent.NavigationActivities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solmenia.agent.R;

/**
 * The fields it writes must be reachable from this package, which is the activity's own package.
 */
public class TaskDetailsActivity_ViewBinding implements Unbinder {
  private TaskDetailsActivity target;

  /**
   * Uses the activity's window, so the layout must already be set.
   */
  @UiThread
  public TaskDetailsActivity_ViewBinding(TaskDetailsActivity target) {
    // The decor view is the root searched for every id below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskDetailsActivity_ViewBinding(TaskDetailsActivity target, View source) {
    this.target = target;

    // Throws with the field name if the view is absent or not a RelativeLayout.
    target.backRelativeLayout = Utils.findRequiredViewAsType(source, R.id.backRelativeLayout, "field 'backRelativeLayout'", RelativeLayout.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    target.headerRelativeLayout = Utils.findRequiredViewAsType(source, R.id.headerRelativeLayout, "field 'headerRelativeLayout'", RelativeLayout.class);
    target.taskInfoTextView = Utils.findRequiredViewAsType(source, R.id.taskInfoTextView, "field 'taskInfoTextView'", TextView.class);
    // The two divider fields use the uncast lookup because they are typed as plain View.
    target.taskInfoView = Utils.findRequiredView(source, R.id.taskInfoView, "field 'taskInfoView'");
    target.taskInfoLinearLayout = Utils.findRequiredViewAsType(source, R.id.taskInfoLinearLayout, "field 'taskInfoLinearLayout'", LinearLayout.class);
    target.orderDetailsTextView = Utils.findRequiredViewAsType(source, R.id.orderDetailsTextView, "field 'orderDetailsTextView'", TextView.class);
    target.orderDetailsView = Utils.findRequiredView(source, R.id.orderDetailsView, "field 'orderDetailsView'");
    target.orderDetailsLinearLayout = Utils.findRequiredViewAsType(source, R.id.orderDetailsLinearLayout, "field 'orderDetailsLinearLayout'", LinearLayout.class);
    target.titleHeaderRelativeLayout = Utils.findRequiredViewAsType(source, R.id.titleHeaderRelativeLayout, "field 'titleHeaderRelativeLayout'", RelativeLayout.class);
    // These two LinearLayouts are looked up like the rest; the required lookup fails if either id
    // is missing.
    target.taskItemContainerLinearLayout = Utils.findRequiredViewAsType(source, R.id.taskItemContainerLinearLayout, "field 'taskItemContainerLinearLayout'", LinearLayout.class);
    target.orderDetailsContainerLinearLayout = Utils.findRequiredViewAsType(source, R.id.orderDetailsContainerLinearLayout, "field 'orderDetailsContainerLinearLayout'", LinearLayout.class);
    target.cashCollectTextView = Utils.findRequiredViewAsType(source, R.id.cashCollectTextView, "field 'cashCollectTextView'", TextView.class);
  }

  /**
   * Undoes the constructor by nulling every field it assigned. Subclasses must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    TaskDetailsActivity target = this.target;
    // A null target means unbind already ran, so a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views are released, so any later unbind on this binding fails.
    this.target = null;

    // The fields are nulled in the order they were bound.
    target.backRelativeLayout = null;
    target.titleTextView = null;
    target.headerRelativeLayout = null;
    target.taskInfoTextView = null;
    target.taskInfoView = null;
    target.taskInfoLinearLayout = null;
    target.orderDetailsTextView = null;
    target.orderDetailsView = null;
    target.orderDetailsLinearLayout = null;
    target.titleHeaderRelativeLayout = null;
    target.taskItemContainerLinearLayout = null;
    target.orderDetailsContainerLinearLayout = null;
    target.cashCollectTextView = null;
  }
}
