package adaptive

import android.app.Activity
import android.content.res.Configuration

/** Posted on the app's event bus when an activity's configuration changes. */
class ConfigChangeEvent(val activity: Activity, val configuration: Configuration)
