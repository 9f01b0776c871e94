/*
 * List-item click callback receiving the row view and its position.
 */
package com.qualelor.forestpatrol.interfaces;

import android.view.View;

public interface LvItemClick {
    void click(View layout, int position);
}
