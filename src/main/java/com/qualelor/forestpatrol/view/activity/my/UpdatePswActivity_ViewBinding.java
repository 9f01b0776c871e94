/*
 * Fills UpdatePswActivity's rows and inputs after the superclass has bound the shared base layout.
 * Only the get-code and submit labels are hooked to onViewClicked, through debounced listeners.
 * unbind clears this class's fields and both listeners, then lets the superclass clear its own.
 */
package com.qualelor.forestpatrol.view.activity.my;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualelor.forestpatrol.R;
import com.qualelor.forestpatrol.base.BaseRightSlipBackActivity_ViewBinding;

/**
 * Binds UpdatePswActivity's views; tv_get_code and tv_submit forward taps to onViewClicked.
 */
public class UpdatePswActivity_ViewBinding extends BaseRightSlipBackActivity_ViewBinding {
  private UpdatePswActivity target;

  private View tvGetCodeView;

  private View tvSubmitView;

  public UpdatePswActivity_ViewBinding(UpdatePswActivity target) {
    // Searches the window's decor view, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public UpdatePswActivity_ViewBinding(final UpdatePswActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // All three mode-dependent rows are bound in both modes, and initView only toggles their
    // visibility, so every id must exist in the layout.
    target.llOldPsw = Utils.findRequiredViewAsType(source, R.id.ll_old_psw, "field 'llOldPsw'", LinearLayout.class);
    target.etOldPsw = Utils.findRequiredViewAsType(source, R.id.et_old_psw, "field 'etOldPsw'", EditText.class);
    target.llMobile = Utils.findRequiredViewAsType(source, R.id.ll_mobile, "field 'llMobile'", LinearLayout.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.llCode = Utils.findRequiredViewAsType(source, R.id.ll_code, "field 'llCode'", LinearLayout.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
    // Debouncing keeps a double tap from asking the server for two codes.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etNewPsw = Utils.findRequiredViewAsType(source, R.id.et_new_psw, "field 'etNewPsw'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    // In the same way, a double tap on submit sends only one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UpdatePswActivity target = this.target;
    // Bindings can be cleared only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llOldPsw = null;
    target.etOldPsw = null;
    target.llMobile = null;
    target.etMobile = null;
    target.llCode = null;
    target.etCode = null;
    target.tvGetCode = null;
    target.etNewPsw = null;
    target.tvSubmit = null;

    // Only these two views hold listeners that reference target, so only they need clearing.
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;

    // The base fields are cleared last, in the reverse of the constructor's order.
    super.unbind();
  }
}
