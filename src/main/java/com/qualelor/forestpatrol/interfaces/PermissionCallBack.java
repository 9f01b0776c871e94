/*
 * Single no-argument callback whose implementer runs its pending task when invoked.
 */
package com.qualelor.forestpatrol.interfaces;

public interface PermissionCallBack {
    /**
     * 开启定位服务回调
     */
    void doYourTask();
}
