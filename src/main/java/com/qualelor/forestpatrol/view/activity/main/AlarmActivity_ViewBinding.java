/*
 * Wires AlarmActivity's views by id: each field is found in the source view and cast to its
 * declared type. Clicks on five views go through a debouncing listener to onViewClicked. Text
 * changes in four views reach afterTextChanged from their watchers' onTextChanged callback. Every
 * view that gets a listener is kept in a field, with its watcher where it has one. unbind then
 * detaches exactly what the constructor attached, clears the activity's fields and calls the base
 * class last.
 */
package com.qualelor.forestpatrol.view.activity.main;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualelor.forestpatrol.R;
import com.qualelor.forestpatrol.base.BaseRightSlipBackActivity_ViewBinding;

public class AlarmActivity_ViewBinding extends BaseRightSlipBackActivity_ViewBinding {
  /**
   * Set by the constructor and cleared by unbind; a null here tells unbind it has already run.
   */
  private AlarmActivity target;

  /**
   * view7f0900c4 is the et_name view and view7f0900c4TextWatcher is its watcher; both are held so
   * unbind can remove the watcher.
   */
  private View view7f0900c4;

  private TextWatcher view7f0900c4TextWatcher;

  /**
   * The ll_harm view, held only to clear its click listener in unbind.
   */
  private View view7f090142;

  /**
   * The tv_harm view, paired with view7f090261TextWatcher.
   */
  private View view7f090261;

  private TextWatcher view7f090261TextWatcher;

  /**
   * The et_remark view, paired with view7f0900caTextWatcher.
   */
  private View view7f0900ca;

  private TextWatcher view7f0900caTextWatcher;

  /**
   * The tv_location_c view, paired with view7f090267TextWatcher.
   */
  private View view7f090267;

  private TextWatcher view7f090267TextWatcher;

  /**
   * The tv_submit view, held to clear its click listener.
   */
  private View view7f09027c;

  /**
   * The iv_measure view, held to clear its click listener.
   */
  private View view7f09011d;

  /**
   * The iv_time view, held to clear its click listener.
   */
  private View view7f090125;

  /**
   * The iv_location_c view, which has no field in the activity and is bound only for its click.
   */
  private View view7f090118;

