/*
 * Delete callback receiving the tapped view and the telephone number string to remove.
 */
package com.qualelor.forestpatrol.interfaces;

import android.view.View;

//电话列表删除
public interface NumListOnClick {
    void onClickDelete(View layout, String telNo);
}
