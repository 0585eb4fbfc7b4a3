package com.xingin.login.halfwelcome

import com.xingin.login.activity.WelcomeActivity

/** The login page shown over half the screen. */
class HalfWelcomeActivity : WelcomeActivity()
