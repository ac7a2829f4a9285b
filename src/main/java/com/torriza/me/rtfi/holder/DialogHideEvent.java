package com.torriza.me.rtfi.holder;

/**
 * Posted when the floating cube's dialog is dismissed; carries no data.
 */
public class DialogHideEvent {
}
