package ir.almelix.mpapp;

import android.app.Application;

import com.mikepenz.iconics.Iconics;

/**
 * The application: starts the icon library, whose own initializer sits in its AAR's manifest,
 * which this build does not merge.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Iconics.init(this);
    }
}
