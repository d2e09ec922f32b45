package com.symenia.utility;

/**
 * Values shared between screens. AM_PM holds the half of the day of the last sleep timer set.
 */
public class Constants {
    public static String AM_PM = "";
}
