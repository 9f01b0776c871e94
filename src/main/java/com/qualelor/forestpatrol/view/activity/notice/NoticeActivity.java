/*
 * Lists the notice messages. initView attaches a linear list and an empty adapter. initData asks
 * the presenter for data with the argument 1. The presenter's initSuccess callback then either
 * fills the adapter or shows a failure toast. The title bar comes from the right-swipe-back base,
 * and this screen only sets its title text.
 */
package com.qualelor.forestpatrol.view.activity.notice;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qualelor.forestpatrol.R;
import com.qualelor.forestpatrol.adapter.MsgListAdapter;
import com.qualelor.forestpatrol.base.BaseRightSlipBackActivity;
import com.qualelor.forestpatrol.bean.response.RpNotice;
import com.qualelor.forestpatrol.contract.main.INotice;
import com.qualelor.forestpatrol.presenter.main.NoticeP;
import com.qualelor.forestpatrol.utils.ListUtils;

/**
 * @describe 消息公告列表
 */
public class NoticeActivity extends BaseRightSlipBackActivity<INotice.P> implements INotice.V {
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    /**
     * Created in initView and replaced only there; initSuccess relies on it being set before the
     * presenter's data arrives.
     */
    private MsgListAdapter msgListAdapter;

    @Override
    public int getContentViewId() {
        return R.layout.activity_notice;
    }

    @Override
    public INotice.P getPresenterInstance() {
        return new NoticeP();
    }

    @Override
    public void setChangeTitle(TextView tvLeft, TextView tvTitle, TextView tvRight) {
        // Only the title text changes; the left and right title views keep the base class's setup.
        tvTitle.setText("消息公告");
    }

    @Override
    public void initView() {
        msgListAdapter = new MsgListAdapter();
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(msgListAdapter);
    }

    @Override
    public void initData() {
        // The fixed argument 1 is passed straight to the presenter; this screen never loads with
        // another value.
        mPresenter.initData(1);
    }

    @Override
    public void destroy() {
    }

    @Override
    public void onViewClicked(View v) {
    }

    @Override
    public void initSuccess(boolean isSucc, Object data) {
        // The base handling runs first, whatever the outcome, before the list or the toast.
        super.initSuccess(isSucc, data);
        if (isSucc) {
            // The payload is converted to a list of RpNotice.DataBean and replaces the adapter's
            // whole list, so a reload never appends duplicate rows.
            msgListAdapter.setList(ListUtils.objToList(data, RpNotice.DataBean.class));
        } else {
            showToast("获取消息列表失败");
        }
    }
}
