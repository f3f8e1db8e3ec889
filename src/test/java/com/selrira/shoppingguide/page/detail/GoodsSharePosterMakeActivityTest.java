/*
 * Drives the poster-making activity end to end under Robolectric. Each test builds a
 * GoodsShareBean from JSON, starts the activity with it, and checks the picture strip, the poster
 * fragment inside layout_goods_content, the QR code decoded with ZXing, saving, sharing and the
 * stat log line. setUp must run first: it starts an HTTP stub on a free port, sets
 * GoodsSharePosterPresenter's base-URL property to it, and writes seven single-colour pictures.
 * The colours let each picture's position be told from its centre pixel. tearDown stops the
 * current server and clears the property.
 */
package com.selrira.shoppingguide.page.detail;

import static com.selrira.shoppingguide.TestSupport.centreColor;
import static com.selrira.shoppingguide.TestSupport.picture;
import static com.selrira.shoppingguide.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1366551.R;
import com.google.gson.Gson;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.selrira.shoppingguide.account.AccountManager;
import com.selrira.shoppingguide.page.detail.bean.GoodsShareBean;
import com.selrira.shoppingguide.page.detail.fragment.PosterOneFragment;
import com.selrira.shoppingguide.page.detail.fragment.PosterThreeFragment;
import com.selrira.shoppingguide.page.detail.presenter.GoodsSharePosterPresenter;
import com.selrira.shoppingguide.widget.dialog.CommonShareDialogFragment;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import apiserver.ApiStubServer;

