/*
 * The app's start: starts the SDK core, then MAX mediation.
 */
package mml.studio.rhythmracing.musicgame.fnf.beatcar;

import android.app.Activity;
import android.os.Bundle;

import com.lanmera.sdk.plug.max.ad.MaxAdCtrl;
import com.lanmera.sdk.sdk.XASdk;

public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        XASdk.Inst().init(this);
        MaxAdCtrl.Inst().init(this);
    }
}
