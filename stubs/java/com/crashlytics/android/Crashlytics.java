package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

/**
 * Stand-in for the Crashlytics kit: it sends nothing.
 */
public class Crashlytics extends Kit {
}
