package cn.zhui.device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** The device's screen as text, and finding a view on it by id name or text. */
final class Screen {
    private Screen() {
    }

    /** The activity in front and its views, then the open dialogs' and the options menu. */
    static String render(Device device) {
        Activity activity = device.top();
        if (activity == null) {
            return "== (no activity: the app is closed)\n";
        }
        StringBuilder text = new StringBuilder("== " + activity.getClass().getName() + "\n");
        for (View root : roots(device)) {
            text.append(root == activity.getWindow().getDecorView() ? "" : isPopup(root) ? "-- popup\n" : "-- dialog\n");
            walk(text, root, 1, new int[1]);
        }
        for (int i = 0; device.menu != null && i < device.menu.size(); i++) {
            MenuItem item = device.menu.getItem(i);
            text.append(i == 0 ? "-- options menu\n" : "").append(item.isVisible() ? "  " + item.getTitle() + (item.isEnabled() ? "\n" : " [disabled]\n") : "");
        }
        return text.toString();
    }

    /** The windows, bottom first: the activity's and each open dialog's, laid out on the screen. */
    static List<View> roots(Device device) {
        List<View> roots = new ArrayList<>();
        roots.add(device.top().getWindow().getDecorView());
        for (Dialog dialog : device.dialogs()) {
            roots.add(dialog.getWindow().getDecorView());
        }
        for (View popup : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (isPopup(popup) && popup.isAttachedToWindow() && Device.owner(popup.getContext()) == device.top()) {
                roots.add(popup);
            }
        }
        DisplayMetrics screen = device.top().getResources().getDisplayMetrics();
        for (View root : roots) {
            int height = View.MeasureSpec.makeMeasureSpec(screen.heightPixels, root == roots.get(0) ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST);
            root.measure(View.MeasureSpec.makeMeasureSpec(screen.widthPixels, isPopup(root) ? View.MeasureSpec.AT_MOST : View.MeasureSpec.EXACTLY), height);
            root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        }
        return roots;
    }

    /** A line for each notable visible view, indented under the notable view it is in. */
    private static boolean isPopup(View root) {
        return root.getClass().getSimpleName().equals("PopupDecorView");
    }

