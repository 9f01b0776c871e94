/*
 * Looks up the login screen's views, stores them in the activity's fields, and sends clicks from
 * six of them to the activity's onViewClicked method. The constructor wires everything in one
 * pass; unbind reverses it by clearing the fields and removing the listeners it added. The view7f…
 * fields are shared by the two and keep each clickable view for that cleanup. Construct once
 * before the activity uses its fields, and call unbind at most once.
 */
package com.qualelor.forestpatrol.view.activity.main;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualelor.forestpatrol.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the activity's fields; it is set to null on unbind to mark the
   * bindings as released.
   */
  private LoginActivity target;

  /**
   * Each view7f… field keeps one view that received a click listener, so unbind can detach it
   * later.
   */
  private View view7f09011e;

  private View view7f09011a;

  private View view7f09027c;

  private View view7f090270;

  private View view7f09025e;

  private View view7f0901bd;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches from the decor view, so the activity's layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Lookup-only fields get no listener: the logo, both input fields, the container and the
    // delete icon.
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onViewClicked'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    view7f09011e = view;
    // The debouncing listener ignores a click that arrives before its posted reset runs, so a
    // quick double tap on any of these views reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPsw = Utils.findRequiredViewAsType(source, R.id.et_psw, "field 'etPsw'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_look_psw, "field 'ivLookPsw' and method 'onViewClicked'");
    target.ivLookPsw = Utils.castView(view, R.id.iv_look_psw, "field 'ivLookPsw'", ImageView.class);
    view7f09011a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    view7f09027c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_offline, "field 'tvOffline' and method 'onViewClicked'");
    target.tvOffline = Utils.castView(view, R.id.tv_offline, "field 'tvOffline'", TextView.class);
    view7f090270 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "field 'tvForgetPassword' and method 'onViewClicked'");
    target.tvForgetPassword = Utils.castView(view, R.id.tv_forget_password, "field 'tvForgetPassword'", TextView.class);
    view7f09025e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.ivDeletePhone = Utils.findRequiredViewAsType(source, R.id.iv_delete_phone, "field 'ivDeletePhone'", ImageView.class);
    // Clicks on the surrounding relative layout, not on ivDeletePhone, reach the rl_delete_phone
    // case that clears the account field.
    view = Utils.findRequiredView(source, R.id.rl_delete_phone, "field 'rlDeletePhone' and method 'onViewClicked'");
    target.rlDeletePhone = Utils.castView(view, R.id.rl_delete_phone, "field 'rlDeletePhone'", RelativeLayout.class);
    view7f0901bd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A repeated unbind throws instead of working on cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every bound field in the activity is null, so activity code that runs later must
    // not touch these views.
    target.ivLogo = null;
    target.etPhone = null;
    target.ivMore = null;
    target.etPsw = null;
    target.ivLookPsw = null;
    target.tvSubmit = null;
    target.tvOffline = null;
    target.tvForgetPassword = null;
    target.ll = null;
    target.ivDeletePhone = null;
    target.rlDeletePhone = null;

    // Removing the listeners drops the captured activity reference that each anonymous listener
    // holds.
    view7f09011e.setOnClickListener(null);
    view7f09011e = null;
    view7f09011a.setOnClickListener(null);
    view7f09011a = null;
    view7f09027c.setOnClickListener(null);
    view7f09027c = null;
    view7f090270.setOnClickListener(null);
    view7f090270 = null;
    view7f09025e.setOnClickListener(null);
    view7f09025e = null;
    view7f0901bd.setOnClickListener(null);
    view7f0901bd = null;
  }
}
