/*
 * Splits BaseActivity's initView(Bundle) into a no-argument initView followed by setChangeTitle
 * with the three title-bar views. Those views are filled during ButterKnife.bind in onCreate,
 * which runs before initView, so they are already set when setChangeTitle receives them.
 */
package com.qualelor.forestpatrol.base;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.qualelor.forestpatrol.contract.Contract;

/**
 * 类描述:带标题栏的Activity基类
 * <p>
 * The layout holds a title bar with tv_left (closes the screen), tv_title and tv_right (sent to
 * onViewClicked), bound by BaseRightSlipBackActivity_ViewBinding.
 */
public abstract class BaseRightSlipBackActivity<P extends Contract.Presenter> extends BaseActivity<P> {

    protected TextView tvLeft;
    protected TextView tvTitle;
    protected TextView tvRight;

    /**
     * Runs after initView(), so a screen can use what initView read.
     */
    public abstract void setChangeTitle(TextView tvLeft, TextView tvTitle, TextView tvRight);

    public abstract void initView();

    public abstract void onViewClicked(View v);

    @Override
    public void initView(Bundle savedInstanceState) {
        // The saved state is not passed on; subclasses here see no Bundle.
        initView();
        setChangeTitle(tvLeft, tvTitle, tvRight);
    }
}
