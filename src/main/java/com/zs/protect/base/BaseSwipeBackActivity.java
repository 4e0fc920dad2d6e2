package com.zs.protect.base;

/**
 * Base of the secondary screens: the same onCreate, hooks and status-bar flag as BaseActivity.
 */
public abstract class BaseSwipeBackActivity extends BaseActivity {
}
