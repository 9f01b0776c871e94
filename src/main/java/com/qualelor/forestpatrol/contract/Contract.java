/*
 * Base presenter and view interfaces that each feature contract extends. A presenter is tied to a
 * view through bindView and unBindView, with isBindView checked by BaseViewPagerFragment before
 * each.
 */
package com.qualelor.forestpatrol.contract;

import android.content.Context;

/**
 * 所有契约类基类
 */

public interface Contract {

    interface Presenter {
        void initData(Object data);
        void bindView(View view);
        boolean isBindView();
        void unBindView();
    }

    interface View {
        void initSuccess(boolean result, Object data);
        void showLoading(String msg);
        void hideLoading();
        void showToast(String msg);
        Context getContext();
        void showError(String msg);
    }
}
