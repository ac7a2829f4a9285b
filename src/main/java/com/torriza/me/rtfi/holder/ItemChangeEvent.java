package com.torriza.me.rtfi.holder;

/**
 * Posted when a move changes the top pending todo; carries no data.
 */
public class ItemChangeEvent {
}
