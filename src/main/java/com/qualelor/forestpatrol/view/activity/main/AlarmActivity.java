/*
 * Screen for filing a pest or wildlife alarm; the intent key picks the insect or the animal
 * variant. The form's texts are mirrored into fields on every change, a location client fills in
 * the coordinates, and a measuring screen returns an area and a list of points. Photos come back
 * through onActivityResult. On submit these values are copied into one RqAlarmRecord and sent with
 * the photos and the type to the presenter. Its alarmSuccess callback then closes the screen or
 * shows the error.
 */
package com.qualelor.forestpatrol.view.activity.main;

import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.ScreenUtils;
import com.qualelor.forestpatrol.R;
import com.qualelor.forestpatrol.adapter.recyclerAdapter.ImagesAdapter;
import com.qualelor.forestpatrol.base.BaseRightSlipBackActivity;
import com.qualelor.forestpatrol.bean.request.RqAlarmRecord;
import com.qualelor.forestpatrol.common.Global;
import com.qualelor.forestpatrol.contract.main.IAlarm;
import com.qualelor.forestpatrol.interfaces.OnItemImgAddClickListener;
import com.qualelor.forestpatrol.presenter.main.AlarmP;
import com.qualelor.forestpatrol.utils.AmapUtils;
import com.qualelor.forestpatrol.utils.DateUtils;
import com.qualelor.forestpatrol.utils.GlideUtils;
import com.qualelor.forestpatrol.utils.LogUtils;
import com.qualelor.forestpatrol.utils.PopUtils;
import com.qualelor.forestpatrol.utils.TextsUtils;
import com.qualelor.forestpatrol.utils.ToastUtils;
import com.qualelor.forestpatrol.utils.UserInfoM;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Implements IAlarm.V for the presenter's callbacks, AMapLocationListener for location fixes and
 * OnItemImgAddClickListener for the image grid's add tile.
 */
