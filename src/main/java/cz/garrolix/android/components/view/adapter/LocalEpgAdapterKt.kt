package cz.garrolix.android.components.view.adapter
