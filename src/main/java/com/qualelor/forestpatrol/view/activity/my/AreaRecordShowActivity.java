/*
 * Shows a measured area on an AMap map. It reads the LatLng points passed in the Intent, centers
 * the map on the first one and adds a marker for each point through AmapUtils. The first marker's
 * info window then shows the computed area and perimeter. initView must run before initData,
 * because it reads the points and creates amapUtils; destroy releases the MapView.
 */
package com.qualelor.forestpatrol.view.activity.my;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.qualelor.forestpatrol.R;
import com.qualelor.forestpatrol.base.BaseActivity;
import com.qualelor.forestpatrol.common.Global;
import com.qualelor.forestpatrol.contract.Contract;
import com.qualelor.forestpatrol.utils.AmapUtils;
import com.qualelor.forestpatrol.utils.ListUtils;
import com.qualelor.forestpatrol.utils.LogUtils;

import java.util.List;

/**
 * @describe 面积测量显示图表
 */
public class AreaRecordShowActivity extends BaseActivity {

    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.map)
    MapView mapView;
    @BindView(R.id.ll_top)
    LinearLayout llTop;

    private AmapUtils amapUtils;
    private List<LatLng> latLngs;

    @Override
    public Contract.Presenter getPresenterInstance() {
        // This screen has no presenter.
        return null;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvTitle.setText("\u9762\u79ef\u6d4b\u91cf\u56fe");

        // These are the points that AreaRecordActivity puts under Global.INTENT_INFO.
        latLngs = getIntent().getParcelableArrayListExtra(Global.INTENT_INFO);
        LogUtils.e("\u5750\u6807\u70b9\u6570\u91cf", latLngs.size() + "");
        amapUtils = new AmapUtils(this, mapView);
        // The map is initialized with the saved state so the MapView can restore itself.
        amapUtils.initMap(savedInstanceState);
        amapUtils.showMyLocation(false);
        amapUtils.setMapFollow(false);
        //检查定位权限
        boolean isLocationGranted = ContextCompat.checkSelfPermission(AreaRecordShowActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        if (!isLocationGranted) {
            LogUtils.e("\u5b9a\u4f4d\u6743\u9650\u672a\u5f00\u542f--");
        }
    }

    @Override
    public void initData() {
        // Resumes the MapView before anything is drawn on it.
        mapView.onResume();
        // With no points, nothing is drawn and the map keeps its default view.
        if (!ListUtils.isEmpty(latLngs)) {
            // Centers on the first point at zoom level 11.
            amapUtils.setMapCenter(latLngs.get(0), 11.0F);
            // Drawing is set up before the markers are added.
            amapUtils.initDraw(true);
            for (LatLng latLng : latLngs) {
                amapUtils.addMarker(latLng, true);
            }

            amapUtils.clickMarker(latLngs.get(0));
            // The first marker carries the totals: the area in km² as its title and the perimeter
            // in km as its snippet.
            amapUtils.getAllMarkers().get(0).setTitle("\u9762\u79ef\uff1a" + amapUtils.getPolygonArea() + "km\u00B2");
            amapUtils.getAllMarkers().get(0).setSnippet("\u5468\u957f\uff1a" + amapUtils.getPolyPerimeter() + "km");
            amapUtils.getAllMarkers().get(0).showInfoWindow();
        }
    }

    @Override
    public void destroy() {
        // Releases the MapView when the base class tears the screen down.
        mapView.onDestroy();
    }

    @OnClick(R.id.tv_left)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_left:
                finish();
                break;
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_map;
    }
}
