/*
 * Runnable that fetches update information from the server and posts the result to the activity's
 * handler: an update dialog, a failure notice or an error notice.
 */
package unnamed;

import cn.zhui.client3016606.OptionListActivity;
import cn.zhui.client3016606.R;

final class UpdateCheckTask
  implements Runnable
{
  final CheckUpdateListener owner;

  UpdateCheckTask(CheckUpdateListener paramCheckUpdateListener)
  {
    this.owner = paramCheckUpdateListener;
  }

  public final void run()
  {
    try
    {
      OptionListActivity activity = this.owner.adapter.activity;
      // The URL is the base URL, then "/utility/Update.", the page suffix, and the common query
      // parameters after "?".
      String url = ServerConfig.getBaseUrl(activity, "") + "/utility/Update." + ServerConfig.pageSuffix + "?" + ServerConfig.getCommonParams(activity);
      UpdateInfo info = new UpdateInfo(HttpClient.request(activity, url, 0, true, true));
      if (info.status.success)
      {
        String message = activity.getString(R.string.current_version) + "：" + activity.getString(R.string.app_version) + "\n" + activity.getString(R.string.latest_version) + "：" + info.version + "\n" + activity.getString(R.string.update_notes) + "：" + info.notes;
        // Posting to the handler runs the dialog on the thread that owns it, since this task does
        // network work and must not touch views itself.
        activity.handler.post(new ShowUpdateDialogTask(this, message, info.downloadUrl));
        return;
      }
      activity.handler.post(new UpdateFailedTask(this, info));
      return;
    }
    catch (Exception e)
    {
      // Any exception, whether from the request or from parsing, is passed to UpdateErrorTask
      // instead of being thrown.
      this.owner.adapter.activity.handler.post(new UpdateErrorTask(this, e));
    }
  }
}
