/*
 * Looks up the single input field after the superclass has bound the shared base layout. unbind
 * clears that field, then hands over to super.unbind.
 */
package com.qualelor.forestpatrol.view.activity.my;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.qualelor.forestpatrol.R;
import com.qualelor.forestpatrol.base.BaseRightSlipBackActivity_ViewBinding;

/**
 * Binds UpdateInfoActivity's input; the title bar (tv_right saves) is bound by the superclass.
 */
public class UpdateInfoActivity_ViewBinding extends BaseRightSlipBackActivity_ViewBinding {
  private UpdateInfoActivity target;

  public UpdateInfoActivity_ViewBinding(UpdateInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UpdateInfoActivity_ViewBinding(UpdateInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws at bind time if the layout has no EditText with id et_info.
    target.etInfo = Utils.findRequiredViewAsType(source, R.id.et_info, "field 'etInfo'", EditText.class);
  }

  @Override
  public void unbind() {
    UpdateInfoActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etInfo = null;

    super.unbind();
  }
}
