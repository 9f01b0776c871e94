/*
 * Binds DataSyncActivity's view fields by id from a source view, attaches its click handler, and
 * clears both on unbind. findRequiredViewAsType fails when a view is missing or has another type,
 * and its message names the quoted field. The base class binding runs first in the constructor and
 * is cleared last in unbind.
 */
package com.qualelor.forestpatrol.view.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.qualelor.forestpatrol.R;
import com.qualelor.forestpatrol.base.BaseRightSlipBackActivity_ViewBinding;

public class DataSyncActivity_ViewBinding extends BaseRightSlipBackActivity_ViewBinding {
  private DataSyncActivity target;

  private View viewSource;

  public DataSyncActivity_ViewBinding(DataSyncActivity target) {
    // The one-argument form uses the window's decor view as the source, so ids are looked up
    // across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public DataSyncActivity_ViewBinding(final DataSyncActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvCountTitle = Utils.findRequiredViewAsType(source, R.id.tv_count_title, "field 'tvCountTitle'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvCountUnit = Utils.findRequiredViewAsType(source, R.id.tv_count_unit, "field 'tvCountUnit'", TextView.class);
    target.tvCountDetail = Utils.findRequiredViewAsType(source, R.id.tv_count_detail, "field 'tvCountDetail'", TextView.class);
    target.llTopCount = Utils.findRequiredViewAsType(source, R.id.ll_top_count, "field 'llTopCount'", LinearLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.ivNull = Utils.findRequiredViewAsType(source, R.id.iv_null, "field 'ivNull'", ImageView.class);
    target.srRefresh = Utils.findRequiredViewAsType(source, R.id.sr_refresh, "field 'srRefresh'", SmartRefreshLayout.class);
    // The activity's @OnClick lists no ids, so the listener goes on the source view itself. The
    // reference is kept so unbind can remove the listener.
    viewSource = source;
    source.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DataSyncActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCountTitle = null;
    target.tvCount = null;
    target.tvCountUnit = null;
    target.tvCountDetail = null;
    target.llTopCount = null;
    target.rvList = null;
    target.ivNull = null;
    target.srRefresh = null;

    viewSource.setOnClickListener(null);
    viewSource = null;

    super.unbind();
  }
}
