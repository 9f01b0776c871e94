/*
 * Binds the patrol history screen's list into WalkHistoryActivity and clears it on unbind. The
 * superclass binds the shared title bar first, and the superclass clears it last.
 */
package com.qualelor.forestpatrol.view.activity.my;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.qualelor.forestpatrol.R;
import com.qualelor.forestpatrol.base.BaseRightSlipBackActivity_ViewBinding;

/**
 * Binds WalkHistoryActivity's list; the title bar is bound by the superclass.
 */
public class WalkHistoryActivity_ViewBinding extends BaseRightSlipBackActivity_ViewBinding {
  private WalkHistoryActivity target;

  public WalkHistoryActivity_ViewBinding(WalkHistoryActivity target) {
    // With no source view given, the window's decor view is used, so the lookups cover the whole
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public WalkHistoryActivity_ViewBinding(WalkHistoryActivity target, View source) {
    // Runs before the list lookup, so the base title-bar fields are bound even if rv_list is
    // missing and the lookup throws.
    super(target, source);

    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WalkHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind fail with the exception above
    // instead of nulling fields twice.
    this.target = null;

    target.rvList = null;

    // Own fields are cleared first, then the base binding releases its title-bar views.
    super.unbind();
  }
}
