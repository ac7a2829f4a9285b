/*
 * A mutable holder for one boolean, which stays false until it is set.
 */
package com.torriza.me.rtfi.holder;

public class FlagHolder {
    private boolean flag;

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
