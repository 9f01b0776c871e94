/*
 * Profile and settings screen. It shows the logged-in user's name, phone and avatar, stores the
 * voice and vibration switches in shared preferences, and sends each menu row to its screen. The
 * update row asks the presenter for version info; the answer comes back in checkVersion and is
 * compared with the installed version code. Logout clears the login flag, finishes this screen and
 * opens the login screen.
 */
package com.qualelor.forestpatrol.view.activity.my;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.amap.api.maps.offlinemap.OfflineMapActivity;
import com.qualelor.forestpatrol.R;
import com.qualelor.forestpatrol.base.BaseRightSlipBackActivity;
import com.qualelor.forestpatrol.bean.UserInfo;
import com.qualelor.forestpatrol.bean.response.RpVersionInfo;
import com.qualelor.forestpatrol.common.Global;
import com.qualelor.forestpatrol.contract.main.IMy;
import com.qualelor.forestpatrol.presenter.main.MyP;
import com.qualelor.forestpatrol.utils.AppUtils;
import com.qualelor.forestpatrol.utils.DialogUtils;
import com.qualelor.forestpatrol.utils.GlideUtils;
import com.qualelor.forestpatrol.utils.HttpUtils;
import com.qualelor.forestpatrol.utils.SPUtils;
import com.qualelor.forestpatrol.utils.UserInfoM;
import com.qualelor.forestpatrol.view.activity.main.LoginActivity;

public class MyActivity extends BaseRightSlipBackActivity<IMy.P> implements IMy.V {
    @BindView(R.id.ll_head)
    LinearLayout llHead;
    @BindView(R.id.sw_voice)
    Switch swVoice;
    @BindView(R.id.sw_vibration)
    Switch swVibration;
    @BindView(R.id.ll_update_psw)
    LinearLayout llUpdatePsw;
    @BindView(R.id.ll_data_sync)
    LinearLayout llDataSync;
    @BindView(R.id.ll_area_record)
    LinearLayout llAreaRecord;
    @BindView(R.id.ll_walk_history)
    LinearLayout llWalkHistory;
    @BindView(R.id.ll_online_map)
    LinearLayout llOnlineMap;
    @BindView(R.id.ll_update_app)
    LinearLayout llUpdateApp;
    @BindView(R.id.ll_logout)
    LinearLayout llLogout;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.slv)
    ScrollView slv;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    /**
     * Taken from the stored login info in initData and not refreshed while the screen is open.
     */
    private UserInfo.DataBean userInfo;
    private RpVersionInfo.DataBean versionInfo;

    @Override
    public int getContentViewId() {
        return R.layout.activity_my;
    }

    @Override
    public IMy.P getPresenterInstance() {
        return new MyP();
    }

    @Override
    public void setChangeTitle(TextView tvBack, TextView tvTitle, TextView tvRight) {
        tvTitle.setText("我的");
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // The result of getData is used without a check, so stored user info must exist before
        // this screen opens.
        userInfo = UserInfoM.getUserInfo(this).getData();
        tvName.setText(userInfo.getRealname());
        tvPhone.setText(userInfo.getMobile());
        // The avatar is a path appended to the file host of the server address in use.
        GlideUtils.loadImageCircle(this, HttpUtils.getFileUrl() + userInfo.getAvatar(), ivHead);

        // Both switches are off when no value has been stored. setChecked fires the bound listener
        // when the state changes, and that listener writes the same value back.
        swVoice.setChecked(SPUtils.getBoolean(this, Global.IS_VOICE, false));
        swVibration.setChecked(SPUtils.getBoolean(this, Global.IS_VIBRATION, false));
    }

    @Override
    public void initListener() {

    }

    @Override
    public void destroy() {
        finish();
    }

    @OnClick({R.id.ll_head, R.id.ll_update_psw, R.id.ll_data_sync, R.id.ll_area_record, R.id.ll_walk_history, R.id.ll_online_map, R.id.ll_update_app, R.id.ll_logout})
    @Override
    public void onViewClicked(View v) {
        // Stays null for the update row, which only starts a version check, so nothing is launched
        // for it.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.ll_head://查看及上传头像
                intent = new Intent(this, MyInfoActivity.class);
                break;
            case R.id.ll_update_psw:
                intent = new Intent(this, UpdatePswActivity.class);
                intent.putExtra(Global.INTENT_KEY, Global.PSW_UPDATE);
                break;
            case R.id.ll_data_sync:
                intent = new Intent(this, DataSyncActivity.class);
                break;
            case R.id.ll_area_record:
                intent = new Intent(this, AreaRecordActivity.class);
                break;
            case R.id.ll_walk_history:
                intent = new Intent(this, WalkHistoryActivity.class);
                break;
            case R.id.ll_online_map://离线地图
                intent = new Intent(this, OfflineMapActivity.class);
                break;
            case R.id.ll_update_app:
                mPresenter.checkVersion();
                break;
            case R.id.ll_logout://退出
                // The flag is cleared first, so the login state is already false when the login
                // screen starts.
                SPUtils.setBoolean(this, Global.IS_LOGINED, false);
                intent = new Intent(this, LoginActivity.class);
                // finish() does not end this method, so startActivity below still launches the
                // login screen.
                destroy();
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    @OnCheckedChanged({R.id.sw_vibration, R.id.sw_voice})
    public void onCheckedChanged(CompoundButton v, boolean isChecked) {
        // Each switch writes its own key, so the two settings are stored independently.
        switch (v.getId()) {
            case R.id.sw_vibration:
                SPUtils.setBoolean(this, Global.IS_VIBRATION, isChecked);
                break;
            case R.id.sw_voice:
                SPUtils.setBoolean(this, Global.IS_VOICE, isChecked);
                break;
        }
    }

    @Override
    public void checkVersion(boolean isSucc, RpVersionInfo rpVersionInfo) {
        // A failed check shows nothing to the user.
        if (isSucc) {
            versionInfo = rpVersionInfo.getData();
            int versionCode = AppUtils.getVersionCode(this);
            // The server's version code arrives as a string and is parsed. For example, a server
            // value of "12" against installed 11 starts the download with progress, while "11"
            // shows the up-to-date dialog.
            if (Integer.parseInt(versionInfo.getVersionCode()) > versionCode) {
                AppUtils.showUpProgress(this, versionInfo.getDownloadurl());
            } else {
                DialogUtils.showSucceed(this, "当前版本已是最新版本!");
            }
        }
    }

}
