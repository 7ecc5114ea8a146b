package cz.garrolix.android.activity.common
