/*
 * Marker interface with no methods, so implementers have nothing to provide.
 */
package com.qualelor.forestpatrol.interfaces;

public interface PictureSelector {
}
