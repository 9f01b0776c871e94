/*
 * Dialog callback confirming a chosen list index, or cancelling without one.
 */
package com.qualelor.forestpatrol.interfaces;

public interface DialogOnClickItem {
    void sure(int postion);

    void cancel();
}
