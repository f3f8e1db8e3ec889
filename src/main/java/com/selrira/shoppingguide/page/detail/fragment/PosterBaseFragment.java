/*
 * Base of the poster style fragments: init stores the picture URLs and the initial QR visibility
 * in the arguments, onCreateView loads up to five pictures into the layout's slots and looks up
 * the QR views, and render then applies the QR state. The QR state lives in three fields (showQr,
 * qrBitmap, qrError), so changes made before the view exists are kept and drawn once it is
 * created. Every public method changes that state and then calls render.
 */
package com.selrira.shoppingguide.page.detail.fragment;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app1366551.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.ArrayList;
import java.util.Collections;

/**
 * A poster of the selected pictures with a QR code area. Each style's layout holds one slot per
 * picture (pic1..pic5, filled in selection order), the QR image, its error text and a retry view.
 * The poster draws the pictures and the code; the goods bean and detail type are not drawn.
 */
public abstract class PosterBaseFragment extends Fragment {
    /**
     * The i-th selected picture goes into PIC_IDS[i]; pictures after the fifth are not loaded.
     */
    private static final int[] PIC_IDS = {R.id.pic1, R.id.pic2, R.id.pic3, R.id.pic4, R.id.pic5};
    /**
     * Width and height, in pixels, of the encoded QR bitmap.
     */
    private static final int   QR_SIZE = 240;

    private View      qrArea;
    private ImageView imgQrCode;
    private View      tvQrError;
    private View      tvRetry;
    private Bitmap    qrBitmap;
    private boolean   qrError;
    private boolean   showQr;

    static <F extends PosterBaseFragment> F init(F fragment, ArrayList<String> pics, boolean showQr) {
        Bundle args = new Bundle();
        args.putStringArrayList("pics", pics);
        args.putBoolean("show_qr", showQr);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reading the flag in onCreate rather than in onCreateView means a later showQrCode or
        // setQrCode value survives the view being recreated.
        showQr = getArguments().getBoolean("show_qr");
    }

    protected abstract int getLayoutId();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ArrayList<String> pics = getArguments().getStringArrayList("pics");
        // min keeps the loop inside both the picture list and the slot array: 3 pictures fill pic1
        // to pic3, and 7 pictures fill all five.
        for (int i = 0; i < Math.min(pics.size(), PIC_IDS.length); i++) {
            Glide.with(this).load(pics.get(i)).into((ImageView) view.findViewById(PIC_IDS[i]));
        }
        qrArea = view.findViewById(R.id.layout_qr_code);
        imgQrCode = view.findViewById(R.id.img_qr_code);
        tvQrError = view.findViewById(R.id.tv_qr_error);
        tvRetry = view.findViewById(R.id.tv_qr_retry);
        // Applies any QR state that was set before the view existed.
        render();
        return view;
    }

    /**
     * Shows or hides the whole QR area.
     */
    public void showQrCode(boolean show) {
        showQr = show;
        render();
    }

    /**
     * Draws link as the QR code, clearing any error.
     */
    public void setQrCode(String link, boolean show) {
        try {
            // MARGIN 1 keeps a quiet zone narrower than the writer's default; the matrix is
            // 240×240, with the code scaled inside it.
            BitMatrix matrix = new QRCodeWriter().encode(link, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE,
                    Collections.singletonMap(EncodeHintType.MARGIN, 1));
            int[] pixels = new int[matrix.getWidth() * matrix.getHeight()];
            for (int y = 0; y < matrix.getHeight(); y++) {
                for (int x = 0; x < matrix.getWidth(); x++) {
                    // Row-major fill: module (x, y) lands at index y × width + x, so (3, 2) in a
                    // 240-wide matrix is index 483.
                    pixels[y * matrix.getWidth() + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            qrBitmap = Bitmap.createBitmap(pixels, matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
            qrError = false;
        } catch (WriterException e) {
            qrBitmap = null;
            qrError = true;
        }
        // show is applied on failure too, not only on success.
        showQr = show;
        render();
    }

    public void showQrCodeError() {
        qrBitmap = null;
        qrError = true;
        render();
    }

    /**
     * Null until onCreateView has run, so callers must ask for it after the view is created.
     */
    public View getRetryView() {
        return tvRetry;
    }

    private void render() {
        // Before onCreateView the views are null; the state is kept and drawn later.
        if (null == qrArea) return;
        qrArea.setVisibility(showQr ? View.VISIBLE : View.GONE);
        imgQrCode.setImageBitmap(qrBitmap);
        // INVISIBLE rather than GONE keeps the image's space, so the area keeps its size while the
        // code is missing or has failed.
        imgQrCode.setVisibility(null == qrBitmap ? View.INVISIBLE : View.VISIBLE);
        tvQrError.setVisibility(qrError ? View.VISIBLE : View.GONE);
        tvRetry.setVisibility(qrError ? View.VISIBLE : View.GONE);
    }
}
