/*
 * Binds the record list layout to AreaRecordActivity's fields and routes taps on the two time
 * labels to onViewClicked, in addition to what the base class binding does. Construction finds
 * each required view and throws if an id is missing or a view has the wrong type. unbind clears
 * this class's fields and listeners, then lets the base class clear its own.
 */
package com.qualelor.forestpatrol.view.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualelor.forestpatrol.R;
import com.qualelor.forestpatrol.base.BaseRightSlipBackActivity_ViewBinding;
import com.qualelor.forestpatrol.widget.MySwipeRefreshLayout;

public class AreaRecordActivity_ViewBinding extends BaseRightSlipBackActivity_ViewBinding {
  private AreaRecordActivity target;

  private View tvStartView;
  private View tvEndView;

  public AreaRecordActivity_ViewBinding(AreaRecordActivity target) {
    // Uses the window decor view as the search root, so the content view must already be set when
    // binding runs.
    this(target, target.getWindow().getDecorView());
  }

  public AreaRecordActivity_ViewBinding(final AreaRecordActivity target, View source) {
    // The base bindings are made first, before this class binds its own views.
    super(target, source);

    this.target = target;

    View view;
    // The view is looked up once, used for both the field and the listener, and kept in
    // tvStartView so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.tv_start, "field 'tvStart' and method 'onViewClicked'");
    target.tvStart = Utils.castView(view, R.id.tv_start, "field 'tvStart'", TextView.class);
    tvStartView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a burst
    // of taps reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The end label follows the same pattern as the start label, with tvEndView kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_end, "field 'tvEnd' and method 'onViewClicked'");
    target.tvEnd = Utils.castView(view, R.id.tv_end, "field 'tvEnd'", TextView.class);
    tvEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llTopTime = Utils.findRequiredViewAsType(source, R.id.ll_top_time, "field 'llTopTime'", LinearLayout.class);
    target.tvCountTitle = Utils.findRequiredViewAsType(source, R.id.tv_count_title, "field 'tvCountTitle'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvCountUnit = Utils.findRequiredViewAsType(source, R.id.tv_count_unit, "field 'tvCountUnit'", TextView.class);
    target.tvCountDetail = Utils.findRequiredViewAsType(source, R.id.tv_count_detail, "field 'tvCountDetail'", TextView.class);
    target.llTopCount = Utils.findRequiredViewAsType(source, R.id.ll_top_count, "field 'llTopCount'", LinearLayout.class);
    // rvList and swRefresh are required, so binding throws if the layout lacks them or they have
    // another type.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.swRefresh = Utils.findRequiredViewAsType(source, R.id.sw_refresh, "field 'swRefresh'", MySwipeRefreshLayout.class);
    target.ivNull = Utils.findRequiredViewAsType(source, R.id.iv_null, "field 'ivNull'", ImageView.class);
  }

  @Override
  public void unbind() {
    AreaRecordActivity target = this.target;
    // This guard makes unbind single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStart = null;
    target.tvEnd = null;
    target.llTopTime = null;
    target.tvCountTitle = null;
    target.tvCount = null;
    target.tvCountUnit = null;
    target.tvCountDetail = null;
    target.llTopCount = null;
    target.rvList = null;
    target.swRefresh = null;
    target.ivNull = null;

    // The listeners are removed from the kept views so those views no longer reference the
    // activity.
    tvStartView.setOnClickListener(null);
    tvStartView = null;
    tvEndView.setOnClickListener(null);
    tvEndView = null;

    // The base class unbind runs last, after this class has cleared its own fields.
    super.unbind();
  }
}
