/*
 * Has no fields, so an instance signals only through its type.
 */
package com.torriza.me.rtfi.holder;

public class AlarmClickEvent {
}
