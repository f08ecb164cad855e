package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3016606.main;

final class RetryLoadClickListener implements DialogInterface.OnClickListener {
    private StartupErrorRunnable owner;

    RetryLoadClickListener(StartupErrorRunnable paramStartupErrorRunnable) {
        this.owner = paramStartupErrorRunnable;
    }

    @Override
    public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
        String temp = "loadContent Start 5";
        AlertDialogHelper.log(temp);

        main localMain = this.owner.monitor.activity;
        boolean bool = true;
        main.setLoading(localMain, bool);
        Thread localThread = new Thread(main.getLoadRunnable(this.owner.monitor.activity));
        localThread.start();
    }
}
