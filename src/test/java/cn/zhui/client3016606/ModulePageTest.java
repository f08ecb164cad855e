/*
 * Exercises the module page screens under Robolectric. home() starts main with a saved login
 * string and waits for its group list. openEntry() and openTabs() then tap a home grid entry or
 * the "Module tabs" group and build whichever BaseActivity that tap started. page() takes the
 * ModulePageLayout from the newest page in contentLayout, child() finds a block by its class, and
 * event() makes touch events at given points. The tests check which blocks are built, where items
 * lead, how gallery touches hold off contentLayout's swipe, how tabs switch pages, stepped
 * scrolling, button colours, and pages the server does not have.
 */
package cn.zhui.client3016606;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.zhui.client3016606.component.ImgTxtButton;
import cn.zhui.client3016606.component.LayoutImageView;
import cn.zhui.client3016606.component.LayoutRelative;
import cn.zhui.client3016606.component.ModulePageLayout;
import cn.zhui.client3016606.component.MyGallery;
import cn.zhui.client3016606.component.MyGridView;
import cn.zhui.client3016606.component.MyRoller;
import cn.zhui.client3016606.view.ModulePageView;
import unnamed.ActionHandler;
import unnamed.ActionItem;
import unnamed.GalleryModuleView;
import unnamed.GridModuleView;
import unnamed.ListModuleView;
import unnamed.PageResult;
import unnamed.ProgressiveLoadTask;
import unnamed.RollerModuleView;

