/*
 * Stand-in for the WeChat SDK's image media object: an image file given by its path.
 */
package com.tencent.mm.sdk.modelmsg;

public class WXImageObject implements WXMediaMessage.IMediaObject {
    public String imagePath;

    public void setImagePath(String path) {
        this.imagePath = path;
    }
}
