/*
 * Lists offline alarm records that the presenter loads, and uploads them one at a time when the
 * right title button is tapped. initData and pull-to-refresh ask the presenter to load.
 * initSuccess stores the list, resets the counters and updates the count and the empty image. The
 * upload is a chain: getDBtoReport sends the record at reportPosition, the presenter answers
 * through reportAlarmRes, and that method tallies the result, advances the position and sends the
 * next record. After the last record a summary toast appears and the list is reloaded, so records
 * removed after a successful upload drop out.
 */
package com.qualelor.forestpatrol.view.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.qualelor.forestpatrol.R;
import com.qualelor.forestpatrol.adapter.DataSyncAdapter;
import com.qualelor.forestpatrol.base.BaseRightSlipBackActivity;
import com.qualelor.forestpatrol.bean.litepal.DBAlarmRecord;
import com.qualelor.forestpatrol.bean.request.RqAlarmRecord;
import com.qualelor.forestpatrol.contract.my.IDataSync;
import com.qualelor.forestpatrol.presenter.my.DataSyncP;
import com.qualelor.forestpatrol.utils.GsonUtil;
import com.qualelor.forestpatrol.utils.ListUtils;
import com.qualelor.forestpatrol.utils.LogUtils;
import com.qualelor.forestpatrol.utils.TextsUtils;
import com.qualelor.forestpatrol.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class DataSyncActivity extends BaseRightSlipBackActivity<IDataSync.P> implements IDataSync.V, OnItemChildClickListener, OnRefreshListener {
    @BindView(R.id.tv_count_title)
    TextView tvCountTitle;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_count_unit)
    TextView tvCountUnit;
    @BindView(R.id.tv_count_detail)
    TextView tvCountDetail;
    @BindView(R.id.ll_top_count)
    LinearLayout llTopCount;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.iv_null)
    ImageView ivNull;
    @BindView(R.id.sr_refresh)
    SmartRefreshLayout srRefresh;
    private DataSyncAdapter dataSyncAdapter;
    /**
     * Records shown and uploaded. Each load replaces this list, and it is null when the load
     * fails.
     */
    private List<DBAlarmRecord> dbAlarmRecordList;
    /**
     * Reset to 0 by each load, so a new upload run starts from the first record.
     */
    private int reportPosition = 0;//正在上报的位置
    private int countSuccess = 0;//上报成功数
    private int countFail = 0;//上报失败数
    @Override
    public int getContentViewId() {
        return R.layout.activity_data_sync;
    }

    @Override
    public IDataSync.P getPresenterInstance() {
        return new DataSyncP();
    }

    @Override
    public void setChangeTitle(TextView tvBack, TextView tvTitle, TextView tvRight) {
        tvTitle.setText("离线数据同步");
        tvRight.setText("全部上报");
        tvRight.setVisibility(View.VISIBLE);
    }


    @Override
    public void initView() {
        llTopCount.setVisibility(View.VISIBLE);
        tvCountTitle.setText("待同步数据");

        dataSyncAdapter = new DataSyncAdapter(R.layout.item_list_new);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(dataSyncAdapter);
    }

    @Override
    public void initData() {
        mPresenter.initData(null);
    }

    @Override
    public void initListener() {
        dataSyncAdapter.setOnItemChildClickListener(this);
        srRefresh.setOnRefreshListener(this);
    }

    @OnClick
    @Override
    public void onViewClicked(View v) {
        if (v.getId() == R.id.tv_right) {
            // The dialog starts at the current position over the list size, for example "0/3"
            // right after a load.
            showLoading("数据上报中..." + reportPosition + "/" + dbAlarmRecordList.size());
            getDBtoReport(reportPosition);
        }
    }

    /**
     * The parameter shadows the field and carries the same value. It parses the stored alarm JSON
     * into a request, turns the comma-separated media path into LocalMedia entries that hold only
     * the path, and passes them with the record type to the presenter.
     */
    private void getDBtoReport(int reportPosition) {
        try {
            RqAlarmRecord rq = GsonUtil.gsonToBean(dbAlarmRecordList.get(reportPosition).getAlarmData(), RqAlarmRecord.class);

            String mediaPath = dbAlarmRecordList.get(reportPosition).getMediaPath();
            int type = dbAlarmRecordList.get(reportPosition).getType();
            List<LocalMedia> selectList = new ArrayList<>();
            // An empty path leaves selectList empty, so the alarm is sent with no media.
            if (!TextsUtils.isEmpty(mediaPath)) {
                List<String> strings = TextsUtils.stringToList(mediaPath, ",");
                if (!ListUtils.isEmpty(strings)) {
                    for (String string : strings) {
                        LocalMedia localMedia = new LocalMedia();
                        localMedia.setPath(string);
                        selectList.add(localMedia);
                    }
                }
            }
            mPresenter.reportAlarm(rq, selectList, type);
        } catch (Exception e) {
            reportAlarmRes(false, "解析异常");
            LogUtils.e("解析异常");
        }
    }


    @Override
    public void initSuccess(boolean isSucc, Object object) {
        super.initSuccess(isSucc, object);
        // Ends the pull-to-refresh animation whether or not the load came from a refresh.
        srRefresh.finishRefresh();
        if (isSucc) {
            dbAlarmRecordList = ListUtils.objToList(object, DBAlarmRecord.class);
        } else {
            dbAlarmRecordList = null;
        }
        dataSyncAdapter.setList(dbAlarmRecordList);
        if (!ListUtils.isEmpty(dbAlarmRecordList)) {
            tvCount.setText(dbAlarmRecordList.size() + "");
            ivNull.setVisibility(View.GONE);
            // The styling call on the right title gets false when there are records to upload and
            // true when the list is empty.
            TextsUtils.tvColorWhite(this, tvRight, false);
        } else {
            tvCount.setText("0");
            ivNull.setVisibility(View.VISIBLE);
            TextsUtils.tvColorWhite(this, tvRight, true);
        }
        // Counters reset after every load, including the reload at the end of an upload run, so
        // the next run's tally starts from zero.
        reportPosition = 0;
        countSuccess = 0;
        countFail = 0;
    }

    @Override
    public void reportAlarmRes(boolean isSucc, String msg) {
        if (isSucc) {
            countSuccess++;
            // The removal uses reportPosition before the increment below, so it targets the record
            // that was just sent.
            mPresenter.removeAlarmDB(dbAlarmRecordList.get(reportPosition).getId());
        } else {
            countFail++;
        }
        // Example with 3 records: after the first success the tally is 1 success and 0 failures,
        // the position is 1, the dialog shows "1/3" and record 1 is sent. After the third result
        // the position is 3, which is not below 3, so the loading ends.
        reportPosition++;
        progressDialog.setMessage("数据上报中..." + reportPosition + "/" + dbAlarmRecordList.size());
        if (reportPosition < dbAlarmRecordList.size()) {
            getDBtoReport(reportPosition);
        } else {
            hideLoading();
            ToastUtils.showLong(this, "操作完成，上报成功：" + countSuccess + "条，失败：" + countFail + "条！");
            // Reloading brings the list and count in line with whatever records are still stored.
            mPresenter.initData(null);
        }
    }

    @Override
    public void destroy() {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Item child clicks are only logged.
        LogUtils.e("点击了" + position);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mPresenter.initData(null);
    }
}
