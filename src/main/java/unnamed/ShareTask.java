/*
 * Runs one share request on a background thread for the clicked list position. It marks the
 * activity as sharing and builds a request from the activity's share action, title, image URL,
 * description and the item's share type. It stores the parsed result on the activity. On success
 * it opens BaseActivity with that result and finishes. On a refusal or exception it dismisses the
 * loading dialog, clears the sharing flag, and posts a failure or error callback to the activity's
 * handler.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import cn.zhui.client3016606.BaseActivity;
import cn.zhui.client3016606.ShareActivity;

import java.net.URLEncoder;

/**
 * 分享任务
 */
final class ShareTask implements Runnable {
    final ShareItemClickListener listener;
    private int position;

    ShareTask(ShareItemClickListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    public final void run() {
        try {
            // 防止重复提交分享请求
            if (!ShareActivity.isSharing(listener.activity)) {
                ShareActivity.setSharing(listener.activity, true);
                Context context = listener.activity.getBaseContext();
                // Every text value below is URL-encoded with the single-argument encode; the share
                // type is an int and is appended as is.
                String actionItem = ShareActivity.getShareAction(listener.activity).toParamString();
                String title = ShareActivity.getShareTitle(listener.activity);
                int shareType = ((ShareItem) ShareActivity.getShareItems(listener.activity).get(position)).shareType;
                String imgUrl = ShareActivity.getImageUrl(listener.activity);
                String description = ShareActivity.getDescription(listener.activity);
                String url = ServerConfig.getBaseUrl(context, "") + "/content/share2aiidnew." + ServerConfig.pageSuffix
                        + "?ActionItem=" + URLEncoder.encode(actionItem) + "&title=" + URLEncoder.encode(title)
                        + "&sharetype=" + shareType + "&imgurl=" + URLEncoder.encode(imgUrl)
                        + "&description=" + URLEncoder.encode(description) + ServerConfig.getCommonParams(context);
                ShareActivity.setShareResult(listener.activity,
                        new ShareFormResult(HttpClient.request(context, url, 0, true, false)));
                if (ShareActivity.getShareResult(listener.activity).loadResult.success) {
                    Intent intent = new Intent(listener.activity.getBaseContext(), BaseActivity.class);
                    ActionItem actionItemObj = new ActionItem();
                    // The new ActionItem has only its type set to 3. The form result and the share
                    // type travel as separate extras.
                    actionItemObj.type = 3;
                    intent.putExtra("ActionItem", actionItemObj);
                    intent.putExtra("ApiFormShowList", ShareActivity.getShareResult(listener.activity));
                    intent.putExtra("ShareType",
                            ((ShareItem) ShareActivity.getShareItems(listener.activity).get(position)).shareType);
                    listener.activity.startActivity(intent);
                    ShareActivity.getLoadingDialog(listener.activity).dismiss();
                    // The sharing flag is left set on success because this activity finishes here.
                    listener.activity.finish();
                } else {
                    ShareActivity.getLoadingDialog(listener.activity).dismiss();
                    // Cleared before posting the callback so the user can pick an item again.
                    ShareActivity.setSharing(listener.activity, false);
                    ShareActivity.getHandler(listener.activity).post(new ShareFailedCallback(this));
                }
            }
        } catch (Exception e) {
            // Exceptions from building the URL, the request or the parsing all land here with the
            // same cleanup as a refusal.
            ShareActivity.getLoadingDialog(listener.activity).dismiss();
            ShareActivity.setSharing(listener.activity, false);
            ShareActivity.getHandler(listener.activity)
                    .post(new ShareErrorCallback(this, e));
            e.printStackTrace();
        }
    }
}
