/*
 * Loads an action group, named by the string passed to execute, off the main thread; on the main
 * thread it then toasts on failure, opens a lone action directly, or lists several by title in a
 * dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import cn.zhui.client3016606.R;

/**
 * Runs a server action group: one action at once, several offered in a list.
 */
final class ActionGroupTask extends AsyncTask {
    private final Context context;

    ActionGroupTask(Context context) {
        this.context = context;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // Any exception turns into null, which onPostExecute treats as a failure.
        try {
            return ServerApi.loadActionGroup(this.context, (String) params[0]);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(Object value) {
        LoadResult result = (LoadResult) value;
        // A result that failed or holds no actions shows its own message when it has one, and
        // otherwise the generic web-load error.
        if (result == null || !result.success || result.items.isEmpty()) {
            Toast.makeText(this.context, result != null && result.message.length() > 0 ? result.message
                    : this.context.getString(R.string.web_load_error), Toast.LENGTH_SHORT).show();
        } else if (result.items.size() == 1) {
            ActionHandler.handle(this.context, (ActionItem) result.items.get(0), null);
        } else {
            // Titles are built in item order, so a dialog row's index matches the list that the
            // choice listener reads.
            CharSequence[] titles = new CharSequence[result.items.size()];
            for (int i = 0; i < titles.length; i++) {
                titles[i] = ((ActionItem) result.items.get(i)).title;
            }
            // Falls back to the generic actions title when the group has no title of its own.
            new AlertDialog.Builder(this.context).setTitle(result.title.length() > 0 ? result.title : this.context.getString(R.string.actions))
                    .setItems(titles, new ActionGroupChoiceListener(this.context, result.items)).show();
        }
    }
}
