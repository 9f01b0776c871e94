/*
 * Map screen for marking a damaged area. Taps on the map add points through AmapUtils, the first
 * usable location centres the map, and 确定 returns the polygon's area and its points to the caller.
 * AmapUtils owns the map, the points and the area; this class only routes map events to it and
 * packs its results into the result Intent. initView must build amapUtils before initListener
 * registers on it.
 */
package com.qualelor.forestpatrol.view.activity.main;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.qualelor.forestpatrol.R;
import com.qualelor.forestpatrol.base.BaseActivity;
import com.qualelor.forestpatrol.common.Global;
import com.qualelor.forestpatrol.contract.main.IAlarmMeasure;
import com.qualelor.forestpatrol.utils.AmapUtils;

import java.util.ArrayList;

/**
 * @describe 危害范围测量：点击地图加点围成多边形，"确定" 把面积（km²）和各点返回给 AlarmActivity（请求码 104）
 */
public class AlarmMeasureActivity extends BaseActivity<IAlarmMeasure.P> implements IAlarmMeasure.V,
        AMap.OnMapClickListener, AMap.OnMyLocationChangeListener {

    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.map)
    MapView mapView;

    private AmapUtils amapUtils;
    /**
     * The map is centred on the first location fix only, so later fixes do not move it while
     * points are being set.
     */
    private boolean isCentred;

    /**
     * This screen has no presenter.
     */
    @Override
    public IAlarmMeasure.P getPresenterInstance() {
        return null;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvTitle.setText("危害范围");
        tvRight.setText("确定");
        tvRight.setVisibility(View.VISIBLE);

        // amapUtils wraps the bound mapView and must exist before initListener hands the listeners
        // to it.
        amapUtils = new AmapUtils(this, mapView);
        amapUtils.initMap(savedInstanceState);
        amapUtils.initDraw(true);
    }

    @Override
    public void initData() {
        // Resumed here and destroyed in destroy(); the two calls must stay paired.
        mapView.onResume();
    }

    @Override
    public void initListener() {
        // Both listeners are this activity: map taps go to onMapClick and location updates go to
        // onMyLocationChange.
        amapUtils.setOnMapClickListener(this);
        amapUtils.setOnMyLocationChangeListener(this);
    }

    @Override
    public void destroy() {
        mapView.onDestroy();
    }

    @OnClick({R.id.tv_left, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_left:
                finish();
                break;
            case R.id.tv_right:
                // The result carries the area under "area" and the points as a Parcelable list
                // under Global.INTENT_RES_INFO. The copy into an ArrayList<Parcelable> is needed
                // because putParcelableArrayListExtra accepts only that type.
                Intent intent = new Intent();
                intent.putExtra("area", amapUtils.getPolygonArea());
                intent.putParcelableArrayListExtra(Global.INTENT_RES_INFO, new ArrayList<Parcelable>(amapUtils.getAllLatLngs()));
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // No point list is kept here. The tapped points stay in amapUtils, and onViewClicked reads
        // them back with getAllLatLngs.
        amapUtils.addMarker(latLng, true);
    }

    @Override
    public void onMyLocationChange(Location location) {
        // AmapUtils.isLocated filters each location first. The first one that passes centres the
        // map at zoom 15 and sets isCentred, so later updates are ignored.
        if (!isCentred && AmapUtils.isLocated(location)) {
            isCentred = true;
            amapUtils.setMapCenter(new LatLng(location.getLatitude(), location.getLongitude()), 15);
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_alarm_measure;
    }
}
