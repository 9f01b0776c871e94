/*
 * Base screen that drives setup and teardown: onCreate inflates the layout, binds views, creates
 * and binds the presenter, then calls the init hooks, and onDestroy undoes this only if setup ran.
 * It also implements the view side of the contract, with one lazily made progress dialog, and
 * toasts that stop once the presenter is unbound.
 */
package com.qualelor.forestpatrol.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.qualelor.forestpatrol.contract.Contract;
import com.qualelor.forestpatrol.utils.TextsUtils;
import com.qualelor.forestpatrol.utils.ToastUtils;

/**
 * 类描述:Activity基类
 * <p>
 * onCreate runs isTask, sets the layout and status bar, binds the views, binds the presenter (a
 * screen may have none) and then calls initView, initData and initListener.
 */
public abstract class BaseActivity<P extends Contract.Presenter> extends AppCompatActivity implements Contract.View {

    /**
     * May be null for a screen without a presenter; every use here checks for that.
     */
    public P mPresenter;

    /**
     * Created by the first showLoading call.
     */
    protected ProgressDialog progressDialog;

    private Unbinder unbinder;

    /**
     * 获取布局ID
     */
    public abstract int getContentViewId();

    /**
     * 获取Presenter实例
     */
    public abstract P getPresenterInstance();

    /**
     * 初始化视图
     */
    public abstract void initView(Bundle savedInstanceState);

    /**
     * 初始化参数
     */
    public abstract void initData();

    /**
     * 初始化监听; empty by default, because not every screen has listeners.
     */
    public void initListener() {
    }

    /**
     * 销毁一个属性
     */
    public abstract void destroy();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isTask();
        // isTask may finish the screen; it is then not set up at all.
        if (isFinishing()) {
            return;
        }
        // The layout is set before ButterKnife.bind, which looks its views up in it.
        setContentView(getContentViewId());
        setStatusBar();
        unbinder = ButterKnife.bind(this);
        // The presenter is created after the views are bound, so initView and initData can use
        // both.
        mPresenter = getPresenterInstance();
        // isBindView is true while the presenter holds no view; only then is this screen bound to
        // it.
        if (mPresenter != null && mPresenter.isBindView()) {
            mPresenter.bindView(this);
        }
        initView(savedInstanceState);
        initData();
        initListener();
    }

    @Override
    protected void onDestroy() {
        // unbinder is null when isTask finished the screen before it was set up.
        if (unbinder != null) {
            destroy();
            // !isBindView means a view is bound, so only a bound presenter is released.
            if (mPresenter != null && !mPresenter.isBindView()) {
                mPresenter.unBindView();
            }
            // unbinder is set to null after unbinding, because a second unbind of the same binding
            // throws.
            unbinder.unbind();
            unbinder = null;
        }
        // The dialog is dismissed on every destroy path, including a screen finished by isTask.
        hideLoading();
        super.onDestroy();
    }

    /**
     * Hook that runs before the layout is set; a screen may finish itself here.
     */
    protected void isTask() {
    }

    /**
     * Hook for the status bar colour; the default leaves the theme's.
     */
    protected void setStatusBar() {
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void initSuccess(boolean result, Object data) {
    }

    @Override
    public void showLoading(String msg) {
        // A finishing screen gets no dialog.
        if (isFinishing()) {
            return;
        }
        // One dialog is reused: a second showLoading only changes the message of the dialog
        // already shown.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setMessage(msg);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Shows nothing once the presenter is unbound (after onDestroy). An empty message is replaced
     * by a fixed text.
     */
    @Override
    public void showToast(String msg) {
        // With no presenter, toasts always show.
        if (mPresenter != null && mPresenter.isBindView()) {
            return;
        }
        ToastUtils.showShort(this, TextsUtils.isEmpty(msg) ? "数据请求异常" : msg);
    }

    @Override
    public void showError(String msg) {
        // The dialog is hidden before the toast, so an error ends any loading state.
        hideLoading();
        showToast(msg);
    }
}
