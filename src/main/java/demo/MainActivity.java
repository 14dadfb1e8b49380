/*
 * Creates a plain screen whose only work is to start the insert ad load.
 */
package demo;

import android.app.Activity;
import android.os.Bundle;

import com.dorrovik.craft.NativeAds;

/**
 * The screen that SplashActivity opens. It preloads the insert ad, so that a later
 * NativeAds.show(this) has an ad to show.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is the first load that the NativeAds tests count as "load begin".
        NativeAds.load(this);
    }
}
