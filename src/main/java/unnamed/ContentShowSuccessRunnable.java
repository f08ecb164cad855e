/*
 * run passes the content view's contentshowInfo to showContent, so the loader must set that field
 * before this runs.
 */
package unnamed;

import cn.zhui.client3016606.view.ContentShowView;

/**
 * A page of the article arrived: shows it.
 */
public final class ContentShowSuccessRunnable implements Runnable {
    private ContentShowLoader loader;

    public ContentShowSuccessRunnable(ContentShowLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        this.loader.contentView.showContent(this.loader.contentView.contentshowInfo);
    }
}
