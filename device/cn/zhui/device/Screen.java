package cn.zhui.device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** What the device's screen shows, as text; and finding a view on it by id name or text. */
final class Screen {
    private Screen() {
    }

    /** The foreground activity's views, then the open dialogs and the options menu. */
    static String render(Device device) {
        StringBuilder text = new StringBuilder();
        Activity activity = device.top();
        if (activity == null) {
            return "== (no activity: the app is closed)\n";
        }
        text.append("== ").append(activity.getClass().getName()).append('\n');
        for (View root : roots(device)) {
            if (root != activity.getWindow().getDecorView()) {
                text.append("-- dialog\n");
            }
            walk(text, root, 1);
        }
        Menu menu = device.menu;
        if (menu != null) {
            text.append("-- options menu\n");
            for (int i = 0; i < menu.size(); i++) {
                MenuItem item = menu.getItem(i);
                if (item.isVisible()) {
                    text.append("  ").append(item.getTitle()).append(item.isEnabled() ? "" : " [disabled]").append('\n');
                }
            }
        }
        return text.toString();
    }

    /** The windows in front: the activity's, then each open dialog's, each laid out on the screen. */
    static List<View> roots(Device device) {
        List<View> roots = new ArrayList<>();
        roots.add(device.top().getWindow().getDecorView());
        for (Dialog dialog : device.dialogs()) {
            roots.add(dialog.getWindow().getDecorView());
        }
        DisplayMetrics screen = device.top().getResources().getDisplayMetrics();
        for (View root : roots) {
            boolean full = root == roots.get(0);
            root.measure(View.MeasureSpec.makeMeasureSpec(screen.widthPixels, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(screen.heightPixels, full ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST));
            root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        }
        return roots;
    }

    private static void walk(StringBuilder text, View view, int depth) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String line = describe(view);
        if (line != null) {
            for (int i = 0; i < depth; i++) {
                text.append("  ");
            }
            text.append(line).append('\n');
            depth++;
        }
        if (view instanceof ViewGroup && !(view instanceof WebView)) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                walk(text, group.getChildAt(i), depth);
            }
        }
    }

    /** One line for a notable view: a row, one with an id of the app, text, or one that reacts; else null. */
    private static String describe(View view) {
        StringBuilder line = new StringBuilder();
        boolean notable = view.isClickable() || view.isLongClickable() && !(view instanceof TextView) || view instanceof Checkable || view instanceof WebView;
        if (view.getParent() instanceof AdapterView) {
            line.append('[').append(((AdapterView) view.getParent()).getPositionForView(view)).append("] ");
            notable = true;
        }
        line.append(view.getClass().getSimpleName());
        String id = idName(view);
        if (id != null) {
            line.append(" #").append(id);
            notable |= isAppId(view);
        }
        if (view instanceof TextView) {
            TextView field = (TextView) view;
            if (field.getText().length() > 0) {
                line.append(" \"").append(clip(field.getText())).append('"');
                notable = true;
            } else if (field.getHint() != null && field.getHint().length() > 0) {
                line.append(" hint \"").append(clip(field.getHint())).append('"');
                notable = true;
            }
            notable |= view instanceof EditText;
        }
        if (view instanceof WebView) {
            line.append(" url=").append(shadowOf((WebView) view).getLastLoadedUrl());
        }
        if (view.isClickable() && !(view instanceof EditText)) {
            line.append(" [clickable]");
        }
        if (view instanceof Checkable) {
            line.append(((Checkable) view).isChecked() ? " [checked]" : " [unchecked]");
        }
        if (!view.isEnabled()) {
            line.append(" [disabled]");
        }
        return notable ? line.toString() : null;
    }

    private static String clip(CharSequence text) {
        String plain = text.toString().replace("\n", "\\n");
        return plain.length() > 160 ? plain.substring(0, 157) + "..." : plain;
    }

    static String idName(View view) {
        if (view.getId() == View.NO_ID) {
            return null;
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    private static boolean isAppId(View view) {
        try {
            return view.getResources().getResourcePackageName(view.getId()).equals(view.getContext().getPackageName());
        } catch (Resources.NotFoundException e) {
            return false;
        }
    }

    /** The texts in a view and its children, for a toast with a view of its own. */
    static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder text = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                text.append(texts(((ViewGroup) view).getChildAt(i))).append(' ');
            }
        }
        return text.toString().trim();
    }

    /** The visible view with this id name, else with this text (exactly, then ignoring case, then containing it); top window first. */
    static View find(Device device, String target) {
        List<View> roots = roots(device);
        for (int i = roots.size() - 1; i >= 0; i--) {
            for (int pass = 0; pass < 4; pass++) {
                View found = find(roots.get(i), target, pass);
                if (found != null && i < roots.size() - 1) {
                    throw new IllegalStateException("\"" + target + "\" is behind the dialog");
                }
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View find(View view, String target, int pass) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        String text = view instanceof TextView ? ((TextView) view).getText().toString() : null;
        if (text != null && text.isEmpty() && ((TextView) view).getHint() != null) {
            text = ((TextView) view).getHint().toString();
        }
        if (pass == 0 ? target.equals(idName(view))
                : text != null && (pass == 1 ? text.equals(target) : pass == 2 ? text.equalsIgnoreCase(target) : text.toLowerCase().contains(target.toLowerCase()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), target, pass);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
