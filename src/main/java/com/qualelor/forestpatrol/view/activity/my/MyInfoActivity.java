/*
 * Profile screen that shows the user's name, mobile and avatar, first from the stored user and
 * then from the presenter's answer. A tap on the avatar opens the picture picker, and the first
 * picked image goes to the presenter. A tap on the name or mobile opens UpdateInfoActivity with
 * the field key and the current text. Every successful change, and every return from the edit
 * screen, ends in a fresh mPresenter.initData, whose result reaches initSuccess and is drawn by
 * showUserInfo.
 */
package com.qualelor.forestpatrol.view.activity.my;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.qualelor.forestpatrol.R;
import com.qualelor.forestpatrol.base.BaseRightSlipBackActivity;
import com.qualelor.forestpatrol.bean.UserInfo;
import com.qualelor.forestpatrol.common.Global;
import com.qualelor.forestpatrol.contract.my.IMyInfo;
import com.qualelor.forestpatrol.presenter.my.MyInfoP;
import com.qualelor.forestpatrol.utils.GlideUtils;
import com.qualelor.forestpatrol.utils.HttpUtils;
import com.qualelor.forestpatrol.utils.ListUtils;
import com.qualelor.forestpatrol.utils.TextsUtils;
import com.qualelor.forestpatrol.utils.UserInfoM;

import java.util.List;

/**
 * @describe 个人信息：头像、姓名、手机号。点击头像更换头像，点击姓名或手机号进入修改页面。
 */
public class MyInfoActivity extends BaseRightSlipBackActivity<IMyInfo.P> implements IMyInfo.V {
    /**
     * Request code of UpdateInfoActivity; the info is reloaded when it returns.
     */
    private static final int REQUEST_UPDATE_INFO = 1;

    @BindView(R.id.ll_head)
    LinearLayout llHead;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.ll_name)
    LinearLayout llName;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ll_mobile)
    LinearLayout llMobile;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;

    @Override
    public int getContentViewId() {
        return R.layout.activity_my_info;
    }

    @Override
    public IMyInfo.P getPresenterInstance() {
        return new MyInfoP();
    }

    @Override
    public void setChangeTitle(TextView tvLeft, TextView tvTitle, TextView tvRight) {
        tvTitle.setText("个人信息");
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        // The stored user is shown at once; the server answer replaces it in initSuccess.
        UserInfo userInfo = UserInfoM.getUserInfo(this);
        // With no stored user, the views stay empty until the server answers.
        if (userInfo != null) {
            showUserInfo(userInfo.getData());
        }
        mPresenter.initData(null);
    }

    @Override
    public void destroy() {
    }

    @OnClick({R.id.ll_head, R.id.iv_head, R.id.ll_name, R.id.ll_mobile})
    @Override
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.ll_head:
            case R.id.iv_head:
                // The picked image comes back in onActivityResult under Global.CAMERA_CODE.
                GlideUtils.openCamera(this);
                break;
            case R.id.ll_name:
                // The shown text is passed as the current value, so the edit screen opens filled
                // in with it.
                startUpdateInfo("name", tvName.getText().toString());
                break;
            case R.id.ll_mobile:
                startUpdateInfo("mobile", tvMobile.getText().toString());
                break;
        }
    }

    private void startUpdateInfo(String key, String info) {
        Intent intent = new Intent(this, UpdateInfoActivity.class);
        intent.putExtra(Global.INTENT_KEY, key);
        intent.putExtra(Global.INTENT_INFO, info);
        startActivityForResult(intent, REQUEST_UPDATE_INFO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked. The picker case relies on data being null when the pick is
        // cancelled. UpdateInfoActivity finishes without calling setResult, so its return always
        // triggers a reload, whether or not anything was saved.
        switch (requestCode) {
            case Global.CAMERA_CODE:
                // A cancelled pick has no data; only the first picked image becomes the avatar.
                if (data != null) {
                    List<LocalMedia> medias = PictureSelector.obtainMultipleResult(data);
                    if (!ListUtils.isEmpty(medias)) {
                        mPresenter.updateHead(medias.get(0));
                    }
                }
                break;
            case REQUEST_UPDATE_INFO:
                mPresenter.initData(null);
                break;
        }
    }

    @Override
    public void initSuccess(boolean isSucc, Object data) {
        super.initSuccess(isSucc, data);
        // Only a UserInfo.DataBean payload is drawn. A failure, or any other payload type, leaves
        // the current views unchanged.
        if (isSucc && data instanceof UserInfo.DataBean) {
            showUserInfo((UserInfo.DataBean) data);
        }
    }

    @Override
    public void updateHeadSuccess(boolean isSuccess, String msg) {
        if (isSuccess) {
            showToast(msg);
            // The reload picks up the new avatar path from the server.
            mPresenter.initData(null);
        } else {
            showError(msg);
        }
    }

    private void showUserInfo(UserInfo.DataBean userInfo) {
        if (userInfo == null) {
            return;
        }
        tvName.setText(userInfo.getRealname());
        tvMobile.setText(userInfo.getMobile());
        // An empty avatar path skips loading and keeps whatever ivHead already shows. Otherwise
        // the stored path is appended to HttpUtils.getFileUrl() to form the URL that is loaded.
        if (!TextsUtils.isEmpty(userInfo.getAvatar())) {
            GlideUtils.loadImageCircle(this, HttpUtils.getFileUrl() + userInfo.getAvatar(), ivHead);
        }
    }
}
