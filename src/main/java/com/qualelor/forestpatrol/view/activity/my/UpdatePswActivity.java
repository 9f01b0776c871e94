/*
 * One screen serves two password flows, chosen once in initView from the key extra. The reset flow
 * shows the mobile and code rows, can ask the presenter to send a code, and submits mobile, code
 * and new password to forgetPsw. The update flow shows the old-password row and submits the old
 * and new passwords to changePsw. The presenter's answers come back through getCodeSuccess and
 * changePswSuccess.
 */
package com.qualelor.forestpatrol.view.activity.my;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qualelor.forestpatrol.R;
import com.qualelor.forestpatrol.base.BaseRightSlipBackActivity;
import com.qualelor.forestpatrol.bean.request.RqChangePsw;
import com.qualelor.forestpatrol.common.Global;
import com.qualelor.forestpatrol.contract.my.IUpdatePsw;
import com.qualelor.forestpatrol.presenter.my.UpdatePswP;

/**
 * Changes the password ("intent_key" "pwd_update", from MyActivity) or resets a forgotten one with
 * a code sent to the mobile ("pwd_reset", from LoginActivity). Only the rows of the mode are shown.
 */
public class UpdatePswActivity extends BaseRightSlipBackActivity<IUpdatePsw.P> implements IUpdatePsw.V {
    @BindView(R.id.ll_old_psw)
    LinearLayout llOldPsw;
    @BindView(R.id.et_old_psw)
    EditText etOldPsw;
    @BindView(R.id.ll_mobile)
    LinearLayout llMobile;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.ll_code)
    LinearLayout llCode;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.et_new_psw)
    EditText etNewPsw;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    /**
     * True for "pwd_reset"; any other key is treated as "pwd_update".
     */
    private boolean isReset;

    @Override
    public int getContentViewId() {
        return R.layout.activity_update_psw;
    }

    @Override
    public IUpdatePsw.P getPresenterInstance() {
        return new UpdatePswP();
    }

    @Override
    public void setChangeTitle(TextView tvLeft, TextView tvTitle, TextView tvRight) {
        tvTitle.setText(isReset ? "忘记密码" : "修改密码");
    }

    @Override
    public void initView() {
        isReset = Global.PSW_RESET.equals(getIntent().getStringExtra(Global.INTENT_KEY));
        // Rows the mode does not use are set to GONE, and their inputs are never read on submit.
        llOldPsw.setVisibility(isReset ? View.GONE : View.VISIBLE);
        llMobile.setVisibility(isReset ? View.VISIBLE : View.GONE);
        llCode.setVisibility(isReset ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initData() {
    }

    @Override
    public void destroy() {
    }

    @OnClick({R.id.tv_get_code, R.id.tv_submit})
    @Override
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.tv_get_code:
                // The mobile is sent trimmed, as typed; this screen makes no format check of its
                // own.
                mPresenter.getCode(etMobile.getText().toString().trim());
                break;
            case R.id.tv_submit:
                RqChangePsw rq = new RqChangePsw();
                // The new password is sent in both modes. The other fields depend on isReset: in
                // reset mode, for example, etOldPsw is ignored even if it holds text.
                rq.setPassword(etNewPsw.getText().toString().trim());
                if (isReset) {
                    rq.setMobile(etMobile.getText().toString().trim());
                    rq.setVerification_code(etCode.getText().toString().trim());
                    mPresenter.forgetPsw(rq);
                } else {
                    rq.setOld_password(etOldPsw.getText().toString().trim());
                    mPresenter.changePsw(rq);
                }
                break;
        }
    }

    @Override
    public void changePswSuccess(boolean isSuccess, String msg) {
        if (isSuccess) {
            showToast(msg);
            // Both flows close the screen on success and return to whichever activity opened it.
            finish();
        } else {
            showError(msg);
        }
    }

    @Override
    public void getCodeSuccess(boolean isSuccess, String code) {
        if (isSuccess) {
            showToast("验证码已发送");
        } else {
            // On failure, the code argument carries the message shown to the user.
            showError(code);
        }
    }
}
