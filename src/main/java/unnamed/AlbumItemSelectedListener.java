/*
 * Reacts to gallery selection: the content view is made touchable only at position 0, and the
 * title shows the 1-based position over the total, so position 2 of 5 images reads "3/5".
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client3016606.AlbumActivity;

final class AlbumItemSelectedListener implements AdapterView.OnItemSelectedListener {
    private AlbumLayout layout;

    AlbumItemSelectedListener(AlbumLayout albumLayout, AlbumActivity albumActivity) {
        this.layout = albumLayout;
    }

    @Override
    public final void onItemSelected(AdapterView adapterView, View view, int i, long j) {
        if (i == 0) {
            this.layout.activity.contentView.setTouchable(true);
        } else {
            this.layout.activity.contentView.setTouchable(false);
        }
        AlbumActivity.getTitleView(this.layout.activity).setText((i + 1) + "/" + AlbumActivity.getImagePaths(this.layout.activity).length);
    }

    @Override
    public final void onNothingSelected(AdapterView adapterView) {
    }
}
