package com.torriza.me.architect.view;

/**
 * base mvp view
 */

public interface MvpView {}
