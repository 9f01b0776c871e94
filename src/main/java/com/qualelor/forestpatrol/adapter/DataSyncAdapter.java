/*
 * Lists locally stored alarm records awaiting upload. Each record's alarmData JSON is parsed into
 * an RqAlarmRecord on every bind. The parsed values supply the harm degree, the scope area and the
 * formatted alarm time, and the record type picks the title and whether the harm-range row is
 * shown.
 */
package com.qualelor.forestpatrol.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qualelor.forestpatrol.R;
import com.qualelor.forestpatrol.bean.litepal.DBAlarmRecord;
import com.qualelor.forestpatrol.bean.request.RqAlarmRecord;
import com.qualelor.forestpatrol.utils.DateUtils;
import com.qualelor.forestpatrol.utils.GsonUtil;

/**
 * 数据同步适配器
 *
 */

public class DataSyncAdapter extends BaseQuickAdapter<DBAlarmRecord, BaseViewHolder> {

    public DataSyncAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, DBAlarmRecord item) {
        RqAlarmRecord data = GsonUtil.gsonToBean(item.getAlarmData(), RqAlarmRecord.class);
        int type = item.getType();
        String title = "";
        // Type 1, pest alarm, shows the harm-range row and type 2, wildlife alarm, hides it. Any
        // other type leaves the title empty and does not touch ll_desc2, so that row keeps
        // whatever visibility the recycled view had.
        switch (type) {
            case 1:
                title = "虫情报警";
                helper.setGone(R.id.ll_desc2, false);
                break;
            case 2:
                title = "野生动物报警";
                helper.setGone(R.id.ll_desc2, true);
                break;
        }
        // The label texts are fixed. The scope area gets "km²" appended, for example 3.2 becomes
        // "3.2km²", and the time is shown down to minutes.
        helper.setText(R.id.tv_title_t, "报警类型").setText(R.id.tv_title, title).setText(R.id.tv_title_u, "(待上报)")
                .setText(R.id.tv_desc1_t, "危害程度").setText(R.id.tv_desc1, data.getHarm()).setText(R.id.tv_desc2_t, "危害范围")
                .setText(R.id.tv_desc2, data.getScopeArea() + "km\u00B2").setText(R.id.tv_time_t, "报警时间")
                .setText(R.id.tv_time, DateUtils.stampToDateYMDHM(data.getDo_time()));
        // Makes the "(待上报)" pending label visible and colors it red on every row.
        helper.setGone(R.id.tv_title_u, false);
        helper.setTextColorRes(R.id.tv_title_u, R.color.color_font_ff6464);

    }
}
