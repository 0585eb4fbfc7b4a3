package com.weltetia.common.frame;

/**
 * A page of the app that flows such as sign-in can be started from.
 */
public interface IMyActivity {
}
