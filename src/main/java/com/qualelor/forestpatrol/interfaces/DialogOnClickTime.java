/*
 * Callback for a confirmed time pick, delivering a string and a long form.
 */
package com.qualelor.forestpatrol.interfaces;

public interface DialogOnClickTime {
    void sure(String time, long formatTime);
}
