/*
 * Connects AlarmMeasureActivity's title bar and map to its fields and forwards taps on the back
 * and confirm labels to onViewClicked. unbind reverses all of this, and it can run only once.
 */
package com.qualelor.forestpatrol.view.activity.main;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.qualelor.forestpatrol.R;

/**
 * Implements Unbinder directly, since AlarmMeasureActivity is a plain BaseActivity with its own
 * title bar fields; tv_left and tv_right go to onViewClicked.
 */
public class AlarmMeasureActivity_ViewBinding implements Unbinder {
  private AlarmMeasureActivity target;

  private View tvLeftView;

  private View tvRightView;

  public AlarmMeasureActivity_ViewBinding(AlarmMeasureActivity target) {
    // Searches the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AlarmMeasureActivity_ViewBinding(final AlarmMeasureActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and castView throw if the id is missing from the layout or names a view of
    // another type, so a renamed view fails here, at bind time.
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tv_left, "field 'tvLeft'", TextView.class);
    tvLeftView = view;
    // DebouncingOnClickListener ignores a tap that arrives while the previous one is still being
    // handled, so a quick double tap on 确定 sets the result once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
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
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
  }

  @Override
  public void unbind() {
    AlarmMeasureActivity target = this.target;
    // A second unbind throws instead of running on cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.mapView = null;

    // Clearing the listeners drops the anonymous classes that hold target, so the views no longer
    // keep the activity reachable.
    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
