/*
 * No-argument callback invoked when an image should be added.
 */
package com.qualelor.forestpatrol.interfaces;

public interface OnItemImgAddClickListener {
    void addImg();
}
