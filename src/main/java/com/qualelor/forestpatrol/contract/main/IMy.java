/*
 * Version-check contract: the presenter's checkVersion answers on the view with a success flag and
 * the RpVersionInfo data.
 */
package com.qualelor.forestpatrol.contract.main;

import com.qualelor.forestpatrol.bean.response.RpVersionInfo;
import com.qualelor.forestpatrol.contract.Contract;

public interface IMy extends Contract {
    interface V extends Contract.View {
        void checkVersion(boolean result, RpVersionInfo data);
    }

    interface P extends Presenter {
        void checkVersion();
    }
}
