/*
 * Binds PopBean items into item_pop rows: the text, an optional leading image when isTitle is set,
 * a divider hidden after the last data row, and a delete icon shown when isDel is set. Both flags
 * are fixed at construction and apply to all rows.
 */
package com.qualelor.forestpatrol.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qualelor.forestpatrol.R;
import com.qualelor.forestpatrol.bean.PopBean;

import java.util.List;

/**
 * 可删除带标题的弹窗适配器
 *
 */

public class PopImgAdapter extends BaseQuickAdapter<PopBean, BaseViewHolder> {
    private boolean isDel;
    private boolean isTitle;

    public PopImgAdapter(List<PopBean> data, boolean isTitle, boolean isDel) {
        super(R.layout.item_pop, data);
        // Taps on iv_delete go to the owner's child-click listener, which gets the row position.
        addChildClickViewIds(R.id.iv_delete);
        this.isTitle = isTitle;
        this.isDel = isDel;
    }

    @Override
    protected void convert(BaseViewHolder helper, PopBean item) {
        helper.setText(R.id.tv_pop, item.getPopStr());
        // The image is bound only in title mode. Otherwise iv_title is hidden below and its
        // content does not matter.
        if (isTitle) {
            // An image id of 0 means no image, so a recycled row's icon is cleared.
            if (item.getImgId() != 0) {
                helper.setImageResource(R.id.iv_title, item.getImgId());
            } else {
                helper.setImageDrawable(R.id.iv_title, null);
            }
        }
        // Layout position minus header count gives the data index. For example, with no header and
        // four items, index 3 equals size - 1, so the last row hides its line.
        int adapterPosition = helper.getLayoutPosition() - getHeaderLayoutCount();
        if (getData().size() - 1 == adapterPosition) {
            helper.setGone(R.id.line, true);
        } else {
            helper.setGone(R.id.line, false);
        }

        // Visibility is set on every bind, so recycled rows follow the adapter's flags.
        helper.setGone(R.id.iv_title, !isTitle);
        helper.setGone(R.id.iv_delete, !isDel);
    }
}
