/*
 * Item callback reporting a position with a type, or opening a video.
 */
package com.qualelor.forestpatrol.interfaces;

public interface GetPosition {
    void itemPosition(int position, int type);

    void openVideo(String videoUrl, String videoID, String imgUrl);
}
