/*
 * Holds the shared string keys and values used by the ad requests in this package: the ads script
 * name, form field names, ad type codes and the form content type.
 */
package nortavel.photo.frame.train.MitUtils.AdsGridServiceUtils;

public class AdsConstants
{
          // endpoint
          public static final String adsEndpoint = "getad.php";

          //params
          public static final String packageNameParam = "packagename";
          /**
           * Type1AdsRequest sends type 1 in this field, AdType3Request sends type 3 and
           * TrendingAdsRequest sends type 4.
           */
          public static final String adTypeParam = "adtype";
          /**
           * UpdateCountRequest sends the host app under this name and the tapped ad's package
           * under clickedPackageName.
           */
          public static final String fromPackageNameParam = "frompackagename";
          public static final String clickedPackageNameParam = "clickedpackagename";

          // ad types
          public static final String adType1 = "1";
          public static final String adType2 = "2";
          public static final String adType3 = "3";
          public static final String adType4 = "4";

          // content type
          public static final String formContentType = "application/x-www-form-urlencoded; charset=UTF-8";
}
