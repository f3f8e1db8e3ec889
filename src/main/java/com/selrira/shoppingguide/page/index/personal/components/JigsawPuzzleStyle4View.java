/*
 * Shows up to four banner images from a pick module in fixed image slots. init inflates the layout
 * and binds root and img1 to img4. setData parses the module JSON into MTopBannerData and gives
 * item i to slot i, loading its image and setting a click handler. Each click reports through
 * StatReporter first and then navigates with JumpHelper to the item's JumpBean.
 */
package com.selrira.shoppingguide.page.index.personal.components;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1366551.R;
import com.selrira.shoppingguide.page.index.home.obj.HomePickData;
import com.selrira.shoppingguide.page.index.home.obj.MTopBannerData;
import com.selrira.shoppingguide.util.route.jump.JumpHelper;
import com.selrira.shoppingguide.util.stat.track.event.StatEvent;
import com.selrira.shoppingguide.util.stat.track.event.StatReporter;
import com.dtk.lib_base.entity.JumpBean;
import com.dtk.lib_view.imageview.ImageLoader;
import com.dtk.lib_view.imageview.SuperDraweeView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class JigsawPuzzleStyle4View extends FrameLayout {

    private Context context;
    private Activity activity;

    private HomePickData pickData;
    private int position;
    private String moduleTitle;
    private String moduleJson;
    private MTopBannerData bannerData;

    @Bind(R.id.img1)
    SuperDraweeView img1;
    @Bind(R.id.img2)
    SuperDraweeView img2;
    @Bind(R.id.img3)
    SuperDraweeView img3;
    @Bind(R.id.img4)
    SuperDraweeView img4;

    @Bind(com.umeng.R.id.root)
    LinearLayout root;

    public JigsawPuzzleStyle4View(@NonNull Context context) {
        this(context, null);
    }

    public JigsawPuzzleStyle4View(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JigsawPuzzleStyle4View(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_index_home_pick_modules_jigsaw_puzzle_style4, this, true);
        ButterKnife.bind(this);
        context = getContext().getApplicationContext();
        // Requires an Activity context: the cast throws otherwise, and the click jumps start from
        // this Activity.
        activity = (Activity) getContext();
    }

    public void setData(HomePickData pickData, int position) {
        this.position = position;
        this.pickData = pickData;

        // On a null pickData or bad JSON, bannerData is cleared, so no slot is touched.
        try {
            moduleTitle = pickData.getModuleTitle();
            moduleJson = this.pickData.getModuleDataJsonStr();
            bannerData = new Gson().fromJson(moduleJson, new TypeToken<MTopBannerData>() {
            }.getType());
        } catch (Exception e) {
            bannerData = null;
        }

        // Without items the slots are left as an earlier call set them, including their click
        // listeners.
        if (bannerData != null && bannerData.getBannerItemList() != null && !bannerData.getBannerItemList().isEmpty()) {

            // Item 0 goes to img1 and item 3 to img4, following this list order.
            List<SuperDraweeView> list = new ArrayList<>();
            list.add(img1);
            list.add(img2);
            list.add(img3);
            list.add(img4);

            for (int i = 0; i < bannerData.getBannerItemList().size(); i++) {

                // Only the first four items are used; with 6 items, indexes 4 and 5 are skipped.
                // With 2 items, img3 and img4 keep their previous image and listener.
                if (i < list.size()) {
                    final MTopBannerData.BannerItem item = bannerData.getBannerItemList().get(i);
                    ImageLoader.with(context).load(item.getBannerImgUrl(), list.get(i), 0.0F);

                    // The final copy lets the lambda capture the loop index; the label suffix is
                    // index + 1, so img4 reports 4.
                    final int index = i;
                    list.get(i).setOnClickListener(view -> {
                        JumpBean jumpBean = item.getJumpBean();
                        if (jumpBean == null) {
                            return;
                        }
                        int jump_type = jumpBean.getJump_type();

                        // 数据统计
                        final StatEvent event = new StatEvent();
                        event.setAction("click");
                        event.setLabel("\u9996\u9875\u8f6e\u64adbanner" + String.valueOf(index + 1));
                        event.setPage("\u9996\u9875/\u9996\u9875\u9876\u90e8\u5206\u7c7b1");

                        // Jump type 1 is reported as goods with "gid" set to the jump value. Any
                        // other type is normal, and appendJump returns the Properties used from
                        // then on.
                        Properties properties = new Properties();
                        // 根据jump_type拼装不同的Properties参数
                        if (jump_type == 1) {
                            // 商品
                            event.setType("goods");
                            properties.put("gid", jumpBean.getJump_value());
                        } else {
                            // 普通
                            event.setType("normal");

                            properties = StatReporter.appendJump(properties, jumpBean);
                        }

                        event.setProperties(properties);

                        StatReporter.report(
                                context,
                                event.getAction(),
                                event.getLabel(),
                                event.getPage(),
                                event.getType(),
                                event.getProperties()
                        );

                        // 跳转
                        String listName = StatReporter.buildKey(false, event.getPage(), event.getLabel());
                        // The jump happens after the report, with a list name built from the
                        // event's page and label.
                        JumpHelper.jump(activity, jumpBean, listName);
                    });
                }
            }
        }
    }

    @Override
    public void setBackgroundColor(int i) {
        // The colour is set on the inner root layout instead of on this FrameLayout.
        root.setBackgroundColor(i);
    }
}
