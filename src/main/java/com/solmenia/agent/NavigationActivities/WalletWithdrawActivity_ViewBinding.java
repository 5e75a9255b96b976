/*
 * Connects WalletWithdrawActivity's nine layout-bound fields to the views with matching ids and
 * clears them again later. The one-argument constructor searches the activity window's decor view,
 * and the two-argument one searches any given root view. Each field is assigned by id and expected
 * type. unbind drops the references so the activity's views can be released, and it may succeed
 * only once.
 */
package com.solmenia.agent.NavigationActivities;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solmenia.agent.R;

public class WalletWithdrawActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which sets it to null to mark the bindings as cleared.
   */
  private WalletWithdrawActivity target;

  @UiThread
  public WalletWithdrawActivity_ViewBinding(WalletWithdrawActivity target) {
    // The decor view is the window's root, so every id in the content layout can be found there;
    // the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletWithdrawActivity_ViewBinding(WalletWithdrawActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field if the id is absent or
    // the view has a different class. A layout change that breaks a binding therefore fails when
    // the activity binds, not later.
    target.backRelativeLayout = Utils.findRequiredViewAsType(source, R.id.backRelativeLayout, "field 'backRelativeLayout'", RelativeLayout.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    target.headerRelativeLayout = Utils.findRequiredViewAsType(source, R.id.headerRelativeLayout, "field 'headerRelativeLayout'", RelativeLayout.class);
    target.statusTextView = Utils.findRequiredViewAsType(source, R.id.status_textView, "field 'statusTextView'", TextView.class);
    target.availTextView = Utils.findRequiredViewAsType(source, R.id.avail_textView, "field 'availTextView'", TextView.class);
    target.symbolTextView = Utils.findRequiredViewAsType(source, R.id.symbol_textView, "field 'symbolTextView'", TextView.class);
    target.priceTextView = Utils.findRequiredViewAsType(source, R.id.price_textView, "field 'priceTextView'", TextView.class);
    target.statusRelativeLayout = Utils.findRequiredViewAsType(source, R.id.status_relativeLayout, "field 'statusRelativeLayout'", RelativeLayout.class);
    target.sendRequestButton = Utils.findRequiredViewAsType(source, R.id.send_requestButton, "field 'sendRequestButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletWithdrawActivity target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of silently nulling
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backRelativeLayout = null;
    target.titleTextView = null;
    target.headerRelativeLayout = null;
    target.statusTextView = null;
    target.availTextView = null;
    target.symbolTextView = null;
    target.priceTextView = null;
    target.statusRelativeLayout = null;
    target.sendRequestButton = null;
  }
}
