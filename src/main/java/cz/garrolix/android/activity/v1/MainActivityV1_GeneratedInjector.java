/*
 * Declares the hook a component uses to fill MainActivityV1's injected members.
 */
package cz.garrolix.android.activity.v1;

public interface MainActivityV1_GeneratedInjector {
  void injectMainActivityV1(MainActivityV1 activityV1);
}
