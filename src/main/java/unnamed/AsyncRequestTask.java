/*
 * The constructor shows a loading dialog at once. doInBackground fetches the profile through
 * ServerApi off the UI thread, and onPostExecute dismisses the dialog and shows one of three
 * outcomes: a connection failure, the server's refusal, or the result's title and message in an
 * alert. Only the context is kept from the constructor arguments.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.zhui.client3016606.R;
import cn.zhui.client3016606.component.LayoutRelative;

/** Requests the logged-in account's profile details (action 262) and shows them in a dialog. */
public final class AsyncRequestTask extends AsyncTask {
    private final Context context;
    private final LoadingDialog progressDialog;

    public AsyncRequestTask(Context context, ActionItem item, int mode, InnerItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams layoutParams) {
        this.context = context;
        // The dialog appears while the task is being built, so it is already visible before
        // execute is called.
        this.progressDialog = LoadingDialog.create(context);
        this.progressDialog.show();
    }

    @Override
    protected Object doInBackground(Object[] params) {
        try {
            // Any exception becomes a null result, which onPostExecute reports as a connection
            // failure.
            return ServerApi.loadUserProfile(this.context);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(Object output) {
        this.progressDialog.dismiss();
        LoadResult result = (LoadResult) output;
        if (result == null) {
            // The context must be an Activity here, or the cast throws.
            ActionHandler.showMessage((Activity) this.context, this.context.getString(R.string.connectfailed), null);
        } else if (!result.success) {
            // The refused result is passed along with its message.
            ActionHandler.showMessage((Activity) this.context, result.message, result);
        } else {
            new AlertDialog.Builder(this.context).setTitle(result.title).setMessage(result.message)
                    .setPositiveButton(R.string.ok, null).show();
        }
    }
}
