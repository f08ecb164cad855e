/*
 * Static helpers for HTTP. open checks for a network and sets timeouts, and readAll turns an
 * answer below status 400 into bytes. The GET, POST, bitmap and two multipart upload methods are
 * built on these two, and text is sent and read as UTF-8. Every call blocks, so callers must run
 * it off the main thread.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * Talks to the server over HTTP. No network on the device means an IOException, as a failed
 * connection would give.
 */
public final class HttpClient {
    private HttpClient() {
    }

    /** GETs the url and returns the answer's text; {@code retries} more tries after a failure. */
    public static String request(Context context, String url, int retries, boolean parsed, boolean plain) throws IOException {
        // Keeps the latest failure so it can be rethrown after the last try.
        IOException last = null;
        // retries counts extra tries: a value of 2 makes up to three attempts, and the first
        // success returns at once.
        for (int i = 0; i <= retries; i++) {
            try {
                return new String(readAll(open(context, url)), "UTF-8");
            } catch (IOException e) {
                last = e;
            }
        }
        throw last;
    }

    /** GETs the url and parses the answer. */
    public static JSONObject requestNode(Context context, String url, int retries, boolean parsed, boolean plain) throws Exception {
        // Throws the JSON exception when the text is not an object.
        return new JSONObject(request(context, url, retries, parsed, plain));
    }

    /** POSTs the url-encoded form to the url, so its values stay out of the address; returns the answer's text. */
    public static String post(Context context, String url, String form) throws IOException {
        HttpURLConnection connection = open(context, url);
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        java.io.OutputStream out = connection.getOutputStream();
        out.write(form.getBytes("UTF-8"));
        // The body is closed before readAll, so the request is complete before the status is read.
        out.close();
        return new String(readAll(connection), "UTF-8");
    }

    public static Bitmap loadBitmap(Context context, String url) throws IOException {
        byte[] data = readAll(open(context, url));
        // All bytes are read first; decodeByteArray returns null for data it cannot decode as an
        // image.
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    /**
     * Fails before connecting when DisplayUtils reports no network. The connect time is capped at
     * 10 seconds and each read at 30.
     */
    static HttpURLConnection open(Context context, String url) throws IOException {
        if (!DisplayUtils.isNetworkAvailable(context)) {
            throw new IOException("network unavailable");
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(30000);
        return connection;
    }

    static byte[] readAll(HttpURLConnection connection) throws IOException {
        // getResponseCode sends the request if it has not gone yet; any status of 400 or above
        // becomes an IOException carrying the code.
        if (connection.getResponseCode() >= 400) {
            throw new IOException("HTTP " + connection.getResponseCode());
        }
        InputStream in = connection.getInputStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        // Copies in 8 KB chunks until read reports the end.
        for (int n; (n = in.read(buffer)) > 0;) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    /**
     * POSTs fields and files as multipart/form-data and returns the answer's text. fields: name to
     * value; files: name to File.
     */
    public static String upload(Context context, String url, java.util.Map fields, java.util.Map files) throws IOException {
        // The boundary is built from the clock, so it differs between requests.
        String boundary = "----zhui" + System.currentTimeMillis();
        HttpURLConnection connection = open(context, url);
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        java.io.OutputStream out = connection.getOutputStream();
        // Each field becomes its own part, with its value written as text.
        for (Object key : fields.keySet()) {
            out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + key + "\"\r\n\r\n" + fields.get(key) + "\r\n").getBytes("UTF-8"));
        }
        // Files stream from disk in 8 KB chunks; each part is typed as raw bytes and named after
        // its file.
        for (Object key : files.keySet()) {
            java.io.File file = (java.io.File) files.get(key);
            out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + key + "\"; filename=\"" + file.getName()
                    + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
            java.io.FileInputStream in = new java.io.FileInputStream(file);
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0;) {
                out.write(buffer, 0, n);
            }
            in.close();
            out.write("\r\n".getBytes("UTF-8"));
        }
        // The closing boundary, with its trailing dashes, ends the body.
        out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
        out.close();
        return new String(readAll(connection), "UTF-8");
    }

    /**
     * Posts the files as multipart/form-data to url?params and returns the answer. The photo's
     * progress follows the bytes sent (the handler redraws the adapter).
     */
    public static String upload(Context context, String url, String params, UploadFile[] files, final android.os.Handler handler,
            final android.widget.BaseAdapter adapter, PhotoItem photo) throws IOException {
        // params is joined onto the address after "?" exactly as given.
        HttpURLConnection connection = open(context, url + "?" + params);
        String boundary = "----upload" + System.currentTimeMillis();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        for (UploadFile file : files) {
            // Files with no data are skipped and add no part.
            if (file.data == null) {
                continue;
            }
            body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + file.field + "\"; filename=\"" + file.name
                    + "\"\r\nContent-Type: " + file.mime + "\r\n\r\n").getBytes("UTF-8"));
            body.write(file.data);
            body.write("\r\n".getBytes("UTF-8"));
        }
        body.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
        // The body is built in memory first so its exact length is known.
        // setFixedLengthStreamingMode needs that length before getOutputStream, and it lets the
        // bytes go out as they are written.
        byte[] data = body.toByteArray();
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        connection.setFixedLengthStreamingMode(data.length);
        java.io.OutputStream out = connection.getOutputStream();
        // Writes in 8 KB chunks so progress can follow each one.
        for (int sent = 0; sent < data.length; sent += 8192) {
            out.write(data, sent, Math.min(8192, data.length - sent));
            if (photo != null) {
                // Progress reaches 90 when the last chunk is written. A 20000-byte body, for
                // example, gives 36 after the first chunk (90*8192/20000), 73 after the second and
                // 90 after the third. The closing boundary keeps data from ever being empty, so
                // the division never uses zero.
                photo.progress = (int) (90L * Math.min(data.length, sent + 8192) / data.length);
                // One redraw per chunk is posted to the handler, which runs it on the handler's
                // own thread.
                handler.post(new Runnable() {
                    public void run() {
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        }
        out.close();
        return new String(readAll(connection), "UTF-8");
    }
}
