/*
 * Empty contract whose V and P add nothing to the base View and Presenter.
 */
package com.qualelor.forestpatrol.contract;

public interface Example extends Contract {
    interface V extends View {

    }

    interface P extends Presenter {

    }
}
