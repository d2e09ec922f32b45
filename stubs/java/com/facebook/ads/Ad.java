package com.facebook.ads;

/**
 * Stand-in for Facebook's Ad, the type its listener is told about.
 */
public interface Ad {
}
