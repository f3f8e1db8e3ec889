/*
 * Builds a shareable poster from up to five goods pictures. The bean in the intent fills a
 * horizontal picture picker. Every change in the selection swaps in the poster fragment that
 * matches the number of selected pictures, then asks for a QR code after a short delay. The code
 * arrives through onQrCodeLoaded or fails through bindRetryClick, and qrCodeReady together with
 * the checkbox decides whether saving may go on. Saving asks for storage permission, renders the
 * poster container to a bitmap off the main thread, then opens a share dialog or writes a JPEG,
 * depending on the account.
 */
package com.selrira.shoppingguide.page.detail;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dataoke.shoppingguide.app1366551.R;
import com.selrira.shoppingguide.GuideApplication;
import com.selrira.shoppingguide.account.AccountManager;
import com.selrira.shoppingguide.model.SystemDt;
import com.selrira.shoppingguide.page.detail.contract.GoodsSharePosterContract;
import com.selrira.shoppingguide.page.detail.adapter.GoodsSharePosterMakeTopAdapter;
import com.selrira.shoppingguide.page.detail.bean.GoodsSelectedBean;
import com.selrira.shoppingguide.page.detail.bean.GoodsShareBean;
import com.selrira.shoppingguide.page.detail.presenter.GoodsSharePosterPresenter;
import com.selrira.shoppingguide.page.detail.fragment.PosterFiveFragment;
import com.selrira.shoppingguide.page.detail.fragment.PosterFourFragment;
import com.selrira.shoppingguide.page.detail.fragment.PosterOneFragment;
import com.selrira.shoppingguide.page.detail.fragment.PosterThreeFragment;
import com.selrira.shoppingguide.page.detail.fragment.PosterTwoFragment;
import com.selrira.shoppingguide.page.detail.util.PosterImageSaver;
import com.selrira.shoppingguide.util.GradientDrawableUtil;
import com.selrira.shoppingguide.util.origin.OriginSourceUtil;
import com.selrira.shoppingguide.util.stat.track.event.StatEvent;
import com.selrira.shoppingguide.util.stat.track.event.StatReporter;
import com.selrira.shoppingguide.util.recycler.SpaceItemDecoration;
import com.selrira.shoppingguide.widget.toast.ToastUtil;
import com.selrira.shoppingguide.widget.dialog.CommonShareDialogFragment;
import com.dtk.share.ShareHelper;
import com.dtk.lib_base.ExtraKeys;
import com.dtk.lib_base.log.Logger;
import com.dtk.lib_base.statusbar.StatusBarUtil;
import com.dtk.lib_base.mvp.BaseMvpActivity;
import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_base.utinity.NumberUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Properties;

public class GoodsSharePosterMakeActivity extends BaseMvpActivity implements GoodsSharePosterContract.View {

    /**
     * Each style value equals the number of selected pictures, so showPosterFragment switches
     * directly on the list size. STYLE_ONE also serves as the minimum count for showing a poster.
     */
    private static final int STYLE_ONE      = 1;
    private static final int STYLE_TWO      = 2;
    private static final int STYLE_THREE    = 3;
    private static final int STYLE_FOUR     = 4;
    private static final int STYLE_FIVE     = 5;
    @Bind(R.id.tv_indicator)
    AppCompatTextView            tvIndicator;
    @Bind(R.id.rv_goods_pics)
    RecyclerView                 rvGoodsPics;
    @Bind(R.id.layout_goods_content)
    FrameLayout                  layoutGoodsContent;
    @Bind(R.id.layout_goods_list_title)
    LinearLayout                 layout_goods_list_title;
    @Bind(R.id.layout_bottom_confirm)
    RelativeLayout               layoutBottomConfirm;
    @Bind(com.umeng.umcrash.R.id.checkbox)
    CheckBox                     checkbox;
    @Bind(R.id.image_left_back)
    ImageView                    imageLeftBack;
    @Bind(R.id.tv_goods_list_title)
    TextView                     tvGoodsListTitle;
    @Bind(R.id.ll_title_bar)
    LinearLayout                 llTitleBar;
    @Bind(R.id.share_text)
    TextView                     share_text;
    private GoodsSharePosterMakeTopAdapter topAdapter;

