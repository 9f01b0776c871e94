/*
 * Contract whose view and presenter add nothing beyond the base Contract interfaces.
 */
package com.qualelor.forestpatrol.contract.main;

import com.qualelor.forestpatrol.contract.Contract;

public interface IAlarmMeasure extends Contract {
    interface V extends Contract.View {

    }

    interface P extends Contract.Presenter {

    }
}
