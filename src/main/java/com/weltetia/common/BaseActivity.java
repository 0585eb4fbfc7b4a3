package com.weltetia.common;

import androidx.appcompat.app.AppCompatActivity;

import com.weltetia.common.frame.IMyActivity;

/**
 * Base of the content pages.
 */
public class BaseActivity extends AppCompatActivity implements IMyActivity {
}
