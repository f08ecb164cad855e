/*
 * Turns the front activity's windows into an indented text outline and resolves names from actions
 * back to views. render and find both start from roots, which lists the activity's decor view and
 * then every attached window whose context unwraps to that activity. Web views are read by
 * fetching their page text and matching its anchors, and tapping a link goes through links with
 * that link's text. Fetched pages are cached by address in a static map for the life of the
 * process.
 */
package cn.zhui.device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The device's screen as text, and finding a view on it by id name or text. */
final class Screen {
    /** The activity in front and its views, then the dialogs' and popups'. */
    static String render(Device device) {
        Activity activity = device.top();
        if (activity == null) {
            return "== (no activity: the app is closed)\n";
        }
        StringBuilder text = new StringBuilder("== " + activity.getClass().getName() + "\n");
        for (View root : roots(device)) {
            // The activity's own window gets no header; the others are told apart by their decor
            // view's class name.
            text.append(root == activity.getWindow().getDecorView() ? "" : isPopup(root) ? "-- popup\n" : "-- dialog\n");
            // The field counter is new for each window, so @n numbering restarts per window; find
            // numbers fields only in the top one, which matches the last window printed.
            walk(text, root, 1, new int[1]);
        }
        return text.toString();
    }

    /** The windows, bottom first: the activity's, then the dialogs' and popups' over it. */
    static List<View> roots(Device device) {
        List<View> roots = new ArrayList<>();
        roots.add(device.top().getWindow().getDecorView());
        for (View window : WindowManagerGlobal.getInstance().getWindowViews()) {
            // Windows whose context belongs to a covered activity, or to no activity, are left
            // out.
            if (window.isAttachedToWindow() && Device.owner(window.getContext()) == device.top()) {
                roots.add(window);
            }
        }
        return roots;
    }

    private static boolean isPopup(View root) {
        return root.getClass().getSimpleName().equals("PopupDecorView");
    }

    /** A line for each notable visible view, indented under the notable one it is in; text fields numbered @n. */
    private static void walk(StringBuilder text, View view, int depth, int[] fields) {
        // A hidden or gone view hides its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Fields are numbered in pre-order, counting only visible ones, the same order find uses
        // for @n.
        String line = view instanceof EditText ? describe(view) + " @" + ++fields[0] : describe(view);
        if (line != null) {
            text.append("  ".repeat(depth)).append(line).append('\n');
            // Only views that get a line deepen the indent; children of unlisted views stay at the
            // parent's depth.
            depth++;
        }
        // A web view's children are not walked; its links are listed on its own line.
        if (view instanceof ViewGroup group && !(view instanceof WebView)) {
            for (int i = 0; i < group.getChildCount(); i++) {
                walk(text, group.getChildAt(i), depth, fields);
            }
        }
    }

