/*
 * Binds strings into item_pop rows, hides the divider after the last data row, and shows a delete
 * icon only when the adapter was built with isDel true.
 */
package com.qualelor.forestpatrol.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qualelor.forestpatrol.R;

import java.util.List;

/**
 * 可删除的弹窗适配器
 *
 */

public class PopAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Fixed at construction and applied to every row.
     */
    private boolean isDel;

    public PopAdapter(List<String> data, boolean isDel) {
        super(R.layout.item_pop, data);
        // Registers iv_delete so that taps on it reach the owner's child-click listener with the
        // row position.
        addChildClickViewIds(R.id.iv_delete);
        this.isDel = isDel;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_pop, item);
        int adapterPosition = helper.getLayoutPosition() - getHeaderLayoutCount();
        if (getData().size() - 1 == adapterPosition) {
            helper.setGone(R.id.line, true);
        } else {
            helper.setGone(R.id.line, false);
        }
        // Setting gone to !isDel hides the icon when deletion is off.
        helper.setGone(R.id.iv_delete, !isDel);
    }
}
