/*
 * Gives each test a freshly seeded stub server, with the client's static ServerConfig pointed at
 * it, plus a polling helper. The resets in startStub keep one test's login and registration state
 * out of the next, and stopStub undoes the URL.
 */
package cn.zhui.client3016606;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.zhui.stub.StubServer;
import unnamed.ServerConfig;

/** Each test gets its own stub server, seeded afresh, and the app pointed at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected StubServer stub;

    @Before
    public void startStub() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        this.stub = new StubServer(0, "stubs/server/data");
        // start() returns the port the server listens on, so the URL follows whatever port this
        // run got.
        ServerConfig.serverUrl = "http://127.0.0.1:" + this.stub.start();
        ServerConfig.loginString = "";
        main.isRegistered = false;
    }

    @After
    public void stopStub() {
        this.stub.stop();
        ServerConfig.serverUrl = null;
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // The main looper is drained before each check so callbacks posted by background work
            // have run when the condition is read.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            try {
                // The pause gives background threads time to progress between looper drains.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
