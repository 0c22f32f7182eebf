package com.almevo.modules.com.appbase;

import android.app.Application;

/**
 * Base of the app's Application class.
 */
public class BaseAppContext extends Application {
}
