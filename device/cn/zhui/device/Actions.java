package cn.zhui.device;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.android.internal.view.menu.MenuBuilder;

/** A user's actions on the device, one a line: see ./start --help. */
final class Actions {
    private Actions() {
    }

    static void act(Device device, String line) throws Exception {
        String[] words = line.split("\\s+", 2);
        String rest = words.length > 1 ? words[1].trim() : "";
        switch (words[0]) {
            case "tap":
                tap(device, rest);
                break;
            case "longpress":
                longPress(view(device, rest));
                break;
            case "type": {
                String[] parts = rest.split("\\s+", 2);
                View field = view(device, parts[0]);
                if (!(field instanceof TextView)) {
                    throw new IllegalArgumentException(parts[0] + " is no text field");
                }
                field.requestFocus();
                ((TextView) field).setText(parts.length > 1 ? parts[1] : "");
                break;
            }
            case "drag": {
                String[] parts = rest.split("\\s+");
                int n = parts.length;
                device.drag(view(device, String.join(" ", java.util.Arrays.copyOf(parts, n - 2))), Integer.parseInt(parts[n - 2]), Integer.parseInt(parts[n - 1]));
                break;
            }
            case "back":
                if (device.menu() != null && device.topDialog() == null) {
                    device.setMenu(null);
                } else {
                    device.key(KeyEvent.KEYCODE_BACK);
                }
                break;
            case "menu":
                menu(device);
                break;
            case "shake":
                device.shake();
                break;
            case "result": {
                String[] parts = rest.split("\\s+", 2);
                if (!parts[0].equals("ok") && !parts[0].equals("cancel")) {
                    throw new IllegalArgumentException("result ok|cancel [uri or text]");
                }
                device.result(parts[0].equals("ok"), parts.length > 1 ? parts[1] : "");
                break;
            }
            case "restart":
                device.restart();
                break;
            case "network":
                if (!rest.equals("on") && !rest.equals("off")) {
                    throw new IllegalArgumentException("network on|off");
                }
                device.network(rest.equals("on"));
                break;
            case "wait": {
                long millis = (long) (1000 * (rest.isEmpty() ? 1 : Double.parseDouble(rest)));
                for (long done = 0; done < millis; done += 100) {
                    device.run(Math.min(100, millis - done));
                    Device.sleep(5);
                }
                break;
            }
            default:
                Device.out.println("! unknown action: " + words[0] + " (tap, type, longpress, drag, back, menu, shake, result, restart, network, wait; see ./start --help)");
        }
    }

    private static View view(Device device, String target) {
        if (device.top() == null) {
            throw new IllegalStateException("the app is closed");
        }
        View view = Screen.find(device, target);
        if (view == null) {
            throw new IllegalArgumentException("nothing on the screen named or reading \"" + target + "\"");
        }
        return view;
    }

    /** Taps a menu item by title, else a view: the nearest that reacts to a click, or its list row. */
    private static void tap(Device device, String target) {
        Menu menu = device.menu();
        if (menu != null && device.topDialog() == null) {
            for (int i = 0; i < menu.size(); i++) {
                MenuItem item = menu.getItem(i);
                if (item.isVisible() && item.getTitle() != null && item.getTitle().toString().equalsIgnoreCase(target)) {
                    device.setMenu(null);
                    Activity activity = device.top();
                    if (!activity.onOptionsItemSelected(item) && item.getIntent() != null) {
                        activity.startActivity(item.getIntent());
                    }
                    return;
                }
            }
        }
        View view = view(device, target);
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.isClickable() || v.hasOnClickListeners()) {
                v.performClick();
                return;
            }
            if (v.getParent() instanceof AdapterView) {
                AdapterView list = (AdapterView) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                return;
            }
        }
        view.performClick();
    }

    private static void longPress(View view) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.isLongClickable()) {
                v.performLongClick();
                return;
            }
            if (v.getParent() instanceof AdapterView && ((AdapterView) v.getParent()).getOnItemLongClickListener() != null) {
                AdapterView list = (AdapterView) v.getParent();
                int position = list.getPositionForView(v);
                list.getOnItemLongClickListener().onItemLongClick(list, v, position, list.getItemIdAtPosition(position));
                return;
            }
        }
        view.performLongClick();
    }

    /** The menu key: the activity may take it; else its options menu opens, if it has one. */
    private static void menu(Device device) {
        Activity activity = device.top();
        long now = android.os.SystemClock.uptimeMillis();
        if (activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU, 0))
                | activity.onKeyUp(KeyEvent.KEYCODE_MENU, new KeyEvent(now, now, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU, 0))) {
            return;
        }
        MenuBuilder menu = new MenuBuilder(activity);
        if (activity.onCreateOptionsMenu(menu) && activity.onPrepareOptionsMenu(menu) && menu.hasVisibleItems()) {
            device.setMenu(menu);
        } else {
            Device.out.println("(no options menu here)");
        }
    }
}
