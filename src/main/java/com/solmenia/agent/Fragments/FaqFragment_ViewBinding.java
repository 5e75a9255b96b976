/*
 * Binds the fragment's noConnectionCardView field to its view on construction and sets it back to
 * null on unbind.
 */
package com.solmenia.agent.Fragments;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solmenia.agent.R;

public class FaqFragment_ViewBinding implements Unbinder {
  private FaqFragment target;

  @UiThread
  public FaqFragment_ViewBinding(FaqFragment target, View source) {
    this.target = target;

    // Looks up the view by id and casts it, and fails if the view is missing or of another type.
    target.noConnectionCardView = Utils.findRequiredViewAsType(source, R.id.noConnectionCardView, "field 'noConnectionCardView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FaqFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noConnectionCardView = null;
  }
}
