/*
 * Sliding-row callbacks to open the right side, delete, or chooseMatericl, each given view and
 * position.
 */
package com.qualelor.forestpatrol.interfaces;

import android.view.View;

public interface SlideLVClick {
    void openRight(View layout, int position);

    void delete(View layout, int position);

    void chooseMatericl(View layout, int position);
}
