/*
 * Lists the directions audio can flow: receive only, send only, or both ways.
 */
package com.norbero.callmesdk.callmanager;

public enum AudioDirection {
  receiveOnly,
  sendOnly,
  sendReceive
}