  public AlarmActivity_ViewBinding(AlarmActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public AlarmActivity_ViewBinding(final AlarmActivity target, View source) {
    // Lets the base binding run first with the same target and source.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with this description when the id is missing;
    // castView does the same when the view is not of the given class.
    view = Utils.findRequiredView(source, R.id.et_name, "field 'etName' and method 'afterTextChanged'");
    target.etName = Utils.castView(view, R.id.et_name, "field 'etName'", EditText.class);
    view7f0900c4 = view;
    view7f0900c4TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Forwards from onTextChanged, not afterTextChanged, so the handler runs during the
        // change; castParam throws unless p0 is an Editable.
        target.afterTextChanged(Utils.castParam(p0, "onTextChanged", 0, "afterTextChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      // Left empty because the handler is bound to onTextChanged above.
      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f0900c4TextWatcher);
    view = Utils.findRequiredView(source, R.id.ll_harm, "field 'llHarm' and method 'onViewClicked'");
    target.llHarm = Utils.castView(view, R.id.ll_harm, "field 'llHarm'", LinearLayout.class);
    view7f090142 = view;
    // A DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself
    // after the previous click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_harm is a plain TextView, but its watcher still fires when PopSpinner's selection sets
    // its text.
    view = Utils.findRequiredView(source, R.id.tv_harm, "field 'tvHarm' and method 'afterTextChanged'");
    target.tvHarm = Utils.castView(view, R.id.tv_harm, "field 'tvHarm'", TextView.class);
    view7f090261 = view;
    view7f090261TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.afterTextChanged(Utils.castParam(p0, "onTextChanged", 0, "afterTextChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f090261TextWatcher);
    // rv_imgs has no handler, so it is only found and cast, and no reference is kept for unbind.
    target.rvImgs = Utils.findRequiredViewAsType(source, R.id.rv_imgs, "field 'rvImgs'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.et_remark, "field 'etRemark' and method 'afterTextChanged'");
    target.etRemark = Utils.castView(view, R.id.et_remark, "field 'etRemark'", EditText.class);
    view7f0900ca = view;
    view7f0900caTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.afterTextChanged(Utils.castParam(p0, "onTextChanged", 0, "afterTextChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f0900caTextWatcher);
    view = Utils.findRequiredView(source, R.id.tv_location_c, "field 'tvLocationC' and method 'afterTextChanged'");
    target.tvLocationC = Utils.castView(view, R.id.tv_location_c, "field 'tvLocationC'", TextView.class);
    view7f090267 = view;
    view7f090267TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.afterTextChanged(Utils.castParam(p0, "onTextChanged", 0, "afterTextChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f090267TextWatcher);
    // Debounced, so a quick double tap on submit does not call alarmAdd twice.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    view7f09027c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNameTitle = Utils.findRequiredViewAsType(source, R.id.tv_name_title, "field 'tvNameTitle'", TextView.class);
    target.tvImgTitle = Utils.findRequiredViewAsType(source, R.id.tv_img_title, "field 'tvImgTitle'", TextView.class);
    target.tvMeasure = Utils.findRequiredViewAsType(source, R.id.tv_measure, "field 'tvMeasure'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_measure, "field 'ivMeasure' and method 'onViewClicked'");
    target.ivMeasure = Utils.castView(view, R.id.iv_measure, "field 'ivMeasure'", ImageView.class);
    view7f09011d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_time, "field 'ivTime' and method 'onViewClicked'");
    target.ivTime = Utils.castView(view, R.id.iv_time, "field 'ivTime'", ImageView.class);
    view7f090125 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.llMeasure = Utils.findRequiredViewAsType(source, R.id.ll_measure, "field 'llMeasure'", LinearLayout.class);
    // Bound only for its click; no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.iv_location_c, "method 'onViewClicked'");
    view7f090118 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AlarmActivity target = this.target;
    // Throws on a second call, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest of the teardown, so the check above trips on any later call.
    this.target = null;

    // Every bound field is nulled so the activity keeps no views after unbinding.
    target.etName = null;
    target.llHarm = null;
    target.tvHarm = null;
    target.rvImgs = null;
    target.etRemark = null;
    target.tvLocationC = null;
    target.tvSubmit = null;
    target.tvNameTitle = null;
    target.tvImgTitle = null;
    target.tvMeasure = null;
    target.ivMeasure = null;
    target.tvTime = null;
    target.ivTime = null;
    target.tvName = null;
    target.llMeasure = null;

    ((TextView) view7f0900c4).removeTextChangedListener(view7f0900c4TextWatcher);
    // The watcher was removed just above, so dropping both references leaves no listener on
    // et_name.
    view7f0900c4TextWatcher = null;
    view7f0900c4 = null;
    // Click listeners are cleared by setting null on each held view, and then the reference is
    // dropped.
    view7f090142.setOnClickListener(null);
    view7f090142 = null;
    ((TextView) view7f090261).removeTextChangedListener(view7f090261TextWatcher);
    view7f090261TextWatcher = null;
    view7f090261 = null;
    ((TextView) view7f0900ca).removeTextChangedListener(view7f0900caTextWatcher);
    view7f0900caTextWatcher = null;
    view7f0900ca = null;
    ((TextView) view7f090267).removeTextChangedListener(view7f090267TextWatcher);
    view7f090267TextWatcher = null;
    view7f090267 = null;
    view7f09027c.setOnClickListener(null);
    view7f09027c = null;
    view7f09011d.setOnClickListener(null);
    view7f09011d = null;
    view7f090125.setOnClickListener(null);
    view7f090125 = null;
    view7f090118.setOnClickListener(null);
    view7f090118 = null;

    // Runs last, so the base binding clears its own fields after this class has cleared its own.
    super.unbind();
  }
}
