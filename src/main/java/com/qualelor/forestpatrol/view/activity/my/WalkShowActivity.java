/*
 * Shows one patrol's recorded track on a map. initView builds the map helper on the bound MapView
 * and switches off my-location and camera follow. initData resumes the map and asks the presenter
 * to load the record whose id came in the intent. initSuccess then draws the returned coordinates
 * as a line and centres on the first point. destroy must run for every initData, since the MapView
 * was resumed there.
 */
package com.qualelor.forestpatrol.view.activity.my;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.qualelor.forestpatrol.R;
import com.qualelor.forestpatrol.base.BaseActivity;
import com.qualelor.forestpatrol.bean.response.RpWalkShow;
import com.qualelor.forestpatrol.common.Global;
import com.qualelor.forestpatrol.contract.Contract;
import com.qualelor.forestpatrol.presenter.my.WalkShowP;
import com.qualelor.forestpatrol.utils.AmapUtils;
import com.qualelor.forestpatrol.utils.ListUtils;

import java.util.List;

/**
 * @describe 巡护轨迹图；"intent_id" 为巡护记录的 id
 */
public class WalkShowActivity extends BaseActivity {

    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.map)
    MapView mapView;

    private AmapUtils amapUtils;

    @Override
    public Contract.Presenter getPresenterInstance() {
        return new WalkShowP();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvTitle.setText("巡护轨迹");

        // The helper wraps the bound MapView, so binding must have run before initView.
        amapUtils = new AmapUtils(this, mapView);
        amapUtils.initMap(savedInstanceState);
        // Location display and follow stay off, so the camera stays on the drawn track and does
        // not jump to the device.
        amapUtils.showMyLocation(false);
        amapUtils.setMapFollow(false);
    }

    @Override
    public void initData() {
        // Resumed here and destroyed in destroy(); the two calls must stay paired.
        mapView.onResume();
        mPresenter.initData(getIntent().getStringExtra(Global.INTENT_ID));
    }

    @Override
    public void destroy() {
        mapView.onDestroy();
    }

    @OnClick(R.id.tv_left)
    public void onViewClicked(View view) {
        // Only tv_left is wired by the binding, so this switch never sees other ids.
        switch (view.getId()) {
            case R.id.tv_left:
                finish();
                break;
        }
    }

    @Override
    public void initSuccess(boolean isSucc, Object data) {
        super.initSuccess(isSucc, data);
        // Both a failed load and a payload of another type yield null, so either case ends in the
        // "not found" toast below rather than a cast error.
        List<LatLng> latLngs = isSucc && data instanceof RpWalkShow.DataBean
                ? ((RpWalkShow.DataBean) data).getCoordinates() : null;
        // An empty coordinate list is treated like a missing one, which also keeps latLngs.get(0)
        // below from failing.
        if (ListUtils.isEmpty(latLngs)) {
            showToast("未找到巡护轨迹");
            return;
        }
        amapUtils.drawLine(latLngs);
        // The camera centres on the track's first recorded point at zoom 15; with points A, B, C
        // it centres on A.
        amapUtils.setMapCenter(latLngs.get(0), 15);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_walk_show;
    }
}