    /** A list row, a view with an id of the app's, with text, or that takes clicks: its line; else null. */
    private static String describe(View view) {
        // Lists and text fields are not marked clickable, though they may still be listed for
        // other reasons.
        boolean clickable = view.isClickable() && !(view instanceof AdapterView) && !(view instanceof EditText);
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
            // An id makes the view notable only when it belongs to the app's own package;
            // framework ids alone don't.
            notable |= view.getResources().getResourcePackageName(view.getId()).equals(view.getContext().getPackageName());
        }
        // Text wins over a hint, and a content description is shown only for views that are not
        // text views.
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
        line.append(view instanceof WebView web ? links(web, null) + " url=" + shadowOf(web).getLastLoadedUrl() : "");
        line.append(clickable ? " [clickable]" : "");
        line.append(view instanceof Checkable box ? (box.isChecked() ? " [checked]" : "") : "");
        line.append(view.isEnabled() ? "" : " [disabled]");
        return notable ? line.toString() : null;
    }

    private static String clip(CharSequence text) {
        // Newlines are escaped first, so the line stays one line; a 200-character text becomes its
        // first 157 characters plus "...", 160 in all.
        String plain = text.toString().replace("\n", "\\n");
        return plain.length() > 160 ? plain.substring(0, 157) + "..." : plain;
    }

    static String idName(View view) {
        try {
            // Null both for views without an id and for ids the resources can't name, such as ones
            // set in code.
            return view.getId() == View.NO_ID ? null : view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** A page's links; the one reading tap goes through the page's client. */
    static String links(WebView web, String tap) {
        // With tap null, only the links' texts are listed; with tap, the link whose text equals it
        // ignoring case is loaded unless the client returns true from shouldOverrideUrlLoading,
        // and its place in the result holds a newline instead of its text, which find checks. Only
        // double-quoted href anchors match, and link text with inner tags is kept raw.
        String text = "";
        var link = java.util.regex.Pattern.compile("<a href=\"([^\"]*)\"[^>]*>(.*?)</a>").matcher(page(web));
        // With no client to ask, the view loads the link itself.
        android.webkit.WebViewClient client = shadowOf(web).getWebViewClient();
        while (link.find()) {
            if (link.group(2).equalsIgnoreCase(tap) && (client == null || !client.shouldOverrideUrlLoading(web, link.group(1)))) {
                web.loadUrl(link.group(1));
            }
            text += link.group(2).equalsIgnoreCase(tap) ? "\n" : " link \"" + link.group(2) + '"';
        }
        return text;
    }

    /** The pages fetched from their addresses, each once: the screen is drawn many times a second. */
    private static final Map<String, String> fetched = new HashMap<>();

    /** The page a web view shows: the one at its address, else the data it was given. */
    private static String page(WebView web) {
        try {
            // A failure, such as no address or one that can't be read, isn't cached and falls back
            // to the data last given through loadDataWithBaseURL, or to an empty page.
            if (!fetched.containsKey(web.getUrl())) {
                try (var in = new java.net.URL(web.getUrl()).openStream()) {
                    fetched.put(web.getUrl(), new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8));
                }
            }
            return fetched.get(web.getUrl());
        } catch (Exception e) {
            return shadowOf(web).getLastLoadDataWithBaseURL() == null ? "" : shadowOf(web).getLastLoadDataWithBaseURL().data;
        }
    }

    /** In the top window: text field @n, or the visible view with this id name, else text or hint (same, starting so, containing it). */
    static View find(Device device, String named) {
        // "News #2": the second view that reads so.
        int skip = named.matches(".+ #\\d+") ? Integer.parseInt(named.substring(named.lastIndexOf('#') + 1)) - 1 : 0;
        String target = skip > 0 ? named.substring(0, named.lastIndexOf(" #")) : named;
        List<View> views = new ArrayList<>();
        shown(device.topRoot(), views);
        // The nth visible text field of the top window, counting from 1, as render numbers them.
        if (target.matches("@\\d+")) {
            views.removeIf(view -> !(view instanceof EditText));
            return views.get(Integer.parseInt(target.substring(1)) - 1);
        }
        for (int pass = 0; pass < 4; pass++) {
            // The nth counts within one pass.
            int left = skip;
            for (View view : views) {
                String text = !(view instanceof TextView field) ? (view.getContentDescription() == null ? null : view.getContentDescription().toString().toLowerCase())
                        : (field.getText().length() == 0 && field.getHint() != null ? field.getHint() : field.getText()).toString().toLowerCase();
                String wanted = target.toLowerCase();
                if ((pass == 0 ? target.equals(idName(view)) : text != null && (pass == 1 ? text.equals(wanted) : pass == 2 ? text.startsWith(wanted) : text.contains(wanted))) && left-- == 0) {
                    return view;
                }
            }
        }
        // A list row scrolled out of sight: scroll its list to it, then look again.
        for (View view : views) {
            // For each row outside the visible range, the row is built from the adapter and
            // searched by its text; the list is scrolled to the first such row and the main looper
            // idled so the list lays it out, then the search runs again.
            if (view instanceof AdapterView<?> list && list.getAdapter() != null) {
                for (int i = 0; i < list.getAdapter().getCount(); i++) {
                    if (list.getFirstVisiblePosition() > i || list.getLastVisiblePosition() < i) {
                        if (rowText(list.getAdapter().getView(i, null, list)).contains(target.toLowerCase())) {
                            list.setSelection(i);
                            shadowOf(Looper.getMainLooper()).idle();
                            if (list.getFirstVisiblePosition() <= i && i <= list.getLastVisiblePosition()) {
                                return find(device, target);
                            }
                        }
                    }
                }
            }
        }
        // Checking the links also loads a link reading target as a side effect; null then tells
        // tap and click that there is nothing more to do.
        if (views.stream().anyMatch(view -> view instanceof WebView web && links(web, target).contains("\n"))) {
            return null;
        }
        throw new IllegalArgumentException("nothing on the screen named or reading \"" + named + "\"");
    }

    private static String rowText(View view) {
        // Lower-cased text of every text view in the row, each followed by a newline, depth first.
        String text = view instanceof TextView field ? field.getText().toString().toLowerCase() + "\n" : "";
        for (int i = 0; view instanceof ViewGroup group && i < group.getChildCount(); i++) {
            text += rowText(group.getChildAt(i));
        }
        return text;
    }

    /** The visible views in a tree, in order. */
    private static void shown(View view, List<View> into) {
        // Pre-order and skipping hidden subtrees as walk does, but it also goes into web views'
        // children.
        if (view.getVisibility() == View.VISIBLE) {
            into.add(view);
            for (int i = 0; view instanceof ViewGroup group && i < group.getChildCount(); i++) {
                shown(group.getChildAt(i), into);
            }
        }
    }
}