public class AlarmActivity extends BaseRightSlipBackActivity<IAlarm.P> implements IAlarm.V, AMapLocationListener, OnItemImgAddClickListener {

    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.ll_harm)
    LinearLayout llHarm;
    @BindView(R.id.tv_harm)
    TextView tvHarm;
    @BindView(R.id.rv_imgs)
    RecyclerView rvImgs;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.tv_location_c)
    TextView tvLocationC;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_name_title)
    TextView tvNameTitle;
    @BindView(R.id.tv_img_title)
    TextView tvImgTitle;
    @BindView(R.id.tv_measure)
    TextView tvMeasure;
    @BindView(R.id.iv_measure)
    ImageView ivMeasure;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_time)
    ImageView ivTime;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ll_measure)
    LinearLayout llMeasure;

    /**
     * Read from Global.INTENT_KEY in initView; setChangeTitle recognises only "insect" and
     * "animal".
     */
    private String intentKey;
    /**
     * Trimmed copies of the form's texts, refreshed together by afterTextChanged; each is null
     * until that first runs.
     */
    private String title, harm, content, coordinates;
    /**
     * One request object for the whole screen, filled again on each submit; onLocationChanged also
     * writes its coordinates.
     */
    private RqAlarmRecord rqAlarmRecord;
    private AmapUtils amapUtils;
    private ImagesAdapter imagesAdapter;
    private List<LocalMedia> imgList;
    /**
     * 1 for insect, 2 for animal, 0 if the key matched neither; passed to alarmAdd.
     */
    private int type;
    /**
     * Set only from the measuring screen's result, so a submit without measuring sends a null list
     * and an area of 0.
     */
    private List<LatLng> latLngList;
    private float area = 0;

    @Override
    public IAlarm.P getPresenterInstance() {
        return new AlarmP();
    }

    @Override
    public void setChangeTitle(TextView tvLeft, TextView tvTitle, TextView tvRight) {
        // A switch on a null String throws NullPointerException; an unknown key changes no text
        // and leaves type at 0.
        switch (intentKey){
            case "insect":
                tvTitle.setText("虫情报警");
                tvNameTitle.setText("害虫名称");
                etName.setHint("请输入害虫名称");
                tvImgTitle.setText("虫情照片");
                type = 1;
                // Only the insect variant shows the area measuring row.
                llMeasure.setVisibility(View.VISIBLE);
                break;
            case "animal":
                tvTitle.setText("野生动物报警");
                tvNameTitle.setText("动物名称");
                etName.setHint("请输入动物名称");
                tvImgTitle.setText("动物照片");
                type = 2;
                llMeasure.setVisibility(View.GONE);
                break;
        }

    }

    @Override
    public void initView() {

        intentKey = getIntent().getStringExtra(Global.INTENT_KEY);
        // This activity is passed as the context and as the AMapLocationListener whose
        // onLocationChanged receives the fixes.
        amapUtils = new AmapUtils(this, this);
        rqAlarmRecord = new RqAlarmRecord();

        imgList = new ArrayList<>();

        // Four columns with 8dp gaps; the adapter shows an add tile and is given a maximum of 8
        // images.
        rvImgs.setLayoutManager(new GridLayoutManager(this, 4, RecyclerView.VERTICAL, false));
        rvImgs.addItemDecoration(new GridSpacingItemDecoration(4, ScreenUtils.dip2px(this, 8), false));
        imagesAdapter = new ImagesAdapter(this);
        imagesAdapter.setShowAddImg(true);
        imagesAdapter.setImgMax(8);
        rvImgs.setAdapter(imagesAdapter);
        tvTime.setText(DateUtils.getDateYMDHM());
        // Name comes from the stored UserInfo; getUserInfo returns null when the stored value
        // cannot be read back.
        tvName.setText(UserInfoM.getUserInfo(this).getData().getRealname());
        TextsUtils.btBg(tvSubmit, true);
    }

    @Override
    public void initData() {
        // The client is set up before it is started; fixes then arrive in onLocationChanged.
        amapUtils.initLocation();
        amapUtils.startLocationServer();
    }

    @Override
    public void initListener() {
        imagesAdapter.setOnItemImgClickListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Location stops on pause and is not restarted on resume; only the locate button calls
        // startLocationServer again.
        amapUtils.stopLocationServer();
    }

    @Override
    public void destroy() {
        amapUtils.destroyLocationServer();
    }

    @Override
    @OnClick({R.id.tv_submit, R.id.ll_harm, R.id.iv_location_c, R.id.iv_measure, R.id.iv_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                // Copies the values cached by afterTextChanged; coordinates is the rounded display
                // text, e.g. "116.3971,39.9087", replacing the full-precision value
                // onLocationChanged stored.
                rqAlarmRecord.setTitle(title);
                rqAlarmRecord.setHarm(harm);
                rqAlarmRecord.setContent(content);
                rqAlarmRecord.setCoordinates(coordinates);
                // Parses the shown time, set when the screen opens or by the time button, back
                // into a timestamp via DateUtils.
                rqAlarmRecord.setDo_time(DateUtils.dateToStampYMDHM(tvTime.getText().toString().trim()));
                rqAlarmRecord.setLatLngList(latLngList);
                rqAlarmRecord.setScopeArea(area);
                // The outcome comes back through alarmSuccess.
                mPresenter.alarmAdd(rqAlarmRecord, imgList, type);
                break;
            case R.id.ll_harm:
                List<String> harmList = Arrays.asList(getResources().getStringArray(R.array.harm));
                // Picking an entry sets tvHarm, whose watcher runs afterTextChanged and refreshes
                // harm.
                PopUtils.PopSpinner(this, llHarm, harmList, position -> tvHarm.setText(harmList.get(position)));
                break;
            case R.id.iv_location_c:
                amapUtils.startLocationServer();
                break;

            case R.id.iv_measure:
                // The area and point list come back in onActivityResult under Global.MAP_MEASURE.
                startActivityForResult(new Intent(this, AlarmMeasureActivity.class), Global.MAP_MEASURE);
                break;
            case R.id.iv_time:
                // Resets the shown time to now; it does not update by itself.
                tvTime.setText(DateUtils.getDateYMDHM());
                break;


        }

    }

    @OnTextChanged({R.id.et_name, R.id.tv_harm, R.id.et_remark, R.id.tv_location_c})
    public void afterTextChanged(Editable editable) {
        // All four texts are re-read whichever view changed, so the cached fields match the
        // screen; the editable argument is unused.
        title = etName.getText().toString().trim();
        harm = tvHarm.getText().toString().trim();
        content = etRemark.getText().toString().trim();
        coordinates = tvLocationC.getText().toString().trim();
        // The submit button's state follows TextsUtils.isEmpty over title, harm and coordinates;
        // the remark is not checked.
        TextsUtils.btBg(tvSubmit, TextsUtils.isEmpty(title, harm, coordinates));
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // A non-zero error code is handled like a null location, as a failed fix.
        if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {

            double lng = aMapLocation.getLongitude();
            double lat = aMapLocation.getLatitude();
            // Full-precision longitude then latitude; on submit this is overwritten by the rounded
            // text cached from tvLocationC.
            rqAlarmRecord.setCoordinates(aMapLocation.getLongitude() + "," + aMapLocation.getLatitude());

            // "#.0000" rounds to 4 decimals, with a point in any locale, and drops a zero integer
            // part. For example 116.397128 gives "116.3971" and 0.5 gives ".5000".
            DecimalFormat decimalFormat = new DecimalFormat("#.0000",
                    DecimalFormatSymbols.getInstance(Locale.US));

            String latLng = decimalFormat.format(lng) + "," + decimalFormat.format(lat);
            // Setting this text fires afterTextChanged, which caches the rounded value in
            // coordinates.
            tvLocationC.setText(latLng);
        } else {
            // A null or failed fix clears the record's coordinates but leaves the last text in
            // tvLocationC.
            rqAlarmRecord.setCoordinates("");
            showToast("定位失败！");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {

            case Global.CAMERA_CODE:
                // Appends to the existing list, so earlier picks are kept, and hands the whole
                // list to the adapter again.
                imgList.addAll(PictureSelector.obtainMultipleResult(data));
                imagesAdapter.setData(imgList);
                break;
            case Global.MAP_MEASURE:
                // Without result data the previous area and points stay, but the label is still
                // rewritten.
                if (data !=null){
                    area = data.getFloatExtra("area",0);
                    latLngList = data.getParcelableArrayListExtra(Global.INTENT_RES_INFO);
                }
                // Float text plus unit: an area of 1.25 shows "1.25km²", and the default 0 shows
                // "0.0km²".
                tvMeasure.setText(area + "km\u00B2");
                LogUtils.e("AlarmActivity-latLngList",(latLngList == null ? 0 : latLngList.size())+"");
                break;
        }
    }

    @Override
    public void addImg() {
        // Called by the adapter's add tile through the listener registered in initListener.
        GlideUtils.openCamera(this);
    }

    @Override
    public void alarmSuccess(boolean flag, String msg) {
        // On true, msg is shown as a long toast and the screen closes; on false, msg goes to
        // showError.
        if (flag) {
            ToastUtils.showLong(this, msg);
            finish();
        } else {
            showError(msg);
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_alarm;
    }
}
