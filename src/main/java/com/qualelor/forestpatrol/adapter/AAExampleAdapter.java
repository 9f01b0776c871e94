/*
 * Template list adapter for BaseRpBean items. Its convert binds nothing, so each row shows the
 * given layout as inflated.
 */
package com.qualelor.forestpatrol.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qualelor.forestpatrol.base.BaseRpBean;

/**
 * 示例适配器
 *
 */

public class AAExampleAdapter extends BaseQuickAdapter<BaseRpBean, BaseViewHolder> {


    public AAExampleAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseRpBean item) {

    }
}
