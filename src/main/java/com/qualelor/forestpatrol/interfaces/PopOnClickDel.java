/*
 * Delete callback passing the tapped view and a file string.
 */
package com.qualelor.forestpatrol.interfaces;

import android.view.View;

public interface PopOnClickDel {
    void onClickDelete(View v, String file);
}
