package com.xingin.foundation.framework.v2;

import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import adaptive.ConfigChangeEvent;
import env.AppEnv;
import eventbus.EventBus;
import gp4.s_2;

/**
 * An activity whose lifecycle events and configuration changes can be observed. A configuration
 * change is also posted on the app's event bus as a ConfigChangeEvent.
 */
public class LCBActivity extends AppCompatActivity {
    private final fq4.d<Lifecycle.Event> lifecycleEvents = new fq4.d<>();
    private final fq4.d<Configuration> configChanges = new fq4.d<>();

    public LCBActivity() {
        getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> lifecycleEvents.a(event));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppEnv.init(this);
        super.onCreate(savedInstanceState);
    }

    /** The activity's lifecycle events from now on. */
    public s_2<Lifecycle.Event> lifecycle() {
        return lifecycleEvents;
    }

    /** The activity's configuration after each change. */
    public s_2<Configuration> configChangesEvent() {
        return configChanges;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        configChanges.a(newConfig);
        EventBus.INSTANCE.post(new ConfigChangeEvent(this, newConfig));
    }
}
