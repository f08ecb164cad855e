package cn.zhui.client3016606;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class StartupTest extends AppTestBase {
    @Test
    public void savedLoginStartsIntoTheHomeScreen() {
        RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE).edit()
                .putString("loginstr", "alice-login").commit();
        main activity = Robolectric.buildActivity(main.class).setup().get();
        AdapterView grid = activity.findViewById(R.id.home_grid);
        waitFor(() -> grid.getVisibility() == View.VISIBLE);
        assertTrue(main.getOverlay(activity).getVisibility() == View.VISIBLE);
    }
}
