package com.xingin.login.halfwelcome

import com.xingin.login.activity.WelcomeActivity

/** The login page as its half-screen entry opens it (the same page here). */
class HalfWelcomeActivity : WelcomeActivity()
