/*
 * A Butter Knife binding class that finds each view of HelpAndFaqActivity by id and stores it in
 * the matching activity field. It searches either the activity's decor view or a given root view.
 * unbind sets every one of those fields back to null and can run only once per binding. Views must
 * be inflated before construction, because every lookup is required.
 */
package com.solmenia.agent.NavigationActivities;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baoyz.widget.PullRefreshLayout;
import com.google.android.material.tabs.TabLayout;
import com.solmenia.agent.R;

/**
 * An Unbinder, so whoever creates it can release the view references through unbind.
 */
public class HelpAndFaqActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; it is set to null on unbind, which marks the binding as
   * used.
   */
  private HelpAndFaqActivity target;

  /**
   * Searches the whole window, so it must run after setContentView.
   */
  @UiThread
  public HelpAndFaqActivity_ViewBinding(HelpAndFaqActivity target) {
    // Passes the decor view as the root, so any view in the window can be found.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Finds each view under source and assigns it to the activity. This must run on the UI thread.
   */
  @UiThread
  public HelpAndFaqActivity_ViewBinding(HelpAndFaqActivity target, View source) {
    this.target = target;

    // Fails with an exception naming the field if the id is missing under source or the view is
    // not a RelativeLayout.
    target.backButton = Utils.findRequiredViewAsType(source, R.id.backButton, "field 'backButton'", RelativeLayout.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    target.supportTextView = Utils.findRequiredViewAsType(source, R.id.supportTextView, "field 'supportTextView'", TextView.class);
    target.headingLayout = Utils.findRequiredViewAsType(source, R.id.headingLayout, "field 'headingLayout'", RelativeLayout.class);
    // Uses the uncast lookup because the field's type is plain View.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.topQuestionsTextView = Utils.findRequiredViewAsType(source, R.id.topQuestionsTextView, "field 'topQuestionsTextView'", TextView.class);
    // The activity adds its tab listener to this field, so the lookup must succeed before
    // listeners runs.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.tabRelativeLayout = Utils.findRequiredViewAsType(source, R.id.tabRelativeLayout, "field 'tabRelativeLayout'", RelativeLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    // The resource id uses underscores while the field is pullToRefresh; the quoted name is used
    // only in the error message.
    target.pullToRefresh = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'pullToRefresh'", PullRefreshLayout.class);
    target.noRecordImageView = Utils.findRequiredViewAsType(source, R.id.noRecordImageView, "field 'noRecordImageView'", ImageView.class);
    target.noRecordTextView = Utils.findRequiredViewAsType(source, R.id.noRecordTextView, "field 'noRecordTextView'", TextView.class);
    target.notifiedTextView = Utils.findRequiredViewAsType(source, R.id.notifiedTextView, "field 'notifiedTextView'", TextView.class);
    target.okayButton = Utils.findRequiredViewAsType(source, R.id.okayButton, "field 'okayButton'", TextView.class);
    target.noDataCardView = Utils.findRequiredViewAsType(source, R.id.noDataCardView, "field 'noDataCardView'", RelativeLayout.class);
    target.noConnectionImageView = Utils.findRequiredViewAsType(source, R.id.noConnectionImageView, "field 'noConnectionImageView'", ImageView.class);
    target.noNetworkTextView = Utils.findRequiredViewAsType(source, R.id.noNetworkTextView, "field 'noNetworkTextView'", TextView.class);
    target.contentTextView = Utils.findRequiredViewAsType(source, R.id.contentTextView, "field 'contentTextView'", TextView.class);
    target.refreshButton = Utils.findRequiredViewAsType(source, R.id.refreshButton, "field 'refreshButton'", TextView.class);
    target.noConnectionCardView = Utils.findRequiredViewAsType(source, R.id.noConnectionCardView, "field 'noConnectionCardView'", RelativeLayout.class);
  }

  /**
   * Releases the views by nulling every field that the constructor set. Subclasses overriding this
   * must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Takes the target into a local variable so the field can be cleared before the views are
    // released.
    HelpAndFaqActivity target = this.target;
    // A second call finds target null and throws, so each binding unbinds once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this first is what makes a later call throw.
    this.target = null;

    // The fields are nulled in the same order they were bound.
    target.backButton = null;
    target.titleTextView = null;
    target.supportTextView = null;
    target.headingLayout = null;
    target.view = null;
    target.topQuestionsTextView = null;
    target.tabLayout = null;
    target.tabRelativeLayout = null;
    target.viewpager = null;
    target.pullToRefresh = null;
    target.noRecordImageView = null;
    target.noRecordTextView = null;
    target.notifiedTextView = null;
    target.okayButton = null;
    target.noDataCardView = null;
    target.noConnectionImageView = null;
    target.noNetworkTextView = null;
    target.contentTextView = null;
    target.refreshButton = null;
    target.noConnectionCardView = null;
  }
}
