/*
 * Binds a list of GridAppItem ads to grid cells, each showing a network-loaded icon and the app
 * name. Rows are inflated once and then reused through a view holder kept in the row's tag. Icons
 * are fetched through the ImageLoader taken from AppController.
 */
package nortavel.photo.frame.train.MitUtils.AdsGridServiceUtils;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import java.util.ArrayList;

import nortavel.photo.frame.train.R;

public class GridAdsAdapter extends ArrayAdapter<GridAppItem> {
          Context context;
          private int layoutResId;
          ArrayList<GridAppItem> items = new ArrayList<GridAppItem>();

          public GridAdsAdapter(Context context, int layoutResourceId,
                                ArrayList<GridAppItem> items) {
                    super(context, layoutResourceId, items);
                    layoutResId = layoutResourceId;
                    this.context = context;
                    this.items = items;
          }

          @Override
          public View getView(int position, View convertView, ViewGroup parent) {
                    View row = convertView;
                    GridViewHolder holder = null;

                    if (row == null) {
                              // The context must be an Activity, because the inflater is taken
                              // from it by a cast.
                              LayoutInflater inflater = ((Activity) context).getLayoutInflater();

                              // Passing the parent with attachToRoot false applies the item
                              // layout's params without adding the row to the parent here.
                              row = inflater.inflate(layoutResId, parent, false);
                              holder = new GridViewHolder();
                              holder.iconView = row.findViewById(R.id.appicon);
                              holder.nameView = row
                                      .findViewById(R.id.txt_grid_appname);

                              row.setTag(holder);

                    } else {
                              // A recycled row already carries its holder, so both view lookups
                              // are skipped.
                              holder = (GridViewHolder) row.getTag();
                    }

                    GridAppItem item = items.get(position);

                    ImageLoader imageLoader = AppController.getInstance()
                            .getImageLoader();

                    // Every bind sets both the icon and the name, so a recycled cell shows only
                    // the current item.
                    holder.iconView.setImageUrl(item.getIconUrl(), imageLoader);
                    holder.nameView.setText(item.getName());

                    return row;
          }

          private class GridViewHolder {
                    NetworkImageView iconView;
                    TextView nameView;
          }
}
