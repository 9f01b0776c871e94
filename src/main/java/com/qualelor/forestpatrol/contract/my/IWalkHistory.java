/*
 * Empty MVP contract linking the walk-history view and presenter without extra methods.
 */
package com.qualelor.forestpatrol.contract.my;

import com.qualelor.forestpatrol.contract.Contract;

public interface IWalkHistory extends Contract {
    interface V extends Contract.View {

    }

    interface P extends Contract.Presenter {

    }
}
