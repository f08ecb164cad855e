/*
 * Runnable that, when run, clears the starting flag of the application it holds by passing false
 * to MyApplication.setStarting.
 */
package unnamed;

import cn.zhui.client3016606.MyApplication;

public final class ApplicationStartTask
  implements Runnable
{
  private MyApplication application;

  public ApplicationStartTask(MyApplication application)
  {
    this.application = application;
  }

  public final void run()
  {
    MyApplication.setStarting(this.application, false);
  }
}