/**
 * The poster screen, started through its own newIntent, against the stub API server on loopback.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GoodsSharePosterMakeActivityTest {
    /**
     * Seven distinct colours, one per picture file; pics.get(i) is painted COLORS[i], which lets
     * the slot checks find which picture loaded.
     */
    private static final int[] COLORS = {0xFF0000, 0x00FF00, 0x0000FF, 0xFFFF00, 0x00FFFF, 0xFF00FF, 0x808080};

    @Rule public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Not final: the retry test stops this server and starts a new one, and tearDown stops
     * whichever is current.
     */
    private HttpServer   server;
    private List<String> pics = new ArrayList<>();
    private ActivityController<GoodsSharePosterMakeActivity> controller;
    private GoodsSharePosterMakeActivity activity;

    @Before public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, which is read back through getAddress.
        server = ApiStubServer.start(0);
        pointApiAt(server);
        for (int i = 0; i < COLORS.length; i++) pics.add(picture(folder.getRoot(), "p" + i, COLORS[i]));
        // Clears the logs so the stat and share assertions see only lines from this test.
        ShadowLog.clear();
    }

    @After public void tearDown() {
        server.stop(0);
        System.clearProperty(GoodsSharePosterPresenter.API_BASE_URL_PROPERTY);
    }

    private static void pointApiAt(HttpServer server) {
        // Host, bound port and a trailing slash. This must be called again after any restart,
        // since the new server gets a different port.
        System.setProperty(GoodsSharePosterPresenter.API_BASE_URL_PROPERTY,
                "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/");
    }

    private GoodsShareBean bean(int picCount, String extraJson) {
        // extraJson must begin with a comma because it is spliced in after pic_list. picCount
        // takes the first pictures, so bean(3, "") lists pictures 0 to 2.
        return new Gson().fromJson("{\"id\":\"77\",\"goods_id\":\"g-88\",\"quan_price\":\"5.00\",\"origin\":\"jd\","
                + "\"eventRoute\":\"home/detail\",\"pic_list\":" + new Gson().toJson(pics.subList(0, picCount)) + extraJson + "}", GoodsShareBean.class);
    }

    private void start(GoodsShareBean bean, int detailType) {
        Application app = RuntimeEnvironment.getApplication();
        // setup() takes the activity through create, start and resume, so its first screen is
        // ready when this returns.
        controller = Robolectric.buildActivity(GoodsSharePosterMakeActivity.class, GoodsSharePosterMakeActivity.newIntent(app, bean, detailType)).setup();
        activity = controller.get();
    }

    private <V extends View> V view(int id) {
        return activity.findViewById(id);
    }

    private RecyclerView strip() {
        return view(R.id.rv_goods_pics);
    }

    private Fragment poster() {
        // Null until the activity has placed a poster fragment there.
        return activity.getSupportFragmentManager().findFragmentById(R.id.layout_goods_content);
    }

    private View posterView(int id) {
        // Throws NullPointerException when no fragment or view exists yet; polling callers go
        // through qrShown, which checks both first.
        return poster().getView().findViewById(id);
    }

    private void tapPicture(int position) throws Exception {
        // Holders exist only after the strip has laid out, so this polls, idling the looper, until
        // the position has one.
        waitFor(() -> strip().findViewHolderForAdapterPosition(position) != null);
        strip().findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks, then lets the click debouncer enable clicks again. */
    private void click(int id) {
        view(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean qrShows(String expected) {
        try {
            // Any failure, from a missing view to an unreadable image, counts as "not yet", so
            // waitFor keeps polling; contains lets callers check only the part they know.
            return qrShown() && decodeQr((ImageView) posterView(R.id.img_qr_code)).contains(expected);
        } catch (Exception e) {
            return false;
        }
    }

    private boolean qrShown() {
        return null != poster() && null != poster().getView() && posterView(R.id.img_qr_code).getVisibility() == View.VISIBLE;
    }

    private static String decodeQr(ImageView view) throws Exception {
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        // PURE_BARCODE tells ZXing that the bitmap holds nothing but the code; URL-decoding lets
        // the text be compared with raw file paths.
        return URLDecoder.decode(new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source)),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText(), "UTF-8");
    }

    @Test public void opensWithPicturesAndReplacesThemOnNewIntent() {
        // The first picture starts selected, so the indicator reads 1/3 before any tap.
        start(bean(3, ""), 0);
        assertEquals("1/3", ((TextView) view(R.id.tv_indicator)).getText().toString());
        assertEquals("制作拼图海报", ((TextView) view(R.id.tv_goods_list_title)).getText().toString());
        assertEquals("保存图片", ((TextView) view(R.id.share_text)).getText().toString());

        controller.newIntent(GoodsSharePosterMakeActivity.newIntent(activity, bean(7, ""), 0));
        // Seven pictures come in but the strip keeps five, and the first stays preselected.
        assertEquals(5, strip().getAdapter().getItemCount());
        assertEquals("1/5", ((TextView) view(R.id.tv_indicator)).getText().toString());
        assertTrue(poster() instanceof PosterOneFragment);
        assertEquals(View.VISIBLE, view(R.id.layout_goods_content).getVisibility());

        // An intent whose pic_list is empty leaves the previous five pictures and the selection in
        // place.
        controller.newIntent(GoodsSharePosterMakeActivity.newIntent(activity, new Gson().fromJson("{\"pic_list\":[]}", GoodsShareBean.class), 0));
        assertEquals(5, strip().getAdapter().getItemCount());
        assertEquals("1/5", ((TextView) view(R.id.tv_indicator)).getText().toString());

        view(R.id.image_left_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test public void selectionPicksThePosterStyleAndOrder() throws Exception {
        start(bean(7, ""), 0);
        tapPicture(3);
        // Taps add pictures after the preselected first one, so the selection order is 0, 3, 1,
        // and three selected pictures give PosterThreeFragment.
        tapPicture(1);
        assertEquals("3/5", ((TextView) view(R.id.tv_indicator)).getText().toString());
        assertTrue(poster() instanceof PosterThreeFragment);
        int[] slots = {R.id.pic1, R.id.pic2, R.id.pic3};
        // Slots follow selection order, not strip order, so pic2 shows picture 3's colour.
        int[] expected = {COLORS[0], COLORS[3], COLORS[1]};
        for (int i = 0; i < slots.length; i++) {
            ImageView slot = (ImageView) posterView(slots[i]);
            waitFor(() -> slot.getDrawable() != null);
            assertEquals(expected[i], centreColor(slot));
        }

        tapPicture(0);
        tapPicture(3);
        // Tapping a selected picture deselects it; with none left, the indicator shows 0/5 and the
        // poster container is hidden.
        tapPicture(1);
        assertEquals("0/5", ((TextView) view(R.id.tv_indicator)).getText().toString());
        assertEquals(View.GONE, view(R.id.layout_goods_content).getVisibility());
    }

    @Test public void qrCodeComesFromTheApiServerAndRetriesAfterFailure() throws Exception {
        start(bean(7, ""), 0);
        // Waits for the first code so that the next check sees the one made after the tap.
        waitFor(this::qrShown);
        tapPicture(2);
        // The decoded text carries goods_id in the path, the id, and the selected pictures
        // comma-joined in selection order.
        waitFor(() -> qrShows("/goods/g-88?id=77&pics=" + pics.get(0) + "," + pics.get(2) + "&coupon=1&origin=1"));

        CheckBox checkbox = view(R.id.checkbox);
        // The check box toggles the code block at once, with no looper idle needed.
        checkbox.setChecked(false);
        assertEquals(View.GONE, posterView(R.id.layout_qr_code).getVisibility());
        checkbox.setChecked(true);
        assertEquals(View.VISIBLE, posterView(R.id.layout_qr_code).getVisibility());

        server.stop(0);
        // With the server stopped, tapping picture 2 again deselects it, and the code that follows
        // cannot be fetched, so the retry and error views appear.
        tapPicture(2);
        waitFor(() -> posterView(R.id.tv_qr_retry).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, posterView(R.id.tv_qr_error).getVisibility());
        server = ApiStubServer.start(0);
        // The new server has another port, so the property is pointed at it again before the
        // retry.
        pointApiAt(server);
        posterView(R.id.tv_qr_retry).performClick();
        waitFor(this::qrShown);
        assertEquals(View.GONE, posterView(R.id.tv_qr_retry).getVisibility());
    }

    @Test public void errorAnswerShowsRetry() throws Exception {
        // The bean carries only an id and one picture; the poster must end up showing the retry
        // view instead of a code.
        start(new Gson().fromJson("{\"id\":\"77\",\"pic_list\":" + new Gson().toJson(pics.subList(0, 1)) + "}", GoodsShareBean.class), 0);
        waitFor(() -> null != poster().getView() && posterView(R.id.tv_qr_retry).getVisibility() == View.VISIBLE);
    }

    @Test public void detailTypeOneUsesTheBeansCodeWithoutRequest() throws Exception {
        // Stopping the server first means a code can only come from the bean's jdPddQRCode when
        // detailType is 1.
        server.stop(0);
        start(bean(2, ",\"jdPddQRCode\":\"https://item.example/jd/1\""), 1);
        waitFor(() -> qrShows("https://item.example/jd/1"));
    }

    @Test public void saveWaitsForTheCodeAndPermissionThenWritesTheJpeg() throws Exception {
        start(bean(3, ""), 0);
        // Before a code exists, confirm only shows a toast asking for the code first.
        click(R.id.layout_bottom_confirm);
        assertEquals("请先获取到二维码后再保存!", ShadowToast.getTextOfLatestToast());

        waitFor(this::qrShown);
        click(R.id.layout_bottom_confirm);
        // With a code but no storage permission, confirm ends in the permission toast; waitFor
        // allows that toast to come later.
        waitFor(() -> "请授权存储权限".equals(ShadowToast.getTextOfLatestToast()));

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(R.id.layout_bottom_confirm);
        // The success toast ends with the saved file's path, which is cut out after the prefix.
        waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("图片已保存至 "));
        File saved = new File(ShadowToast.getTextOfLatestToast().substring("图片已保存至 ".length()));
        assertTrue(saved.getName().matches("dtk_share_\\d+\\.jpg"));
        byte[] head = new byte[2];
        try (FileInputStream in = new FileInputStream(saved)) {
            in.read(head);
        }
        // 0xFF 0xD8 is the JPEG start-of-image marker.
        assertEquals((byte) 0xFF, head[0]);
        assertEquals((byte) 0xD8, head[1]);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Reads only the image size, which must equal the poster container's width and height.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(saved.getPath(), options);
        assertEquals(view(R.id.layout_goods_content).getWidth(), options.outWidth);
        assertEquals(view(R.id.layout_goods_content).getHeight(), options.outHeight);
    }

    @Test public void confirmTapReportsTheStatEvent() {
        start(bean(1, ""), 0);
        // The line holds the action, the label, the bean's eventRoute and a type, then gid from id
        // and original from origin, with the keys sorted by StatReporter.
        click(R.id.layout_bottom_confirm);
        assertTrue(ShadowLog.getLogsForTag("StatReporter").stream().anyMatch(
                log -> log.msg.equals("click|分享_制作拼图海报|home/detail|goodsShare {gid=77, original=jd}")));
    }

    @Test public void titleAndButtonTakeTheFirstCustomColour() {
        start(bean(1, ""), 0);
        // The title bar gets a plain colour drawable and the button a GradientDrawable, both in
        // the same first colour.
        assertEquals(Color.parseColor("#FF3A3A"), ((ColorDrawable) view(R.id.layout_goods_list_title).getBackground()).getColor());
        assertEquals(Color.parseColor("#FF3A3A"), ((GradientDrawable) view(R.id.share_text).getBackground()).getColor().getDefaultColor());
    }

    private void signInAsSharingAccount() {
        // commit writes synchronously, so the activity started next reads KEY_CAN_SHARE as true;
        // with it, confirm shares instead of saving, as the button text shows.
        RuntimeEnvironment.getApplication().getSharedPreferences(AccountManager.PREFS, Context.MODE_PRIVATE)
                .edit().putBoolean(AccountManager.KEY_CAN_SHARE, true).commit();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Taps confirm, waits for the share dialog and picks the target view; returns what was shared. */
    private String shareThrough(int targetView) throws Exception {
        ShadowLog.clear();
        click(R.id.layout_bottom_confirm);
        // The dialog is looked up by the tag the activity shows it under; its view appears only
        // after the add has been committed and run.
        waitFor(() -> null != activity.getSupportFragmentManager().findFragmentByTag("CommonShareDialogFragment"));
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("CommonShareDialogFragment");
        waitFor(() -> null != dialog.getView());
        assertEquals(View.GONE, dialog.getView().findViewById(R.id.share_copy).getVisibility());
        dialog.getView().findViewById(targetView).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Picking a target must remove the dialog by the next idle.
        assertTrue(null == activity.getSupportFragmentManager().findFragmentByTag("CommonShareDialogFragment"));
        List<ShadowLog.LogItem> shares = ShadowLog.getLogsForTag("ShareAction");
        // Exactly one ShareAction line per share, because the log was cleared at the start.
        assertEquals(1, shares.size());
        return shares.get(0).msg;
    }

    @Test public void sharingAccountSharesThePosterImage() throws Exception {
        signInAsSharingAccount();
        start(bean(2, ""), 0);
        assertEquals("分享图片", ((TextView) view(R.id.share_text)).getText().toString());
        waitFor(this::qrShown);
        View content = view(R.id.layout_goods_content);
        // The shared image has the poster container's size, and the shared text matches the button
        // label.
        assertEquals("share WEIXIN image " + content.getWidth() + "x" + content.getHeight() + " text 分享图片", shareThrough(R.id.share_wechat));
    }

    @Test public void shareTargetsMapToPlatforms() throws Exception {
        signInAsSharingAccount();
        start(bean(1, ""), 0);
        waitFor(this::qrShown);
        int[] targets = {R.id.share_moments, R.id.share_qzone, R.id.share_qq};
        String[] platforms = {"WEIXIN_CIRCLE", "QZONE", "QQ"};
        for (int i = 0; i < targets.length; i++) {
            // Each pass clears the log and reopens the dialog, so the targets are checked one at a
            // time.
            assertTrue(shareThrough(targets[i]).startsWith("share " + platforms[i] + " image "));
        }
        CommonShareDialogFragment withCopy = CommonShareDialogFragment.newInstance();
        Bundle args = new Bundle();
        args.putBoolean("showcopy", true);
        withCopy.setArguments(args);
        // A separate instance with showcopy set to true checks the other branch of the copy view's
        // visibility.
        withCopy.showDialog(activity.getSupportFragmentManager(), "withCopy");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, withCopy.getView().findViewById(R.id.share_copy).getVisibility());
    }
}
