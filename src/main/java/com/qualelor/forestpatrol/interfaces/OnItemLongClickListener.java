/*
 * Long-press callback for an item, given its view and position.
 */
package com.qualelor.forestpatrol.interfaces;

import android.view.View;

public interface OnItemLongClickListener {
    void onItemLongClick(View view, int position);
}
