/*
 * A shake page: it listens to the accelerometer and, on a strong enough jolt, fetches a result on
 * a worker thread and shows it in one of four layouts chosen by its kind. The constructor sets the
 * activity's resume, destroy and load callbacks to ShakeStartTask, ShakeStopTask and this view.
 * onShake lets only one fetch run at a time. ShakeDataLoader, ShakeViewUpdater and the error
 * runnable reach the view's state through the static accessors. The view is also its own update
 * Runnable: run shows the layout for the result's kind and then lets ShakeViewUpdater fill it.
 */
package cn.zhui.client3016606.view;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3016606.BaseActivity;
import cn.zhui.client3016606.R;
import unnamed.ActionItem;
import unnamed.DisplayUtils;
import unnamed.LoadCallback;
import unnamed.MapItem;
import unnamed.MapListResult;
import unnamed.ShakeDataLoader;
import unnamed.ShakeErrorDialogRunnable;
import unnamed.ShakeStartTask;
import unnamed.ShakeStopTask;
import unnamed.ShakeViewStarter;
import unnamed.ShakeViewUpdater;

/** The shake page: a shake fetches a random result of the page's kind (11 item, 12 message, 18 person, 19 picture). */
public final class CShakeView extends FrameLayout implements Runnable, LoadCallback {
    /** Listens to the accelerometer while started; a strong enough jolt is a shake. */
    public static final class ShakeDetector implements SensorEventListener {
        /** Acceleration, in g, above which a movement is a shake. */
        static final float THRESHOLD = 2.0f;
        /** The least time between two shakes. */
        static final long INTERVAL = 1000;
        /**
         * The page that receives onShake; its activity also provides the sensor service.
         */
        private final CShakeView view;
        private final SensorManager sensorManager;
        private boolean started;
        /**
         * Starts at -INTERVAL, so the difference from the current uptime exceeds INTERVAL and the
         * very first jolt counts.
         */
        private long lastShake = -INTERVAL;

        ShakeDetector(CShakeView view) {
            this.view = view;
            this.sensorManager = (SensorManager) view.activity.getSystemService(Context.SENSOR_SERVICE);
        }

        public void start() {
            Sensor sensor = this.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            // Registers at most once. started takes registerListener's result, so a failed
            // registration leaves it false and a later start tries again. A device with no
            // accelerometer never starts.
            if (!this.started && sensor != null) {
                this.started = this.sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
            }
        }

        public void stop() {
            // Unregisters only after a successful start, so calling stop twice, or before start,
            // does nothing.
            if (this.started) {
                this.sensorManager.unregisterListener(this);
                this.started = false;
            }
        }

        public void onSensorChanged(SensorEvent event) {
            // Each axis is converted to g, so a phone at rest reads about 1. Readings of (19.6, 0,
            // 9.8) m/s² give roughly (2.0, 0, 1.0) g, a magnitude of about 2.24, which is above
            // 2.0 and counts as a shake if more than 1000 ms have passed.
            float x = event.values[0] / SensorManager.GRAVITY_EARTH;
            float y = event.values[1] / SensorManager.GRAVITY_EARTH;
            float z = event.values[2] / SensorManager.GRAVITY_EARTH;
            long now = SystemClock.uptimeMillis();
            // Gravity is included in the magnitude. A jolt within the interval is dropped, not
            // deferred, and lastShake moves only when a shake is accepted.
            if (Math.sqrt(x * x + y * y + z * z) > THRESHOLD && now - this.lastShake > INTERVAL) {
                this.lastShake = now;
                this.view.onShake();
            }
        }

        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    }

    private final BaseActivity activity;
    private final ActionItem request;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ShakeDetector shakeDetector;
    private final ShakeViewUpdater updater;
    /**
     * 80 dp converted to pixels once, for the display density of this activity.
     */
    private final int imageSize;
    private boolean loading;
    private MapListResult shakeResult;
    private MapItem currentItem;

    public CShakeView(BaseActivity activity, ActionItem request) {
        super(activity);
        this.activity = activity;
        this.request = request;
        inflate(activity, R.layout.shake, this);
        this.imageSize = DisplayUtils.dipToPx(activity, 80f);
        this.shakeDetector = new ShakeDetector(this);
        this.updater = new ShakeViewUpdater(this);
        // These replace whatever callbacks the activity held before, so the activity drives only
        // the most recently built page that set them.
        activity.resumeCallback = new ShakeStartTask(this);
        activity.destroyCallback = new ShakeStopTask(this);
        activity.loadCallback = this;
    }

    public void reload() {
        new ShakeViewStarter(this).startShake();
    }

    /** A shake: fetch a result unless one is on its way. */
    void onShake() {
        // While a fetch is in progress, further shakes are ignored. loading is cleared by
        // onShakeFailed, or from outside through setLoading.
        if (this.loading) {
            return;
        }
        this.loading = true;
        // The previous result is hidden before the new fetch starts.
        findViewById(R.id.sh_result).setVisibility(View.GONE);
        new Thread(new ShakeDataLoader(this)).start();
    }

