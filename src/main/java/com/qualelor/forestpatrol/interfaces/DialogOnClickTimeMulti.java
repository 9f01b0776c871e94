/*
 * Callback confirming several times, as a string list and a long list.
 */
package com.qualelor.forestpatrol.interfaces;

import java.util.List;

public interface DialogOnClickTimeMulti {
    void sure(List<String> timeStr, List<Long> timeLong);
}
