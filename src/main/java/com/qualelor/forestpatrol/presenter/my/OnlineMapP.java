/*
 * Presenter for the online map view with no behaviour beyond BasePresenter.
 */
package com.qualelor.forestpatrol.presenter.my;

import com.qualelor.forestpatrol.base.BasePresenter;
import com.qualelor.forestpatrol.contract.my.IOnlineMap;

public class OnlineMapP extends BasePresenter<IOnlineMap.V> implements IOnlineMap.P {
}
