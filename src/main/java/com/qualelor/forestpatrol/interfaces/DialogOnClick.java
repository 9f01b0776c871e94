/*
 * Two-button dialog callback with separate cancel and confirm handlers.
 */
package com.qualelor.forestpatrol.interfaces;

public interface DialogOnClick {
    void cancel();

    void sure();
}
