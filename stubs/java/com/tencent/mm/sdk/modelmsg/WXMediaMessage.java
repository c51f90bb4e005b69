/*
 * Stand-in for the WeChat SDK's shared message: the media object and its thumbnail bytes.
 */
package com.tencent.mm.sdk.modelmsg;

public class WXMediaMessage {

    /** What a message shows (here: an image). */
    public interface IMediaObject {
    }

    public IMediaObject mediaObject;
    public byte[] thumbData;
}
