/*
 * Contract whose presenter adds only loadData; its view adds nothing to the base View.
 */
package com.qualelor.forestpatrol.contract.main;

import com.qualelor.forestpatrol.contract.Contract;

public interface ISplash extends Contract {
    interface V extends View {

    }

    interface P extends Presenter {
        void loadData();
    }
}
