/*
 * Binds ChangePasswordActivity's annotated view fields to views in its layout and clears them
 * again. The constructor looks up each id under a root view, failing if a view is missing or has
 * the wrong type, and assigns it to the matching activity field. unbind nulls the same fields and
 * may run only once per binding.
 */
package com.solmenia.agent.NavigationActivities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solmenia.agent.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  /**
   * Uses the activity window's decor view as the search root, so the activity's content view must
   * already be set when this runs.
   */
  @UiThread
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Main constructor; the target is stored first so unbind can later find the activity whose
   * fields it clears.
   */
  @UiThread
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target, View source) {
    this.target = target;

    // Each lookup passes a description of the field, which appears in the error raised when the
    // view is absent or of another type.
    target.backRelativeLayout = Utils.findRequiredViewAsType(source, R.id.backRelativeLayout, "field 'backRelativeLayout'", RelativeLayout.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    target.headerRelativeLayout = Utils.findRequiredViewAsType(source, R.id.headerRelativeLayout, "field 'headerRelativeLayout'", RelativeLayout.class);
    target.currentPasswordEditText = Utils.findRequiredViewAsType(source, R.id.currentPasswordEditText, "field 'currentPasswordEditText'", EditText.class);
    target.newPasswordEditText = Utils.findRequiredViewAsType(source, R.id.newPasswordEditText, "field 'newPasswordEditText'", EditText.class);
    target.confirmNewPasswordEditText = Utils.findRequiredViewAsType(source, R.id.confirmNewPasswordEditText, "field 'confirmNewPasswordEditText'", EditText.class);
    target.passwordLayout = Utils.findRequiredViewAsType(source, R.id.passwordLayout, "field 'passwordLayout'", LinearLayout.class);
    target.updateButton = Utils.findRequiredViewAsType(source, R.id.updateButton, "field 'updateButton'", Button.class);
    target.forgotPasswordTextView = Utils.findRequiredViewAsType(source, R.id.forgotPasswordTextView, "field 'forgotPasswordTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // A second unbind call finds target already null and throws IllegalStateException instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks this binding as used before the fields are released.
    this.target = null;

    // Nulling the fields drops the activity's references to the views of its layout.
    target.backRelativeLayout = null;
    target.titleTextView = null;
    target.headerRelativeLayout = null;
    target.currentPasswordEditText = null;
    target.newPasswordEditText = null;
    target.confirmNewPasswordEditText = null;
    target.passwordLayout = null;
    target.updateButton = null;
    target.forgotPasswordTextView = null;
  }
}
