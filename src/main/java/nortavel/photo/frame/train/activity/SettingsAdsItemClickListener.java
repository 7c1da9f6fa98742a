/*
 * Tap on a promoted app in the settings grid: posts the click count through the screen's
 * GridAdsLoader, then opens that app's store page.
 */
package nortavel.photo.frame.train.activity;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

import nortavel.photo.frame.train.MitUtils.AdsActions;
import nortavel.photo.frame.train.MitUtils.AdsGridServiceUtils.GridAppItem;

class SettingsAdsItemClickListener implements AdapterView.OnItemClickListener {
    final SettingsActivity activity;
    final ArrayList<GridAppItem> items;

    SettingsAdsItemClickListener(SettingsActivity activity, ArrayList<GridAppItem> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String packName = items.get(position).getPackageName();
        activity.adsHelper.sendClickCount(packName);
        AdsActions.openApp(activity.activity, packName);
    }
}
