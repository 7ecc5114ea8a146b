package cz.garrolix.android;

import cz.garrolix.android.formatsupport.H264FormatSupport;
import cz.garrolix.android.formatsupport.H265FormatSupport;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "ec.com.gomax.mobile";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "googleGomax";

  public static final int VERSION_CODE = 770;

  public static final String VERSION_NAME = "2.140.0";

  public static final String FLAVOR_customization = "gomax";

  public static final String FLAVOR_platform = "google";

  public static final String CUSTOMIZATION_ID = "gomax";

  public static final String CI_ID = "157747";

  public static final String API_URL = "https://iptv.example/";

  public static final String API_UNIT = "default";

  public static final H264FormatSupport.Profile H264_REQUIRED_PROFILE = H264FormatSupport.Profile.MAIN;

  public static final int H264_REQUIRED_LEVEL = 2048;

  public static final H265FormatSupport.Profile H265_REQUIRED_PROFILE = H265FormatSupport.Profile.MAIN;

  public static final int H265_REQUIRED_LEVEL = 4096;

  public static final String DEFAULT_SCREEN_ORIENTATION = "0";

  public static final boolean GOOGLE_LOGIN_ALLOWED = true;

  public static final boolean NIELSEN_SUPPORT = false;

  public static final boolean CHROMECAST_ALLOWED = true;

  public static final String CHROMECAST_RECEIVER_APP_ID = "YOUR_CAST_RECEIVER_APP_ID";

  public static final String HOMESCREEN_TYPE = "NORMAL";

  public static final boolean USE_WEBVIEW_ON_HOMECONTENT = true;

  public static final boolean HIDE_WELCOME_TEXT = false;

  public static final boolean VOUCHER_ACTIVATION_ENABLED = false;

  public static final boolean PIP_ENABLED_BY_DEFAULT = true;

  public static final int MIN_SUPPORTED_SDK_VERSION_DIALOG = 21;

  public static final String INITIAL_LEFT_DRAWER_TAB = "TV";

  public static final boolean DISABLE_MOBILE_OPENING_LEFT_DRAWER_ON_FIRST_START = false;

  public static final boolean LOGIN_SHOW_REGISTER_BUTTON = false;

  public static final boolean LOGIN_SHOW_FORGOTTEN_PASSWORD_BUTTON = true;

  public static final boolean LOGIN_SHOW_INFORMATION_BUTTON = true;

  public static final String OVERRIDDEN_ACCOUNT_TYPE_ID = null;

  public static final boolean DOUBLE_LOGO_HOMESCREEN = false;

  public static final int ONLY_ACCESSIBLE_VODS_PARAM = 0;

  public static final boolean ENABLE_MOBILE_NEW_LAYOUT = false;

  public static final String OVERRIDDEN_API_URL = null;

  public static final String OVERRIDDEN_API_UNIT = null;

  public static final boolean PUSH_NOTIFICATIONS_SUPPORT = true;

  public static final boolean LOGIN_SHOW_SOCIAL_NETWORKS = false;

  public static final boolean USE_PLAY_STORE_INTENT_ONLY = true;

  public static final boolean ADD_DEVICE_ENABLED = true;

  public static final boolean DISABLE_MOBILE_CATALOG_MARKETING_MESSAGE_BOX = false;

  public static final boolean DISABLE_MOBILE_NOTIFICATION_PERMISSION_ALERT_ON_START = false;

  public static final boolean DISABLE_MOBILE_RANDOM_RATE_ALERT = false;

  public static final boolean VOD_ENTRY_POSTER_DISPLAY_CATALOG = false;

  public static final boolean VOD_ENTRY_DISPLAY_MORE_INFO_LINK = false;
}
