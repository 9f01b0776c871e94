/*
 * Looks up the home screen's views, stores them in the activity's fields, and sends clicks from
 * seven of them to the activity's single onViewClicked handler. The constructor does all the
 * lookups and listener wiring in one pass, and unbind undoes it by nulling the fields and removing
 * the listeners. The view7f… fields are the state the two share: they keep each clickable view so
 * unbind can detach its listener. Construct once before the activity reads its view fields, and
 * call unbind at most once afterwards.
 */
package com.qualelor.forestpatrol.view.activity.main;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.qualelor.forestpatrol.R;
import com.qualelor.forestpatrol.widget.LongClickProgressView;

public class HomeMainActivity_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can clear the activity's fields; unbind sets it to null, which marks the
   * bindings as already released.
   */
  private HomeMainActivity target;

  /**
   * Each view7f… field holds one view that was given a click listener, so unbind can remove
   * exactly those listeners; views bound without a listener get no such field.
   */
  private View view7f090121;

  private View view7f090063;

  private View view7f090064;

  private View view7f09011f;

  private View view7f09015e;

  private View view7f09006d;

  private View view7f090071;

  @UiThread
  public HomeMainActivity_ViewBinding(HomeMainActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set;
    // otherwise the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeMainActivity_ViewBinding(final HomeMainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and the description string
    // names the field and method in that error; castView then checks the view is of the declared
    // class.
    view = Utils.findRequiredView(source, R.id.iv_notice, "field 'ivNotice' and method 'onViewClicked'");
    target.ivNotice = Utils.castView(view, R.id.iv_notice, "field 'ivNotice'", ImageView.class);
    view7f090121 = view;
    // ButterKnife's debouncing listener drops a click that arrives before its posted reset has
    // run, so a fast double tap reaches onViewClicked only once; this also holds across the other
    // debounced views here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_1, "field 'bt1' and method 'onViewClicked'");
    target.bt1 = Utils.castView(view, R.id.bt_1, "field 'bt1'", Button.class);
    view7f090063 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_2, "field 'bt2' and method 'onViewClicked'");
    target.bt2 = Utils.castView(view, R.id.bt_2, "field 'bt2'", Button.class);
    view7f090064 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_my, "field 'ivMy' and method 'onViewClicked'");
    target.ivMy = Utils.castView(view, R.id.iv_my, "field 'ivMy'", ImageView.class);
    view7f09011f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The map view is wired into the same handler, so onViewClicked has to tell it apart from the
    // buttons by view id.
    view = Utils.findRequiredView(source, R.id.map, "field 'mapView' and method 'onViewClicked'");
    target.mapView = Utils.castView(view, R.id.map, "field 'mapView'", MapView.class);
    view7f09015e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_click_start, "field 'btStart' and method 'onViewClicked'");
    target.btStart = Utils.castView(view, R.id.btn_click_start, "field 'btStart'", LongClickProgressView.class);
    view7f09006d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btFinish is only looked up and gets no click listener, so it has no view7f… field and unbind
    // only nulls it.
    target.btFinish = Utils.findRequiredViewAsType(source, R.id.btn_long_click_finish, "field 'btFinish'", LongClickProgressView.class);
    view = Utils.findRequiredView(source, R.id.btn_long_click_patrol, "field 'btPatrol' and method 'onViewClicked'");
    target.btPatrol = Utils.castView(view, R.id.btn_long_click_patrol, "field 'btPatrol'", LongClickProgressView.class);
    view7f090071 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These text views and the time layout are lookup-only; the activity reads or updates them but
    // gets no click events from them.
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
    target.tvFinish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'tvFinish'", TextView.class);
    target.tvPatrol = Utils.findRequiredViewAsType(source, R.id.tv_patrol, "field 'tvPatrol'", TextView.class);
    target.clPatrolTime = Utils.findRequiredViewAsType(source, R.id.cl_patrol_time, "field 'clPatrolTime'", ConstraintLayout.class);
    target.tvPatrolTime = Utils.findRequiredViewAsType(source, R.id.tv_patrol_time, "field 'tvPatrolTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeMainActivity target = this.target;
    // A second unbind fails here instead of running on already cleared state, so callers must
    // unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views; any activity code that runs
    // after unbind sees null in these fields.
    target.ivNotice = null;
    target.bt1 = null;
    target.bt2 = null;
    target.ivMy = null;
    target.mapView = null;
    target.btStart = null;
    target.btFinish = null;
    target.btPatrol = null;
    target.tvStart = null;
    target.tvFinish = null;
    target.tvPatrol = null;
    target.clPatrolTime = null;
    target.tvPatrolTime = null;

    // Removing each listener drops the anonymous classes that capture the activity, so the views
    // no longer hold a path back to it.
    view7f090121.setOnClickListener(null);
    view7f090121 = null;
    view7f090063.setOnClickListener(null);
    view7f090063 = null;
    view7f090064.setOnClickListener(null);
    view7f090064 = null;
    view7f09011f.setOnClickListener(null);
    view7f09011f = null;
    view7f09015e.setOnClickListener(null);
    view7f09015e = null;
    view7f09006d.setOnClickListener(null);
    view7f09006d = null;
    view7f090071.setOnClickListener(null);
    view7f090071 = null;
  }
}
