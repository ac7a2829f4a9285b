package com.torriza.me.rtfi.holder;

/**
 * Posted once the floating cube's dialog is on screen; carries no data.
 */
public class DialogShowEvent {
}
