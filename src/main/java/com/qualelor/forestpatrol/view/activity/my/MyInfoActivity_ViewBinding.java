/*
 * The superclass constructor binds the shared base layout first, then this class fills the profile
 * rows and text views and hooks the clickable ones to onViewClicked. unbind mirrors that order: it
 * clears its own fields and listeners, then calls super.unbind to clear the base ones.
 */
package com.qualelor.forestpatrol.view.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualelor.forestpatrol.R;
import com.qualelor.forestpatrol.base.BaseRightSlipBackActivity_ViewBinding;

/**
 * Binds MyInfoActivity's views. The avatar row, the avatar and the name and mobile rows forward
 * taps to onViewClicked.
 */
public class MyInfoActivity_ViewBinding extends BaseRightSlipBackActivity_ViewBinding {
  private MyInfoActivity target;

  private View llHeadView;

  private View ivHeadView;

  private View llNameView;

  private View llMobileView;

  public MyInfoActivity_ViewBinding(MyInfoActivity target) {
    // Uses the decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public MyInfoActivity_ViewBinding(final MyInfoActivity target, View source) {
    // The superclass binds first, so its fields are set before any profile row is looked up.
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_head, "field 'llHead' and method 'onViewClicked'");
    target.llHead = Utils.castView(view, R.id.ll_head, "field 'llHead'", LinearLayout.class);
    llHeadView = view;
    // A quick double tap on the avatar row reaches onViewClicked once, so the picker is not opened
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The avatar image gets its own listener as well as its row, and both lead to the same case in
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onViewClicked'");
    target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", ImageView.class);
    ivHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_name, "field 'llName' and method 'onViewClicked'");
    target.llName = Utils.castView(view, R.id.ll_name, "field 'llName'", LinearLayout.class);
    llNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvName and tvMobile are looked up without a listener; only the rows around them react to
    // taps.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_mobile, "field 'llMobile' and method 'onViewClicked'");
    target.llMobile = Utils.castView(view, R.id.ll_mobile, "field 'llMobile'", LinearLayout.class);
    llMobileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
  }

  @Override
  public void unbind() {
    MyInfoActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llHead = null;
    target.ivHead = null;
    target.llName = null;
    target.tvName = null;
    target.llMobile = null;
    target.tvMobile = null;

    // Each stored view loses its listener, which releases the anonymous classes that hold target.
    llHeadView.setOnClickListener(null);
    llHeadView = null;
    ivHeadView.setOnClickListener(null);
    ivHeadView = null;
    llNameView.setOnClickListener(null);
    llNameView = null;
    llMobileView.setOnClickListener(null);
    llMobileView = null;

    // super.unbind runs last, after this class's own fields are cleared.
    super.unbind();
  }
}
