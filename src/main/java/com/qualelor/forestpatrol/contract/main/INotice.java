/*
 * Contract whose view and presenter add nothing to the base interfaces.
 */
package com.qualelor.forestpatrol.contract.main;

import com.qualelor.forestpatrol.contract.Contract;

public interface INotice extends Contract {
    interface V extends View {

    }

    interface P extends Presenter {

    }
}
