package com.facebook.ads;

/**
 * Stand-in for Facebook's ad error; the stand-in AdView never reports one.
 */
public class AdError {
}
