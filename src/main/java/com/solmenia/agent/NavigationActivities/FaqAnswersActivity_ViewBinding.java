/*
 * Binds the nine annotated view fields of FaqAnswersActivity to views found by id under a root
 * view, and clears them all in unbind. Each lookup fails with a message naming the field when a
 * view is missing or has another type. unbind may run only once per binding.
 */
package com.solmenia.agent.NavigationActivities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solmenia.agent.R;

public class FaqAnswersActivity_ViewBinding implements Unbinder {
  private FaqAnswersActivity target;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set.
   */
  @UiThread
  public FaqAnswersActivity_ViewBinding(FaqAnswersActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FaqAnswersActivity_ViewBinding(FaqAnswersActivity target, View source) {
    this.target = target;

    // backImageView and backButton are bound separately; only backButton gets a click listener in
    // the activity.
    target.backImageView = Utils.findRequiredViewAsType(source, R.id.backImageView, "field 'backImageView'", ImageView.class);
    target.backButton = Utils.findRequiredViewAsType(source, R.id.backButton, "field 'backButton'", RelativeLayout.class);
    target.categoryTitleTextView = Utils.findRequiredViewAsType(source, R.id.categoryTitleTextView, "field 'categoryTitleTextView'", TextView.class);
    target.headingLayout = Utils.findRequiredViewAsType(source, R.id.headingLayout, "field 'headingLayout'", RelativeLayout.class);
    target.questionTextView = Utils.findRequiredViewAsType(source, R.id.questionTextView, "field 'questionTextView'", TextView.class);
    target.answerTextView = Utils.findRequiredViewAsType(source, R.id.answerTextView, "field 'answerTextView'", TextView.class);
    target.textViewHelpful = Utils.findRequiredViewAsType(source, R.id.textViewHelpful, "field 'textViewHelpful'", TextView.class);
    target.yesButton = Utils.findRequiredViewAsType(source, R.id.yesButton, "field 'yesButton'", Button.class);
    target.noButton = Utils.findRequiredViewAsType(source, R.id.noButton, "field 'noButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FaqAnswersActivity target = this.target;
    // A cleared binding throws instead of doing nothing on a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the activity's references to its views.
    target.backImageView = null;
    target.backButton = null;
    target.categoryTitleTextView = null;
    target.headingLayout = null;
    target.questionTextView = null;
    target.answerTextView = null;
    target.textViewHelpful = null;
    target.yesButton = null;
    target.noButton = null;
  }
}
