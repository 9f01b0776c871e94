/*
 * Renders area records as rows with a type title, optional area and perimeter texts, a
 * year-month-day date, and a "new" badge on the top row.
 */
package com.qualelor.forestpatrol.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qualelor.forestpatrol.R;
import com.qualelor.forestpatrol.bean.response.RpAreaRecord;
import com.qualelor.forestpatrol.utils.DateUtils;
import com.qualelor.forestpatrol.utils.TextsUtils;

/**
 * 区域记录适配器
 *
 */

public class AreaRecordAdapter extends BaseQuickAdapter<RpAreaRecord.DataBean, BaseViewHolder> {

    public AreaRecordAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, RpAreaRecord.DataBean item) {
        String title = "";
        // Type "1" means track points. Type "0" and any unknown value both fall back to the
        // map-annotation title.
        switch (item.getType()) {
            case "0":
                title = "地图标注";
                break;
            case "1":
                title = "轨迹打点";
                break;
            default:
                title = "地图标注";
                break;
        }
        String desc1 = "";
        String area = item.getArea();
        // An empty area or "0" leaves the text blank instead of showing "0km²". For example, "1.5"
        // is shown as "1.5km²". Perimeter below follows the same rule with "km".
        if (!TextsUtils.isEmpty(area) && !"0".equals(area)) {
            desc1 = item.getArea() + "km\u00B2";
        }
        String desc2 = "";
        String perimeter = item.getPerimeter();
        if (!TextsUtils.isEmpty(perimeter) && !"0".equals(perimeter)) {
            desc2 = item.getPerimeter() + "km";
        }
        String time = item.getDotime();
        helper.setText(R.id.tv_title, title).setText(R.id.tv_desc1, desc1).setText(R.id.tv_desc2, desc2)
                .setText(R.id.tv_time, DateUtils.stampToDateYMD(time));
        // Only layout position 0 shows the iv_new badge. Every other row hides it, so a recycled
        // row does not keep an old badge.
        if (helper.getLayoutPosition() == 0) {
            helper.setGone(R.id.iv_new, false);
        } else {
            helper.setGone(R.id.iv_new, true);
        }
    }
}
