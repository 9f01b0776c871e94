/*
 * Binds WalkShowActivity's title-bar views and map view, and routes taps on tv_left to
 * onViewClicked. The bindings are created by the ButterKnife pattern and released by unbind.
 * tv_left is kept in its own field, so unbind can remove the click listener that holds the
 * activity.
 */
package com.qualelor.forestpatrol.view.activity.my;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.qualelor.forestpatrol.R;

/**
 * Implements Unbinder directly, since WalkShowActivity is a plain BaseActivity with its own title
 * bar fields; tv_left goes to onViewClicked.
 */
public class WalkShowActivity_ViewBinding implements Unbinder {
  private WalkShowActivity target;

  /**
   * Holds the tv_left view only so unbind can detach its listener; the target field itself is
   * nulled before that.
   */
  private View tvLeftView;

  public WalkShowActivity_ViewBinding(WalkShowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WalkShowActivity_ViewBinding(final WalkShowActivity target, View source) {
    this.target = target;

    View view;
    // A single lookup serves both the field and the click method, and it throws if the layout has
    // no tv_left.
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tv_left, "field 'tvLeft'", TextView.class);
    tvLeftView = view;
    // The debouncing listener drops a second tap while its shared enable flag is off, so fast
    // double taps call onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    // The map view must be bound here, since WalkShowActivity.initView builds its map helper on
    // it.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
  }

  @Override
  public void unbind() {
    WalkShowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind throws, because target is already null.
    this.target = null;

    target.tvLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.mapView = null;

    // Removing the listener drops the anonymous class's reference to the activity, so the view no
    // longer keeps the closed screen alive.
    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
  }
}