public class ModulePageTest extends AppTestBase {
    private main home() {
        // The login string is written before main is built so that it is there when main starts;
        // commit() writes synchronously, where apply() might not have finished by then.
        RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE).edit()
                .putString("loginstr", "alice-login").commit();
        main activity = Robolectric.buildActivity(main.class).setup().get();
        // The overlay, the group list and its adapter appear asynchronously, so the helper polls
        // for all three before handing the activity on.
        waitFor(() -> main.getOverlay(activity).getVisibility() == View.VISIBLE && activity.findViewById(R.id.group_list) != null
                && ((AdapterView) activity.findViewById(R.id.group_list)).getAdapter() != null);
        return activity;
    }

    /** Waits for the activity to start the next screen and builds that screen. */
    private static BaseActivity next(Activity from) {
        // A one-element array lets the lambda keep the intent it polled, since a lambda cannot
        // assign a local variable. getNextStartedActivity() consumes each intent, so polling and
        // keeping happen in one step.
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        // The screen is built from the exact intent main started, so extras such as "ModulePage"
        // reach it.
        return Robolectric.buildActivity(BaseActivity.class, started[0]).setup().get();
    }

    /**
     * Scans the home grid's ActionItems for a matching title, clicks a fresh view for that
     * position, and builds the screen it starts. It throws AssertionError when no title matches.
     */
    private BaseActivity openEntry(String title) {
        main activity = home();
        AdapterView grid = activity.findViewById(R.id.home_grid);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (title.equals(((ActionItem) grid.getAdapter().getItem(i)).title)) {
                // getView() with a null convertView builds a new row; the click goes through that
                // row's own listener.
                grid.getAdapter().getView(i, null, grid).performClick();
                return next(activity);
            }
        }
        throw new AssertionError("no entry " + title);
    }

    /** Opens the home's "Module tabs" group, whose items are the tabs of the screen it opens. */
    private BaseActivity openTabs() {
        main activity = home();
        AdapterView groups = activity.findViewById(R.id.group_list);
        for (int i = 0; i < groups.getAdapter().getCount(); i++) {
            // The group list's items are compared as plain strings; the click passes the index as
            // both position and id.
            if ("Module tabs".equals(groups.getAdapter().getItem(i))) {
                groups.performItemClick(null, i, i);
                return next(activity);
            }
        }
        throw new AssertionError("no group");
    }

    private static ModulePageLayout page(BaseActivity activity) {
        // The newest page is taken to be contentLayout's last child. In
        // ratioBlockOfAnUnknownLayoutIsLeftOut the second page added lands there.
        return ((ModulePageView) activity.contentLayout.getChildAt(activity.contentLayout.getChildCount() - 1)).layout;
    }

    /**
     * Only direct children are checked, and the first instance of the class wins.
     */
    private static View child(ViewGroup parent, Class type) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (type.isInstance(parent.getChildAt(i))) {
                return parent.getChildAt(i);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static MotionEvent event(int action, float x, float y) {
        // Down time and event time are both the current uptime, with meta state 0.
        return MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0);
    }

    /** The home entry opens the module page with every block filled; items open their links. */
    @Test
    public void modulePageShowsEachBlockAndOpensItemLinks() {
        BaseActivity activity = openEntry("Module page");
        assertEquals("All blocks", activity.titleView.getText().toString());
        ModulePageLayout layout = page(activity);
        Set kinds = new HashSet();
        for (int i = 0; i < layout.getChildCount(); i++) {
            // Blocks are identified by their class's simple name, so any subclass would count
            // under its own name.
            kinds.add(layout.getChildAt(i).getClass().getSimpleName());
        }
        for (String kind : new String[] {"RollerModuleView", "GalleryModuleView", "GridModuleView", "ListModuleView",
                "FrameImageModuleView", "FrameImageModuleAltView", "RatioInflatedView", "ListPanelView"}) {
            assertTrue(kind, kinds.contains(kind));
        }
        MyRoller roller = ((RollerModuleView) child(layout, RollerModuleView.class)).roller;
        assertEquals(2, roller.getChildCount());
        // The first roller page's first child is the banner image; it counts as loaded once its
        // drawable is a BitmapDrawable.
        ImageView banner = (ImageView) ((ViewGroup) roller.getChildAt(0)).getChildAt(0);
        waitFor(() -> banner.getDrawable() instanceof BitmapDrawable);
        MyGallery gallery = ((GalleryModuleView) child(layout, GalleryModuleView.class)).gallery;
        assertEquals(3, gallery.getAdapter().getCount());

        // Each next() consumes one started intent, so every click must be followed by its own
        // next() in this order.
        roller.getChildAt(0).performClick();
        assertEquals("News", ((PageResult) next(activity).getIntent().getSerializableExtra("ModulePage")).title);
        MyGridView grid = ((GridModuleView) child(layout, GridModuleView.class)).grid;
        grid.performItemClick(null, 2, 2);
        assertEquals("Photos", next(activity).titleView.getText().toString());
        // "List 1" opens its page full-screen: a touch on the page hides the toolbar.
        ((ListModuleView) child(layout, ListModuleView.class)).list.performItemClick(null, 0, 0);
        BaseActivity full = next(activity);
        waitFor(() -> full.contentLayout.getChildCount() > 0);
        // A down at (5, 300) lands on the full-screen page, away from the toolbar.
        full.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 5, 300));
        waitFor(() -> full.toolbar.getVisibility() == View.GONE);
    }

    /** A swipe on a gallery off its first item stays the gallery's; elsewhere it shows the side list, whose items switch the page. */
    @Test
    public void gallerySwipeIsNotTakenByTheContentLayout() {
        BaseActivity activity = openTabs();
        MyGallery gallery = ((GalleryModuleView) child(page(activity), GalleryModuleView.class)).gallery;
        // The side list is the view contentLayout reveals when swiped.
        ViewGroup side = (ViewGroup) LayoutRelative.getSwipeTarget(activity.contentLayout);

        // Selecting position 2 moves the gallery off its first item, the case in which its touches
        // must stay its own.
        gallery.getOnItemSelectedListener().onItemSelected(gallery, null, 2, 2);
        gallery.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 100, 20));
        // The same down goes to both the gallery and the screen's touch callback, matching a real
        // touch that reaches both.
        activity.touchCallback.onScreenTouch(event(MotionEvent.ACTION_DOWN, 100, 20));
        // While the gallery holds the touch, contentLayout's touch is off, so the swipe that
        // follows leaves the side list hidden.
        assertFalse(activity.contentLayout.touchEnabled);
        swipe(activity);
        assertEquals(View.GONE, side.getVisibility());

        gallery.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 100, 20));
        activity.touchCallback.onScreenTouch(event(MotionEvent.ACTION_UP, 100, 20));
        // After the up, contentLayout takes touches again and the same swipe shows the side list.
        assertTrue(activity.contentLayout.touchEnabled);
        swipe(activity);
        assertEquals(View.VISIBLE, side.getVisibility());
        // Clicking the side list's second item hides the list and loads the "News" page in place.
        side.getChildAt(1).performClick();
        assertEquals(View.GONE, side.getVisibility());
        waitFor(() -> activity.titleView.getText().toString().equals("News"));
    }

    private static void swipe(BaseActivity activity) {
        // The drag runs from x 20 to 80 to 160 while y drifts one pixel per step: a 140-pixel,
        // almost purely horizontal move. It is fed straight to onInterceptTouchEvent, bypassing
        // dispatch.
        activity.contentLayout.onInterceptTouchEvent(event(MotionEvent.ACTION_DOWN, 20, 200));
        activity.contentLayout.onInterceptTouchEvent(event(MotionEvent.ACTION_MOVE, 80, 201));
        activity.contentLayout.onInterceptTouchEvent(event(MotionEvent.ACTION_MOVE, 160, 202));
    }

    /** Each of the ratio block's nine tiles opens the image viewer on its own source. */
    @Test
    public void imageTilesOpenTheirSource() {
        BaseActivity activity = openEntry("Module page");
        LayoutImageView tiles = (LayoutImageView) page(activity).findViewById(R.id.ratio_tiles);
        // Tiles come as three rows of three.
        assertEquals(3, tiles.getChildCount());
        for (int i = 0; i < 9; i++) {
            ((ViewGroup) tiles.getChildAt(i / 3)).getChildAt(i % 3).performClick();
            // No waitFor here, because the click is expected to start the viewer at once.
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals("cn.zhui.client3016606.ImageViewerActivity", intent.getComponent().getClassName());
            assertEquals("src" + (i + 1), intent.getStringExtra("SourceID"));
        }
    }

    /** A group of several items opens as tabs; a tab shows its own module page in the screen. */
    @Test
    public void tabsSwitchThePageInTheHostScreen() {
        BaseActivity host = openTabs();
        assertEquals("All blocks", host.titleView.getText().toString());
        ViewGroup tabBar = host.findViewById(R.id.tab_bar);
        // The tab bar holds one view per item of the group.
        assertEquals(3, tabBar.getChildCount());
        tabBar.getChildAt(1).performClick();
        // Waiting for a single child as well as the new title shows the tab replaced the page
        // rather than stacking a second one.
        waitFor(() -> host.contentLayout.getChildCount() == 1 && host.titleView.getText().toString().equals("News"));
        assertNotNull(child(page(host), ListModuleView.class));
    }

    /** A stepped scroll moves the tab bar by the whole distance, the last step being the rest. */
    @Test
    public void steppedScrollCoversTheDistance() {
        BaseActivity host = openTabs();
        ViewGroup tabBar = host.findViewById(R.id.tab_bar);
        // A 3000-pixel spacer makes the tab bar wide enough to scroll; layout must pass before its
        // width shows.
        tabBar.addView(new View(host), new LinearLayout.LayoutParams(3000, 10));
        View tabScroll = host.findViewById(R.id.tab_scroll);
        waitFor(() -> tabBar.getWidth() >= 3000);
        // Arguments are distance then step: 50 with steps of 20 goes 20, 20, 10, ending at scrollX
        // 50.
        new ProgressiveLoadTask(host).execute(new Integer[] {Integer.valueOf(50), Integer.valueOf(20)});
        waitFor(() -> tabScroll.getScrollX() == 50);
        // A negative step scrolls back: 45 with -20 goes -20, -20, -5, leaving 50 - 45 = 5.
        new ProgressiveLoadTask(host).execute(new Integer[] {Integer.valueOf(45), Integer.valueOf(-20)});
        waitFor(() -> tabScroll.getScrollX() == 5);
    }

    /** An image+text button's text takes the pressed colour while pressed, and opens its link. */
    @Test
    public void imageTextButtonColoursFollowThePress() {
        BaseActivity activity = openEntry("Module page");
        // The button is the first child of the LinearLayout that forms the page's last block.
        ImgTxtButton button = (ImgTxtButton) ((LinearLayout) page(activity).getChildAt(page(activity).getChildCount() - 1)).getChildAt(0);
        int normal = activity.getResources().getColor(R.color.button_text_normal);
        int pressed = activity.getResources().getColor(R.color.button_text_pressed);
        assertEquals(normal, button.text.getCurrentTextColor());
        // The colour is read between down and up, so it shows the pressed state rather than the
        // click's result.
        button.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 5, 5));
        assertEquals(pressed, button.text.getCurrentTextColor());
        button.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 5, 5));
        assertEquals(normal, button.text.getCurrentTextColor());
        button.performClick();
        assertEquals("News", next(activity).titleView.getText().toString());
    }

    @Test
    public void unknownPageShowsTheServersMessage() throws Exception {
        BaseActivity activity = openEntry("Module page");
        // An ActionItem of Type 20 whose Target names a page absent from the server's pages;
        // handle() gets null as its third argument.
        ActionItem item = new ActionItem(new JSONObject().put("Type", 20).put("Target", "missing"));
        ActionHandler.handle(activity, item, null);
        // The loading dialog (an AlertDialog too) shows first: look among all the dialogs shown.
        waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(dialog -> dialog instanceof AlertDialog
                && String.valueOf(shadowOf((AlertDialog) dialog).getMessage()).contains("No such page: missing")));
    }

    @Test
    public void ratioBlockOfAnUnknownLayoutIsLeftOut() throws Exception {
        // Adds page "odd": a ratio block with an unknown layout name, then a grid block with no
        // items.
        this.stub.store.data.getJSONObject("ModulePages").put("odd", new JSONObject("{\"Title\":\"Odd\",\"Modules\":["
                + "{\"Kind\":\"ratio\",\"Layout\":\"no_such_layout\"},{\"Kind\":\"grid\",\"Items\":[]}]}"));
        BaseActivity activity = openEntry("Module page");
        // This overload is given contentLayout and MATCH_PARENT (-1) params, so the page is placed
        // into the current screen. That brings contentLayout to two children.
        ActionHandler.handle(activity, new ActionItem(new JSONObject().put("Type", 20).put("Target", "odd")), "", activity.contentLayout,
                new android.widget.RelativeLayout.LayoutParams(-1, -1));
        waitFor(() -> activity.contentLayout.getChildCount() == 2);
        ModulePageLayout layout = page(activity);
        // Only one block is built: the ratio block is dropped without stopping the grid after it.
        assertEquals(1, layout.getChildCount());
        assertNotNull(child(layout, GridModuleView.class));
    }
}
