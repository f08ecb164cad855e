/*
 * Registers the push token with the server and starts the push service that matches push_mode.
 * Saved preferences record the last token sent and whether sending succeeded, so in socket mode
 * the bind request is repeated only for a new or unsent token. In http mode it starts
 * CheckNewService, and in socket mode TuisongService, each only if it is not already running.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import cn.zhui.client3016606.CheckNewService;
import cn.zhui.client3016606.R;
import cn.zhui.client3016606.main;
import cn.zhui.push.TuisongService;

public final class PushRegistrationTask
  implements Runnable
{
  private Context context;

  public PushRegistrationTask(Context paramContext)
  {
    this.context = paramContext;
  }

  @Override
  public final void run() {
      try {
	  String haveSend="haveSend";
	  ServerApi.log("mSPUtil.getBoolean(haveSend) = " + main.getPrefs().getBoolean(haveSend));

	  String tsid="TSID";
	  ServerApi.log("mSPUtil.getString(TSID) = " + main.getPrefs().getString(tsid));

	  ServerApi.log("TSID = " + main.pushToken);

	  // send the push token again when it was never sent or has changed
	  if ((!main.getPrefs().getBoolean(haveSend) || !main.getPrefs().getString(tsid).equals(main.pushToken))
		  && this.context.getString(R.string.push_mode).equals("socket")) {
	      ServerApi.log("sendToken");

	      String url = ServerConfig.getBaseUrl(this.context, "") + "/apns/Bind." + ServerConfig.pageSuffix
		      + "?TOKEN=" + main.pushToken + ServerConfig.getCommonParams(this.context);

	      // the token counts as sent only once the server has bound it
	      if (new PassportResult(HttpClient.request(this.context, url, 0, false, true)).status.success) {
		  // The token and the flag are stored together; the next run skips sending only when both
		  // match.
		  main.getPrefs().putString(tsid, main.pushToken);
		  main.getPrefs().putBoolean(haveSend, true);

		  ServerApi.log("saveToken");
	      }
	  }

	  ServerApi.log("startService");

	  // The services start whether or not the bind request succeeded.
	  if (this.context.getString(R.string.push_mode).equals("http")
		  && !main.isServiceRunning(this.context, "cn.zhui.client3016606.CheckNewService")) {
	      Intent localIntent1 = new Intent(this.context, CheckNewService.class);
	      this.context.startService(localIntent1);
	  }

	  if (this.context.getString(R.string.push_mode).equals("socket")
		  && !main.isServiceRunning(this.context, "cn.zhui.push.TuisongService")) {
	      Intent localIntent2 = new Intent(this.context, TuisongService.class);
	      this.context.startService(localIntent2);
	  }

	  ServerApi.log("startServiceOK");
      } catch (Exception localException) {
	  localException.printStackTrace();
	  // Any exception resets the saved token and flag, so the next run sends the token again.
	  main.getPrefs().putString("TSID", "");
	  main.getPrefs().putBoolean("haveSend", false);
      }
  }
}
