/*
 * Map SDK general listener that logs network and permission errors and shows a map_error toast.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3016606.MyApplication;
import cn.zhui.client3016606.R;

import com.baidu.mapapi.MKGeneralListener;

public final class MyGeneralListener
  implements MKGeneralListener
{
  public final void onGetNetworkState(int error)
  {
    ServerApi.log("MyGeneralListener", "onGetNetworkState error is " + error);
    Toast.makeText(MyApplication.instance.getApplicationContext(), MyApplication.instance.getString(R.string.map_error), Toast.LENGTH_LONG).show();
  }

  public final void onGetPermissionState(int error)
  {
    ServerApi.log("MyGeneralListener", "onGetPermissionState error is " + error);
    // Only code 0 shows the toast and sets mapKeyValid to false; other permission codes are only
    // logged.
    if (error == 0)
    {
      Toast.makeText(MyApplication.instance.getApplicationContext(), MyApplication.instance.getString(R.string.map_error), Toast.LENGTH_LONG).show();
      MyApplication.instance.mapKeyValid = false;
    }
  }
}
