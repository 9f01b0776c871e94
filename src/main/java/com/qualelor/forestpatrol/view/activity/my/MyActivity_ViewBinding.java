/*
 * Binds MyActivity's views by id and wires its handlers. Eight rows call onViewClicked and the two
 * switches call onCheckedChanged, matching the ids in the activity's annotations. Each view with a
 * listener is kept in its own field, view2 to view11, so unbind can detach that listener, while
 * four display-only views are bound without listeners. The base binding runs first in the
 * constructor and is cleared last in unbind, after every field here has been nulled.
 */
package com.qualelor.forestpatrol.view.activity.my;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualelor.forestpatrol.R;
import com.qualelor.forestpatrol.base.BaseRightSlipBackActivity_ViewBinding;

public class MyActivity_ViewBinding extends BaseRightSlipBackActivity_ViewBinding {
  private MyActivity target;

  /**
   * view2 holds the head row, view3 the voice switch and view4 the vibration switch. view5 to
   * view11 hold the remaining rows in the order of the activity's click list.
   */
  private View view2;

  private View view3;

  private View view4;

  private View view5;

  private View view6;

  private View view7;

  private View view8;

  private View view9;

  private View view10;

  private View view11;

  public MyActivity_ViewBinding(MyActivity target) {
    // The one-argument form uses the window's decor view as the source, so ids are looked up
    // across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public MyActivity_ViewBinding(final MyActivity target, View source) {
    super(target, source);

    this.target = target;

    // One temporary is reused for every lookup. findRequiredView fails if the id is absent and
    // castView fails if the type differs, and each message names the field and method.
    View view;
    view = Utils.findRequiredView(source, R.id.ll_head, "field 'llHead' and method 'onViewClicked'");
    target.llHead = Utils.castView(view, R.id.ll_head, "field 'llHead'", LinearLayout.class);
    view2 = view;
    // The debouncing listener drops repeat clicks that arrive before it re-enables itself on the
    // main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sw_voice, "field 'swVoice' and method 'onCheckedChanged'");
    target.swVoice = Utils.castView(view, R.id.sw_voice, "field 'swVoice'", Switch.class);
    view3 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.sw_vibration, "field 'swVibration' and method 'onCheckedChanged'");
    target.swVibration = Utils.castView(view, R.id.sw_vibration, "field 'swVibration'", Switch.class);
    view4 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_update_psw, "field 'llUpdatePsw' and method 'onViewClicked'");
    target.llUpdatePsw = Utils.castView(view, R.id.ll_update_psw, "field 'llUpdatePsw'", LinearLayout.class);
    view5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_data_sync, "field 'llDataSync' and method 'onViewClicked'");
    target.llDataSync = Utils.castView(view, R.id.ll_data_sync, "field 'llDataSync'", LinearLayout.class);
    view6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_area_record, "field 'llAreaRecord' and method 'onViewClicked'");
    target.llAreaRecord = Utils.castView(view, R.id.ll_area_record, "field 'llAreaRecord'", LinearLayout.class);
    view7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_walk_history, "field 'llWalkHistory' and method 'onViewClicked'");
    target.llWalkHistory = Utils.castView(view, R.id.ll_walk_history, "field 'llWalkHistory'", LinearLayout.class);
    view8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_online_map, "field 'llOnlineMap' and method 'onViewClicked'");
    target.llOnlineMap = Utils.castView(view, R.id.ll_online_map, "field 'llOnlineMap'", LinearLayout.class);
    view9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_update_app, "field 'llUpdateApp' and method 'onViewClicked'");
    target.llUpdateApp = Utils.castView(view, R.id.ll_update_app, "field 'llUpdateApp'", LinearLayout.class);
    view10 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_logout, "field 'llLogout' and method 'onViewClicked'");
    target.llLogout = Utils.castView(view, R.id.ll_logout, "field 'llLogout'", LinearLayout.class);
    view11 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These four views are only displayed and have no handlers, so no view fields are kept for
    // them.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.slv = Utils.findRequiredViewAsType(source, R.id.slv, "field 'slv'", ScrollView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
  }

  @Override
  public void unbind() {
    MyActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llHead = null;
    target.swVoice = null;
    target.swVibration = null;
    target.llUpdatePsw = null;
    target.llDataSync = null;
    target.llAreaRecord = null;
    target.llWalkHistory = null;
    target.llOnlineMap = null;
    target.llUpdateApp = null;
    target.llLogout = null;
    target.tvName = null;
    target.tvPhone = null;
    target.slv = null;
    target.ivHead = null;

    // Listeners are removed after the target fields are nulled. The switch views are cast back to
    // CompoundButton so that the checked-change listener, not a click listener, is the one
    // cleared.
    view2.setOnClickListener(null);
    view2 = null;
    ((CompoundButton) view3).setOnCheckedChangeListener(null);
    view3 = null;
    ((CompoundButton) view4).setOnCheckedChangeListener(null);
    view4 = null;
    view5.setOnClickListener(null);
    view5 = null;
    view6.setOnClickListener(null);
    view6 = null;
    view7.setOnClickListener(null);
    view7 = null;
    view8.setOnClickListener(null);
    view8 = null;
    view9.setOnClickListener(null);
    view9 = null;
    view10.setOnClickListener(null);
    view10 = null;
    view11.setOnClickListener(null);
    view11 = null;

    // The base binding is released last, after everything this class set up has been cleared.
    super.unbind();
  }
}
