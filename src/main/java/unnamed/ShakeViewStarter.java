/*
 * Starts the shake detector that CShakeView's static getShakeDetector returns for the stored view.
 */
package unnamed;

import cn.zhui.client3016606.view.CShakeView;

public class ShakeViewStarter
{

    public final CShakeView shakeView;

    public ShakeViewStarter(CShakeView view)
    {
        shakeView = view;
    }

    public void startShake()
    {
        CShakeView.getShakeDetector(shakeView).start();
    }
}
