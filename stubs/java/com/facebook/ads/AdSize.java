package com.facebook.ads;

/**
 * Stand-in for Facebook's banner sizes.
 */
public enum AdSize {
    BANNER_HEIGHT_50
}
