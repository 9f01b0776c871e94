/*
 * Wraps Glide to load circle-cropped images, and opens PictureSelector's gallery with the in-app
 * camera enabled and a limit of MAX_SELECT images. PictureSelector draws its own thumbnails and
 * previews through the nested GlideEngine singleton, so all image loading in the picker also goes
 * through Glide. The chosen images come back to the activity as an activity result under
 * Global.CAMERA_CODE.
 */
package com.qualelor.forestpatrol.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;
import com.qualelor.forestpatrol.common.Global;

/**
 * Glide 图片加载与相册选择。
 */
public class GlideUtils {
    /** 一次最多选择的图片数 */
    private static final int MAX_SELECT = 8;

    /**
     * Loads url into imageView cropped to a circle.
     */
    public static void loadImageCircle(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).circleCrop().into(imageView);
    }

    /**
     * Opens the picture selector for images; the result comes back under request code 102.
     */
    public static void openCamera(Activity activity) {
        // Each call builds a new selector, so the count limit and the camera button apply only to
        // this picker.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.INSTANCE)
                .maxSelectNum(MAX_SELECT)
                .isCamera(true)
                .forResult(Global.CAMERA_CODE);
    }

    /**
     * PictureSelector 的 Glide 图片引擎。
     */
    private static class GlideEngine implements ImageEngine {
        /**
         * One shared instance is enough because every method just forwards to Glide with the
         * context it is given and keeps no state.
         */
        static final GlideEngine INSTANCE = new GlideEngine();

        @Override
        public void loadImage(Context context, String url, ImageView imageView) {
            // The preview is loaded without cropping, so the image keeps its proportions.
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadImage(Context context, String url, ImageView imageView,
                              SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadFolderImage(Context context, String url, ImageView imageView) {
            // centerCrop fills the target view and trims the overflow instead of leaving empty
            // bands around the image.
            Glide.with(context).load(url).centerCrop().into(imageView);
        }

        @Override
        public void loadGridImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).centerCrop().into(imageView);
        }
    }
}
