/*
 * Presenter of the poster screen with two jobs: fetching the goods' share link over HTTP, and
 * rendering a laid-out poster view into a bitmap. requestQrCode builds the query, runs
 * fetchShareLink on an IO thread and delivers the result or failure on the main thread, but only
 * while a view is attached. createViewBitmap runs on the caller's thread and needs the view to
 * have been laid out.
 */
package com.selrira.shoppingguide.page.detail.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.dataoke.shoppingguide.app1366551.R;
import com.dtk.lib_base.mvp.BasePresenter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selrira.shoppingguide.page.detail.contract.GoodsSharePosterContract;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class GoodsSharePosterPresenter extends BasePresenter<GoodsSharePosterContract.View> {
    /** System property that overrides the API base URL of the string resource api_base_url. */
    public static final String API_BASE_URL_PROPERTY = "api.base.url";

    /**
     * Asks the API server for the goods' share link off the main thread. The view gets the link,
     * or bindRetryClick on any failure (no answer, an error answer, no link).
     */
    public void requestQrCode(Context context, String id, String goodsId, String pics, String hasCoupon, String originType) {
        // The system property wins when it is set, so the base URL can change without rebuilding
        // resources; the base must end with a slash, because the path is appended directly.
        String baseUrl = System.getProperty(API_BASE_URL_PROPERTY, context.getString(R.string.api_base_url));
        // Every parameter is URL-encoded and null becomes an empty value; for example, pics "a b"
        // is sent as a+b.
        Observable.fromCallable(() -> fetchShareLink(baseUrl + "goods/share-link?id=" + encode(id) + "&goods_id=" + encode(goodsId)
                        + "&pics=" + encode(pics) + "&has_coupon=" + encode(hasCoupon) + "&origin_type=" + encode(originType)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(link -> {
                    // The view is checked on delivery because the screen may have detached while
                    // the request ran.
                    if (null != getView()) getView().onQrCodeLoaded(link);
                }, throwable -> {
                    if (null != getView()) getView().bindRetryClick();
                });
    }

    private static String fetchShareLink(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(5000);
        try (Reader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
            JsonObject answer = new JsonParser().parse(reader).getAsJsonObject();
            // A code other than 0 counts as failure and puts the whole answer in the exception;
            // missing code, data or link fields also throw and reach the error callback.
            if (answer.get("code").getAsInt() != 0) throw new IllegalStateException(answer.toString());
            return answer.getAsJsonObject("data").get("link").getAsString();
        } finally {
            // Disconnect runs whether parsing succeeds or throws.
            connection.disconnect();
        }
    }

    private static String encode(String value) throws Exception {
        return URLEncoder.encode(null == value ? "" : value, "UTF-8");
    }

    /**
     * Draws the view, at its laid-out size, into a new bitmap.
     */
    public Bitmap createViewBitmap(View view) {
        // A view that has not been laid out has width or height 0, and createBitmap throws for
        // that size, so call this only after layout.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
