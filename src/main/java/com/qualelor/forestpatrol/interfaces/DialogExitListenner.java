/*
 * Single no-argument callback a dialog invokes to request an exit.
 */
package com.qualelor.forestpatrol.interfaces;

public interface DialogExitListenner {
    void exit();
}
