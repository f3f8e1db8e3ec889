/*
 * Renders a pick module as a vertical staggered grid of banner images with a column count chosen
 * by the caller. The constructor inflates the layout, binds the views and keeps the application
 * context and the hosting Activity. setData parses the module's JSON into MTopBannerData and, when
 * it has banner items, installs a new layout manager and a new DetailsStillsAdapter. Clicking a
 * banner reports a click event through StatReporter and then navigates with JumpHelper, using a
 * list name built from the same page and label.
 */
package com.selrira.shoppingguide.page.index.personal.components;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1366551.R;
import com.selrira.shoppingguide.page.index.home.adapter.vh.pick.grid.DetailsStillsAdapter;
import com.selrira.shoppingguide.page.index.home.adapter.vh.pick.grid.GridSpacingItemDecoration;
import com.selrira.shoppingguide.page.index.home.obj.HomePickData;
import com.selrira.shoppingguide.page.index.home.obj.MTopBannerData;
import com.selrira.shoppingguide.util.route.jump.JumpHelper;
import com.selrira.shoppingguide.util.stat.track.event.StatEvent;
import com.selrira.shoppingguide.util.stat.track.event.StatReporter;
import com.dtk.lib_base.entity.JumpBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Properties;

public class JigsawPuzzleStyle2View extends FrameLayout {

    private Context context;
    private Activity activity;
    private int spanCount;

    private HomePickData pickData;
    private int position;
    private String moduleTitle;
    private String moduleJson;
    private MTopBannerData bannerData;

    @Bind(R.id.recycerview)
    RecyclerView recyclerView;
    private GridSpacingItemDecoration gridSpacingItemDecoration;

    @Bind(com.umeng.R.id.root)
    LinearLayout root;

    public JigsawPuzzleStyle2View(@NonNull Context context) {
        this(context, null);
    }

    public JigsawPuzzleStyle2View(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JigsawPuzzleStyle2View(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_index_home_pick_modules_jigsaw_puzzle_style2_gridview, this, true);
        ButterKnife.bind(this);
        context = getContext().getApplicationContext();
        // The view must be created with an Activity context: the cast throws for any other kind,
        // and the jump on click starts from this Activity.
        activity = (Activity) getContext();
    }

    public void setData(HomePickData pickData, int spanCount) {
        this.spanCount = spanCount;
        this.pickData = pickData;

        // If pickData is null or the JSON does not parse, bannerData is cleared, so nothing is
        // rebound.
        try {
            moduleTitle = pickData.getModuleTitle();
            moduleJson = this.pickData.getModuleDataJsonStr();
            bannerData = new Gson().fromJson(moduleJson, new TypeToken<MTopBannerData>() {
            }.getType());
        } catch (Exception e) {
            bannerData = null;
        }

        // A missing or empty item list leaves whatever the grid showed before untouched.
        if (bannerData != null && bannerData.getBannerItemList() != null && !bannerData.getBannerItemList().isEmpty()) {
            final StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(this.spanCount, StaggeredGridLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);

            final DetailsStillsAdapter adapter = new DetailsStillsAdapter(context);
            recyclerView.setAdapter(adapter);

            // The decoration is added only on the first call that has items. Later calls reuse it,
            // so spacing is not stacked, and it keeps the span count from that first call.
            if (gridSpacingItemDecoration == null) {
                gridSpacingItemDecoration = new GridSpacingItemDecoration(this.spanCount, 0, true);
                recyclerView.addItemDecoration(gridSpacingItemDecoration);
            }

            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setHasFixedSize(true);

            // The adapter is handed pickData and the span count, not the parsed bannerData.
            adapter.setData(pickData, this.spanCount);
            adapter.setOnBannerClickListener(new DetailsStillsAdapter.OnBannerClickListener() {
                @Override
                public void onBannerClick(MTopBannerData.BannerItem item, int position) {
                    JumpBean jumpBean = item.getJumpBean();
                    // Items without a jump target are neither reported nor navigated.
                    if (jumpBean == null) {
                        return;
                    }
                    int jump_type = jumpBean.getJump_type();

                    // 数据统计
                    final StatEvent event = new StatEvent();
                    event.setAction("click");
                    // The position is zero-based, so the first banner gets the suffix 1.
                    event.setLabel("\u9996\u9875\u8f6e\u64adbanner" + String.valueOf(position + 1));
                    event.setPage("\u9996\u9875/\u9996\u9875\u9876\u90e8\u5206\u7c7b1");

                    // Type 1 items are reported as goods with the jump value under "gid". Every
                    // other type is reported as normal, and StatReporter.appendJump returns the
                    // Properties with the jump fields added.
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
                    // Navigation runs after the report, with a list name built from the event's
                    // page and label.
                    JumpHelper.jump(activity, jumpBean, listName);
                }
            });
        }
    }

    @Override
    public void setBackgroundColor(int i) {
        // The colour goes to the inner root layout rather than to this FrameLayout.
        root.setBackgroundColor(i);
    }
}
