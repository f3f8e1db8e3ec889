package com.selrira.shoppingguide.page.detail.contract;

/**
 * Callbacks the poster presenter delivers to its screen: either a share link to draw as a QR code,
 * or a failure that offers a retry.
 */
public interface GoodsSharePosterContract {

    interface View {
        /**
         * 0: the QR link is asked from the API server; otherwise the bean carries it.
         */
        int getGoodsDetailType();

        /**
         * The QR request failed: show the error and let the user retry.
         */
        void bindRetryClick();

        void onQrCodeLoaded(String shortUrl);
    }
}
