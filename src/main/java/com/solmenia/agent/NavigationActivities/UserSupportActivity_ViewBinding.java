/*
 * Connects each view field of UserSupportActivity to the view with the matching id, and later
 * clears those fields. The constructors look up every view under a root and fail on a missing view
 * or a wrong view type. unbind nulls the same fields, and a binding can be unbound only once.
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

public class UserSupportActivity_ViewBinding implements Unbinder {
  private UserSupportActivity target;

  @UiThread
  public UserSupportActivity_ViewBinding(UserSupportActivity target) {
    // Without an explicit root, the window's decor view is searched, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserSupportActivity_ViewBinding(UserSupportActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent or the view is not of the given class. The quoted text
    // names the field in that failure message.
    target.backRelativeLayout = Utils.findRequiredViewAsType(source, R.id.backRelativeLayout, "field 'backRelativeLayout'", RelativeLayout.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    target.headerRelativeLayout = Utils.findRequiredViewAsType(source, R.id.headerRelativeLayout, "field 'headerRelativeLayout'", RelativeLayout.class);
    target.callTextView = Utils.findRequiredViewAsType(source, R.id.callTextView, "field 'callTextView'", TextView.class);
    target.callNowLinearLayout = Utils.findRequiredViewAsType(source, R.id.callNowLinearLayout, "field 'callNowLinearLayout'", LinearLayout.class);
    target.emailTextView = Utils.findRequiredViewAsType(source, R.id.emailTextView, "field 'emailTextView'", TextView.class);
    target.sendEmailLinearLayout = Utils.findRequiredViewAsType(source, R.id.sendEmailLinearLayout, "field 'sendEmailLinearLayout'", LinearLayout.class);
    target.appVersionTextView = Utils.findRequiredViewAsType(source, R.id.appVersionTextView, "field 'appVersionTextView'", TextView.class);
    target.mainLinearLayout = Utils.findRequiredViewAsType(source, R.id.mainLinearLayout, "field 'mainLinearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserSupportActivity target = this.target;
    // Clearing target before nulling the fields makes a second unbind throw instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backRelativeLayout = null;
    target.titleTextView = null;
    target.headerRelativeLayout = null;
    target.callTextView = null;
    target.callNowLinearLayout = null;
    target.emailTextView = null;
    target.sendEmailLinearLayout = null;
    target.appVersionTextView = null;
    target.mainLinearLayout = null;
  }
}
