/*
 * Holds one game promoted by an interstitial: an id, an on/off flag, a nested pair of image URLs,
 * and a link with its type. Each value is read and written through a plain getter/setter pair with
 * no checks or defaults.
 */
package com.fenvabex.libpromo.bean;

/**
 * 插屏广告推广的游戏信息
 */
public class PromoInterGameInfo {

    private String appId;
    /**
     * Primitive, so it reads false when never set.
     */
    private boolean ifAdOpen;
    /**
     * Null until set, because nothing here creates a default ImageBean, so callers must check it
     * before reading a URL.
     */
    private ImageBean image;
    private String linkType;
    private String appLink;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    /**
     * An is-prefixed getter paired with setIfAdOpen, so bean-style tools derive the property name
     * ifAdOpen from this pair.
     */
    public boolean isIfAdOpen() {
        return ifAdOpen;
    }

    public void setIfAdOpen(boolean ifAdOpen) {
        this.ifAdOpen = ifAdOpen;
    }

    public ImageBean getImage() {
        return image;
    }

    public void setImage(ImageBean image) {
        this.image = image;
    }

    public String getLinkType() {
        return linkType;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    public String getAppLink() {
        return appLink;
    }

    public void setAppLink(String appLink) {
        this.appLink = appLink;
    }

    /**
     * 横竖屏广告图片地址
     */
    public static class ImageBean {

        /**
         * The two URLs are independent Strings and either may be null; no code here picks one by
         * screen orientation.
         */
        private String landscapeUrl;
        private String portraitUrl;

        public String getLandscapeUrl() {
            return landscapeUrl;
        }

        public void setLandscapeUrl(String landscapeUrl) {
            this.landscapeUrl = landscapeUrl;
        }

        public String getPortraitUrl() {
            return portraitUrl;
        }

        public void setPortraitUrl(String portraitUrl) {
            this.portraitUrl = portraitUrl;
        }
    }
}
