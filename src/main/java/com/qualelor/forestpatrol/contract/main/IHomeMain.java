/*
 * Home screen contract pairing presenter requests with view callbacks. Walk and area records can
 * be saved or reported, versions checked, messages fetched and a person alarm reported with an
 * address. Each report or fetch answers on the view with a success flag and either a message or
 * the data, such as the LatLng dot list passed to setAreaRecordRes.
 */
package com.qualelor.forestpatrol.contract.main;

import com.amap.api.maps.model.LatLng;
import com.qualelor.forestpatrol.bean.response.RpNotice;
import com.qualelor.forestpatrol.bean.response.RpVersionInfo;
import com.qualelor.forestpatrol.contract.Contract;

import java.util.List;

public interface IHomeMain extends Contract {
    interface V extends Contract.View {
        void reportWalkRecord(boolean result, String msg);

        void checkVersion(boolean result, RpVersionInfo data);

        void setMsg(boolean result, List<RpNotice.DataBean> listBean);

        void setAreaRecordRes(boolean isSuccess, List<LatLng> areaDotList);

        void reportAreaRecord(boolean result, String msg);
    }

    interface P extends Contract.Presenter {
        void checkVersion();

        void reportWalkRecord(float distance, long startTime, long endTime,List<LatLng> locationList);

        void saveWalkRecord(float distance, long startTime, long stopTime,List<LatLng> locationList);

        void getMsg();

        void saveAreaRecord(List<LatLng> areaDotList,int type);

        void findAreaRecord();
        //方式类型,总面积,总距离,每一个点,开始时间
        void reportAreaRecord(int type, float area, float distanceTotal, List<LatLng> areaDotList,long beginTime);

        void reportPersonAlarm(String address);
    }
}
