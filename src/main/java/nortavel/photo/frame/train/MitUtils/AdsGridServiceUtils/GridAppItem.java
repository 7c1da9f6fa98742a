/*
 * Holds one advertised app's name, package and icon URL, each defaulting to an empty string, plus
 * a static list shared across screens.
 */
package nortavel.photo.frame.train.MitUtils.AdsGridServiceUtils;

import java.util.ArrayList;

public class GridAppItem {
          String name = "";
          String packageName = "";
          String iconUrl = "";
          public static ArrayList<GridAppItem> items = new ArrayList<GridAppItem>();

          public static void setItems(ArrayList<GridAppItem> its) {
                    // Keeps the passed list itself, not a copy. GridAdsLoader and
                    // TrendingAppActivity both set it, so it points to whichever parsed last.
                    items = its;
          }

          public static ArrayList<GridAppItem> getItems() {
                    return items;
          }

          public String getName() {
                    return name;
          }

          public String getPackageName() {
                    return packageName;
          }

          public String getIconUrl() {
                    return iconUrl;
          }

          public void setName(String name) {
                    this.name = name;
          }

          public void setPackageName(String pckName) {
                    this.packageName = pckName;
          }

          public void setIconUrl(String url) {
                    this.iconUrl = url;
          }
}
