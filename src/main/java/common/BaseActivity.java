/*
 * Fixes the setup order for every subclass screen: onCreate sets activity_game as the content view
 * and then calls the four abstract hooks in turn. Being abstract and a View.OnClickListener, it
 * also leaves onClick to the subclass.
 */
package common;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import runner.fonco.games.R;

/**
 * Base of the game screen: sets its layout, then lets the subclass set up the WebView, its views,
 * its listeners and its data, in that order.
 */
public abstract class BaseActivity extends Activity implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before any hook runs, so the hooks can look up views of activity_game.
        setContentView(R.layout.activity_game);
        initWebView();
        initViews();
        initListeners();
        initData();
    }

    public abstract void initWebView();

    public abstract void initViews();

    public abstract void initListeners();

    public abstract void initData();
}
