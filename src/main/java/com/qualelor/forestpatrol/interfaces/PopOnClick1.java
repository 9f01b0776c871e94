/*
 * Extends the popup callback with a delete by index and redeclares sure unchanged.
 */
package com.qualelor.forestpatrol.interfaces;

public interface PopOnClick1 extends PopOnClick {
    void delete(int postion);

    @Override
    void sure(int postion);
}
