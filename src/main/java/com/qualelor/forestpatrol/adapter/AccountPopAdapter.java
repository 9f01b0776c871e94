/*
 * Binds plain strings into item_acount_pop rows, writing each string to tv_pop and hiding the
 * divider below the last data row.
 */
package com.qualelor.forestpatrol.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qualelor.forestpatrol.R;

/**
 * 用户列表弹窗适配器
 *
 */

public class AccountPopAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public AccountPopAdapter() {
        super(R.layout.item_acount_pop);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_pop, item);
        // Subtracting the header count turns the layout position into an index into getData. For
        // example, with one header and three items, the last item sits at layout position 3, which
        // gives index 2. That equals size - 1, so its line is hidden.
        int adapterPosition = helper.getLayoutPosition() - getHeaderLayoutCount();
        if (getData().size() - 1 == adapterPosition) {
            helper.setGone(R.id.line, true);
        } else {
            helper.setGone(R.id.line, false);
        }
    }
}
