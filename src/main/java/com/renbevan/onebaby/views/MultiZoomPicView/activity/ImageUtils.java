/*
 * Holds the Intent extra keys that ImgGalleryActivity reads for the start position, the
 * comma-separated image URLs and the caption text.
 */
package com.renbevan.onebaby.views.MultiZoomPicView.activity;

public class ImageUtils {
    public static final String IMG_GALLERY_POSITION = "IMG_GALLERY_POSITION";
    public static final String IMG_GALLERY_URL = "IMG_GALLERY_URL";
    public static final String TALK_CONTENT_KEY = "TALK_CONTENT_KEY";
}
