/*
 * Holds the bound view in mView: bindView stores it, unBindView clears it, and isBindView only
 * tests it for null. initData does nothing unless a subclass overrides it.
 */
package com.qualelor.forestpatrol.base;

import com.qualelor.forestpatrol.contract.Contract;

/**
 * 类描述:Presenter基类
 * <p>
 * isBindView() is true while no view is bound: screens call bindView only when it returns true,
 * and unBindView only when it returns false.
 */
public class BasePresenter<V extends Contract.View> implements Contract.Presenter {

    public V mView;

    @Override
    public void initData(Object data) {
    }

    @SuppressWarnings("unchecked")
    @Override
    public void bindView(Contract.View view) {
        // The cast to V is unchecked, so a view of another type fails only where mView is used as
        // V.
        mView = (V) view;
    }

    @Override
    public boolean isBindView() {
        return mView == null;
    }

    @Override
    public void unBindView() {
        mView = null;
    }
}
