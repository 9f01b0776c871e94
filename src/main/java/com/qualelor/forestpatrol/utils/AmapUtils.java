/*
 * Wraps the AMap map view and the AMap location client for two kinds of use, chosen by
 * constructor. For map work, initMap must come first: it creates aMap and myLocationStyle, which
 * every other map method uses, and each style change passes the whole style to aMap again. Area
 * drawing keeps latLngs and markers in step, redraws one polygon through them, and computes area
 * and perimeter from the points. The location client is created lazily on first start and released
 * by destroyLocationServer.
 */
package com.qualelor.forestpatrol.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * 高德地图工具：地图显示、面积测量绘制、巡护轨迹，以及独立的定位服务。
 * Map work needs the (Activity, MapView) constructor; the location client needs the
 * (Context, AMapLocationListener) one.
 */
public class AmapUtils {
    /** 默认定位间隔（毫秒） */
    private static final long DEFAULT_INTERVAL = 2000;

    /**
     * Set by both constructors; the location client uses its application context.
     */
    private Context context;
    /**
     * mapView and aMap stay null after the location constructor, so that instance must not call
     * map methods.
     */
    private MapView mapView;
    private AMap aMap;
    private MyLocationStyle myLocationStyle;

    private AMapLocationListener locationListener;
    private AMapLocationClient locationClient;

    /** 是否允许点击地图添加测量点 */
    private boolean isDraw;
    /**
     * latLngs and markers grow together, so index i of each refers to the same tap; initDraw
     * clears both.
     */
    private final List<LatLng> latLngs = new ArrayList<>();
    private final List<Marker> markers = new ArrayList<>();
    private Polygon polygon;
    /**
     * The walk line is kept apart from the measuring drawing, so initDraw leaves it in place.
     */
    private Polyline polyline;

    public AmapUtils(Activity activity, MapView mapView) {
        this.context = activity;
        this.mapView = mapView;
    }

    public AmapUtils(Context context, AMapLocationListener listener) {
        this.context = context;
        this.locationListener = listener;
    }

    /* ------------------------------ 地图 ------------------------------ */

    /**
     * Creates the map from the saved state and turns on the my-location layer.
     */
    public void initMap(Bundle savedInstanceState) {
        // The MapView's onCreate runs before getMap and receives the activity's saved state.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER);
        myLocationStyle.interval(DEFAULT_INTERVAL);
        aMap.setMyLocationStyle(myLocationStyle);
        // Locating starts here, with a fix every DEFAULT_INTERVAL, that is every 2000 ms.
        aMap.setMyLocationEnabled(true);
    }

    /**
     * Shows or hides the my-location dot; locating goes on either way.
     */
    public void showMyLocation(boolean show) {
        myLocationStyle.showMyLocation(show);
        // Style changes take effect only when the style is passed to aMap again, which every
        // setter here does.
        aMap.setMyLocationStyle(myLocationStyle);
    }

    /**
     * With follow on, the camera follows the location; otherwise it stays where it is.
     */
    public void setMapFollow(boolean follow) {
        myLocationStyle.myLocationType(follow ? MyLocationStyle.LOCATION_TYPE_FOLLOW
                : MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER);
        aMap.setMyLocationStyle(myLocationStyle);
    }

