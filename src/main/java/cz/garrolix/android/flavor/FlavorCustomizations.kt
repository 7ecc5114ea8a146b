package cz.garrolix.android.flavor

import cz.garrolix.android.FlavorCustomizationsBase
import javax.inject.Inject
import javax.inject.Singleton

/**
 * This build flavor's customizations: it keeps the base logo and pairing link.
 */
@Singleton
class FlavorCustomizations @Inject constructor() : FlavorCustomizationsBase()
