/*
 * Shows the shop user's profile from an inflated layout. bind fills the name and the detail panel,
 * posts the avatar load, and wires the links, the order shortcuts, the homepage, request and
 * options buttons, and a UserInfoTouchListener; each listener gets this view and reaches its state
 * through the static accessors. dispatchTouchEvent keeps DragState current before any touch
 * handling, and onTouchEvent always claims the gesture so later events keep arriving. close and
 * applyOffset are the helpers that collapse the details and move the content's top margin.
 */
package cn.zhui.client3016606.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3016606.BaseActivity;
import cn.zhui.client3016606.R;
import cn.zhui.client3016606.component.RoundImageView;
import unnamed.ServerApi;
import unnamed.AvatarLoadRunnable;
import unnamed.DialogDismissClickListener;
import unnamed.DisplayUtils;
import unnamed.FilterType3ClickListener;
import unnamed.FilterType4ClickListener;
import unnamed.FilterType5ClickListener;
import unnamed.FilterType6ClickListener;
import unnamed.FilterType8ClickListener;
import unnamed.HideAccountOptionClickListener;
import unnamed.HomepageUidClickListener;
import unnamed.LoadResult;
import unnamed.UserInfo;
import unnamed.UserInfoFirstLinkClickListener;
import unnamed.UserInfoFourthLinkClickListener;
import unnamed.UserInfoItem;
import unnamed.UserInfoRequestClickListener;
import unnamed.UserInfoSecondLinkClickListener;
import unnamed.UserInfoThirdLinkClickListener;
import unnamed.UserInfoTouchListener;

/**
 * The shop user's profile: avatar, profile links, order shortcuts by status, homepage, profile
 * request and options. Pulling the page down shows the header with the details (applyOffset moves
 * it back).
 */
public final class WeShopUserInfoView extends LinearLayout {
    /** How far the current touch has moved: negative when pulled down. */
    public static final class DragState {
        /**
         * downY minus the current y: starting at 200 and moving to 260 gives -60, a downward pull.
         */
        public int offset;
        float downY;
    }

    private BaseActivity activity;
    private UserInfo userInfo;
    /**
     * Never null: bind stores "" when plusParams is null.
     */
    private String hideAccountFlag = "";
    private final DragState dragState = new DragState();
    private View detailPanel;
    private View contentView;

    public WeShopUserInfoView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        inflate(context, R.layout.h_user_info, this);
        this.detailPanel = findViewById(R.id.h_ui_detail);
        this.contentView = findViewById(R.id.h_ui_content);
    }

    public void bind(BaseActivity activity, UserInfo info, String plusParams) {
        this.activity = activity;
        this.userInfo = info;
        this.hideAccountFlag = plusParams == null ? "" : plusParams;
        UserInfoItem item = info.item;
        ((TextView) findViewById(R.id.h_ui_name)).setText(item.profile.nickName);
        ((TextView) this.detailPanel).setText(item.profile.nickName + "  ID " + item.profile.uid + "  " + item.profile.phone + "  " + item.profile.level);
        // Posted rather than run at once, so the avatar load runs on the UI thread after the
        // current work, with the round image view in place.
        post(new AvatarLoadRunnable(this, item, (RoundImageView) findViewById(R.id.h_ui_avatar)));
        link(R.id.h_ui_link1, item.firstLink, new UserInfoFirstLinkClickListener(this, item));
        link(R.id.h_ui_link2, item.secondLink, new UserInfoSecondLinkClickListener(this, item));
        link(R.id.h_ui_link3, item.thirdLink, new UserInfoThirdLinkClickListener(this, item));
        link(R.id.h_ui_link4, item.fourthLink, new UserInfoFourthLinkClickListener(this, item));
        findViewById(R.id.h_ui_order3).setOnClickListener(new FilterType3ClickListener(this));
        findViewById(R.id.h_ui_order4).setOnClickListener(new FilterType4ClickListener(this));
        findViewById(R.id.h_ui_order5).setOnClickListener(new FilterType5ClickListener(this));
        findViewById(R.id.h_ui_order6).setOnClickListener(new FilterType6ClickListener(this));
        findViewById(R.id.h_ui_order8).setOnClickListener(new FilterType8ClickListener(this));
        findViewById(R.id.h_ui_homepage).setOnClickListener(new HomepageUidClickListener(this, item));
        findViewById(R.id.h_ui_request).setOnClickListener(new UserInfoRequestClickListener(this));
        findViewById(R.id.h_ui_options).setOnClickListener(new HideAccountOptionClickListener(this));
        setOnTouchListener(new UserInfoTouchListener(this));
    }

    private void link(int id, UserInfoItem.Link link, View.OnClickListener listener) {
        Button button = (Button) findViewById(id);
        button.setText(link.title);
        // A link with an empty url is hidden; link.url must not be null.
        button.setVisibility(link.url.length() > 0 ? View.VISIBLE : View.GONE);
        button.setOnClickListener(listener);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Each new gesture starts from zero at its own touch point.
            this.dragState.downY = event.getY();
            this.dragState.offset = 0;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            this.dragState.offset = (int) (this.dragState.downY - event.getY());
        }
        // The state is updated before the event reaches the children or this view's touch
        // listener, so the listener always reads the current offset.
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Keeps the gesture coming to the touch listener after the first event.
        return true;
    }

    /** Records a statistics action of the profile page. */
    public static void trackAction(WeShopUserInfoView view, int action) {
        // Logs under the "UserInfo" tag with the action number.
        ServerApi.log("UserInfo", "action " + action);
    }

    /**
     * The page's message dialog (its load failed, or the server's message) under the server's
     * title, else "Info"; OK dismisses it.
     */
    public static void showMessage(WeShopUserInfoView view, Activity activity, String message, LoadResult result) {
        // The title is the server's title when the result has a non-empty one, otherwise the
        // "info" string; OK dismisses the dialog through DialogDismissClickListener.
        new AlertDialog.Builder(activity).setIcon(R.drawable.info_icon)
                .setTitle(result != null && result.title.length() > 0 ? result.title : activity.getString(R.string.info)).setMessage(message)
                .setPositiveButton(R.string.ok, new DialogDismissClickListener(view)).show();
    }

    public static BaseActivity getActivity(WeShopUserInfoView view) {
        return view.activity;
    }

    public static String getHideAccountFlag(WeShopUserInfoView view) {
        return view.hideAccountFlag;
    }

    public static DragState getDragState(WeShopUserInfoView view) {
        return view.dragState;
    }

    public static View getDetailPanel(WeShopUserInfoView view) {
        return view.detailPanel;
    }

    public static View getContentView(WeShopUserInfoView view) {
        return view.contentView;
    }

    /** A pull past the limit is let go: the details close and the margin animation hides the header. */
    public static void close(WeShopUserInfoView view) {
        // Clears the offset and hides the details; the content's margin is left for applyOffset to
        // move.
        view.dragState.offset = 0;
        view.detailPanel.setVisibility(View.GONE);
    }

    /** Moves the content's top margin by the step (the header closes as it goes back to -150dp). */
    public static void applyOffset(WeShopUserInfoView view, int step) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.contentView.getLayoutParams();
        // The margin cannot go below -150dp in pixels. At density 2 that is -300, so a margin of
        // -280 with step -40 stops at -300.
        params.topMargin = Math.max(params.topMargin + step, -DisplayUtils.dipToPx(view.getContext(), 150.0F));
        // Setting the params again is what makes the layout apply the changed margin.
        view.contentView.setLayoutParams(params);
    }
}
