/*
 * Edit screen for one profile field. The key extra picks name or mobile, the info extra fills in
 * the input, and saving sends the presenter a request with only that field set. On success it
 * shows a toast and closes, and MyInfoActivity reloads when it returns.
 */
package com.qualelor.forestpatrol.view.activity.my;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.qualelor.forestpatrol.R;
import com.qualelor.forestpatrol.base.BaseRightSlipBackActivity;
import com.qualelor.forestpatrol.bean.request.RqMyInfo;
import com.qualelor.forestpatrol.common.Global;
import com.qualelor.forestpatrol.contract.my.IUpdateInfo;
import com.qualelor.forestpatrol.presenter.my.UpdateInfoP;
import com.qualelor.forestpatrol.utils.TextsUtils;

/**
 * @describe 修改姓名（"intent_key" 为 "name"）或手机号（"mobile"）；"intent_info" 为当前值
 */
public class UpdateInfoActivity extends BaseRightSlipBackActivity<IUpdateInfo.P> implements IUpdateInfo.V {
    @BindView(R.id.et_info)
    EditText etInfo;

    /**
     * Set in initView from the key extra. Any value other than "name" means mobile.
     */
    private boolean isName;

    @Override
    public int getContentViewId() {
        return R.layout.activity_update_info;
    }

    @Override
    public IUpdateInfo.P getPresenterInstance() {
        return new UpdateInfoP();
    }

    @Override
    public void setChangeTitle(TextView tvLeft, TextView tvTitle, TextView tvRight) {
        tvTitle.setText(isName ? "修改姓名" : "修改手机号");
        tvRight.setText("保存");
        tvRight.setVisibility(View.VISIBLE);
    }

    @Override
    public void initView() {
        isName = "name".equals(getIntent().getStringExtra(Global.INTENT_KEY));
        etInfo.setHint(isName ? "请输入姓名" : "请输入手机号");
        String info = getIntent().getStringExtra(Global.INTENT_INFO);
        if (info != null) {
            etInfo.setText(info);
            // Puts the cursor after the filled-in text, for example after the 11th character of an
            // 11-digit mobile.
            etInfo.setSelection(info.length());
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public void destroy() {
    }

    @Override
    public void onViewClicked(View v) {
        if (v.getId() == R.id.tv_right) {
            // Trimming comes first, so an input of only spaces counts as empty and nothing is
            // sent.
            String info = etInfo.getText().toString().trim();
            if (TextsUtils.isEmpty(info)) {
                showToast("不能为空");
                return;
            }
            // Each request sets only one of realname and mobile, matching the screen's mode.
            RqMyInfo rq = new RqMyInfo();
            if (isName) {
                rq.setRealname(info);
            } else {
                rq.setMobile(info);
            }
            mPresenter.update(rq);
        }
    }

    @Override
    public void updateSuccess(boolean isSuccess, String msg) {
        if (isSuccess) {
            showToast(msg);
            // Closing without setResult still triggers MyInfoActivity's reload, which does not
            // look at resultCode.
            finish();
        } else {
            showError(msg);
        }
    }
}
