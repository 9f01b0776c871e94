/*
 * Finds the three title-bar views in the source view, stores them in the activity's fields and
 * attaches the click handlers. unbind clears those fields and listeners and empties target, so it
 * can run only once.
 */
package com.qualelor.forestpatrol.base;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualelor.forestpatrol.R;

/**
 * Binds the title bar of BaseRightSlipBackActivity. The screens' bindings extend this one and
 * call super(target, source); tv_left closes the screen and tv_right goes to onViewClicked.
 */
public class BaseRightSlipBackActivity_ViewBinding implements Unbinder {
  private BaseRightSlipBackActivity target;

  private View tvLeftView;

  private View tvRightView;

  public BaseRightSlipBackActivity_ViewBinding(BaseRightSlipBackActivity target) {
    // Without a source view, the search covers the activity's whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public BaseRightSlipBackActivity_ViewBinding(final BaseRightSlipBackActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no tv_left, naming the field and method in its
    // message.
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'tvLeft' and method 'finish'");
    target.tvLeft = Utils.castView(view, R.id.tv_left, "field 'tvLeft'", TextView.class);
    // The view is kept so unbind can remove its listener.
    tvLeftView = view;
    // DebouncingOnClickListener drops quick repeated clicks, so a double tap does not run finish
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finish();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BaseRightSlipBackActivity target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeft = null;
    target.tvTitle = null;
    target.tvRight = null;

    // Removing the listeners drops the views' references to the activity held through these
    // anonymous classes.
    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
