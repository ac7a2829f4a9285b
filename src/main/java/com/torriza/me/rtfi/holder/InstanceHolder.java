package com.torriza.me.rtfi.holder;

public class InstanceHolder {
    /**
     * A single shared instance, created when this class is first loaded.
     */
    private static final com.a.a.b_2 instance = new com.a.a.b_2(com.a.a.i.adn);

    public static com.a.a.b_2 getInstance() {
        return instance;
    }

}
