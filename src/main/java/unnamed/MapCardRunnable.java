/*
 * Fills the map card header from the activity's current card. It requests the card image through
 * ServerApi sized to the activity's image width and height, sets the name, subtitle, detail and
 * phone texts, makes the phone row open the dialer, and titles the screen with the card name.
 */
package unnamed;

import cn.zhui.client3016606.MapCardActivity;

public final class MapCardRunnable
    implements Runnable
{
    final MapCardActivity activity;

    public MapCardRunnable(MapCardActivity activity)
    {
        this.activity = activity;
    }

    public final void run()
    {
        // The same width and height pair is used both to build the image URL and as the loader's
        // target size. The default image is what the loader is given for the image view besides
        // the URL.
        activity.imageLoader.load(activity, 
        		ServerApi.getImageUrl(activity, 
        				MapCardActivity.getCard(activity).image, 
        				MapCardActivity.getImageWidth(activity), 
        				MapCardActivity.getImageHeight(activity)), 
        				MapCardActivity.getImageView(activity), 
        				activity.defaultImage, 
        				MapCardActivity.getImageWidth(activity), 
        				MapCardActivity.getImageHeight(activity), null, 0);
        MapCardActivity.getNameView(activity).setText(MapCardActivity.getCard(activity).name);
        MapCardActivity.getSubtitleView(activity).setText(MapCardActivity.getCard(activity).subtitle);
        MapCardActivity.getDetailView(activity).setText(MapCardActivity.getCard(activity).detail);
        MapCardActivity.getPhoneView(activity).setText(MapCardActivity.getCard(activity).phone);
        // The dial listener keeps this runnable so it can read the card from the same activity
        // when tapped.
        MapCardActivity.getPhoneLayout(activity).setOnClickListener(new MapCardDialListener(this));
        activity.updateTitle(MapCardActivity.getCard(activity).name, null);
    }
}
