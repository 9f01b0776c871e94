/*
 * Binds the layout's iv_welcome view to SplashActivity's ivWelcome field and clears it on unbind;
 * each binding can be unbound only once.
 */
package com.qualelor.forestpatrol.view.activity.main;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualelor.forestpatrol.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  public SplashActivity_ViewBinding(SplashActivity target) {
    // This single-argument form searches the whole window decor view for the ids.
    this(target, target.getWindow().getDecorView());
  }

  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.ivWelcome = Utils.findRequiredViewAsType(source, R.id.iv_welcome, "field 'ivWelcome'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivWelcome = null;
  }
}
