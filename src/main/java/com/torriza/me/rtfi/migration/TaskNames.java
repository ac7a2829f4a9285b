/*
 * Holds ten fixed name strings in a public static array.
 */
package com.torriza.me.rtfi.migration;

public class TaskNames {

    public static String[] names = {
        "chick", "seed", "monster", "elk", "jellyfish", "oops", "eccentric", "batman", "robot", "cat"
    };
}