    public void setMapCenter(LatLng latLng, float zoom) {
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom));
    }

    /**
     * Interval of the map's my-location updates, in milliseconds.
     */
    public void setLocationInterval(long interval) {
        myLocationStyle.interval(interval);
        aMap.setMyLocationStyle(myLocationStyle);
    }

    public void setOnMyLocationChangeListener(AMap.OnMyLocationChangeListener listener) {
        aMap.setOnMyLocationChangeListener(listener);
    }

    public void setOnMapClickListener(AMap.OnMapClickListener listener) {
        aMap.setOnMapClickListener(listener);
    }

    public void setOnMarkerClickListener(AMap.OnMarkerClickListener listener) {
        aMap.setOnMarkerClickListener(listener);
    }

    /**
     * Keeps the latest fix; moves the camera to it when moveCenter is true.
     */
    public void locationSuccess(Location location, boolean moveCenter) {
        // A null fix changes nothing, including the camera.
        if (location == null) return;
        LatLng myLatLng = new LatLng(location.getLatitude(), location.getLongitude());
        if (moveCenter) {
            aMap.moveCamera(CameraUpdateFactory.newLatLng(myLatLng));
        }
    }

    /**
     * Whether the map's fix holds a position: a failed fix comes with a non-zero error code in its
     * extras and 0,0 as its position.
     */
    public static boolean isLocated(Location location) {
        // Bundle.getInt returns 0 for a missing key, so a fix with extras but no error code counts
        // as located, as does a fix with no extras.
        return location != null && (location.getExtras() == null
                || location.getExtras().getInt(MyLocationStyle.ERROR_CODE) == 0);
    }

    /* ------------------------------ 面积测量 ------------------------------ */

    /**
     * Turns adding points by map taps on or off and clears the previous drawing.
     */
    public void initDraw(boolean isDraw) {
        // Turning drawing on also starts from an empty drawing, so a new measurement never
        // continues an old one.
        this.isDraw = isDraw;
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
        latLngs.clear();
        if (polygon != null) {
            polygon.remove();
            polygon = null;
        }
    }

    /**
     * While drawing is on, adds a marker at the point and keeps the point; with drawPolygon the
     * polygon is redrawn through all points.
     */
    public void addMarker(LatLng latLng, boolean drawPolygon) {
        // Taps made while drawing is off, and null points, add nothing.
        if (!isDraw || latLng == null) return;
        Marker marker = aMap.addMarker(new MarkerOptions().position(latLng));
        markers.add(marker);
        latLngs.add(latLng);
        // With drawPolygon false, the point is kept and marked, but the polygon keeps its earlier
        // outline until a later call passes true.
        if (drawPolygon) {
            drawPolygon();
        }
    }

    private void drawPolygon() {
        if (polygon != null) {
            polygon.remove();
        }
        // A snapshot of the points is passed; the fill is the stroke colour at alpha 80 of 255, so
        // the map shows through.
        polygon = aMap.addPolygon(new PolygonOptions()
                .addAll(new ArrayList<>(latLngs))
                .fillColor(Color.argb(80, 10, 153, 123))
                .strokeColor(Color.rgb(10, 153, 123))
                .strokeWidth(4));
    }

    /**
     * Leaves the info window open only on the marker at this point.
     */
    public void clickMarker(LatLng latLng) {
        for (Marker marker : markers) {
            // A null latLng hides every info window.
            if (latLng == null || !latLng.equals(marker.getPosition())) {
                marker.hideInfoWindow();
            }
        }
    }

    public List<LatLng> getAllLatLngs() {
        // A copy: callers can change it without touching the drawing state.
        return new ArrayList<>(latLngs);
    }

    public List<Marker> getAllMarkers() {
        // The live list, not a copy; changing it changes what initDraw removes and what
        // clickMarker checks.
        return markers;
    }

    /**
     * Area of the drawn polygon in km² (0 below three points).
     */
    public float getPolygonArea() {
        // Below three points there is no area; the division turns square metres into km², for
        // example 2,500,000 m² gives 2.5.
        if (latLngs.size() < 3) return 0;
        return AMapUtils.calculateArea(latLngs) / 1000000f;
    }

    /**
     * Perimeter of the closed ring through the points in km (0 below two points).
     */
    public float getPolyPerimeter() {
        if (latLngs.size() < 2) return 0;
        float meters = 0;
        for (int i = 0; i < latLngs.size(); i++) {
            // The modulo closes the ring: for points A, B, C the loop adds AB, BC and then CA,
            // since index (2 + 1) % 3 is 0.
            LatLng next = latLngs.get((i + 1) % latLngs.size());
            meters += AMapUtils.calculateLineDistance(latLngs.get(i), next);
        }
        return meters / 1000f;
    }

    /**
     * Length of the path through the points in km; null points are skipped.
     */
    public static float getDistance(List<LatLng> points) {
        float meters = 0;
        if (points == null) return meters;
        LatLng last = null;
        for (LatLng point : points) {
            // For A, null, B, the null is skipped and only AB is counted, since last still holds
            // A.
            if (point == null) continue;
            if (last != null) {
                meters += AMapUtils.calculateLineDistance(last, point);
            }
            last = point;
        }
        return meters / 1000f;
    }

    /* ------------------------------ 轨迹 ------------------------------ */

    /**
     * Draws the walk as one polyline, replacing the previous one.
     */
    public void drawLine(List<LatLng> points) {
        if (polyline != null) {
            polyline.remove();
            polyline = null;
        }
        // An empty or null list removes the old line and draws none.
        if (points == null || points.isEmpty()) return;
        polyline = aMap.addPolyline(new PolylineOptions()
                .addAll(new ArrayList<>(points))
                .width(10)
                .color(Color.rgb(10, 153, 123)));
    }

    /* ------------------------------ 定位服务 ------------------------------ */

    public void initLocation() {
        // A second call keeps the existing client and its listener.
        if (locationClient != null) return;
        // The application context keeps the client from holding on to an activity.
        locationClient = new AMapLocationClient(context.getApplicationContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setInterval(DEFAULT_INTERVAL);
        locationClient.setLocationOption(option);
        // With the map constructor, locationListener is null, so the client has no listener to
        // report to.
        locationClient.setLocationListener(locationListener);
    }

    public void startLocationServer() {
        // The client is created on first start, so initLocation need not be called first.
        if (locationClient == null) initLocation();
        locationClient.startLocation();
    }

    public void stopLocationServer() {
        // Stopping keeps the client, so startLocationServer can resume it without new setup.
        if (locationClient != null) locationClient.stopLocation();
    }

    public void destroyLocationServer() {
        if (locationClient != null) {
            locationClient.onDestroy();
            // Set to null so a later start builds a fresh client instead of using the destroyed
            // one.
            locationClient = null;
        }
    }
}
