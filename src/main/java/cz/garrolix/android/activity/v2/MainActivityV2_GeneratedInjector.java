/*
 * Declares the hook a component uses to fill MainActivityV2's injected members.
 */
package cz.garrolix.android.activity.v2;

public interface MainActivityV2_GeneratedInjector {
  void injectMainActivityV2(MainActivityV2 activityV2);
}
