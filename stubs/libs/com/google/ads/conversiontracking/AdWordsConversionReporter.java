// Stand-in for the AdWords conversion tracking SDK (com.google.ads.conversiontracking), which no
// registry serves: conversion reports. Nothing is sent anywhere; reports go to the Android log.
package com.google.ads.conversiontracking;

import android.content.Context;
import android.util.Log;

public class AdWordsConversionReporter {

    public static void reportWithConversionId(Context context, String conversionId, String label, String value,
            boolean isRepeatable) {
        Log.d("AdWordsConversionReporter", "conversion " + conversionId + " label " + label + " value " + value
                + " repeatable " + isRepeatable);
    }
}
