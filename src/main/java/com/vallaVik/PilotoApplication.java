package com.vallaVik;

import android.app.Application;

import com.vallaVik.analytics.AnalyticsImpl;
import com.vallaVik.domain.repository.Analytics;

/**
 * The app's Application: it creates the one Analytics that every screen logs through.
 */
public class PilotoApplication extends Application {

    private Analytics analytics;

    @Override
    public void onCreate() {
        super.onCreate();
        analytics = new AnalyticsImpl();
    }

    public Analytics getAnalytics() {
        return analytics;
    }
}
