package cz.garrolix.android.entities.content
