/*
 * Contract for changing the profile picture: the presenter takes one picked media item and answers
 * the view with a success flag and a message.
 */
package com.qualelor.forestpatrol.contract.my;

import com.luck.picture.lib.entity.LocalMedia;
import com.qualelor.forestpatrol.contract.Contract;

public interface IMyInfo extends Contract {
    interface V extends Contract.View {
        //更换头像回调
        void updateHeadSuccess(boolean isSuccess, String msg);
    }

    interface P extends Contract.Presenter {
        //更换头像
        void updateHead(LocalMedia localMedia);
    }
}
