/*
 * Callback for a tap on a bottom-bar entry, given its view and index.
 */
package com.qualelor.forestpatrol.interfaces;

import android.view.View;

public interface BottomBarOnClick {
    void onClickBar(View layout, int position);
}
