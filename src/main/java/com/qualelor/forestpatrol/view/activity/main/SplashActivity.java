/*
 * Shows an animated start screen, then after two seconds sends the user either to the login screen
 * or straight to the home screen. initView starts the animation. initData reads the stored login
 * flag, asks the presenter to load data and posts the routing Runnable on a Handler. destroy
 * removes that Runnable so it cannot fire after the screen is gone. The route depends on network
 * availability, the stored login flag, a stored expiry timestamp and the cached user's status.
 */
package com.qualelor.forestpatrol.view.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.qualelor.forestpatrol.MyApp;
import com.qualelor.forestpatrol.R;
import com.qualelor.forestpatrol.base.BaseActivity;
import com.qualelor.forestpatrol.common.Global;
import com.qualelor.forestpatrol.contract.main.ISplash;
import com.qualelor.forestpatrol.presenter.main.SplashP;
import com.qualelor.forestpatrol.utils.DateUtils;
import com.qualelor.forestpatrol.utils.LogUtils;
import com.qualelor.forestpatrol.utils.NetUtils;
import com.qualelor.forestpatrol.utils.SPUtils;
import com.qualelor.forestpatrol.utils.TextsUtils;
import com.qualelor.forestpatrol.utils.UserInfoM;

/**
 * @describe 欢迎页
 */

public class SplashActivity extends BaseActivity<ISplash.P> implements ISplash.V {

    /**
     * Stored login flag; initData reads it before posting the delayed Runnable, so the Runnable
     * sees the loaded value.
     */
    private boolean isLogin;

    @BindView(R.id.iv_welcome)
    RelativeLayout ivWelcome;

    /**
     * Created during activity construction on the main thread, so the posted Runnable also runs on
     * the main thread.
     */
    private Handler handler = new Handler();
    /**
     * Goes to HomeMainActivity only when the network is up, the user has logged in before, the
     * stored expiry is in the future and the status is "1". Every other path goes to
     * LoginActivity.
     */
    private Runnable run = new Runnable() {
        @Override
        public void run() {
            boolean hasNetwork = NetUtils.isNetworkAvailable(MyApp.getInstance());
            long expireTime = 0;
            String accountStatus = "";
            // With no cached user, the expiry stays 0 and the status stays empty, which leads to
            // the login route below.
            if (UserInfoM.getUserInfo(getContext()) != null) {
                // An empty stored value becomes 0 and so counts as expired. The value is compared
                // with DateUtils.getTimeStamp, so both must use the same time unit.
                expireTime = TextsUtils.isEmpty(SPUtils.getString(SplashActivity.this, Global.USER_EXPIRE_TIME, "0")) ? 0 : Long.parseLong(SPUtils.getString(SplashActivity.this, Global.USER_EXPIRE_TIME, "0"));
                accountStatus = UserInfoM.getUserInfo(getContext()).getData().getUser_status();
            }
            LogUtils.e("expireTime", "" + expireTime);
            LogUtils.e("accountStatus", accountStatus);
            boolean loginFlag = true;
            // Without network, the login screen is chosen whatever the stored credentials, and a
            // toast is shown.
            if (!hasNetwork) {//没网络
                loginFlag = true;
                showToast("\u7f51\u7edc\u9519\u8bef\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u662f\u5426\u6b63\u5e38!");
            } else if (isLogin) {//网络正常并且登录成功过
                // Example: an expiry of 1000 against a current timestamp of 999 passes; equal
                // values fail and lead to the login screen.
                if (expireTime > DateUtils.getTimeStamp()) {
                    // Any status other than "1" keeps the login route and shows a toast.
                    if (accountStatus.equals("1")) {
                        loginFlag = false;
                    } else {
                        loginFlag = true;
                        showToast("\u8d26\u6237\u9501\u5b9a\u72b6\u6001\uff0c\u7981\u6b62\u767b\u5f55!");
                    }
                } else {
                    loginFlag = true;
                }
            } else {//网络正常并且没有登录成功过
                loginFlag = true;
            }

            Intent intent;
            if (loginFlag) {
                intent = new Intent(SplashActivity.this, LoginActivity.class);
            } else {
                intent = new Intent(SplashActivity.this, HomeMainActivity.class);
            }
            startActivity(intent);

            // Finishing removes this screen from the back stack, so Back does not return to it.
            finish();
        }
    };

    @Override
    protected void isTask() {
        // When launched on top of an existing task, the activity closes at once and skips the base
        // behavior.
        if (!isTaskRoot()) {
            finish();
            return;
        }
        super.isTask();
    }

    @Override
    public ISplash.P getPresenterInstance() {
        return new SplashP();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        addAnim();
    }

    @Override
    public void initData() {
        isLogin = SPUtils.getBoolean(this, Global.IS_LOGINED, false);
        LogUtils.e("initData");
        // The presenter load starts before the delayed navigation, and the Runnable does not wait
        // for its result.
        mPresenter.loadData();

        startActivitys();
    }

    @Override
    public void initListener() {
    }

    @Override
    public void destroy() {
        // Removing the pending Runnable stops navigation and finish from running after
        // destruction.
        if (handler != null) {
            handler.removeCallbacks(run);
        }
    }

    private void startActivitys() {
        // The delay is 2000 ms.
        handler.postDelayed(run, 2000);
    }

    private void addAnim() {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.activity_welcome);
        ivWelcome.startAnimation(animation);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_welcome;
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
    }

    @Override
    public void finish() {
        super.finish();
    }
}