    private GoodsShareBean   goodsShare;
    /**
     * Set when the bean's coupon price parses above zero, and sent with the QR request as 1 or 0.
     * For example, a price of 10 gives true and a price of 0 gives false.
     */
    private boolean          hasCoupon            = false;
    /**
     * Recomputed only when the detail type is 0. For other types it keeps its earlier value, which
     * is 0 on the first load.
     */
    private int              originType;

    /**
     * URLs of the selected pictures in adapter order. refreshPictureSelection clears and refills
     * this same list instance, and requestPosterQrCode joins it with commas.
     */
    private ArrayList<String> picUrls             = new ArrayList<>();

    /**
     * Names the poster fragment field that is currently live. The other four fields may still
     * point at fragments that a later replace removed, so every call into a fragment first
     * switches on this value.
     */
    private int              currentStyle         = STYLE_ONE;
    /**
     * False from the moment a QR request is scheduled, or a failure is reported, until
     * onQrCodeLoaded runs. While it is false, savePictures refuses to save a poster that has the
     * QR checkbox ticked.
     */
    private boolean          qrCodeReady          = false;

    // Poster Fragments
    private PosterOneFragment   posterOneFragment;
    private PosterTwoFragment   posterTwoFragment;
    private PosterThreeFragment posterThreeFragment;
    private PosterFourFragment  posterFourFragment;
    private PosterFiveFragment  posterFiveFragment;

    // Event Tracking State
    private String eventRoute = "";
    /**
     * goodsId and origin are copied from each loaded bean and sent with tracking events.
     * eventRoute keeps its previous value whenever the bean's route is empty.
     */
    private String goodsId    = "";
    private String origin     = "";
    private int    pageIndex  = 0;

    /**
     * getPresenter is later cast to GoodsSharePosterPresenter, so buildPresenter must return that
     * type or a subclass of it.
     */
    @Override protected BasePresenter createPresenter() {return buildPresenter();}

    /**
     * The detail type is stored under the goods_detail_type extra, which getGoodsDetailType reads
     * back with a default of 0. The bean is read back with getSerializableExtra under the same
     * EXTRA_BEAN key.
     */
    public static Intent newIntent(Context context, GoodsShareBean goodsShareBean, int detailType) {
        Intent intent = new Intent(context, GoodsSharePosterMakeActivity.class);
        intent.putExtra(ExtraKeys.EXTRA_BEAN, goodsShareBean);
        intent.putExtra("goods_detail_type", detailType);
        return intent;
    }

    @OnClick(R.id.layout_bottom_confirm)
    void savePictures() {
        trackShareClick("分享_制作拼图海报");
        // When the QR checkbox is ticked, saving waits until qrCodeReady is true, and a toast asks
        // the user to wait otherwise. When the box is unticked, the QR state is not checked and
        // permission is requested at once. The click is tracked in every case, before either
        // branch runs.
        if (qrCodeReady && checkbox.isChecked()) {
            checkStoragePermission();
        } else if (checkbox.isChecked()) {
            ToastUtil.show("请先获取到二维码后再保存!");
        } else {
            checkStoragePermission();
        }
    }

    /**
     * A detail type of 0 makes requestPosterQrCode ask the presenter for the code. Any other value
     * takes the code stored in the bean.
     */
    @Override public int getGoodsDetailType() {
        return getIntent().getIntExtra("goods_detail_type", 0);
    }

    /**
     * Track share button click.
     */
    private void trackShareClick(String name) {
        // Properties is a Hashtable and rejects null values, so a null goodsId or origin throws
        // here. The catch logs the exception, so a tracking failure never stops the save flow.
        try {
            StatEvent event = new StatEvent();
            event.setEventType("click");
            event.setEventName(name);
            event.setPageName("goodsShare");
            event.setEventRoute(eventRoute);
            Properties prop = new Properties();
            prop.put("gid", goodsId);
            prop.put("original", origin);
            event.setProperties(prop);
            StatReporter.report(context, event.getEventType(), event.getEventName(), event.getEventRoute(), event.getPageName(), event.getProperties());
        } catch (Exception e) {
            Logger.error("DtkStatUtil-Exception-->" + Log.getStackTraceString(e));
        }
    }

