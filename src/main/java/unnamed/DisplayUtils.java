/*
 * Static helpers only, with a private constructor so no instance is made. Each method takes what
 * it needs on every call and keeps no state.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Screen sizes, resource look-ups by name, cache keys and the network state.
 */
public final class DisplayUtils {
    private DisplayUtils() {
    }

    public static int dipToPx(Context context, float dip) {
        // Rounds to the nearest pixel by adding 0.5 before truncating: 10 dip at density 1.5 gives
        // 15.5, so 15; 1 dip at 2.75 gives 3.25, so 3.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** A file-name-safe key for a url. */
    public static String hashKey(String url) {
        // Different urls can share a key when their hashCodes collide, and a null url throws.
        return Integer.toHexString(url.hashCode());
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, hence the null check.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static int getDrawableId(Context context, String name) {
        // Looks the name up at runtime in the app's own package and returns 0 when no such
        // resource exists.
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    public static int getLayoutId(Context context, String name) {
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }

    /** A bitmap as JPEG bytes (PNG when lossless); null for no bitmap. */
    public static byte[] bitmapToBytes(android.graphics.Bitmap bitmap, boolean lossless) {
        if (bitmap == null) {
            return null;
        }
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        // Quality 90 applies to JPEG; PNG ignores it.
        bitmap.compress(lossless ? android.graphics.Bitmap.CompressFormat.PNG : android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }
}
