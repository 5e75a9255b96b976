/*
 * Finds each view of the maps screen under a root view by its resource id and stores it in the
 * matching field of a MapsActivity, then sets those same fields back to null in unbind. The
 * one-argument constructor picks the activity's window decor view as the root and hands off to the
 * two-argument constructor, which does every lookup. Each lookup goes through ButterKnife's Utils
 * and throws if the view is missing or of the wrong class, so binding either fills every field or
 * fails. The binder keeps its target only until unbind, which may run just once.
 */
package com.solmenia.agent;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ncorti.slidetoact.SlideToActView;

/**
 * One instance binds one activity; the target reference is the only state and marks whether unbind
 * has already run.
 */
public class MapsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind checks it to refuse a second call.
   */
  private MapsActivity target;

  @UiThread
  public MapsActivity_ViewBinding(MapsActivity target) {
    // The decor view holds the whole window, so the activity's content layout must already be set
    // before this runs, or the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapsActivity_ViewBinding(MapsActivity target, View source) {
    // Stored before the lookups so unbind has the same activity to clear later.
    this.target = target;

    // findRequiredViewAsType searches under source for the id and casts to the given class; the
    // quoted description names the field in the exception thrown when the id is absent or the view
    // has another type.
    target.menuRelativeLayout = Utils.findRequiredViewAsType(source, R.id.menuRelativeLayout, "field 'menuRelativeLayout'", RelativeLayout.class);
    // findRequiredView skips the cast, so this field and the other two bound this way are typed as
    // plain View.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.totalTaskTextView = Utils.findRequiredViewAsType(source, R.id.totalTaskTextView, "field 'totalTaskTextView'", TextView.class);
    target.showImageView = Utils.findRequiredViewAsType(source, R.id.showImageView, "field 'showImageView'", ImageView.class);
    target.showRelativeLayout = Utils.findRequiredViewAsType(source, R.id.showRelativeLayout, "field 'showRelativeLayout'", RelativeLayout.class);
    target.refreshImageView = Utils.findRequiredViewAsType(source, R.id.refreshImageView, "field 'refreshImageView'", ImageView.class);
    target.refreshRelativeLayout = Utils.findRequiredViewAsType(source, R.id.refreshRelativeLayout, "field 'refreshRelativeLayout'", RelativeLayout.class);
    target.containerTaskLinearLayout = Utils.findRequiredViewAsType(source, R.id.containerTaskLinearLayout, "field 'containerTaskLinearLayout'", LinearLayout.class);
    target.allClearTextView = Utils.findRequiredViewAsType(source, R.id.allClearTextView, "field 'allClearTextView'", TextView.class);
    target.noDataRelativeLayout = Utils.findRequiredViewAsType(source, R.id.noDataRelativeLayout, "field 'noDataRelativeLayout'", RelativeLayout.class);
    target.bottomSheet = Utils.findRequiredViewAsType(source, R.id.bottomSheet, "field 'bottomSheet'", RelativeLayout.class);
    target.backBottomSheetRelativeLayout = Utils.findRequiredViewAsType(source, R.id.backBottomSheetRelativeLayout, "field 'backBottomSheetRelativeLayout'", RelativeLayout.class);
    target.subTaskTitleTextView = Utils.findRequiredViewAsType(source, R.id.subTaskTitleTextView, "field 'subTaskTitleTextView'", TextView.class);
    target.subTaskStatusTextView = Utils.findRequiredViewAsType(source, R.id.subTaskStatusTextView, "field 'subTaskStatusTextView'", TextView.class);
    target.downArrowImageView = Utils.findRequiredViewAsType(source, R.id.downArrowImageView, "field 'downArrowImageView'", ImageView.class);
    target.subTaskRelativeLayout = Utils.findRequiredViewAsType(source, R.id.subTaskRelativeLayout, "field 'subTaskRelativeLayout'", RelativeLayout.class);
    target.headerRelativeLayout = Utils.findRequiredViewAsType(source, R.id.headerRelativeLayout, "field 'headerRelativeLayout'", RelativeLayout.class);
    target.taskInfoTextView = Utils.findRequiredViewAsType(source, R.id.taskInfoTextView, "field 'taskInfoTextView'", TextView.class);
    target.taskInfoView = Utils.findRequiredView(source, R.id.taskInfoView, "field 'taskInfoView'");
    target.taskInfoLinearLayout = Utils.findRequiredViewAsType(source, R.id.taskInfoLinearLayout, "field 'taskInfoLinearLayout'", LinearLayout.class);
    target.orderDetailsTextView = Utils.findRequiredViewAsType(source, R.id.orderDetailsTextView, "field 'orderDetailsTextView'", TextView.class);
    target.orderDetailsView = Utils.findRequiredView(source, R.id.orderDetailsView, "field 'orderDetailsView'");
    target.orderDetailsLinearLayout = Utils.findRequiredViewAsType(source, R.id.orderDetailsLinearLayout, "field 'orderDetailsLinearLayout'", LinearLayout.class);
    target.headerLinearLayout = Utils.findRequiredViewAsType(source, R.id.headerLinearLayout, "field 'headerLinearLayout'", LinearLayout.class);
    target.taskItemContainerLinearLayout = Utils.findRequiredViewAsType(source, R.id.taskItemContainerLinearLayout, "field 'taskItemContainerLinearLayout'", LinearLayout.class);
    target.orderDetailsContainerLinearLayout = Utils.findRequiredViewAsType(source, R.id.orderDetailsContainerLinearLayout, "field 'orderDetailsContainerLinearLayout'", LinearLayout.class);
    target.swipeButtonTextView = Utils.findRequiredViewAsType(source, R.id.swipeButtonTextView, "field 'swipeButtonTextView'", TextView.class);
    target.swipeSeekBar = Utils.findRequiredViewAsType(source, R.id.swipeSeekBar, "field 'swipeSeekBar'", SeekBar.class);
    // The field name follows the description, not the id, so R.id.swipe_btn lands in swipeBtn;
    // renaming either side means editing this line too.
    target.swipeBtn = Utils.findRequiredViewAsType(source, R.id.swipe_btn, "field 'swipeBtn'", Button.class);
    // The class argument is the slider widget from the slidetoact library, so the layout must
    // declare that widget under this id for the cast to pass.
    target.exampleGrayOnGreen = Utils.findRequiredViewAsType(source, R.id.example_gray_on_green, "field 'exampleGrayOnGreen'", SlideToActView.class);
    // The misspelled name must match both the layout id and the activity field exactly as written,
    // or the lookup fails or the code stops compiling.
    target.swipeConatinerRelatvieLayout = Utils.findRequiredViewAsType(source, R.id.swipeConatinerRelatvieLayout, "field 'swipeConatinerRelatvieLayout'", RelativeLayout.class);
    target.detailsRelativeLayout = Utils.findRequiredViewAsType(source, R.id.detailsRelativeLayout, "field 'detailsRelativeLayout'", RelativeLayout.class);
    target.updateTaskButton = Utils.findRequiredViewAsType(source, R.id.updateTaskButton, "field 'updateTaskButton'", Button.class);
    // The bottom sheet container is cast to CoordinatorLayout, so swapping its layout element for
    // another type makes this lookup throw.
    target.taskDetailsBottomSheet = Utils.findRequiredViewAsType(source, R.id.taskDetailsBottomSheet, "field 'taskDetailsBottomSheet'", CoordinatorLayout.class);
    target.newTaskButton = Utils.findRequiredViewAsType(source, R.id.newTaskButton, "field 'newTaskButton'", Button.class);
    target.usernameTextView = Utils.findRequiredViewAsType(source, R.id.usernameTextView, "field 'usernameTextView'", TextView.class);
    target.userStatusTextView = Utils.findRequiredViewAsType(source, R.id.userStatusTextView, "field 'userStatusTextView'", TextView.class);
    // Cast to the framework Switch, not an AndroidX switch class; the layout element must be of
    // that type.
    target.dutySwitch = Utils.findRequiredViewAsType(source, R.id.dutySwitch, "field 'dutySwitch'", Switch.class);
    target.taskHistoryTextView = Utils.findRequiredViewAsType(source, R.id.taskHistoryTextView, "field 'taskHistoryTextView'", TextView.class);
    target.earningsTextView = Utils.findRequiredViewAsType(source, R.id.earningsTextView, "field 'earningsTextView'", TextView.class);
    target.subscriptionCommissionTextView = Utils.findRequiredViewAsType(source, R.id.subscriptionCommissionTextView, "field 'subscriptionCommissionTextView'", TextView.class);
    target.changePasswordtextView = Utils.findRequiredViewAsType(source, R.id.changePasswordtextView, "field 'changePasswordtextView'", TextView.class);
    target.supportTextView = Utils.findRequiredViewAsType(source, R.id.supportTextView, "field 'supportTextView'", TextView.class);
    target.logOutTextView = Utils.findRequiredViewAsType(source, R.id.logOutTextView, "field 'logOutTextView'", TextView.class);
    target.appVersionTextView = Utils.findRequiredViewAsType(source, R.id.appVersionTextView, "field 'appVersionTextView'", TextView.class);
    // The root drawer is bound like any child; since source is the decor view, the drawer sits
    // beneath it and is found.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
    target.profileRelativeLayout = Utils.findRequiredViewAsType(source, R.id.profileRelativeLayout, "field 'profileRelativeLayout'", RelativeLayout.class);
    // Lookups run in this order, so a missing id stops binding at that line and leaves the fields
    // after it unset.
    target.helpAndFaqtextView = Utils.findRequiredViewAsType(source, R.id.helpAndFaqtextView, "field 'helpAndFaqtextView'", TextView.class);
  }

  /**
   * CallSuper requires any subclass that overrides unbind to call this version so the fields are
   * still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Kept in a local because the field is cleared on the next line yet still needed to reach the
    // activity's fields.
    MapsActivity target = this.target;
    // A second call finds null here and throws; for example, bind, unbind, unbind ends with
    // IllegalStateException on the last call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing before the field resets drops the binder's own reference to the activity and arms
    // the check above.
    this.target = null;

    // Nulling each field stops the activity from holding its view tree after unbind; any later use
    // of these fields in the activity sees null.
    target.menuRelativeLayout = null;
    target.view = null;
    target.totalTaskTextView = null;
    target.showImageView = null;
    target.showRelativeLayout = null;
    target.refreshImageView = null;
    target.refreshRelativeLayout = null;
    target.containerTaskLinearLayout = null;
    target.allClearTextView = null;
    target.noDataRelativeLayout = null;
    target.bottomSheet = null;
    target.backBottomSheetRelativeLayout = null;
    target.subTaskTitleTextView = null;
    target.subTaskStatusTextView = null;
    target.downArrowImageView = null;
    target.subTaskRelativeLayout = null;
    target.headerRelativeLayout = null;
    target.taskInfoTextView = null;
    target.taskInfoView = null;
    target.taskInfoLinearLayout = null;
    target.orderDetailsTextView = null;
    target.orderDetailsView = null;
    target.orderDetailsLinearLayout = null;
    target.headerLinearLayout = null;
    target.taskItemContainerLinearLayout = null;
    target.orderDetailsContainerLinearLayout = null;
    target.swipeButtonTextView = null;
    target.swipeSeekBar = null;
    target.swipeBtn = null;
    target.exampleGrayOnGreen = null;
    target.swipeConatinerRelatvieLayout = null;
    target.detailsRelativeLayout = null;
    target.updateTaskButton = null;
    target.taskDetailsBottomSheet = null;
    target.newTaskButton = null;
    target.usernameTextView = null;
    target.userStatusTextView = null;
    target.dutySwitch = null;
    target.taskHistoryTextView = null;
    target.earningsTextView = null;
    target.subscriptionCommissionTextView = null;
    target.changePasswordtextView = null;
    target.supportTextView = null;
    target.logOutTextView = null;
    target.appVersionTextView = null;
    target.drawerLayout = null;
    target.profileRelativeLayout = null;
    // Every field assigned in the constructor is nulled here; a view bound there but not listed
    // here would stay referenced after unbind.
    target.helpAndFaqtextView = null;
  }
}