    /**
     * Load goods data from incoming intent.
     */
    private void loadGoodsFromIntent(Intent intent) {
        // Returns without changing any state when the intent or its bean is missing, so a new
        // intent without a bean keeps the current poster.
        if (null == intent || !intent.hasExtra(ExtraKeys.EXTRA_BEAN)) return;
        goodsShare = (GoodsShareBean) intent.getSerializableExtra(ExtraKeys.EXTRA_BEAN);
        if (null == goodsShare) return;
        hasCoupon = NumberUtil.parseDouble(goodsShare.getQuan_price()) > 0;
        if (getGoodsDetailType() == 0) {
            originType = OriginSourceUtil.getOriginType(goodsShare.getOrigin());
        }
        // Relies on topAdapter, which initView creates. The picker, poster fragment and QR request
        // are all rebuilt from this bean.
        showGoodsPictures(goodsShare);
        if (!TextUtils.isEmpty(goodsShare.getEventRoute())) {
            eventRoute = goodsShare.getEventRoute();
        }
        goodsId = goodsShare.getId();
        origin = goodsShare.getOrigin();
    }

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The button label depends on the account's share permission, and savePosterBitmap checks
        // the same flag to choose between sharing and saving.
        share_text.setText(AccountManager.getInstance().canShare() ? "分享图片" : "保存图片");
        loadGoodsFromIntent(getIntent());
        applyCustomColor();
    }

    @Override protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new bean replaces the picture list, selection, poster and tracking fields, and the new
        // intent's detail type replaces the old one.
        setIntent(intent);
        loadGoodsFromIntent(intent);
    }


    /**
     * The screen uses the llTitleBar from its own layout, which initView sets up with a back
     * button and a title.
     */
    @Override protected boolean shouldShowTitleBar() {return false;}

    /**
     * Build presenter via this method.
     */
    protected GoodsSharePosterPresenter buildPresenter() {
        return new GoodsSharePosterPresenter();
    }

    /**
     * Initialize views in this method.
     */
    @Override protected void initView() {
        imageLeftBack.setImageResource(R.drawable.icon_norm_back_white);
        imageLeftBack.setOnClickListener(v -> finish());
        tvGoodsListTitle.setText("制作拼图海报");
        tvGoodsListTitle.setTextColor(Color.WHITE);
        StatusBarUtil.fitTitleBar(GoodsSharePosterMakeActivity.this, llTitleBar, true);
        // The adapter starts with no data; showGoodsPictures fills it once a bean is loaded.
        topAdapter = new GoodsSharePosterMakeTopAdapter(null, getGoodsDetailType());
        rvGoodsPics.setLayoutManager(new LinearLayoutManager(GoodsSharePosterMakeActivity.this, LinearLayoutManager.HORIZONTAL, false));
        rvGoodsPics.setAdapter(topAdapter);
        // Every change in the selection rebuilds picUrls, replaces the poster fragment and
        // requests a new QR code.
        topAdapter.setOnSelectChangedListener(this::refreshPictureSelection);
        SpaceItemDecoration decoration = new SpaceItemDecoration(context, SpaceItemDecoration.SPACE_HORIZONTAL, 7);
        // The check stops the spacing from stacking if initView runs more than once on the same
        // RecyclerView.
        if (rvGoodsPics.getItemDecorationCount() == 0) {
            rvGoodsPics.addItemDecoration(decoration);
        }
        // Only the live fragment is toggled here. Fragments created later receive
        // checkbox.isChecked() through newInstance, so the QR visibility carries over on every
        // swap.
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                switch (currentStyle) {
                    case STYLE_ONE:
                        if (null != posterOneFragment) {
                            posterOneFragment.showQrCode(isChecked);
                        }
                        break;
                    case STYLE_TWO:
                        if (null != posterTwoFragment) {
                            posterTwoFragment.showQrCode(isChecked);
                        }
                        break;
                    case STYLE_THREE:
                        if (null != posterThreeFragment) {
                            posterThreeFragment.showQrCode(isChecked);
                        }
                        break;
                    case STYLE_FOUR:
                        if (null != posterFourFragment) {
                            posterFourFragment.showQrCode(isChecked);
                        }
                        break;
                    case STYLE_FIVE:
                        if (null != posterFiveFragment) {
                            posterFiveFragment.showQrCode(isChecked);
                        }
                        break;
                }
            }
        });
    }

    @Override protected int getLayoutId() {return R.layout.ac_goods_share_poster_make;}

    /**
     * 展示商品主图
     */
    private void showGoodsPictures(GoodsShareBean goodsShare) {
        // Does nothing when the picture list is missing or empty, which leaves the picker and
        // poster as they were.
        if (null == goodsShare || null == goodsShare.getPic_list() || goodsShare.getPic_list().size() <= 0)
            return;
        ArrayList<GoodsSelectedBean> topBeans = new ArrayList<>();
        // At most five pictures go into the adapter. For example, a list of 8 pictures yields 5
        // items with only the first one selected, so the indicator reads 1/5 and the one-picture
        // poster is shown.
        int picCount = 5;
        for (int i = 0; i < Math.min(goodsShare.getPic_list().size(), picCount); i++) {
            GoodsSelectedBean selectedBean = new GoodsSelectedBean();
            selectedBean.setPicUrl(goodsShare.getPic_list().get(i));
            selectedBean.setSelected(i == 0); // Select First Picture
            topBeans.add(selectedBean);
        }
        topAdapter.setNewData(topBeans);
        topAdapter.initSelection();
        refreshPictureSelection();
    }

    /**
     * Refresh selected goods pictures.
     */
    private void refreshPictureSelection() {
        ArrayList<GoodsSelectedBean> selectedBeans = topAdapter.getSelectedList();
        picUrls.clear();
        if (null != selectedBeans && selectedBeans.size() > 0) {
            for (GoodsSelectedBean selectedBean : selectedBeans) {
                picUrls.add(selectedBean.getPicUrl());
            }
        }
        // Shows the selected count over the total, so 3 selected out of 5 reads 3/5.
        tvIndicator.setText(String.format(Locale.CHINESE, "%d/%d", picUrls.size(), topAdapter.getData().size()));
        // Runs even when nothing is selected; in that case showPosterFragment hides the poster
        // area.
        showPosterFragment(picUrls, goodsShare);
    }

    /**
     * Display poster fragment.
     *
     * @param goodsShare Goods entity.
     */
    private void showPosterFragment(ArrayList<String> mainPics, GoodsShareBean goodsShare) {
        // An empty selection hides the poster area and skips both the fragment swap and the QR
        // request.
        if (null == mainPics || mainPics.size() < STYLE_ONE) {
            layoutGoodsContent.setVisibility(View.GONE);
            return;
        }
        layoutGoodsContent.setVisibility(View.VISIBLE);
        int size = mainPics.size();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // showGoodsPictures puts at most five pictures into the adapter, and each count from one
        // to five has its own layout. Using replace removes the previous poster fragment from the
        // container. For example, three selected pictures set STYLE_THREE and show
        // PosterThreeFragment.
        switch (size) {
            case STYLE_ONE:
                currentStyle = STYLE_ONE;
                posterOneFragment = PosterOneFragment.newInstance(goodsShare, mainPics, checkbox.isChecked(), getGoodsDetailType());
                transaction.replace(R.id.layout_goods_content, posterOneFragment, "PosterOneFragment");
                break;
            case STYLE_TWO:
                currentStyle = STYLE_TWO;
                posterTwoFragment = PosterTwoFragment.newInstance(goodsShare, mainPics, checkbox.isChecked(), getGoodsDetailType());
                transaction.replace(R.id.layout_goods_content, posterTwoFragment, "PosterTwoFragment");
                break;
            case STYLE_THREE:
                currentStyle = STYLE_THREE;
                posterThreeFragment = PosterThreeFragment.newInstance(goodsShare, mainPics, checkbox.isChecked(), getGoodsDetailType());
                transaction.replace(R.id.layout_goods_content, posterThreeFragment, "PosterThreeFragment");
                break;
            case STYLE_FOUR:
                currentStyle = STYLE_FOUR;
                posterFourFragment = PosterFourFragment.newInstance(goodsShare, mainPics, checkbox.isChecked(), getGoodsDetailType());
                transaction.replace(R.id.layout_goods_content, posterFourFragment, "PosterFourFragment");
                break;
            case STYLE_FIVE:
                currentStyle = STYLE_FIVE;
                posterFiveFragment = PosterFiveFragment.newInstance(goodsShare, mainPics, checkbox.isChecked(), getGoodsDetailType());
                transaction.replace(R.id.layout_goods_content, posterFiveFragment, "PosterFiveFragment");
                break;
        }
        // Commits even after the activity state has been saved. On restore the swap may be lost,
        // but the call does not throw IllegalStateException.
        transaction.commitAllowingStateLoss();
        // A QR code is requested after every swap, because each new fragment is created without
        // one.
        requestPosterQrCode();
    }

    /**
     * Request poster qr code.
     */
    private void requestPosterQrCode() {
        // Returns early when there is no bean or no selection, in which case qrCodeReady keeps its
        // last value.
        if (null == goodsShare || null == picUrls || picUrls.size() <= 0) return;
        // For example, selected URLs a, b and c are joined as a,b,c, with no trailing comma.
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < picUrls.size(); i++) {
            builder.append(picUrls.get(i));
            if (i != picUrls.size() - 1)
                builder.append(",");
        }
        // Cleared before the delay, so a save attempt made during the wait is held back.
        qrCodeReady = false;
        // Runs 300 ms later on the looper of the calling thread. goodsShare is read when the delay
        // ends, while the joined URL string is fixed now.
        new Handler().postDelayed(() -> {
            if (getGoodsDetailType() == 0) {
                ((GoodsSharePosterPresenter) getPresenter()).requestQrCode(getApplicationContext(), goodsShare.getId(), goodsShare.getGoods_id(),
                        builder.toString(), hasCoupon ? "1" : "0", originType + "");
            } else {
                // For detail types other than 0, the bean already carries the code, so no
                // presenter request is made.
                onQrCodeLoaded(goodsShare.getJdPddQRCode());
            }
        }, 300);
    }

    /**
     * Runs when the QR request fails. It marks the code as not ready, shows the error state in the
     * live fragment, and makes that fragment's retry view call requestPosterQrCode again with the
     * current selection.
     */
    @Override public void bindRetryClick() {
        qrCodeReady = false;
        switch (currentStyle) {
            case STYLE_ONE:
                if (null != posterOneFragment) {
                    posterOneFragment.showQrCodeError();
                    posterOneFragment.getRetryView().setOnClickListener(v -> requestPosterQrCode());
                }
                break;
            case STYLE_TWO:
                if (null != posterTwoFragment) {
                    posterTwoFragment.showQrCodeError();
                    posterTwoFragment.getRetryView().setOnClickListener(v -> requestPosterQrCode());
                }
                break;
            case STYLE_THREE:
                if (null != posterThreeFragment) {
                    posterThreeFragment.showQrCodeError();
                    posterThreeFragment.getRetryView().setOnClickListener(v -> requestPosterQrCode());
                }
                break;
            case STYLE_FOUR:
                if (null != posterFourFragment) {
                    posterFourFragment.showQrCodeError();
                    posterFourFragment.getRetryView().setOnClickListener(v -> requestPosterQrCode());
                }
                break;
            case STYLE_FIVE:
                if (null != posterFiveFragment) {
                    posterFiveFragment.showQrCodeError();
                    posterFiveFragment.getRetryView().setOnClickListener(v -> requestPosterQrCode());
                }
                break;
        }
    }

    @Override
    public void onQrCodeLoaded(String shortUrl) {
        // The flag is set before the empty check, so an empty short URL still counts as ready and
        // allows saving, even though no fragment receives a code.
        qrCodeReady = true;
        if (!TextUtils.isEmpty(shortUrl)) {
            switch (currentStyle) {
                case STYLE_ONE:
                    if (null != posterOneFragment) {
                        posterOneFragment.setQrCode(shortUrl, checkbox.isChecked());
                    }
                    break;
                case STYLE_TWO:
                    if (null != posterTwoFragment) {
                        posterTwoFragment.setQrCode(shortUrl, checkbox.isChecked());
                    }
                    break;
                case STYLE_THREE:
                    if (null != posterThreeFragment) {
                        posterThreeFragment.setQrCode(shortUrl, checkbox.isChecked());
                    }
                    break;
                case STYLE_FOUR:
                    if (null != posterFourFragment) {
                        posterFourFragment.setQrCode(shortUrl, checkbox.isChecked());
                    }
                    break;
                case STYLE_FIVE:
                    if (null != posterFiveFragment) {
                        posterFiveFragment.setQrCode(shortUrl, checkbox.isChecked());
                    }
                    break;
            }
        }
    }

    /**
     * Request storage permission.
     */
    private void checkStoragePermission() {
        // The subscription is handed to addDisposable. RxPermissions' request emits a single
        // boolean, which is true only when both storage permissions are granted.
        addDisposable(new RxPermissions(this)
                .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(isGrant -> {
                    if (isGrant) {
                        savePosterBitmap();
                    } else {
                        ToastUtil.show("请授权存储权限");
                    }
                }));
    }

    /**
     * Render the poster to a bitmap, then share it or save it locally.
     */
    private void savePosterBitmap() {
        // Draws the poster container into a bitmap on an io thread and delivers it on the main
        // thread. Any exception thrown by createViewBitmap reaches the error consumer, which shows
        // the failure toast.
        addDisposable(Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> e) throws Exception {
                e.onNext(((GoodsSharePosterPresenter) getPresenter()).createViewBitmap(layoutGoodsContent));
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bitmap -> {
                    if (AccountManager.getInstance().canShare()) {
                        showShareDialog(bitmap);
                    } else {
                        // The JPEG is saved at quality 100, and its name carries the current time
                        // in milliseconds, so each save gets a new file name.
                        PosterImageSaver.saveBitmap(GoodsSharePosterMakeActivity.this,
                                bitmap, 100, "dtk_share_" + System.currentTimeMillis() + ".jpg");
                    }
                }, throwable -> ToastUtil.show("海报生成失败")));
    }

    /**
     * Show share target dialog.
     */
    private void showShareDialog(Bitmap bitmap) {
        // The copy option is turned off through the showcopy argument, which is set before the
        // dialog is shown.
        CommonShareDialogFragment shareDialog = CommonShareDialogFragment.newInstance();
        Bundle bundleShareCopy = new Bundle();
        bundleShareCopy.putBoolean("showcopy", false);
        shareDialog.setArguments(bundleShareCopy);
        shareDialog.showDialog(getSupportFragmentManager(), "CommonShareDialogFragment");
        // The listener is set after showDialog. Each chosen target is converted by
        // mapSharePlatform and passed with the bitmap to ShareHelper.
        shareDialog.setOnShareTargetSelectedListener(new CommonShareDialogFragment.OnShareTargetSelectedListener() {
            @Override
            public void onTargetSelected(int target) {
                ShareHelper.getInstance().shareImage(GoodsSharePosterMakeActivity.this, mapSharePlatform(target),
                        bitmap, "分享图片", new UMShareListener() {
                            @Override
                            public void onStart(SHARE_MEDIA share_media) {

                            }

                            @Override
                            public void onResult(SHARE_MEDIA share_media) {

                            }

                            @Override
                            public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                            }

                            @Override
                            public void onCancel(SHARE_MEDIA share_media) {

                            }
                        });
            }
        });
    }

    /**
     * Map share target to share platform.
     */
    private int mapSharePlatform(int target) {
        // Targets 1, 3 and 7 map to 3, 4 and 2. Any other target falls back to 1.
        int platform = 1;
        switch (target) {
            case 1:
                platform = 3;
                break;
            case 3:
                platform = 4;
                break;
            case 7:
                platform = 2;
                break;
        }
        return platform;
    }

    /**
     * Apply custom color
     */
    private void applyCustomColor() {
        SystemDt.DataEntity.CustomColorEntity customColorEntity = GuideApplication.getInstance().getCustomColor();
        if (null != customColorEntity) {
            // The colours apply only when exactly three strings are given, and the first one fills
            // both the title bar and the share button background. A malformed string makes
            // Color.parseColor throw IllegalArgumentException, and that exception propagates out
            // of onCreate.
            if (null != customColorEntity.getColor() && customColorEntity.getColor().size() == 3) {
                int color1 = Color.parseColor(customColorEntity.getColor().get(0));
                int color2 = Color.parseColor(customColorEntity.getColor().get(1));
                int color3 = Color.parseColor(customColorEntity.getColor().get(2));
                layout_goods_list_title.setBackgroundColor(color1);
                share_text.setBackground(GradientDrawableUtil.createDrawable(44, new int[]{color1}));
            }
        }
    }
}
