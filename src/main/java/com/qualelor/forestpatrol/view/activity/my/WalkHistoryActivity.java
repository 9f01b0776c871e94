/*
 * Lists the user's patrol records. initView sets up the adapter, initData asks the presenter for
 * the records, and initSuccess fills the adapter with what comes back. A tap on a row opens
 * WalkShowActivity with that record's id. The adapter is created in initView, before initListener
 * attaches the click listener to it.
 */
package com.qualelor.forestpatrol.view.activity.my;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.qualelor.forestpatrol.R;
import com.qualelor.forestpatrol.adapter.WalkHistoryAdapter;
import com.qualelor.forestpatrol.base.BaseRightSlipBackActivity;
import com.qualelor.forestpatrol.bean.response.RpWalkHistory;
import com.qualelor.forestpatrol.common.Global;
import com.qualelor.forestpatrol.contract.my.IWalkHistory;
import com.qualelor.forestpatrol.presenter.my.WalkHistoryP;
import com.qualelor.forestpatrol.utils.ListUtils;

/**
 * @describe 巡护记录；点击一条打开轨迹图
 */
public class WalkHistoryActivity extends BaseRightSlipBackActivity<IWalkHistory.P> implements IWalkHistory.V, OnItemClickListener {
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    private WalkHistoryAdapter walkHistoryAdapter;

    @Override
    public int getContentViewId() {
        return R.layout.activity_walk_history;
    }

    @Override
    public IWalkHistory.P getPresenterInstance() {
        return new WalkHistoryP();
    }

    @Override
    public void setChangeTitle(TextView tvLeft, TextView tvTitle, TextView tvRight) {
        tvTitle.setText("巡护记录");
    }

    @Override
    public void initView() {
        // An empty adapter is attached up front, so the list is in place before any data arrives.
        walkHistoryAdapter = new WalkHistoryAdapter();
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(walkHistoryAdapter);
    }

    @Override
    public void initData() {
        mPresenter.initData(1);
    }

    @Override
    public void initListener() {
        walkHistoryAdapter.setOnItemClickListener(this);
    }

    @Override
    public void destroy() {
    }

    @Override
    public void onViewClicked(View v) {
    }

    @Override
    public void initSuccess(boolean isSucc, Object data) {
        super.initSuccess(isSucc, data);
        if (isSucc) {
            // ListUtils.objToList turns the untyped payload into RpWalkHistory.DataBean items.
            // setList replaces the whole list rather than appending to it.
            walkHistoryAdapter.setList(ListUtils.objToList(data, RpWalkHistory.DataBean.class));
        } else {
            // On failure the list keeps its previous contents, and only a toast is shown.
            showToast("未找到巡护记录");
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        Intent intent = new Intent(this, WalkShowActivity.class);
        // position indexes walkHistoryAdapter, the same adapter passed in as the first argument,
        // so getItem returns the tapped row's record.
        intent.putExtra(Global.INTENT_ID, walkHistoryAdapter.getItem(position).getId());
        startActivity(intent);
    }
}
