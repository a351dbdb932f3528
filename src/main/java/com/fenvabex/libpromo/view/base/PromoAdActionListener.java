/*
 * Three events of a promo ad, show, click and dismiss, each a no-argument callback; EmptyListener
 * gives all three empty bodies.
 */
package com.fenvabex.libpromo.view.base;

/**
 * 推广广告的关键事件回调
 */
public interface PromoAdActionListener {

    void onShow();

    void onClick();

    void onDismiss();

    /**
     * 空实现，子类只需覆盖关心的事件
     */
    class EmptyListener implements PromoAdActionListener {

        @Override
        public void onShow() {
        }

        @Override
        public void onClick() {
        }

        @Override
        public void onDismiss() {
        }
    }
}
