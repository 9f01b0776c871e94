/*
 * Base for pager fragments that put off loading data until the page is shown. A visible page is
 * reported through setUserVisibleHint or, if the hint was already true before the view existed,
 * through onViewCreated. Both paths share the isFirstVisible and isFragmentVisible flags, so
 * onFragmentFirstVisible runs once per view and onFragmentVisibleChange runs on each change. A
 * visible change calls initData 200 ms later. Subclasses supply the layout, presenter and init
 * hooks.
 */
package com.qualelor.forestpatrol.base;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.qualelor.forestpatrol.contract.Contract;
import com.qualelor.forestpatrol.utils.LogUtils;

/**
 * 类描述:Fragment基类
 */
public abstract class BaseViewPagerFragment<P extends Contract.Presenter> extends Fragment implements Contract.View  {

    /**
     * Null until onCreateView assigns it from getPresenterInstance.
     */
    public P mPresenter;

    /**
     * 是否对用户可见
     */
    private boolean isFragmentVisible;
    /**
     * 是否是第一次可见
     */
    private boolean isFirstVisible;

    /**
     * Set by onViewCreated; while it is null, setUserVisibleHint returns early and the
     * first-visible handling waits for onViewCreated.
     */
    private View rootView;

    private boolean isReuseView;//是否复用,默认是true
    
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
     * */
    public abstract void initView(Bundle savedInstanceState);
    /**
     * 初始化参数
     * */
    public abstract void initData();
    /**
     * 初始化监听
     * */
    public abstract void initListener();
    /**
     * 销毁一个属性
     * */
    public abstract void destroy();

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (rootView == null) {
            return;
        }
        // The first-visible hook runs before the visibility change is reported.
        if (isFirstVisible && isVisibleToUser) {
            onFragmentFirstVisible();
            isFirstVisible = false;
        }
        // A true hint reports visible every time, even when already visible, so each such call
        // schedules initData again.
        if (isVisibleToUser) {
            isFragmentVisible = true;
            onFragmentVisibleChange(true);
            return;
        }
        // Only a change from visible to hidden reports false; repeated false hints do nothing.
        if (isFragmentVisible) {
            isFragmentVisible = false;
            onFragmentVisibleChange(false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each creation starts with the flags cleared, as if the fragment had never been shown.
        initVariable();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //绑定布局
        View view = inflater.inflate(getContentViewId(), container, false);
        //绑定ButterKnife
        ButterKnife.bind(this, view);
        initView(savedInstanceState);
        mPresenter = getPresenterInstance();
        if (mPresenter.isBindView()) {
            mPresenter.bindView(this);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Covers a hint that was already true before the view existed, since setUserVisibleHint
        // returned early then; only the first onViewCreated after a reset takes this path.
        if (rootView == null) {
            rootView = view;
            if (getUserVisibleHint()) {
                if (isFirstVisible) {
                    onFragmentFirstVisible();
                    isFirstVisible = false;
                }
                onFragmentVisibleChange(true);
                isFragmentVisible = true;
            }
        }
        super.onViewCreated(isReuseView ? rootView : view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not just once, so listeners are set again each time the fragment
        // comes back.
        initListener();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears rootView and the flags so a later view starts as if never shown.
        initVariable();
        destroy();
        if (!mPresenter.isBindView()) {
            mPresenter.unBindView();
        }
    }

    private void initVariable() {
        isFirstVisible = true;
        isFragmentVisible = false;
        rootView = null;
        // reuseView can change this after onCreate; the next onCreate or onDestroy sets it back to
        // true.
        isReuseView = true;
    }

    /**
     * 设置是否使用 view 的复用，默认开启
     *  @param isReuse true：复用；否则不复用
     */
    protected void reuseView(boolean isReuse) {
        isReuseView = isReuse;
    }
    
    /**
     * 当界面可见或者不可见的时候就会调用此方法，通过isVisible来判断当前是否可见
     */
    protected void onFragmentVisibleChange(boolean isVisible) {
        if (isVisible) {
            LogUtils.e("onFragmentVisibleChange", "可见");
            // The no-argument Handler posts to the calling thread's Looper, so this must run on a
            // thread that has one.
            new Handler().postDelayed(this::initData,200);
        } else {
            LogUtils.e("onFragmentVisibleChange", "不可见");
        }
    }

    /**
     * 第一次可见的时候会被调用
     */
    protected void onFragmentFirstVisible() {
    }

    protected boolean isFragmentVisible() {
        return isFragmentVisible;
    }

    /**
     * Empty defaults; subclasses override the callbacks they need.
     */
    @Override
    public void initSuccess(boolean result, Object data) {

    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showToast(String msg) {
        if(!mPresenter.isBindView()){
            hideLoading();
            // An empty message is replaced by a generic request-error text.
            if(msg.equals("")){
                Toast.makeText(getContext(), "数据请求异常", Toast.LENGTH_SHORT).show();
            }else{
                Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void showError(String msg) {

    }

}
