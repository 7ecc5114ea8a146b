/*
 * Private timing values for the V1 main activity, stored as Longs.
 */
package cz.garrolix.android.activity.v1

private const val NETWORK_AVAILABILITY_CHECK_PERIOD = 1000L
private const val VOD_CATEGORY_DRAWER_CLOSE_DELAY = 300L
