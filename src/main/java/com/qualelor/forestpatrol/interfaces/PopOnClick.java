/*
 * Popup callback reporting which item index the user confirmed.
 */
package com.qualelor.forestpatrol.interfaces;

public interface PopOnClick {
    void sure(int postion);
}
