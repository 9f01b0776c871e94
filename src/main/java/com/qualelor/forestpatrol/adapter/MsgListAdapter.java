/*
 * Binds notices into item_list_msg rows with a read or unread badge, the title, the content and a
 * creation time shown relative to now.
 */
package com.qualelor.forestpatrol.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qualelor.forestpatrol.R;
import com.qualelor.forestpatrol.bean.response.RpNotice;
import com.qualelor.forestpatrol.utils.DateUtils;

/**
 * 消息列表适配器
 *
 */

public class MsgListAdapter extends BaseQuickAdapter<RpNotice.DataBean, BaseViewHolder> {
    public MsgListAdapter() {
        super(R.layout.item_list_msg);
    }

    @Override
    protected void convert(BaseViewHolder helper, RpNotice.DataBean item) {

        // Only status 1 counts as read, with blue text and border. Any other status, including
        // unknown values, shows the red unread badge. Both branches set the text, color and
        // background, so recycled rows never mix the two styles.
        if (1 == item.getStatus()) {
            helper.setText(R.id.tv_state, "已读").setTextColorRes(R.id.tv_state, R.color.blue_shallow)
                    .setBackgroundResource(R.id.tv_state, R.drawable.blue_shallow_stroke);
        } else {
            helper.setText(R.id.tv_state, "未读").setTextColorRes(R.id.tv_state, R.color.color_font_ff6464)
                    .setBackgroundResource(R.id.tv_state, R.drawable.red_shallow_stroke);
        }

        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_content, item.getContent())
                .setText(R.id.tv_time, DateUtils.timerDistanceNow(item.getCreatetime()));
    }

}
