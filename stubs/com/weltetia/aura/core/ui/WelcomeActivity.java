// Stand-in for the plugin runtime's welcome page (aura core, not in this tree): the page a start
// of a class that cannot be found is sent to.
package com.weltetia.aura.core.ui;

import android.app.Activity;

public class WelcomeActivity extends Activity {
}
