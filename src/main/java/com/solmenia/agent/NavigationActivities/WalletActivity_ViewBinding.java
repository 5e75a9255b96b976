/*
 * Connects each view field of WalletActivity to the view with the matching id under a root view,
 * and later sets those fields back to null. The one-argument constructor searches the activity's
 * window decor view, while the two-argument one searches any given root. Every lookup is required,
 * so a single missing id or wrong view type stops binding. unbind clears the target reference
 * before the fields, so a binding can be unbound only once.
 */
package com.solmenia.agent.NavigationActivities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solmenia.agent.R;

public class WalletActivity_ViewBinding implements Unbinder {
  private WalletActivity target;

  @UiThread
  public WalletActivity_ViewBinding(WalletActivity target) {
    // The decor view contains the content view, so this works only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletActivity_ViewBinding(WalletActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent or the found view is not of the given class. The
    // quoted text names the field in that failure message.
    target.backRelativeLayout = Utils.findRequiredViewAsType(source, R.id.backRelativeLayout, "field 'backRelativeLayout'", RelativeLayout.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    target.headerRelativeLayout = Utils.findRequiredViewAsType(source, R.id.headerRelativeLayout, "field 'headerRelativeLayout'", RelativeLayout.class);
    target.totalPointsTextView = Utils.findRequiredViewAsType(source, R.id.totalPointsTextView, "field 'totalPointsTextView'", TextView.class);
    target.arrowRight = Utils.findRequiredViewAsType(source, R.id.arrowRight, "field 'arrowRight'", ImageView.class);
    target.totalTextView = Utils.findRequiredViewAsType(source, R.id.totalTextView, "field 'totalTextView'", TextView.class);
    target.pointPerRsTextView = Utils.findRequiredViewAsType(source, R.id.pointPerRsTextView, "field 'pointPerRsTextView'", TextView.class);
    target.pointsLinear = Utils.findRequiredViewAsType(source, R.id.pointsLinear, "field 'pointsLinear'", LinearLayout.class);
    target.historyTextView = Utils.findRequiredViewAsType(source, R.id.historyTextView, "field 'historyTextView'", TextView.class);
    target.walletHistoryRecyclerView = Utils.findRequiredViewAsType(source, R.id.walletHistoryRecyclerView, "field 'walletHistoryRecyclerView'", RecyclerView.class);
    target.noHistoryLinearLayout = Utils.findRequiredViewAsType(source, R.id.noHistoryLinearLayout, "field 'noHistoryLinearLayout'", LinearLayout.class);
    // The view with id mainLinearLayout must be a RelativeLayout here, matching the field's
    // declared type, or the lookup fails.
    target.mainLinearLayout = Utils.findRequiredViewAsType(source, R.id.mainLinearLayout, "field 'mainLinearLayout'", RelativeLayout.class);
    target.mainRelativeLayout = Utils.findRequiredViewAsType(source, R.id.mainRelativeLayout, "field 'mainRelativeLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views once it is unbound.
    target.backRelativeLayout = null;
    target.titleTextView = null;
    target.headerRelativeLayout = null;
    target.totalPointsTextView = null;
    target.arrowRight = null;
    target.totalTextView = null;
    target.pointPerRsTextView = null;
    target.pointsLinear = null;
    target.historyTextView = null;
    target.walletHistoryRecyclerView = null;
    target.noHistoryLinearLayout = null;
    target.mainLinearLayout = null;
    target.mainRelativeLayout = null;
  }
}
