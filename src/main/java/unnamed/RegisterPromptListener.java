/*
 * The register button in the logged-out prompt: it opens the registration screen with isExtends
 * set and finishes the current activity, so back does not return to it.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.zhui.client3016606.RegActivity;

/** The logged-out user-info prompt's register button: opens that screen in its place. */
final class RegisterPromptListener implements DialogInterface.OnClickListener {
    private final LogoutClickListener owner;

    RegisterPromptListener(LogoutClickListener owner) {
        this.owner = owner;
    }

    public final void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(this.owner.view.activity, RegActivity.class);
        intent.putExtra("isExtends", true);
        this.owner.view.activity.startActivity(intent);
        this.owner.view.activity.finish();
    }
}
