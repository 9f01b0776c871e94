/*
 * MVP contract for the area-record screen: its presenter deletes one measured-area record by its
 * string id, and the view declares nothing.
 */
package com.qualelor.forestpatrol.contract.my;

import com.qualelor.forestpatrol.contract.Contract;

public interface IAreaRecord extends Contract {
    interface V extends Contract.View {

    }

    interface P extends Contract.Presenter {
        //删除测亩记录
        void delArea(String id);
    }
}
