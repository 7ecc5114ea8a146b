/*
 * Answers, on each call, whether the device has internet and whether it is on cellular data, by
 * reading the capabilities of the system's active network through the application context. Both
 * checks go through getActiveCapabilities. It returns null when the connectivity service, an
 * active network or that network's capabilities are missing, and either answer is then false.
 * isOnMobileData asks the NetInfoProvider switch first. Nothing is cached, so each call sees the
 * current network.
 */
package cz.garrolix.android.utils.netinfo;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import androidx.annotation.Nullable;

import javax.inject.Inject;
import javax.inject.Singleton;

import dagger.hilt.android.qualifiers.ApplicationContext;

/**
 * The device's network as the system reports it now. Java, so that Kotlin reads both
 * {@code isConnected} and {@code isConnected()}.
 */
@Singleton
public class NetInfo {

    private final Context appContext;
    private final NetInfoProvider netInfoProvider;

    @Inject
    public NetInfo(@ApplicationContext Context appContext, NetInfoProvider netInfoProvider) {
        this.appContext = appContext;
        this.netInfoProvider = netInfoProvider;
    }

    public boolean isConnected() {
        NetworkCapabilities capabilities = getActiveCapabilities();
        // A network counts as connected only if it declares the internet capability, not merely
        // because it is active.
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    /**
     * True on a cellular network (or while the debug switch fakes one).
     */
    public boolean isOnMobileData() {
        // The switch wins over the real network, so a device on Wi-Fi reports mobile data while
        // the switch is on.
        if (netInfoProvider.isFakeOnMobileDataActive()) {
            return true;
        }
        NetworkCapabilities capabilities = getActiveCapabilities();
        return capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
    }

    @Nullable
    private NetworkCapabilities getActiveCapabilities() {
        ConnectivityManager manager = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return null;
        }
        // getActiveNetwork gives null when there is no default network.
        Network network = manager.getActiveNetwork();
        return network == null ? null : manager.getNetworkCapabilities(network);
    }
}
