/*
 * Shows the activity_main layout and fills every setup and teardown hook that BaseActivity
 * requires with an empty body, so the screen adds no views, data, listeners or presenter of its
 * own.
 */
package com.qualelor.forestpatrol;

import android.os.Bundle;

import com.qualelor.forestpatrol.base.BaseActivity;
import com.qualelor.forestpatrol.base.BasePresenter;

public class MainActivity extends BaseActivity {

    @Override
    public int getContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView(Bundle bundle) {

    }

    @Override
    public void initData() {

    }

    @Override
    public BasePresenter getPresenterInstance() {
        // No presenter is created for this screen.
        return null;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void destroy() {

    }
}
