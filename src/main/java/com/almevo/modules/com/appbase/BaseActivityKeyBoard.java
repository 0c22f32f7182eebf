package com.almevo.modules.com.appbase;

/**
 * Base of the sign-up screens (through GcmHelper): the same screen base as BaseActivity.
 */
public abstract class BaseActivityKeyBoard extends BaseActivity {
}
