package com.briletor.advertisement;

import android.view.ViewGroup;

/**
 * Gives the container a splash ad is shown in.
 */
public interface ISplashAdViewProvider {

    ViewGroup provideAdContainer();
}
