/*
 * Binds NoticeActivity's list view into the activity and clears it on unbind. The base binding
 * handles the title bar, before this class on bind and after it on unbind.
 */
package com.qualelor.forestpatrol.view.activity.notice;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.qualelor.forestpatrol.R;
import com.qualelor.forestpatrol.base.BaseRightSlipBackActivity_ViewBinding;

/**
 * Binds NoticeActivity's list; the title bar is bound by the superclass.
 */
public class NoticeActivity_ViewBinding extends BaseRightSlipBackActivity_ViewBinding {
  private NoticeActivity target;

  public NoticeActivity_ViewBinding(NoticeActivity target) {
    // The decor view is used as the lookup root when no source view is given.
    this(target, target.getWindow().getDecorView());
  }

  public NoticeActivity_ViewBinding(NoticeActivity target, View source) {
    // The base title bar is bound before rv_list is looked up.
    super(target, source);

    this.target = target;

    // Throws if the inflated layout has no rv_list of type RecyclerView, so a wrong layout fails
    // at bind time.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NoticeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind throw instead of silently running twice.
    this.target = null;

    target.rvList = null;

    super.unbind();
  }
}
