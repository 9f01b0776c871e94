/*
 * Binds the map screen's views to AreaRecordShowActivity's fields and routes taps on the left
 * title label to onViewClicked, which closes the screen. It implements Unbinder directly and has
 * no base class binding to call. Each view is required, so binding throws if an id is missing or a
 * view has the wrong type.
 */
package com.qualelor.forestpatrol.view.activity.my;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.qualelor.forestpatrol.R;

public class AreaRecordShowActivity_ViewBinding implements Unbinder {
  private AreaRecordShowActivity target;

  private View tvLeftView;

  public AreaRecordShowActivity_ViewBinding(AreaRecordShowActivity target) {
    // Searches the whole window decor view for the ids.
    this(target, target.getWindow().getDecorView());
  }

  public AreaRecordShowActivity_ViewBinding(final AreaRecordShowActivity target, View source) {
    this.target = target;

    View view;
    // Kept as tvLeftView so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tv_left, "field 'tvLeft'", TextView.class);
    tvLeftView = view;
    // Debounced, so a burst of taps triggers finish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    // The MapView lookup fails at bind time if the map id is missing or holds another view type.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
  }

  @Override
  public void unbind() {
    AreaRecordShowActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.llTop = null;
    target.mapView = null;

    // Detaches the click listener so the view no longer references the activity.
    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
  }
}