    /** fields counts the text fields, which the lines number @1, @2, ... */
    private static void walk(StringBuilder text, View view, int depth, int[] fields) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String line = view instanceof EditText ? describe(view) + " @" + ++fields[0] : describe(view);
        if (view.getParent() instanceof AdapterView && plain(view, true)) {
            // A row of plain views: one line with their texts.
            text.append("  ".repeat(depth)).append(line).append(quoted(view)).append('\n');
            return;
        }
        if (line != null) {
            text.append("  ".repeat(depth)).append(line).append('\n');
            depth++;
        }
        if (view instanceof ViewGroup group && !(view instanceof WebView)) {
            for (int i = 0; i < group.getChildCount(); i++) {
                walk(text, group.getChildAt(i), depth, fields);
            }
        }
    }

    /** A list row, a view with an id of the app's, with text, or one that takes clicks: its line; else null. */
    private static String describe(View view) {
        boolean list = view instanceof AdapterView;
        boolean clickable = view.isClickable() && !list && !(view instanceof EditText);
        boolean notable = clickable || view instanceof Checkable || view instanceof WebView || view instanceof EditText;
        StringBuilder line = new StringBuilder();
        if (view.getParent() instanceof AdapterView parent) {
            line.append('[').append(parent.getPositionForView(view)).append("] ");
            notable = true;
        }
        line.append(view.getClass().getSimpleName());
        String id = idName(view);
        if (id != null) {
            line.append(" #").append(id);
            notable |= view.getResources().getResourcePackageName(view.getId()).equals(view.getContext().getPackageName());
        }
        if (view instanceof TextView field && field.getText().length() > 0) {
            line.append(" \"").append(clip(field.getText())).append('"');
            notable = true;
        } else if (view instanceof TextView field && field.getHint() != null && field.getHint().length() > 0) {
            line.append(" hint \"").append(clip(field.getHint())).append('"');
            notable = true;
        } else if (!(view instanceof TextView) && view.getContentDescription() != null) {
            line.append(" \"").append(clip(view.getContentDescription())).append('"');
            notable = true;
        }
        line.append(view instanceof WebView web ? " url=" + shadowOf(web).getLastLoadedUrl() : "");
        line.append(clickable ? " [clickable]" : "");
        line.append(view instanceof Checkable box ? (box.isChecked() ? " [checked]" : " [unchecked]") : "");
        line.append(view.isEnabled() ? "" : " [disabled]");
        return notable ? line.toString() : null;
    }

    /** Whether the view's children (and it, unless it is the row) show no more than text and pictures. */
    private static boolean plain(View view, boolean row) {
        if (!row && (view.isClickable() || view instanceof Checkable || view instanceof EditText || view instanceof AdapterView || view instanceof WebView)) {
            return false;
        }
        for (int i = 0; view instanceof ViewGroup group && i < group.getChildCount(); i++) {
            if (group.getChildAt(i).getVisibility() == View.VISIBLE && !plain(group.getChildAt(i), false)) {
                return false;
            }
        }
        return true;
    }

    /** The visible texts in the children of a view, each quoted. */
    private static String quoted(View view) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup group && i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            boolean shown = child.getVisibility() == View.VISIBLE;
            text.append(shown && child instanceof TextView field && field.getText().length() > 0 ? " \"" + clip(field.getText()) + "\"" : "");
            text.append(shown ? quoted(child) : "");
        }
        return text.toString();
    }

    private static String clip(CharSequence text) {
        String plain = text.toString().replace("\n", "\\n");
        return plain.length() > 160 ? plain.substring(0, 157) + "..." : plain;
    }

    static String idName(View view) {
        try {
            return view.getId() == View.NO_ID ? null : view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The texts in a view and in its children. */
    static String texts(View view) {
        StringBuilder text = new StringBuilder(view instanceof TextView field ? field.getText() : "");
        for (int i = 0; view instanceof ViewGroup group && i < group.getChildCount(); i++) {
            text.append(' ').append(texts(group.getChildAt(i)));
        }
        return text.toString().trim();
    }

    /** In the top window: the text field @n, or the visible view with this id name, else with this text or hint (same, starting so, containing it). */
    static View find(Device device, String target) {
        List<View> roots = roots(device);
        for (int i = roots.size() - 1; i >= 0; i--) {
            List<View> views = new ArrayList<>();
            shown(roots.get(i), views);
            View found = null;
            if (target.matches("@\\d+")) {
                views.removeIf(view -> !(view instanceof EditText));
                found = views.size() >= Integer.parseInt(target.substring(1)) ? views.get(Integer.parseInt(target.substring(1)) - 1) : null;
            }
            for (int pass = 0; pass < 4 && found == null; pass++) {
                for (View view : views) {
                    String text = !(view instanceof TextView field) ? (view.getContentDescription() == null ? null : view.getContentDescription().toString().toLowerCase())
                            : (field.getText().length() == 0 && field.getHint() != null ? field.getHint() : field.getText()).toString().toLowerCase();
                    String wanted = target.toLowerCase();
                    if (pass == 0 ? target.equals(idName(view)) : text != null && (pass == 1 ? text.equals(wanted) : pass == 2 ? text.startsWith(wanted) : text.contains(wanted))) {
                        found = view;
                        break;
                    }
                }
            }
            if (found != null && i < roots.size() - 1) {
                throw new IllegalStateException("\"" + target + "\" is behind the dialog");
            } else if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The visible views in a tree, in order. */
    private static void shown(View view, List<View> into) {
        if (view.getVisibility() == View.VISIBLE) {
            into.add(view);
            for (int i = 0; view instanceof ViewGroup group && i < group.getChildCount(); i++) {
                shown(group.getChildAt(i), into);
            }
        }
    }
}
