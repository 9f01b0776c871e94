/*
 * Item click callback receiving the clicked view and its position.
 */
package com.qualelor.forestpatrol.interfaces;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
