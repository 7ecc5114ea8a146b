/*
 * Fills six dependency fields of an existing BaseApplication object from injected providers. The
 * constructor and create() only store one provider per dependency. injectMembers then pulls a
 * value from each provider and hands it to the matching static inject method, which writes the
 * field directly. The static methods are public, so a caller that already holds a value can set
 * one field without any provider. Fields are written in a fixed order, from the crash handler to
 * the time utility, and each value is stored as returned, with no null check.
 */
package cz.garrolix.android;

import cz.garrolix.android.collector.CollectorApi;
import cz.garrolix.android.collector.util.DeviceReportSensor;
import cz.garrolix.android.common.time.TimeUtil;
import cz.garrolix.android.common.ui.BlurUtil;
import cz.garrolix.android.repository.preferences.Preferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseApplication_MembersInjector implements MembersInjector<BaseApplication> {
  private final Provider<BaseApplication.CrashHandler> crashHandlerProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<CollectorApi> collectorApiProvider;

  private final Provider<DeviceReportSensor> deviceReportSensorProvider;

  private final Provider<BlurUtil> blurUtilProvider;

  private final Provider<TimeUtil> timeUtilProvider;

  public BaseApplication_MembersInjector(
      Provider<BaseApplication.CrashHandler> crashHandlerProvider,
      Provider<Preferences> preferencesProvider, Provider<CollectorApi> collectorApiProvider,
      Provider<DeviceReportSensor> deviceReportSensorProvider, Provider<BlurUtil> blurUtilProvider,
      Provider<TimeUtil> timeUtilProvider) {
    this.crashHandlerProvider = crashHandlerProvider;
    this.preferencesProvider = preferencesProvider;
    this.collectorApiProvider = collectorApiProvider;
    this.deviceReportSensorProvider = deviceReportSensorProvider;
    this.blurUtilProvider = blurUtilProvider;
    this.timeUtilProvider = timeUtilProvider;
  }

  /**
   * Same result as the constructor, but typed as MembersInjector so callers never need to name
   * this class.
   */
  public static MembersInjector<BaseApplication> create(
      Provider<BaseApplication.CrashHandler> crashHandlerProvider,
      Provider<Preferences> preferencesProvider, Provider<CollectorApi> collectorApiProvider,
      Provider<DeviceReportSensor> deviceReportSensorProvider, Provider<BlurUtil> blurUtilProvider,
      Provider<TimeUtil> timeUtilProvider) {
    return new BaseApplication_MembersInjector(crashHandlerProvider, preferencesProvider, collectorApiProvider, deviceReportSensorProvider, blurUtilProvider, timeUtilProvider);
  }

  @Override
  public void injectMembers(BaseApplication instance) {
    // Each get() resolves its dependency only when reached. A provider that throws stops the
    // sequence and leaves every later field unset.
    injectCrashHandler(instance, crashHandlerProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectCollectorApi(instance, collectorApiProvider.get());
    injectDeviceReportSensor(instance, deviceReportSensorProvider.get());
    injectBlurUtil(instance, blurUtilProvider.get());
    injectTimeUtil(instance, timeUtilProvider.get());
  }

  public static void injectCrashHandler(BaseApplication instance,
      BaseApplication.CrashHandler crashHandler) {
    // The field is assigned straight on the object, so it must be visible from this package and
    // cannot be private in BaseApplication.
    instance.crashHandler = crashHandler;
  }

  public static void injectPreferences(BaseApplication instance, Preferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectCollectorApi(BaseApplication instance, CollectorApi collectorApi) {
    instance.collectorApi = collectorApi;
  }

  public static void injectDeviceReportSensor(BaseApplication instance,
      DeviceReportSensor deviceReportSensor) {
    instance.deviceReportSensor = deviceReportSensor;
  }

  public static void injectBlurUtil(BaseApplication instance, BlurUtil blurUtil) {
    instance.blurUtil = blurUtil;
  }

  public static void injectTimeUtil(BaseApplication instance, TimeUtil timeUtil) {
    instance.timeUtil = timeUtil;
  }
}
