/*
 * Connects LoginActivity's BindView fields to views by id and releases them again. The constructor
 * looks up each id under a source view and assigns the field directly, which is why those fields
 * cannot be private. unbind nulls the same thirteen fields and may run only once per binding.
 */
package com.solmenia.agent.LoginSignUpActivities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solmenia.agent.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Uses the window's decor view as the search root, so setContentView must already have run on
   * the activity.
   */
  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws IllegalStateException, naming the field, when
    // the id is missing or the view is of a different type.
    target.goTextView = Utils.findRequiredViewAsType(source, R.id.goTextView, "field 'goTextView'", TextView.class);
    // goView is declared as a plain View, so it needs no cast and uses the untyped lookup.
    target.goView = Utils.findRequiredView(source, R.id.goView, "field 'goView'");
    target.emailImageView = Utils.findRequiredViewAsType(source, R.id.emailImageView, "field 'emailImageView'", ImageView.class);
    target.emailEditText = Utils.findRequiredViewAsType(source, R.id.emailEditText, "field 'emailEditText'", EditText.class);
    target.passwordImageView = Utils.findRequiredViewAsType(source, R.id.passwordImageView, "field 'passwordImageView'", ImageView.class);
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.passwordEditText, "field 'passwordEditText'", EditText.class);
    target.forgotPasswordTextView = Utils.findRequiredViewAsType(source, R.id.forgotPasswordTextView, "field 'forgotPasswordTextView'", TextView.class);
    target.editTextLayout = Utils.findRequiredViewAsType(source, R.id.editTextLayout, "field 'editTextLayout'", RelativeLayout.class);
    target.signupTextView = Utils.findRequiredViewAsType(source, R.id.signupTextView, "field 'signupTextView'", TextView.class);
    target.signUpRelativeLayout = Utils.findRequiredViewAsType(source, R.id.signUpRelativeLayout, "field 'signUpRelativeLayout'", RelativeLayout.class);
    target.loginDataLinearLayout = Utils.findRequiredViewAsType(source, R.id.loginDataLinearLayout, "field 'loginDataLinearLayout'", RelativeLayout.class);
    target.logoRelativeLayout = Utils.findRequiredViewAsType(source, R.id.logoRelativeLayout, "field 'logoRelativeLayout'", RelativeLayout.class);
    target.loginButton = Utils.findRequiredViewAsType(source, R.id.loginButton, "field 'loginButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // target is cleared on the first call, so calling unbind a second time throws. Nulling the
    // fields drops the activity's references to its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goTextView = null;
    target.goView = null;
    target.emailImageView = null;
    target.emailEditText = null;
    target.passwordImageView = null;
    target.passwordEditText = null;
    target.forgotPasswordTextView = null;
    target.editTextLayout = null;
    target.signupTextView = null;
    target.signUpRelativeLayout = null;
    target.loginDataLinearLayout = null;
    target.logoRelativeLayout = null;
    target.loginButton = null;
  }
}
