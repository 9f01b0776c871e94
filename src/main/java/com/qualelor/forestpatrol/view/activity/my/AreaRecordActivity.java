/*
 * Lists area measurement records requested from the presenter by page number and supports
 * pull-to-refresh. Tapping a record opens its coordinates on a map, and a long press deletes it
 * after confirmation. The presenter reports results through initSuccess. The click and long-click
 * handlers share areaList, so their positions index the most recently loaded list.
 */
package com.qualelor.forestpatrol.view.activity.my;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.qualelor.forestpatrol.R;
import com.qualelor.forestpatrol.adapter.AreaRecordAdapter;
import com.qualelor.forestpatrol.base.BaseRightSlipBackActivity;
import com.qualelor.forestpatrol.bean.response.RpAreaRecord;
import com.qualelor.forestpatrol.common.Global;
import com.qualelor.forestpatrol.contract.my.IAreaRecord;
import com.qualelor.forestpatrol.interfaces.DialogOnClick;
import com.qualelor.forestpatrol.presenter.my.AreaRecordP;
import com.qualelor.forestpatrol.utils.DialogUtils;
import com.qualelor.forestpatrol.utils.ListUtils;
import com.qualelor.forestpatrol.widget.MySwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe 面积测量
 */
public class AreaRecordActivity extends BaseRightSlipBackActivity<IAreaRecord.P> implements IAreaRecord.V, SwipeRefreshLayout.OnRefreshListener,
        OnItemLongClickListener, OnItemClickListener {

    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.tv_end)
    TextView tvEnd;
    @BindView(R.id.ll_top_time)
    LinearLayout llTopTime;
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
    @BindView(R.id.sw_refresh)
    MySwipeRefreshLayout swRefresh;
    @BindView(R.id.iv_null)
    ImageView ivNull;

    /**
     * Page number sent to the presenter; it starts at 1 and refresh resets it to 1.
     */
    private int page = 1;
    /**
     * Set to the long-pressed position when the user confirms a deletion.
     */
    private int delPosition;

    /**
     * List loaded most recently in initSuccess; item clicks and long clicks index into it by
     * adapter position.
     */
    private List<RpAreaRecord.DataBean> areaList;
    private AreaRecordAdapter areaRecordAdapter;

    @Override
    public IAreaRecord.P getPresenterInstance() {
        return new AreaRecordP();
    }

    @Override
    public void setChangeTitle(TextView tvLeft, TextView tvTitle, TextView tvRight) {
        tvTitle.setText("\u9762\u79ef\u6d4b\u91cf\u8bb0\u5f55");
    }

    @Override
    public void initView() {
        // The count summary block is hidden here, although initSuccess still updates tvCount.
        llTopCount.setVisibility(View.GONE);

        areaRecordAdapter = new AreaRecordAdapter(R.layout.item_list_new);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(areaRecordAdapter);
    }

    @Override
    public void initData() {
        // The first load asks for the current page, initially 1.
        mPresenter.initData(page);
    }

    @Override
    public void initListener() {
        swRefresh.setOnRefreshListener(this);
        areaRecordAdapter.setOnItemClickListener(this);
        areaRecordAdapter.setOnItemLongClickListener(this);
    }

    @Override
    public void destroy() {
    }

    @Override
    @OnClick({R.id.tv_start, R.id.tv_end})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_start:
                break;
            case R.id.tv_end:
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Refresh always reloads from page 1, and initSuccess stops the spinner.
        page = 1;
        mPresenter.initData(page);
    }

    @Override
    public void initSuccess(boolean isSuccess, Object data) {
        super.initSuccess(isSuccess, data);
        // The spinner stops on both success and failure.
        swRefresh.setRefreshing(false);
        if (isSuccess) {
            // Converts the untyped presenter result into DataBean items. tvCount shows how many
            // there are; for example, 3 records set it to "3".
            areaList = ListUtils.objToList(data, RpAreaRecord.DataBean.class);
            areaRecordAdapter.setList(areaList);
            tvCount.setText(String.valueOf(areaList.size()));

            // An empty list shows the placeholder image.
            if (ListUtils.isEmpty(areaList)) {
                ivNull.setVisibility(View.VISIBLE);
            } else {
                ivNull.setVisibility(View.GONE);
            }
        } else {
            // On failure, the adapter keeps the previous list, but the placeholder and a toast are
            // shown.
            showToast("\u672a\u627e\u5230\u6d4b\u91cf\u8bb0\u5f55");
            ivNull.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        // Deletion happens only on confirm. The position comes from the long press, and the record
        // id is read from areaList at confirm time.
        DialogUtils.showWarning(this, "\u5220\u9664\u8bb0\u5f55", "\u70b9\u51fb\u786e\u8ba4\uff0c\u60a8\u5c06\u5220\u9664\u6b64\u6761\u6d4b\u91cf\u8bb0\u5f55\uff0c\u662f\u5426\u786e\u8ba4\uff1f", new DialogOnClick() {
            @Override
            public void sure() {
                delPosition = position;
                mPresenter.delArea(areaList.get(position).getId());
            }

            @Override
            public void cancel() {
            }
        });

        // Returning true consumes the long press, so it is not also handled as a click.
        return true;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        Intent intent = new Intent(this, AreaRecordShowActivity.class);
        // The coordinates are cast to an ArrayList of Parcelable to travel in the Intent.
        // AreaRecordShowActivity reads them back under the same Global.INTENT_INFO key.
        intent.putParcelableArrayListExtra(Global.INTENT_INFO, (ArrayList<? extends Parcelable>) areaList.get(position).getCoordinates());
        startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_area_record;
    }
}
