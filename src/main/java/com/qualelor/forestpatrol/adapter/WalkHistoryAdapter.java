/*
 * Renders patrol history rows in item_list_new with the area, the distance in km, and a
 * start-to-end time range to the minute. The second description row is hidden and a "new" badge
 * appears on the top row.
 */
package com.qualelor.forestpatrol.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qualelor.forestpatrol.R;
import com.qualelor.forestpatrol.bean.response.RpWalkHistory;
import com.qualelor.forestpatrol.utils.DateUtils;

/**
 * 巡护记录历史
 *
 */

public class WalkHistoryAdapter extends BaseQuickAdapter<RpWalkHistory.DataBean, BaseViewHolder> {

    public WalkHistoryAdapter() {
        super(R.layout.item_list_new);
    }

    @Override
    protected void convert(BaseViewHolder helper, RpWalkHistory.DataBean item) {
        // The labels are fixed text. Appending "" turns the area value into a string, and the time
        // shows as "start~end" with both ends formatted the same way.
        helper.setText(R.id.tv_title_t, "巡护区域")
                .setText(R.id.tv_title, item.getArea() + "")
                .setText(R.id.tv_desc1_t, "巡护距离")
                .setText(R.id.tv_desc1, item.getDistance() + "km")
                .setText(R.id.tv_time_t, "巡护时间")
                .setText(R.id.tv_time, DateUtils.stampToDateYMDHM(item.getStarttime()) + "~" + DateUtils.stampToDateYMDHM(item.getEndtime()));
        // This row type has no second description, so ll_desc2 is hidden on every bind.
        helper.setGone(R.id.ll_desc2, true);
        // Layout position 0 shows iv_new. Every other row hides it, so recycled rows lose the
        // badge.
        if (helper.getLayoutPosition() == 0) {
            helper.setGone(R.id.iv_new, false);
        } else {
            helper.setGone(R.id.iv_new, true);
        }
    }

}