    /**
     * Clears loading right away and posts the error dialog to the main handler, so the caller may
     * be on the worker thread.
     */
    public void onShakeFailed() {
        this.loading = false;
        this.handler.post(new ShakeErrorDialogRunnable(this));
    }

    /** Shows the layout of the result's kind, then fills it. */
    public void run() {
        // Exactly one of the four layouts shows for kinds 11, 12, 18 and 19. Any other kind hides
        // all four, and the updater still runs.
        int type = getShakeType(this);
        findViewById(R.id.sh_first).setVisibility(type == 11 ? View.VISIBLE : View.GONE);
        findViewById(R.id.sh_second).setVisibility(type == 12 ? View.VISIBLE : View.GONE);
        findViewById(R.id.sh_third).setVisibility(type == 18 ? View.VISIBLE : View.GONE);
        findViewById(R.id.sh_fourth).setVisibility(type == 19 ? View.VISIBLE : View.GONE);
        this.updater.run();
    }

    public static BaseActivity getActivity(CShakeView view) {
        return view.activity;
    }

    public static ShakeDetector getShakeDetector(CShakeView view) {
        return view.shakeDetector;
    }

    public static Handler getHandler(CShakeView view) {
        return view.handler;
    }

    /**
     * The view itself is the update Runnable; posting it to the handler runs run().
     */
    public static Runnable getUpdateRunnable(CShakeView view) {
        return view;
    }

    public static void setLoading(CShakeView view, boolean loading) {
        view.loading = loading;
    }

    public static ActionItem getShakeRequest(CShakeView view) {
        return view.request;
    }

    public static int getImageSize(CShakeView view) {
        return view.imageSize;
    }

    public static MapListResult getShakeResult(CShakeView view) {
        return view.shakeResult;
    }

    public static void setShakeResult(CShakeView view, MapListResult result) {
        view.shakeResult = result;
    }

    public static MapItem getCurrentItem(CShakeView view) {
        return view.currentItem;
    }

    public static void setCurrentItem(CShakeView view, MapItem item) {
        view.currentItem = item;
    }

    /** The kind of the last result: as the server says, else the page's. */
    public static int getShakeType(CShakeView view) {
        // A server type of 0 counts as not given, so the page's serviceType is used instead.
        if (view.shakeResult != null && view.shakeResult.type != 0) {
            return view.shakeResult.type;
        }
        return view.request.serviceType;
    }

    public static View getResultLayout(CShakeView view) {
        return view.findViewById(R.id.sh_result);
    }

    public static View getFirstLayout(CShakeView view) {
        return view.findViewById(R.id.sh_first);
    }

    public static ImageView getFirstImage(CShakeView view) {
        return (ImageView) view.findViewById(R.id.sh_first_image);
    }

    public static TextView getFirstTitle(CShakeView view) {
        return (TextView) view.findViewById(R.id.sh_first_title);
    }

    public static TextView getFirstDescription(CShakeView view) {
        return (TextView) view.findViewById(R.id.sh_first_description);
    }

    public static View getSecondLayout(CShakeView view) {
        return view.findViewById(R.id.sh_second);
    }

    public static ImageView getSecondIcon(CShakeView view) {
        return (ImageView) view.findViewById(R.id.sh_second_icon);
    }

    public static TextView getSecondName(CShakeView view) {
        return (TextView) view.findViewById(R.id.sh_second_name);
    }

    public static TextView getSecondContent(CShakeView view) {
        return (TextView) view.findViewById(R.id.sh_second_content);
    }

    public static ImageView getSecondImage(CShakeView view) {
        return (ImageView) view.findViewById(R.id.sh_second_image);
    }

    public static View getThirdLayout(CShakeView view) {
        return view.findViewById(R.id.sh_third);
    }

    public static ImageView getThirdImage(CShakeView view) {
        return (ImageView) view.findViewById(R.id.sh_third_image);
    }

    public static TextView getThirdName(CShakeView view) {
        return (TextView) view.findViewById(R.id.sh_third_name);
    }

    public static ImageView getThirdGender(CShakeView view) {
        return (ImageView) view.findViewById(R.id.sh_third_gender);
    }

    public static TextView getThirdInfo(CShakeView view) {
        return (TextView) view.findViewById(R.id.sh_third_info);
    }

    public static TextView getThirdDetail(CShakeView view) {
        return (TextView) view.findViewById(R.id.sh_third_detail);
    }

    public static View getFourthLayout(CShakeView view) {
        return view.findViewById(R.id.sh_fourth);
    }

    public static ImageView getFourthImage(CShakeView view) {
        return (ImageView) view.findViewById(R.id.sh_fourth_image);
    }
}
