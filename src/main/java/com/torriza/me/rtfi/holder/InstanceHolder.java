/*
 * Creates one Otto event bus when the class loads and hands out that same bus; ThreadEnforcer.ANY
 * lets any thread use it.
 */
package com.torriza.me.rtfi.holder;

public class InstanceHolder {
    private static final com.squareup.otto.Bus instance = new com.squareup.otto.Bus(com.squareup.otto.ThreadEnforcer.ANY);

    public static com.squareup.otto.Bus getInstance() {
        return instance;
    }

}
