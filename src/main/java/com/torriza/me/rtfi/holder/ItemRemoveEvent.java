package com.torriza.me.rtfi.holder;

/**
 * Posted when the top pending todo is removed; carries no data.
 */
public class ItemRemoveEvent {
}
