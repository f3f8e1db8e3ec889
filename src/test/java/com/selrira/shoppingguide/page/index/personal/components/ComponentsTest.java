/*
 * Hosts each personal-page and home-page component in a plain Activity and checks layout, image
 * loading, click reporting and jumps. Banner modules are built as JSON through module(count).
 * Every click check goes through assertReportedAndJumped, which reads the StatReporter log and the
 * next started intent and then clears the log, so checks must follow click order.
 */
package com.selrira.shoppingguide.page.index.personal.components;

import static com.selrira.shoppingguide.TestSupport.centreColor;
import static com.selrira.shoppingguide.TestSupport.picture;
import static com.selrira.shoppingguide.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1366551.R;
import com.dtk.lib_base.entity.PersonalTkConfigBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selrira.shoppingguide.page.index.home.obj.HomePickData;
import com.selrira.shoppingguide.page.point.rules.PointRules;
import com.selrira.shoppingguide.util.route.jump.JumpHelper;
import com.selrira.shoppingguide.util.stat.track.event.StatReporter;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The personal and home page components, each in a plain Activity as its host page.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ComponentsTest {
    /**
     * The page value that the components' stat lines and list names are expected to carry.
     */
    private static final String PAGE = "首页/首页顶部分类1";
    private static final Gson   GSON = new Gson();

    @Rule public TemporaryFolder folder = new TemporaryFolder();

    private Activity     activity;
    private List<String> pics = new ArrayList<>();

    @Before public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // An AppCompat theme, so the components' support-library views can inflate.
        activity.setTheme(R.style.Theme_AppCompat_Light);
        int[] colors = {0xFF0000, 0x00FF00, 0x0000FF, 0xFFFF00, 0x00FFFF};
        // Five single-colour files; pics.get(i) has colors[i], which centreColor matches later.
        for (int i = 0; i < colors.length; i++) pics.add(picture(folder.getRoot(), "b" + i, colors[i]));
        ShadowLog.clear();
    }

    private static Map<String, Object> banner(String url, int jumpType, String jumpValue) {
        Map<String, Object> item = new HashMap<>();
        item.put("bannerImgUrl", url);
        // jumpType 0 leaves out jumpBean altogether, giving a banner with no jump.
        if (jumpType > 0) {
            Map<String, Object> jump = new HashMap<>();
            jump.put("jump_type", jumpType);
            jump.put("jump_value", jumpValue);
            item.put("jumpBean", jump);
        }
        return item;
    }

    private static HomePickData module(String moduleJson) {
        Map<String, String> data = new HashMap<>();
        data.put("moduleTitle", "拼图");
        data.put("moduleDataJsonStr", moduleJson);
        // Round-trips through JSON because HomePickData has no setters; moduleDataJsonStr may be
        // any string, even broken JSON.
        return GSON.fromJson(GSON.toJson(data), HomePickData.class);
    }

    private HomePickData module(int count) {
        List<Map<String, Object>> items = new ArrayList<>();
        // The first three items are fixed whatever count is: a goods jump, a normal jump and no
        // jump. A count above 3 adds normal jumps, with at most five pictures available.
        items.add(banner(pics.get(0), 1, "g-1"));
        items.add(banner(pics.get(1), 2, "https://m.example/topic"));
        items.add(banner(pics.get(2), 0, null));
        for (int i = 3; i < count; i++) items.add(banner(pics.get(i), 2, "https://m.example/" + i));
        return module(GSON.toJson(Collections.singletonMap("bannerItemList", items)));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The one stat line reported since the last check, and the jump it started, if any. */
    private void assertReportedAndJumped(String stat, String uri) {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(StatReporter.TAG);
        // Consumes the next started intent, so each click's jump is checked only once.
        Intent jump = shadowOf(activity).getNextStartedActivity();
        if (null == stat) {
            assertTrue(logs.isEmpty());
            assertNull(jump);
            return;
        }
        assertEquals(1, logs.size());
        assertEquals(stat, logs.get(0).msg);
        // The label is the second |-separated field; the jump's list name must equal buildKey
        // without time over PAGE and that label.
        String label = stat.split("\\|")[1];
        assertEquals(uri, jump.getDataString());
        assertEquals(StatReporter.buildKey(false, PAGE, label), jump.getStringExtra(JumpHelper.EXTRA_LIST_NAME));
        ShadowLog.clear();
    }

    @Test public void hotProxyAreaShowsOneRowAndLocksData() throws Exception {
        HotProxyAreaView view = new HotProxyAreaView(activity);
        activity.setContentView(view);
        // The first config has an empty img and a drawable resource id, the second a picture path,
        // and the last two only text.
        List<PersonalTkConfigBean> configs = GSON.fromJson("[{\"img\":\"\",\"imgResourceId\":" + R.drawable.shape_personal_list_bac
                + ",\"text\":\"\",\"name\":\"签到\"},{\"img\":\"" + pics.get(1) + "\",\"text\":\"订单\",\"name\":\"order\"},"
                + "{\"text\":\"收藏\"},{\"text\":\"足迹\"}]", new TypeToken<List<PersonalTkConfigBean>>() {}.getType());
        view.setNewData(configs);
        idle();
        assertEquals(4, ((GridLayoutManager) view.getLayoutManager()).getSpanCount());
        assertEquals(4, view.getChildCount());
        // Four items on a span count of four sit in one row, so the first and fourth share a top.
        assertEquals(view.getChildAt(0).getTop(), view.getChildAt(3).getTop());
        // The resource id shows as the background even though img is empty.
        assertNotNull(view.getChildAt(0).findViewById(R.id.imageView).getBackground());
        assertEquals("签到", ((TextView) view.getChildAt(0).findViewById(R.id.tv_label)).getText().toString());
        assertEquals("订单", ((TextView) view.getChildAt(1).findViewById(R.id.tv_label)).getText().toString());
        ImageView loaded = view.getChildAt(1).findViewById(R.id.imageView);
        waitFor(() -> null != loaded.getDrawable());
        // Four copies of a text-only config: rebinding must leave no picture from the old items in
        // recycled views.
        view.setNewData(new ArrayList<>(Collections.nCopies(4, configs.get(2))));
        idle();
        for (int i = 0; i < 4; i++) assertNull(((ImageView) view.getChildAt(i).findViewById(R.id.imageView)).getDrawable());
        view.setNewData(configs);
        idle();

        int[] clicked = {-1};
        view.setOnItemClickListener((adapter, v, position) -> clicked[0] = position);
        // Position 2 reaches the listener, and getItemAt returns the very object passed in.
        view.getChildAt(2).performClick();
        assertEquals(2, clicked[0]);
        assertSame(configs.get(2), view.getItemAt(2));

        // replaceData with true locks the data, so the next setNewData is ignored and the span
        // count follows the two locked items.
        view.replaceData(configs.subList(0, 2), true);
        view.setNewData(configs);
        assertEquals(2, view.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) view.getLayoutManager()).getSpanCount());
        // With false nothing is locked, and setNewData takes effect again.
        view.replaceData(configs.subList(0, 3), false);
        view.setNewData(configs);
        assertEquals(4, view.getAdapter().getItemCount());
    }

    @Test public void jigsawStyle2ShowsItemsAndReportsThenJumps() throws Exception {
        JigsawPuzzleStyle2View view = new JigsawPuzzleStyle2View(activity);
        activity.setContentView(view);
        RecyclerView grid = view.findViewById(R.id.recycerview);
        // Broken module JSON leaves the grid without an adapter rather than throwing.
        view.setData(module("{bad json"), 2);
        assertNull(grid.getAdapter());

        view.setData(module(3), 2);
        idle();
        assertEquals(3, grid.getAdapter().getItemCount());
        // A span count of 2 matches the int given to setData.
        assertEquals(2, ((StaggeredGridLayoutManager) grid.getLayoutManager()).getSpanCount());
        waitFor(() -> grid.getChildCount() == 3);

        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        // A normal jump reports its jump_type and jump_value and views the value as given.
        assertReportedAndJumped("click|首页轮播banner2|" + PAGE + "|normal {jump_type=2, jump_value=https://m.example/topic}", "https://m.example/topic");
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        // A goods jump reports only gid and opens the goods detail URI for g-1 that JumpHelper
        // builds.
        assertReportedAndJumped("click|首页轮播banner1|" + PAGE + "|goods {gid=g-1}", "goods://detail?id=g-1");
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        // An item without a jumpBean neither logs nor starts anything.
        assertReportedAndJumped(null, null);
    }

    @Test public void jigsawStyles3And4FillTheirSlotsInOrder() throws Exception {
        for (int slots = 3; slots <= 4; slots++) {
            // Both styles are checked the same way, each taking the first three or four banners of
            // a five-item module.
            FrameLayout view = slots == 3 ? new JigsawPuzzleStyle3View(activity) : new JigsawPuzzleStyle4View(activity);
            activity.setContentView(view);
            if (view instanceof JigsawPuzzleStyle3View) {
                ((JigsawPuzzleStyle3View) view).setData(module(5), 0);
            } else {
                ((JigsawPuzzleStyle4View) view).setData(module(5), 0);
            }
            int[] ids = {R.id.img1, R.id.img2, R.id.img3, R.id.img4};
            int[] colors = {0xFF0000, 0x00FF00, 0x0000FF, 0xFFFF00};
            for (int i = 0; i < slots; i++) {
                ImageView slot = view.findViewById(ids[i]);
                waitFor(() -> null != slot.getDrawable());
                assertEquals(colors[i], centreColor(slot));
            }
            // img2 is the second banner in both styles, the one with the normal jump.
            view.findViewById(R.id.img2).performClick();
            assertReportedAndJumped("click|首页轮播banner2|" + PAGE + "|normal {jump_type=2, jump_value=https://m.example/topic}", "https://m.example/topic");
            view.setBackgroundColor(Color.RED);
            // The colour must land on the inner root view, so the component passes it down.
            assertEquals(Color.RED, ((ColorDrawable) view.findViewById(R.id.root).getBackground()).getColor());
        }
    }

    @Test public void shareRewardRuleTakesThePoints() {
        // The format fills the points into its sentence; 20 must appear on its own line.
        assertTrue(String.format(PointRules.SHARE_REWARD_RULES, 20).contains("\n每成功分享一次，您可获得 20 积分\n"));
    }
}
