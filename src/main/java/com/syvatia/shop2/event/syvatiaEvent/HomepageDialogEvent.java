/*
 * Carries no data; receiving an instance of this type is the whole signal.
 */
package com.syvatia.shop2.event.syvatiaEvent;

public class HomepageDialogEvent {
}
